// Stands in for the Tencent GDT ad SDK's NativeExpressAD: the template (feed) ad loader. No ad is
// served: each load answers "no ad" through the listener's onNoAD, posted to the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeExpressAD {
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        default void onNoAD(AdError error) {
        }
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub ignores count, the number of ads GDT would request.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("no ad for position " + posId)));
    }
}
