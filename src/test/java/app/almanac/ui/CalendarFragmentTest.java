/*
 * Robolectric tests of the month calendar tab, driven through AppDriver. They open the date picker
 * dialog, spin its solar or lunar wheels with synthetic touch events and confirm. They also tap
 * cells in the month pager's grids, then read the fragment's labels. Pages are counted in months
 * from January 1901, so page (year - 1901) * 12 + 0-based month shows that month.
 */
package app.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mimezo.wnllhl.AppDriver;
import com.mimezo.wnllhl.MainActivity;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.myviews.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.almanac.LunarDay;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    private AppDriver driver;
    private CalendarFragment calendar;

    private void open() throws Exception {
        driver = AppDriver.relaunch();
        calendar = (CalendarFragment) ((MainActivity) driver.current).tabManager.fragments[0];
        // The yi label is filled once the first day's data has loaded.
        driver.settleUntil(() -> calendar.yiLabel.getText().length() > 0);
    }

    private View openPicker() {
        // The dialog's window is the last one listed, since windows are listed topmost last.
        driver.click(calendar.getView().findViewById(R.id.layout_cd));
        List<View> windows = AppDriver.windows();
        return windows.get(windows.size() - 1);
    }

    /** Drags the wheel by as many rows as lie between its selection and the item. */
    private static void spin(View dialog, int id, String item) {
        WheelView wheel = dialog.findViewById(id);
        // The drag assumes three rows per wheel height. With height 300, selection 0 and the item
        // at index 2, it moves from 150 to -50, two rows upward.
        float from = wheel.getHeight() / 2f, to = from - (Arrays.asList(wheel.items).indexOf(item) - wheel.selectedIndex) * wheel.getHeight() / 3f;
        // Down, move and up events at x = 10 go through the wheel's own touch handling, as a
        // finger would.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void dialogPicksASolarDateAndTheLabelsFollow() throws Exception {
        open();
        View dialog = openPicker();
        spin(dialog, R.id.w1, "2023");
        spin(dialog, R.id.w2, "4");
        spin(dialog, R.id.w3, "10");
        // The dialog previews the lunar date before it is confirmed.
        assertEquals("2023年闰二月二十", text(dialog.findViewById(R.id.txt_d)));
        driver.tap("确定");
        driver.settleUntil(() -> text(calendar.yiLabel).startsWith("破屋"));
        assertEquals("2023年4月10日", text(calendar.dateLabel));
        assertEquals("闰二月二十", text(calendar.lunarLabel));
        assertEquals("破屋 坏垣 疗病", text(calendar.yiLabel));
        assertEquals("嫁娶 开市 出行 动土 安葬 受田 食犬", text(calendar.jiLabel));
        // The dot stands for the current hour's branch.
        assertTrue(text(calendar.descLabel), text(calendar.descLabel).matches("第16周  癸卯年 丙辰月  戊戌日  .时  属兔"));
        // 谷雨 falls on 2023-04-20, 10 days after the chosen date.
        assertEquals("10天后谷雨", text(calendar.weekLabel));
        // A day the new month lacks is clamped to its last day
        dialog = openPicker();
        spin(dialog, R.id.w2, "1");
        spin(dialog, R.id.w3, "31");
        // January 31 is chosen first, so switching to February leaves day 31, which February 2023
        // lacks.
        spin(dialog, R.id.w2, "2");
        driver.tap("确定");
        assertEquals("2023年2月28日", text(calendar.dateLabel));
    }

    @Test
    public void lunarWheelsWithTheLeapMonthPickTheSolarDate() throws Exception {
        open();
        View dialog = openPicker();
        // The image switches the dialog to its lunar wheels, w4 to w6.
        driver.click(dialog.findViewById(R.id.image));
        spin(dialog, R.id.w4, "2023");
        spin(dialog, R.id.w5, "闰二月");
        spin(dialog, R.id.w6, "初一");
        assertEquals("2023年3月22日", text(dialog.findViewById(R.id.txt_d)));
        driver.tap("确定");
        assertEquals("2023年3月22日", text(calendar.dateLabel));
        assertEquals("闰二月初一", text(calendar.lunarLabel));
        // April 1 is 10 days after March 22.
        assertEquals("10天后愚人节", text(calendar.weekLabel));
    }

    private GridView page() {
        for (int i = 0; i < calendar.pager.getChildCount(); i++) {
            View grid = calendar.pager.getChildAt(i);
            // The pager's children are not in page order, so each grid is matched by the page
            // index stored at index 0 of its Object[] tag.
            if ((Integer) ((Object[]) grid.getTag())[0] == calendar.pager.getCurrentItem()) {
                return (GridView) grid;
            }
        }
        throw new AssertionError("no current page");
    }

    /** Taps the cell of the current month page showing that day of the given month (0-based). */
    private void tapCell(int month, int day) {
        GridView grid = page();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell's v1 view carries its LunarDay as its tag, and that month is 0-based like
            // Calendar's.
            LunarDay cell = (LunarDay) grid.getChildAt(i).findViewById(R.id.v1).getTag();
            if (cell.month == month && cell.day == day) {
                driver.click(grid.getChildAt(i).findViewById(R.id.v1));
                return;
            }
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void monthGridTapOnANeighbouringMonthTurnsThePage() throws Exception {
        open();
        calendar.selectDate(new GregorianCalendar(2023, Calendar.MARCH, 22));
        driver.settle();
        driver.click(calendar.iconView);
        // After iconView is clicked, the pager shows March 2023, the month of the selected date.
        assertEquals((2023 - 1901) * 12 + 2, calendar.pager.getCurrentItem());

        // April 5 appears as padding at the end of the March grid, and tapping it turns the page
        // to April.
        tapCell(Calendar.APRIL, 5);
        assertEquals((2023 - 1901) * 12 + 3, calendar.pager.getCurrentItem());
        assertEquals("2023年4月5日", text(calendar.dateLabel));
        assertEquals("闰二月十五", text(calendar.lunarLabel));
        // April 2023 begins on a Saturday, so April 1 is cell 6 and April 5 is cell 10.
        assertTrue(((LunarDay) page().getAdapter().getItem(4 + 6)).selected);

        // March 31 appears as padding at the start of the April grid, and tapping it turns back.
        tapCell(Calendar.MARCH, 31);
        assertEquals((2023 - 1901) * 12 + 2, calendar.pager.getCurrentItem());
        assertEquals("2023年3月31日", text(calendar.dateLabel));
        assertEquals("闰二月初十", text(calendar.lunarLabel));
        // 闰冬月 of lunar 2033 runs into solar 2034
        calendar.selectDate(new GregorianCalendar(2034, Calendar.JANUARY, 5));
        driver.settle();
        assertEquals("闰冬月十五", text(calendar.lunarLabel));
        // Lunar year 2033, 癸丑, has not ended on this solar date.
        assertTrue(text(calendar.descLabel), text(calendar.descLabel).contains("癸丑年"));
    }
}
