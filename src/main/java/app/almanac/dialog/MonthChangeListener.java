/*
 * Handles a solar month wheel change. It stores index + 1 as the picker's month, clamps the day to
 * that month's length, resizes the solar day wheel and refreshes the lunar text.
 */
package app.almanac.dialog;

import com.mimezo.wnllhl.myviews.WheelView;

import app.widget.ResultCallback;

import java.util.Calendar;

public class MonthChangeListener implements ResultCallback {
    public final DatePickDialog picker;
    public final WheelView dayWheel;

    public MonthChangeListener(DatePickDialog picker, WheelView dayWheel) {
        this.picker = picker;
        this.dayWheel = dayWheel;
    }

    @Override
    public void result(Object content) {
        this.picker.month = ((Integer) content).intValue() + 1;
        Calendar maxDay = Calendar.getInstance();
        // Day 1 first, so that today's 29th-31st does not roll a shorter month into the next.
        maxDay.set(Calendar.DAY_OF_MONTH, 1);
        maxDay.set(Calendar.YEAR, this.picker.year);
        maxDay.set(Calendar.MONTH, this.picker.month - 1);
        // The clamp keeps day valid before showLunarDate runs: day 31 with month set to 4 becomes
        // 30, and day 30 with month set to 2 becomes 28 or 29.
        this.picker.day = Math.min(this.picker.day, maxDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.dayWheel.setDays(maxDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateUtils.showLunarDate(this.picker.year, this.picker.month, this.picker.day, this.picker.dateText);
    }
}
