/*
 * Writes a two-string result into two TextViews, element 0 into tagView and element 1 into
 * labelView. It implements the onDataReady ResultCallback of app.almanac, not the one in
 * app.widget.
 */
package app.almanac.ui;

import android.widget.TextView;

import app.almanac.ResultCallback;

/**
 * 将查询结果的两段文字分别填入两个标签
 */
public class DirectionCallback implements ResultCallback {

    public final AlmanacFragment owner;

    public DirectionCallback(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReady(Object data, TextView tagView, TextView labelView) {
        String[] directions = (String[]) data;
        tagView.setText(directions[0]);
        labelView.setText(directions[1]);
    }
}
