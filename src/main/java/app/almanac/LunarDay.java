package app.almanac;

/**
 * One calendar cell: the solar date (month 0-based), its lunar names, festival and solar term, and
 * its place in a week (position 0..6) or month grid (0..41).
 */
public class LunarDay {
    public int year;
    /**
     * 0-based like Calendar.MONTH, so add 1 for jdn and display.
     */
    public int month;
    public int day;
    // Calendar.DAY_OF_WEEK, 1 = Sunday
    public int dayOfWeek;
    public String lunarMonthName;
    public String lunarDayName;
    /**
     * upcomingEvents treats null as none and prefers this over solarTerm.
     */
    public String festival;
    public String solarTerm;
    public int position;
    public boolean today;
    public boolean selected;
    public boolean inMonth;
}
