/*
 * Performs the same two-label write as LabelBinder but is held by an AlmanacFragment. A non-null
 * String[] puts element 0 in the first TextView and element 1 in the second; null is ignored.
 */
package app.almanac.ui;

import android.widget.TextView;

import app.almanac.ResultCallback;

/**
 * 查询结果非空时，将两段文字分别填入两个标签
 */
public class YiJiCallback implements ResultCallback {

    public final AlmanacFragment owner;

    public YiJiCallback(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReady(Object data, TextView yiTip, TextView jiTip) {
        if (data != null) {
            String[] labels = (String[]) data;
            yiTip.setText(labels[0]);
            jiTip.setText(labels[1]);
        }
    }
}
