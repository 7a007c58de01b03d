package app.almanac.ui;

import java.util.Calendar;

import app.widget.ResultCallback;

/**
 * 保存所选日期并刷新显示
 */
public class DatePickerCallback implements ResultCallback {

    public final AlmanacFragment owner;

    public DatePickerCallback(AlmanacFragment owner) {
        this.owner = owner;
    }

    /**
     * Stores the picked Calendar on the fragment, then calls refresh to redraw.
     */
    @Override
    public void result(Object object) {
        AlmanacFragment fragment = this.owner;
        fragment.calendar = (Calendar) object;
        AlmanacFragment.refresh(fragment);
    }
}
