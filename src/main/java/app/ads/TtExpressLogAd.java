/*
 * Native express ad on TtNativeAdBase whose failure handling only logs the message under tag wo.
 * Null messages, which come from empty results and render failures, are not logged.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 文字信息流
 */
public class TtExpressLogAd extends TtNativeAdBase {
    public TtExpressLogAd(LinearLayout adContainer, String nativeCodeId, Context context, int width) {
        super(adContainer, nativeCodeId, context, width);
    }

    @Override
    public void onLoadFailed(String message) {
        if(message!=null)
            Log.i("wo", ""+ message);
    }

}
