/*
 * Handles a solar day wheel change: stores index + 1 as the picker's 1-based day, then refreshes
 * the lunar text from the picker's year, month and day.
 */
package app.almanac.dialog;

import app.widget.ResultCallback;

public class DayChangeListener implements ResultCallback {
    public final DatePickDialog picker;

    public DayChangeListener(DatePickDialog picker) {
        this.picker = picker;
    }

    @Override
    public void result(Object content) {
        this.picker.day = ((Integer) content).intValue() + 1;
        DateUtils.showLunarDate(this.picker.year, this.picker.month, this.picker.day, this.picker.dateText);
    }
}
