// Stands in for the Tencent GDT ad SDK's SplashAD: fetches and shows a splash ad. No ad is served:
// fetchAndShowIn answers "no ad" through the listener's onNoAD, posted to the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("no ad for position " + posId)));
    }
}
