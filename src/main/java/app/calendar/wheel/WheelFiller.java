package app.calendar.wheel;

import android.util.Log;

import app.almanac.LunarCalendar;

import com.mimezo.wnllhl.myviews.WheelView;

import java.util.Calendar;

/**
 * Fills one WheelView's items and selected index from a Calendar, then resets its scroll so the
 * selected item shows.
 */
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
        int time;
        int time2;
        int time3 = 0;
        // Types 0-2 fill the solar year/month/day wheels, 3-5 the lunar year/month/day wheels
        if (this.type == 0) {
            // Calendar field 1 is YEAR; the wheel lists 1901 to 2100, so index = year - 1901.
            int time4 = this.calendar.get(1);
            this.wheelView.items = new String[200];
            int i2 = 0;
            while (time3 < 200) {
                int i3 = (1900 + i2) + 1;
                if (time4 == i3) {
                    this.wheelView.selectedIndex = time3;
                }
                this.wheelView.items[time3] = "" + i3;
                i2++;
                time3++;
            }
        } else if (this.type == 1) {
            // Field 2 is MONTH, zero-based, so the index equals the month and the label is month +
            // 1.
            int time5 = this.calendar.get(2);
            this.wheelView.items = new String[12];
            while (time3 < 12) {
                if (time5 == time3) {
                    this.wheelView.selectedIndex = time3;
                }
                String[] strArr = this.wheelView.items;
                int i4 = time3 + 1;
                strArr[time3] = "" + i4;
                time3 = i4;
            }
        } else if (this.type == 2) {
            // Field 5 is DAY_OF_MONTH; the item count follows the actual length of this month,
            // e.g. 29 for a leap February.
            int time6 = this.calendar.get(5);
            int cdays2 = this.calendar.getActualMaximum(5);
            this.wheelView.items = new String[cdays2];
            while (time3 < cdays2) {
                int i5 = time3 + 1;
                if (time6 == i5) {
                    this.wheelView.selectedIndex = time3;
                }
                this.wheelView.items[time3] = "" + i5;
                time3 = i5;
            }
        } else if (this.type == 4) {
            // Only the selection is set here; setMonByYear supplies the month items for the lunar
            // year td[0].
            long[] td = LunarCalendar.solarToLunar(this.calendar.get(1), this.calendar.get(2) + 1, this.calendar.get(5));
            this.wheelView.setMonByYear((int) td[0]);
            int lnamon = LunarCalendar.leapMonth((int) td[0]);
            Log.i("wo", lnamon + "leapMonth");
            if (lnamon == 0) {
                this.wheelView.selectedIndex = ((int) td[1]) - 1;
                Log.i("wo", this.wheelView.selectedIndex + ":" + td[1]);
            } else if (td[1] < lnamon) {
                this.wheelView.selectedIndex = ((int) td[1]) - 1;
            } else if (td[1] == lnamon) {
                // Stepping back td[2] days lands on the last day of the previous lunar month; if
                // that is still month lnamon, the current day is in the leap copy.
                this.calendar.add(5, -((int) td[2]));
                if (LunarCalendar.solarToLunar(this.calendar.get(1), this.calendar.get(2) + 1, this.calendar.get(5))[1] == ((long) lnamon)) {
                    this.wheelView.selectedIndex = (int) td[1];
                } else {
                    this.wheelView.selectedIndex = ((int) td[1]) - 1;
                    Log.i("wo", this.wheelView.selectedIndex + ":sfef" + td[1]);
                }
            } else {
                this.wheelView.selectedIndex = (int) td[1];
            }
        } else if (this.type == 3) {
            // Year list uses the lunar year; a solar date early in the year can map to the
            // previous lunar year.
            long[] lunarDate = LunarCalendar.solarToLunar(this.calendar.get(1), this.calendar.get(2) + 1, this.calendar.get(5));
            this.wheelView.items = new String[200];
            for (int i6 = 0; i6 < 200; i6++) {
                int ty = (1900 + i6) + 1;
                if (lunarDate[0] == ((long) ty)) {
                    this.wheelView.selectedIndex = i6;
                }
                this.wheelView.items[i6] = "" + ty;
            }
        } else if (this.type == 5) {
            long[] td2 = LunarCalendar.solarToLunar(this.calendar.get(1), this.calendar.get(2) + 1, this.calendar.get(5));
            int lnamon2 = LunarCalendar.leapMonth((int) td2[0]);
            if (lnamon2 == 0 || ((long) lnamon2) != td2[1]) {
                time = 0;
            } else {
                // Same back-step test as type 4 decides whether the leap month length applies.
                this.calendar.add(5, -((int) td2[2]));
                if (LunarCalendar.solarToLunar(this.calendar.get(1), this.calendar.get(2) + 1, this.calendar.get(5))[1] == ((long) lnamon2)) {
                    time2 = LunarCalendar.leapMonthDays((int) td2[0]);
                } else {
                    time2 = LunarCalendar.monthDays((int) td2[0], (int) td2[1]);
                }
                time = time2;
            }
            if (time == 0) {
                time = LunarCalendar.monthDays((int) td2[0], (int) td2[1]);
            }
            this.wheelView.items = new String[time];
            while (time3 < time) {
                int i7 = time3 + 1;
                if (td2[2] == ((long) i7)) {
                    this.wheelView.selectedIndex = time3;
                }
                // Labels come from lunarDayNames, so time must not exceed its length.
                this.wheelView.items[time3] = LunarCalendar.lunarDayNames[time3];
                time3 = i7;
            }
        }
        this.wheelView.dragDelta = 0.0f;
        // Offset assumes three items fill the view height, scrolling by one third of the height
        // per index.
        this.wheelView.offsetY = (-this.wheelView.getHeight()) / 3 * this.wheelView.selectedIndex;
        this.wheelView.invalidate();
    }
}
