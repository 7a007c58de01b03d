/*
 * Splash ad whose loading starts inside the SplashAdBase constructor. callback is assigned only
 * after super returns, so it is still null while that constructor runs.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 开屏广告
 */
public class GdtSplashAd extends SplashAdBase {
    public final AdCallback callback;

    public GdtSplashAd(RelativeLayout container, String splashCodeId, Context context, AdCallback callback) {
        super(container, splashCodeId, context);
        this.callback=callback;
    }
}
