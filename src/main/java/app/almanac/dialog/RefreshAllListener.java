/*
 * Used for the lunar month wheel: resizes the lunar day wheel for the newly chosen month, then
 * recomputes the solar text from the whole selection.
 */
package app.almanac.dialog;

import app.widget.ResultCallback;

public class RefreshAllListener implements ResultCallback {
    public final DatePickDialog picker;

    public RefreshAllListener(DatePickDialog picker) {
        this.picker = picker;
    }

    @Override
    public void result(Object content) {
        DatePickDialog.refreshLunarDays(this.picker);
        DatePickDialog.refreshDateText(this.picker);
    }
}
