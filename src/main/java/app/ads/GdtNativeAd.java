/*
 * Native express ad that adds nothing to GdtNativeAdBase; constructing one starts the load.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 广点通信息流
 */
public class GdtNativeAd extends GdtNativeAdBase {
    public GdtNativeAd(LinearLayout container, String nativeCodeId, Context context, int width) {
        super(container, nativeCodeId, context, width);
    }
}
