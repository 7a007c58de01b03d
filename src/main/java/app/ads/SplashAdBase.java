/*
 * Abstract base for splash ads: the constructor builds a SplashAD with itself as listener and at
 * once fetches and shows it in container, before any subclass fields are assigned.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * 开屏广告
 */
public abstract class SplashAdBase implements SplashADListener {


    public SplashAdBase(RelativeLayout container, String splashCodeId, Context context) {
        SplashAD splashAD = new SplashAD(context, splashCodeId, this);
        splashAD.fetchAndShowIn(container);


    }


}
