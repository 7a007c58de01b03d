/*
 * Splash ad built on SplashAdLoader that reports completion as result 1 through callback. callback
 * is assigned only after the loader's constructor returns.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 开屏广告
 */
public class TimedSplashAd extends SplashAdLoader {

    public final AdCallback callback;

    public TimedSplashAd(RelativeLayout container, String splashCodeId, Context context,AdCallback callback) {
        super(container, splashCodeId, context);
        this.callback=callback;
    }

    @Override
    public void onSplashDone() {
        if(callback !=null)
            callback.onResult(1);
    }
}
