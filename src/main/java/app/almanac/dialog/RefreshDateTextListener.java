/*
 * Used for the lunar day wheel: a day change leaves the day count as it is, so only the solar text
 * is recomputed.
 */
package app.almanac.dialog;

import app.widget.ResultCallback;

public class RefreshDateTextListener implements ResultCallback {
    public final DatePickDialog picker;

    public RefreshDateTextListener(DatePickDialog picker) {
        this.picker = picker;
    }

    @Override
    public void result(Object content) {
        DatePickDialog.refreshDateText(this.picker);
    }
}
