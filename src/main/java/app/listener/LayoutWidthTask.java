/*
 * Passes the layout's current width to the native ad; getWidth is 0 until the layout has been
 * measured, so this must run after layout.
 */
package app.listener;

import android.widget.LinearLayout;

import app.ads.DisplayUtil;
import com.mimezo.wnllhl.MainActivity;

public class LayoutWidthTask implements Runnable {
    public final MainActivity activity;
    public final LinearLayout layout;

    public LayoutWidthTask(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        DisplayUtil.showNativeAd(layout, activity, layout.getWidth());
    }
}
