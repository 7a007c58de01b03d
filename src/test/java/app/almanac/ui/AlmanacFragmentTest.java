/*
 * Robolectric tests that drive the app through AppDriver. Each test relaunches the app, taps the
 * 黄历 tab and hands a date to the fragment through DatePickerCallback, as the picker would. The
 * tests then read the fragment's label views directly, checking a full day, next and previous day
 * at both ends of 1901 to 2100, and the hour screen opened from the tab.
 */
package app.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mimezo.wnllhl.AppDriver;
import com.mimezo.wnllhl.MainActivity;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.ScyjActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlmanacFragmentTest {
    private AppDriver driver;
    private AlmanacFragment almanac;

    /** Opens the 黄历 tab and shows the day through the date picker's callback. */
    private void open(int year, int month0, int day) throws Exception {
        driver = AppDriver.relaunch();
        driver.tap("黄历");
        // The almanac tab's fragment is the second entry in the tab manager's fragments array.
        almanac = (AlmanacFragment) ((MainActivity) driver.current).tabManager.fragments[1];
        Calendar date = Calendar.getInstance();
        // Only the date is set; the time of day stays the current one.
        date.set(year, month0, day);
        new DatePickerCallback(almanac).result(date);
        driver.settle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void nextDayRefreshesEveryLabel() throws Exception {
        open(2023, Calendar.APRIL, 10);
        driver.tap("后一天");
        // Waits for 重日, the value t16 shows for 2023-04-11, so the other labels are read after the
        // refresh for the new day.
        driver.settleUntil(() -> text(almanac.t16).equals("重日"));
        assertEquals("2023年4月11日", text(almanac.txt1));
        assertEquals("闰二月廿一", text(almanac.txtnl));
        // The dot stands for the hour branch, which depends on the clock when the test runs. The
        // message shows the actual text on failure.
        assertTrue(text(almanac.txtdesc), text(almanac.txtdesc).matches("第16周  癸卯年 丙辰月  己亥日  .时  属兔"));
        assertEquals("祭祀 祈福 安床 交易 纳畜", text(almanac.txtyi));
        assertEquals("登高 行船 出行 嫁娶 立券", text(almanac.txtji));
        assertEquals("母仓", text(almanac.t14));
        assertEquals("财神 正北", text(almanac.t1));
        assertEquals("阳贵 正北", text(almanac.t4));
        assertEquals("冲煞\n冲蛇(癸巳)煞西", text(almanac.t10));
        assertEquals("值神\n玉堂(黄道日)", text(almanac.t11));
        assertEquals("彭祖百忌\n己不破券二比并亡 亥不嫁娶不利新郎", text(almanac.t12));
        assertEquals("危\n日", text(almanac.t18));
        ViewGroup row = (ViewGroup) almanac.t13.getParent();
        // t18 has to follow t13 directly in the same row.
        assertEquals(R.id.t18, row.getChildAt(row.indexOfChild(almanac.t13) + 1).getId());
        // Cell 0 is the 子 hour, with name, bar and verdict on three lines.
        assertEquals("子\n|\n凶", text(almanac.tss[0]));
        new DatePickerCallback(almanac).result(new GregorianCalendar(2034, Calendar.JANUARY, 5));
        // No settle runs after this callback, so the callback itself has to set the lunar label.
        assertEquals("闰冬月十五", text(almanac.txtnl));
    }

    @Test
    public void daysStopAt1901And2100() throws Exception {
        open(2100, Calendar.DECEMBER, 31);
        driver.tap("后一天");
        // Next day from 2100-12-31 leaves both the label and the calendar unchanged.
        assertEquals("2100年12月31日", text(almanac.txt1));
        assertEquals(31, almanac.calendar.get(Calendar.DATE));
        // 吉神/凶煞 go by the 节 month (子) as 建除 does: a 危日 with 月德合
        driver.settleUntil(() -> text(almanac.t14).equals("月德合"));
        assertEquals("月德合", text(almanac.t14));
        new DatePickerCallback(almanac).result(new GregorianCalendar(1901, Calendar.JANUARY, 1));
        driver.tap("前一天");
        // Likewise, previous day from 1901-01-01 stays put.
        assertEquals("1901年1月1日", text(almanac.txt1));
        assertEquals(1901, almanac.calendar.get(Calendar.YEAR));
        // Before the lunar new year the year is still 庚子
        assertTrue(text(almanac.txtdesc), text(almanac.txtdesc).startsWith("第1周  庚子年"));
    }

    @Test
    public void hourScreenListsTheHoursOfTheShownDay() throws Exception {
        open(2023, Calendar.APRIL, 11);
        driver.tap("查看时辰宜忌");
        // The tap starts ScyjActivity, which AppDriver's settle picked up and made current.
        assertTrue(driver.current instanceof ScyjActivity);
        ListView list = driver.current.findViewById(R.id.listview);
        View row = list.getChildAt(0);
        // Row text is filled in after the list appears, so the test waits for the last column.
        driver.settleUntil(() -> text(row.findViewById(R.id.txt4)).length() > 0);
        // There are twelve rows, one per two-hour period, starting with the 子 hour at 23:00.
        assertEquals(12, list.getCount());
        assertEquals("甲子时", text(row.findViewById(R.id.txt1)));
        assertEquals("23:00-00:59 冲马煞南", text(row.findViewById(R.id.txt2)));
        assertEquals("财神—东北  喜神—东北  福神—东南  阳贵—西南\n阴贵—东北  五鬼—东南  生门—东北  死门—西南", text(row.findViewById(R.id.txt3)));
        assertEquals("见贵", text(row.findViewById(R.id.txt4)));
        assertEquals("嫁娶 出行 安葬", text(row.findViewById(R.id.txt5)));
    }
}
