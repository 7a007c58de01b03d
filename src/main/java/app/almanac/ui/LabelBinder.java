/*
 * Callback given to FortuneHelper.loadAlmanacAsync by DateResultListener. A non-null String[] puts
 * element 0 in the yi label and element 1 in the ji label; null leaves both unchanged.
 */
package app.almanac.ui;

import android.widget.TextView;

import app.almanac.ResultCallback;

public class LabelBinder implements ResultCallback {

    public final DateResultListener owner;

    public LabelBinder(DateResultListener owner) {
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
