/*
 * Fills one picker wheel's items and selected index from a Calendar, then sets its scroll offset
 * so the selection is in view and redraws it. type picks the wheel: solar year (1901-2100), month
 * (1-12) or day, or lunar year, month or day. The lunar ones first convert the date with
 * solarToLunar. For a date in a year's leap month, types 4 and 5 step the passed Calendar itself
 * back by the lunar day count to tell the leap copy from its ordinary month.
 */
package app.calendar.wheel;

import android.util.Log;

import app.almanac.LunarCalendar;

import com.mimezo.wnllhl.myviews.WheelView;

import java.util.Calendar;

public class WheelFiller implements Runnable {
    public final Calendar calendar;
    public final int type;
    public final WheelView wheelView;

    public WheelFiller(WheelView wheelView, int type, Calendar calendar) {
        this.wheelView = wheelView;
        this.type = type;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        int dayCount;
        int index = 0;
        // Types 0-2 fill the solar year/month/day wheels, 3-5 the lunar year/month/day wheels
        if (this.type == 0) {
            // The wheel lists 1901 to 2100, so index = year - 1901.
            int year = this.calendar.get(Calendar.YEAR);
            // 200 items cover 1901 to 2100 inclusive, the same range the year listeners assume
            // with 1901 + index.
            this.wheelView.items = new String[200];
            int offset = 0;
            while (index < 200) {
                int itemYear = (1900 + offset) + 1;
                if (year == itemYear) {
                    this.wheelView.selectedIndex = index;
                }
                this.wheelView.items[index] = "" + itemYear;
                offset++;
                index++;
            }
        } else if (this.type == 1) {
            // MONTH is zero-based, so the index equals the month and the label is month + 1.
            int month = this.calendar.get(Calendar.MONTH);
            this.wheelView.items = new String[12];
            while (index < 12) {
                if (month == index) {
                    this.wheelView.selectedIndex = index;
                }
                int next = index + 1;
                this.wheelView.items[index] = "" + next;
                index = next;
            }
        } else if (this.type == 2) {
            // The item count follows the actual length of this month, e.g. 29 for a leap February.
            int day = this.calendar.get(Calendar.DAY_OF_MONTH);
            int daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            this.wheelView.items = new String[daysInMonth];
            while (index < daysInMonth) {
                int next = index + 1;
                if (day == next) {
                    this.wheelView.selectedIndex = index;
                }
                this.wheelView.items[index] = "" + next;
                index = next;
            }
        } else if (this.type == 4) {
            // Only the selection is set here; setMonByYear supplies the month items for the lunar
            // year lunar[0].
            long[] lunar = LunarCalendar.solarToLunar(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DAY_OF_MONTH));
            this.wheelView.setMonByYear((int) lunar[0]);
            int leapMonth = LunarCalendar.leapMonth((int) lunar[0]);
            Log.i("wo", leapMonth + "leapMonth");
            // The month wheel holds an extra leap item right after the leap month, so later months
            // shift by one. With no leap month, or before it, index = month - 1; after it, index =
            // month. With leap month 4, month 6 is at index 6.
            if (leapMonth == 0) {
                this.wheelView.selectedIndex = ((int) lunar[1]) - 1;
                Log.i("wo", this.wheelView.selectedIndex + ":" + lunar[1]);
            } else if (lunar[1] < leapMonth) {
                this.wheelView.selectedIndex = ((int) lunar[1]) - 1;
            } else if (lunar[1] == leapMonth) {
                // Stepping back lunar[2] days lands on the last day of the previous lunar month; if
                // that is still month leapMonth, the current day is in the leap copy.
                this.calendar.add(Calendar.DAY_OF_MONTH, -((int) lunar[2]));
                if (LunarCalendar.solarToLunar(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DAY_OF_MONTH))[1] == leapMonth) {
                    // The leap copy sits right after its ordinary month, at index lunar[1].
                    this.wheelView.selectedIndex = (int) lunar[1];
                } else {
                    this.wheelView.selectedIndex = ((int) lunar[1]) - 1;
                    Log.i("wo", this.wheelView.selectedIndex + ":sfef" + lunar[1]);
                }
            } else {
                this.wheelView.selectedIndex = (int) lunar[1];
            }
        } else if (this.type == 3) {
            // The selection follows the converted lunar year lunarDate[0], which need not equal
            // the calendar's solar year.
            long[] lunarDate = LunarCalendar.solarToLunar(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DAY_OF_MONTH));
            this.wheelView.items = new String[200];
            for (int i = 0; i < 200; i++) {
                int itemYear = (1900 + i) + 1;
                if (lunarDate[0] == itemYear) {
                    this.wheelView.selectedIndex = i;
                }
                this.wheelView.items[i] = "" + itemYear;
            }
        } else if (this.type == 5) {
            long[] lunar = LunarCalendar.solarToLunar(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DAY_OF_MONTH));
            // dayCount takes the length of the lunar month the date is in. It uses leapMonthDays
            // when the step-back test places the date in the leap copy, otherwise monthDays. 0
            // means not chosen yet and falls through to monthDays.
            int leapMonth = LunarCalendar.leapMonth((int) lunar[0]);
            if (leapMonth == 0 || leapMonth != lunar[1]) {
                dayCount = 0;
            } else {
                this.calendar.add(Calendar.DAY_OF_MONTH, -((int) lunar[2]));
                if (LunarCalendar.solarToLunar(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.DAY_OF_MONTH))[1] == leapMonth) {
                    dayCount = LunarCalendar.leapMonthDays((int) lunar[0]);
                } else {
                    dayCount = LunarCalendar.monthDays((int) lunar[0], (int) lunar[1]);
                }
            }
            if (dayCount == 0) {
                dayCount = LunarCalendar.monthDays((int) lunar[0], (int) lunar[1]);
            }
            this.wheelView.items = new String[dayCount];
            while (index < dayCount) {
                int next = index + 1;
                // lunar[2] is the 1-based lunar day, so it is selected at index lunar[2] - 1.
                if (lunar[2] == next) {
                    this.wheelView.selectedIndex = index;
                }
                // Labels come from lunarDayNames, so dayCount must not exceed its length.
                this.wheelView.items[index] = LunarCalendar.lunarDayNames[index];
                index = next;
            }
        }
        // Clears any partial drag so that the offset set next decides the position on its own.
        this.wheelView.dragDelta = 0.0f;
        // The offset treats each item as a third of the wheel's height. Height 300 and index 5
        // give (-300) / 3 * 5 = -500, and a height of 0 before layout gives 0.
        this.wheelView.offsetY = (-this.wheelView.getHeight()) / 3 * this.wheelView.selectedIndex;
        this.wheelView.invalidate();
    }
}
