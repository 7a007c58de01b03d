/*
 * Requests one native express ad at the given pixel width with automatic height, with itself as
 * listener. container is kept for later use by the listener methods.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

/**
 * 广点通信息流
 */
public class GdtNativeAdBase  implements NativeExpressAD.NativeExpressADListener  {
    public LinearLayout container;

    public GdtNativeAdBase(LinearLayout container, String nativeCodeId, Context context, int width) {
        this.container = container;
        NativeExpressAD addManager = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), nativeCodeId,this);
        // loadAD(1) asks for a single ad, and the result arrives later through the listener
        // interface.
        addManager.loadAD(1);

    }
}
