/*
 * Handles a lunar year wheel change by rebuilding the month items for year 1901 + index. It then
 * resizes the day wheel and recomputes the solar text, in that order, since both read the month
 * items.
 */
package app.almanac.dialog;

import app.widget.ResultCallback;

public class LunarYearChangeListener implements ResultCallback {
    public final DatePickDialog picker;

    public LunarYearChangeListener(DatePickDialog picker) {
        this.picker = picker;
    }

    @Override
    public void result(Object content) {
        this.picker.monthWheel.setMonByYear(1901 + ((Integer) content).intValue());
        DatePickDialog.refreshLunarDays(this.picker);
        DatePickDialog.refreshDateText(this.picker);
    }
}
