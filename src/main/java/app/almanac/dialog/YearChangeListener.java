/*
 * Handles a solar year wheel change. It stores 1901 + index as the picker's year, clamps the day
 * to the month's length in that year, resizes the solar day wheel and refreshes the lunar text.
 */
package app.almanac.dialog;

import com.mimezo.wnllhl.myviews.WheelView;

import app.widget.ResultCallback;

import java.util.Calendar;

public class YearChangeListener implements ResultCallback {
    public final DatePickDialog picker;
    public final WheelView dayWheel;

    public YearChangeListener(DatePickDialog picker, WheelView dayWheel) {
        this.picker = picker;
        this.dayWheel = dayWheel;
    }

    @Override
    public void result(Object content) {
        this.picker.year = 1901 + ((Integer) content).intValue();
        Calendar maxDay = Calendar.getInstance();
        // Day 1 first, so that today's 29th-31st does not roll a shorter month into the next.
        maxDay.set(Calendar.DAY_OF_MONTH, 1);
        maxDay.set(Calendar.YEAR, this.picker.year);
        maxDay.set(Calendar.MONTH, this.picker.month - 1);
        // Only February changes length between years: day 29 in February with year set to 2023
        // becomes 28, while 2024 keeps 29.
        this.picker.day = Math.min(this.picker.day, maxDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.dayWheel.setDays(maxDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateUtils.showLunarDate(this.picker.year, this.picker.month, this.picker.day, this.picker.dateText);
    }
}
