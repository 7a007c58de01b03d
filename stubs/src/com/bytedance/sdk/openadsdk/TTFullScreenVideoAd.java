// Stands in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd: a loaded full-screen video ad. The
// stand-in never loads one, so this is only the type the callers name.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
