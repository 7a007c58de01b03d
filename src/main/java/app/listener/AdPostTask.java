/*
 * Runs from the ad layout's UI queue, showing the splash ad and routing its outcome to
 * AdResultCallback, which reaches the activity through owner.owner.
 */
package app.listener;

import android.widget.RelativeLayout;

import app.ads.DisplayUtil;

public class AdPostTask implements Runnable {
    public final AdLoadCallback owner;
    public final RelativeLayout layout;

    public AdPostTask(AdLoadCallback owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        DisplayUtil.showSplash(layout, owner.activity, new AdResultCallback(this));
    }
}
