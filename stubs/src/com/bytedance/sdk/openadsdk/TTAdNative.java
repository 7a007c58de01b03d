// Stands in for the Pangle (CSJ) ad SDK's TTAdNative: the ad loader. No ad is ever served: every
// load answers "no ad" through the listener's own error callback, posted to the main looper as
// the real loads arrive later, so the callers' flows go on.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private static final int NO_AD = 20001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.getCodeId();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    /**
     * This stub ignores timeoutMs, while the SDK fails the load once that time passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(noAd(slot))));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> listener.onError(NO_AD, noAd(slot)));
    }
}
