/*
 * Wraps the TTAdSdk calls the app uses. initAds starts the SDK with the settings from
 * createAdConfig and reports to an AdCallback, with 1 for ready and 0 for failure through
 * AdInitCallback. loadFullScreenAd requests a full-screen video, and FullScreenAdListener shows it
 * once it loads. dpToPx is a standalone conversion helper.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.config.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 提供广告相关的帮助方法
 * */
public class AdHelper
{
    public static void loadFullScreenAd(Activity activity, String spaceId)
    {
        // The request uses the PRELOAD load type and orientation 1; load errors reach
        // FullScreenAdListener, which ignores them.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                new AdSlot.Builder().setCodeId(spaceId).setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true).setOrientation(1)
                        .setAdLoadType(TTAdLoadType.PRELOAD).build(),
                new FullScreenAdListener(activity));
    }

    public static TTAdConfig createAdConfig(Context context, String appId)
    {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .allowShowNotify(false)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(true)
                .needClearTaskReset()
                .customController(new CustomAdController())
                .build();
    }

    public static int dpToPx(Context context, float dip)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is replaced by 1 so the result does not collapse to 0; with
        // density 2.75 and 16dp, 16*2.75+0.5 = 44.5, truncated to 44.
        if (scale <= 0)
        {
            scale = 1.0f;
        }
        return (int) (dip * scale + 0.5f);
    }

    public static void initAds(Context context, AdCallback callback)
    {
        // When the SDK is already initialised the callback is answered at once with 1 and init is
        // not called again; a null callback is allowed on both paths.
        if (TTAdSdk.isInitSuccess())
        {
            if (callback != null)
            {
                callback.onResult(1);
            }
        }
        else
        {
            // Passes the application context rather than the given one; AppConfig.appId must
            // already hold the app id when this runs.
            TTAdSdk.init(context.getApplicationContext(), createAdConfig(context, AppConfig.appId)
                    , new AdInitCallback(callback));
        }
    }
}
