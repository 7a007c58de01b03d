/*
 * Plain JUnit tests of LunarCalendar and DateUtils. They cover conversion between solar and lunar
 * dates, leap months, solar-term days, sexagenary names, a day's almanac strings, month and week
 * grids, and upcoming events. solarToLunar returns a long array: entries 0 to 3 are lunar year,
 * month, day and a leap-month flag, and entries 4 and 5 are the month and day indices that
 * cyclical and the almanac helpers take. Expected values are fixed dates between 1901 and 2100,
 * except the grid checks that use today.
 */
package app.almanac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.almanac.dialog.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class LunarCalendarTest {

    /**
     * Keeps only year, month, day and leap flag, so the arrays compare without the cyclical
     * indices.
     */
    private static long[] lunar(int y, int m, int d) {
        long[] l = LunarCalendar.solarToLunar(y, m, d);
        return new long[]{l[0], l[1], l[2], l[3]};
    }

    @Test
    public void solarToLunarFindsMonthsAndLeapMonths() {
        assertArrayEquals(new long[]{2024, 1, 1, 0}, lunar(2024, 2, 10));
        // 2023-03-22 opens leap month 2 with flag 1, matching leapMonth(2023) = 2, which lasts 29
        // days.
        assertArrayEquals(new long[]{2023, 2, 1, 1}, lunar(2023, 3, 22));
        assertEquals(2, LunarCalendar.leapMonth(2023));
        assertEquals(29, LunarCalendar.leapMonthDays(2023));
        // The published calendar begins 1906's 四月 on 04-24, a day after the computed new moon
        assertArrayEquals(new long[]{1906, 3, 30, 0}, lunar(1906, 4, 23));
        // Both ends of the range
        assertArrayEquals(new long[]{1901, 1, 1, 0}, lunar(1901, 2, 19));
        assertArrayEquals(new long[]{2100, 12, 1, 0}, lunar(2100, 12, 31));
    }

    @Test
    public void lunarToSolarInvertsSolarToLunar() {
        // The last date checks the top of the range.
        for (String date : new String[]{"20230322", "20240917", "21001231"}) {
            int[] l = LunarCalendar.toLunarDate(date);
            // The lunar date is rebuilt as yyyyMMdd with two-digit month and day. The leap flag
            // from entry 3 picks the leap month when two months share a number.
            assertEquals(date, LunarCalendar.lunarToSolar(String.format("%d%02d%02d", l[0], l[1], l[2]), l[3] == 1));
        }
    }

    @Test
    public void solarTermsAndSexagenaryNames() {
        // Each call gives only the day of the month on which the chosen term falls.
        assertEquals(4, LunarCalendar.solarTermDay(2024, 2));
        assertEquals(4, LunarCalendar.solarTermDay(2024, 6));
        assertEquals(21, LunarCalendar.solarTermDay(2024, 23));
        // 1951's 冬至 falls a second after Beijing midnight of the 23rd
        assertEquals(23, LunarCalendar.solarTermDay(1951, 23));
        assertEquals("甲辰", LunarCalendar.cyclicalYear(2024));
        // Entry 5 is the day's cyclical index, which cyclical turns into its two-character name.
        assertEquals("戊午", LunarCalendar.cyclical((int) LunarCalendar.solarToLunar(2000, 1, 1)[5]));
        // The month changes on its 节 (立春, 2024-02-04), not on the lunar new year
        assertEquals("乙丑", LunarCalendar.cyclical((int) LunarCalendar.solarToLunar(2024, 2, 3)[4]));
        // Entry 4 is the month index, which changes between 2024-02-03 and 2024-02-04.
        assertEquals("丙寅", LunarCalendar.cyclical((int) LunarCalendar.solarToLunar(2024, 2, 4)[4]));
    }

    @Test
    public void almanacOfADay() {
        long[] l = LunarCalendar.solarToLunar(2000, 1, 1); // 丙子 month, 戊午 day
        int month = (int) l[4], day = (int) l[5];
        // These helpers take the month and day indices from solarToLunar; chongSha, pengZuBaiJi,
        // jianChu and dayInfo need only the day.
        assertEquals("天上火 破执位", LunarCalendar.wuXing(month, day));
        assertEquals("破日", LunarCalendar.quanShen(month, day));
        assertEquals("司命(黄道日)", LunarCalendar.zhiShen(month, day));
        assertEquals("冲鼠(壬子)煞北", LunarCalendar.chongSha(day));
        assertEquals("戊不受田田主不祥 午不苫盖屋主更张", LunarCalendar.pengZuBaiJi(day));
        assertEquals("胃土雉", LunarCalendar.jianChu(day));
        assertEquals("胃宿 吉", LunarCalendar.dayInfo(day));
        // AlmanacFragment splits on "&", then takes what follows "—"
        String[] gods = LunarCalendar.godDirections(day).split("&");
        // Eight entries come back: the first is a bare direction, and later ones are
        // name—direction pairs.
        assertEquals(8, gods.length);
        assertEquals("正北", gods[0]);
        assertEquals("东南", gods[1].split("—")[1]);
    }

    @Test
    public void monthAndWeekGridsMarkDays() {
        // Months are counted from January 1901 with 0-based months, so (2024 - 1901) * 12 + 1 is
        // February 2024. The grid has 42 cells, six weeks of seven.
        List<LunarDay> month = LunarCalendar.buildMonthDays((2024 - 1901) * 12 + 1);
        assertEquals(42, month.size());
        // February 2024 starts on a Thursday, so cells 0 to 3 hold January 28 to 31, cell 7 is
        // February 4 and cell 13 is February 10.
        LunarDay first = month.get(0), newYear = month.get(13), spring = month.get(7);
        assertEquals(28, first.day);
        assertFalse(first.inMonth);
        assertEquals(1, first.dayOfWeek);
        assertEquals(10, newYear.day);
        assertTrue(newYear.inMonth);
        assertEquals("春节", newYear.festival);
        assertEquals("初一", newYear.lunarDayName);
        assertEquals("立春", spring.solarTerm);
        // position is the cell's index in the grid.
        assertEquals(41, month.get(41).position);

        // These grids are built for the real current date, so the checks hold on any day. Exactly
        // one cell is flagged today, and in a week its position is DAY_OF_WEEK - 1, with Sunday as
        // 0.
        Calendar now = Calendar.getInstance();
        List<LunarDay> week = DateUtils.buildWeekDays(DateUtils.weekIndexOf(now));
        int today = 0;
        for (LunarDay d : week) {
            if (d.today) {
                today++;
                assertEquals(now.get(Calendar.DATE), d.day);
                assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, d.position);
            }
        }
        assertEquals(1, today);
        int todayInMonth = 0;
        // Calendar.MONTH is 0-based, matching the month-index scheme used above.
        for (LunarDay d : LunarCalendar.buildMonthDays((now.get(Calendar.YEAR) - 1901) * 12 + now.get(Calendar.MONTH))) {
            if (d.today) todayInMonth++;
        }
        assertEquals(1, todayInMonth);
    }

    @Test
    public void upcomingEventsAndFestivalList() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.SEPTEMBER, 10);
        // Each event reads year@month@day@days ahead@name with a 1-based month. September 17 is 7
        // days after September 10, and the 22nd is 12 days after.
        List<String> events = LunarCalendar.upcomingEvents(c, 2);
        assertEquals("2024@9@17@7@中秋节", events.get(0));
        assertEquals("2024@9@22@12@秋分", events.get(1));
        // Days before the given one and the padding of the grid get no date
        List<Map<String, String>> data = LunarCalendar.getMonthData((2024 - 1901) * 12 + 8, 2024, 8, 17, new ArrayList<Map<String, String>>());
        int dated = 0;
        for (Map<String, String> m : data) {
            if (!"".equals(m.get("date"))) dated++;
            if ("17".equals(m.get("date"))) assertEquals("中秋节", m.get("festival"));
            if ("22".equals(m.get("date"))) assertEquals("秋分", m.get("jieqi"));
        }
        // September has 30 days, so the 17th to the 30th give 14 dated cells.
        assertEquals(14, dated);
    }
}
