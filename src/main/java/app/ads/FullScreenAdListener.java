/*
 * Receives the result of the full-screen video request made by AdHelper.loadFullScreenAd and shows
 * the ad on the stored activity as soon as it loads, without waiting for caching. Errors and both
 * cache notifications are ignored, so a failed load simply shows nothing.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener
{
    public final Activity activity;
    
    public FullScreenAdListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFullScreenVideoCached()
    {

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd)
    {
        // A null ad is skipped.
        if(ttFullScreenVideoAd!=null){
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void onError(int code, String msg)
    {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad)
    {
        
    }
}
