/*
 * Loads one native express ad through TTAdSdk at a width converted from pixels to dp, then renders
 * it into container and listens for interaction and dislike callbacks. When container is null, ads
 * go into the parallel containers list instead. Request errors, an empty result and render
 * failures all go to the abstract onLoadFailed, and only request errors carry a message. Picking a
 * dislike reason removes the ad views and hides the containers.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 文字信息流群
 */
public abstract class TtNativeAdBase implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    public LinearLayout container;
    /**
     * Used only when container is null: one layout per returned ad, indexed in step with the ad
     * list.
     */
    public List<LinearLayout> containers;

    public TtNativeAdBase(LinearLayout adContainer, String nativeCodeId, Context context, int width) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        this.container = adContainer;
        // Pixels are divided by density to get dp. For example, 1080 px at density 3.0 gives 360
        // dp.
        float expressViewWidth = width / context.getResources().getDisplayMetrics().density;    // 期望模板广告view的size,单位dp
        // Only one ad is requested, so the container path normally handles a single ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(nativeCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, 0) //宽度单位dp，高度为0
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, this);
    }

    /**
     * 当广告请求失败时的回调
     */
    @Override
    public void onError(int code, String message) {
        // This is the only path that passes a non-null message to onLoadFailed.
        onLoadFailed(message);
    }

    //当广告加载失败时的返回
    public abstract void onLoadFailed(String message);

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {//无广告返回时按失败处理
            onLoadFailed(null);
            return;
        }
        // The single-container path shows only the first ad, even if more came back.
        if (container != null) {
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            // render starts rendering and the view is attached right away; the outcome arrives
            // later in onRenderSuccess or onRenderFail.
            ttNativeExpressAd.render();
            container.setVisibility(View.VISIBLE);
            container.addView(ttNativeExpressAd.getExpressAdView());
            ttNativeExpressAd.setExpressInteractionListener(this);
            // The container's context is cast to Activity for the dislike dialog, so a
            // non-Activity context throws here.
            ttNativeExpressAd.setDislikeCallback((Activity) container.getContext(), this);
        } else {
            // containers needs at least as many entries as there are ads, or get throws.
            for (int i = 0; i < ads.size(); i++) {
                TTNativeExpressAd ttNativeExpressAd = ads.get(i);
                ttNativeExpressAd.render();
                containers.get(i).setVisibility(View.VISIBLE);
                containers.get(i).addView(ttNativeExpressAd.getExpressAdView());
                ttNativeExpressAd.setExpressInteractionListener(this);
                ttNativeExpressAd.setDislikeCallback((Activity) containers.get(i).getContext(), this);
            }
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Render failures pass a null message to onLoadFailed, the same as an empty result, so
        // subclasses cannot tell the two apart.
        onLoadFailed(null);
    }

    /**
     * Nothing to do on success, since the view was already added to the container when the ad
     * loaded.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }


    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }


    /**
     * Both container and every entry of containers are cleared and hidden, since either one may
     * hold the ad.
     */
    @Override
    public void onSelected(int i, String s, boolean b) {
        // 用户选择不喜欢原因后，移除广告展示
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (containers != null && containers.size() > 0) {
            for (int v = 0; v < containers.size(); v++) {
                containers.get(v).removeAllViews();
                containers.get(v).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
