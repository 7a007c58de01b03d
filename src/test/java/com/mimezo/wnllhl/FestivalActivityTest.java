/*
 * Opens the festival list or the solar-term list from the 更多 tab and parses each row, shaped like
 * "name(2025年3月5日)", into the names and dates lists. It checks that the dates never go backwards,
 * that the first is not before today, and that all fall before the first day of the month twelve
 * months ahead. It then opens the first row's detail page. The festival test checks how far the
 * list spans, and the solar-term test checks how many terms remain and that they keep their order.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.almanac.LunarCalendar;

@RunWith(RobolectricTestRunner.class)
public class FestivalActivityTest {
    private AppDriver driver;
    /**
     * Taken once per test instance. The list bounds and the month checks all use this moment.
     */
    private final Calendar today = new GregorianCalendar();
    private final List<String> names = new ArrayList<>();
    private final List<Calendar> dates = new ArrayList<>();

    /** Opens the list from the menu tab and reads every row as name and date. */
    private FestivalActivity openList(String menu) throws Exception {
        driver = AppDriver.relaunch();
        driver.tap("更多");
        driver.tap(menu);
        FestivalActivity list = (FestivalActivity) driver.current;
        driver.settleUntil(() -> list.listView.getAdapter() != null);
        assertFalse(list.progressDialog.isShowing());
        assertEquals(menu, ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        // The month may run past 11; GregorianCalendar rolls it into the next year, so a month
        // index of 14 means March of the following year.
        Calendar first = (Calendar) today.clone(), end = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 12, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        for (int i = 0; i < list.listView.getCount(); i++) {
            String row = ((TextView) list.listView.getAdapter().getView(i, null, list.listView).findViewById(R.id.txt1)).getText().toString();
            // Groups 1 to 4 are the name, year, month and day.
            Matcher m = Pattern.compile("(.+)\\((\\d+)年(\\d+)月(\\d+)日\\)").matcher(row);
            assertTrue(row, m.matches());
            names.add(m.group(1));
            // The month is lowered by one because Calendar months count from 0.
            dates.add(new GregorianCalendar(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)) - 1, Integer.parseInt(m.group(4))));
            assertTrue(row, !dates.get(i).before(i == 0 ? first : dates.get(i - 1)) && dates.get(i).before(end));
        }
        return list;
    }

    /** Taps the first row and returns the detail page's title followed by its content lines. */
    private List<String> openFirstDetail(FestivalActivity list) {
        // Clicks the first visible row as position 0, which opens FesDetailActivity.
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        driver.settle();
        assertTrue(driver.current instanceof FesDetailActivity);
        List<String> texts = new ArrayList<>();
        // The title comes first, then the text of each child of layout_content in order.
        texts.add(((TextView) driver.current.findViewById(R.id.txt_title)).getText().toString());
        ViewGroup content = driver.current.findViewById(R.id.layout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            texts.add(((TextView) content.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void festivalsOfTheComingYearAndADetailPage() throws Exception {
        FestivalActivity list = openList("节日");
        // No two festivals lie 90 days apart, and every month but November holds one: the list spans the twelve months.
        assertTrue(dates.get(0).getTimeInMillis() - today.getTimeInMillis() < 90 * 86400000L);
        // The last festival falls 10 or 11 months after the current month; with the current month
        // index 11, that is index 9 or 10.
        assertTrue(dates.get(dates.size() - 1).get(Calendar.MONTH) == (today.get(Calendar.MONTH) + 10) % 12 || dates.get(dates.size() - 1).get(Calendar.MONTH) == (today.get(Calendar.MONTH) + 11) % 12);
        List<String> detail = openFirstDetail(list);
        // The detail page shows the festival's name both as its title and as its first content
        // line.
        assertEquals(Arrays.asList(names.get(0), names.get(0)), detail.subList(0, 2));
        assertTrue(detail.toString(), detail.get(2).startsWith("日期:") && detail.get(3).startsWith("别称:") && detail.contains("习俗"));
    }

    @Test
    public void solarTermsOfTheComingYearAndADetailPage() throws Exception {
        FestivalActivity list = openList("节气");
        int month = today.get(Calendar.MONTH), past = 0;
        // Terms 2*month and 2*month+1 are the two that fall in the current month; each whose day
        // is before today's date counts as past.
        for (int n = 2 * month; n < 2 * month + 2; n++) {
            past += LunarCalendar.solarTermDay(today.get(Calendar.YEAR), n) < today.get(Calendar.DATE) ? 1 : 0;
        }
        // For example, if both terms this month are past, the list holds 22 terms.
        assertEquals(24 - past, names.size());
        List<String> order = Arrays.asList(LunarCalendar.solarTermNames);
        for (int i = 1; i < names.size(); i++) {
            // Each name follows the previous one in solarTermNames order, and index 23 wraps to 0.
            assertEquals((order.indexOf(names.get(i - 1)) + 1) % 24, order.indexOf(names.get(i)));
        }
        List<String> detail = openFirstDetail(list);
        assertEquals(Arrays.asList(names.get(0), names.get(0)), detail.subList(0, 2));
        assertTrue(detail.toString(), detail.get(2).startsWith("时间:公历") && detail.get(3).startsWith("太阳黄经:") && detail.contains("三候"));
    }
}
