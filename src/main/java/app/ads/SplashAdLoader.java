/*
 * Loads a splash ad into a given RelativeLayout and reports the end through onSplashDone, which a
 * subclass implements. The constructor starts the request at once with a 5000 ms timeout. On
 * render success, this object becomes the ad's own listener and the ad is drawn into the
 * container. Load failure, render failure, a null ad and close types 1 and 2 each call
 * onSplashDone.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public abstract class SplashAdLoader implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener
{
    public RelativeLayout container;

    public SplashAdLoader(RelativeLayout container, String spaceId, Context context)
    {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        this.container=container;
        // Express size is in dp, so the container's pixels are divided by density: 1080x1920 at
        // density 3 asks for 360x640, while image size stays in pixels. An unlaid-out container
        // reports 0 for both.
        ttAdNative.loadSplashAd(new AdSlot.Builder()
                                        .setCodeId(spaceId)
                                        .setExpressViewAcceptedSize(container.getWidth() / context.getResources().getDisplayMetrics().density, container.getHeight() / context.getResources().getDisplayMetrics().density)
                                        .setImageAcceptedSize(container.getWidth(),container.getHeight())
                                        .build(), this,5000);
    }

    @Override
    public void onSplashLoadSuccess()
    {

    }

    @Override
    public void onSplashLoadFail(CSJAdError error)
    {
        // Done is signalled before logging, so the app moves on whether or not an error object is
        // present.
        onSplashDone();
        if(error!= null){
            Log.i("wo",error.getMsg());
        }
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error)
    {
        onSplashDone();
        if(error!= null){
            Log.i("wo",error.getMsg());
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad)
    {
        if(ad==null){
            onSplashDone();
        }
        else{
            ad.setSplashAdListener(this);
            ad.showSplashView(container);
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType)
    {
        // Close types other than 1 and 2 do not call onSplashDone.
        if(closeType ==1){
            onSplashDone();
        }
        else if(closeType ==2){
            onSplashDone();
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad)
    {

    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad)
    {

    }

    public abstract void onSplashDone();
}
