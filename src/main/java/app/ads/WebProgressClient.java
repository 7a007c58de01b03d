/*
 * Tracks page loading for WebViewActivity. Progress values drive its progress bar, and at 100 the
 * bar is hidden and any retry animation started from the error view is stopped. The received title
 * decides whether the web view or the error layout is shown.
 */
package app.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import lib.ui.res.DrawableRes;

public class WebProgressClient extends WebChromeClient
{
    public final WebViewActivity webActivity;
    
    public WebProgressClient(WebViewActivity webActivity)
    {
        this.webActivity = webActivity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        
        webActivity.progressBar.setProgress(newProgress);
        // At 100 the animation is cancelled, the error image is reset to the weberror drawable,
        // and loadingAnimator is cleared so the error layout accepts another retry tap.
        if (newProgress == 100)
        {
            webActivity.progressBar.setVisibility(View.GONE);
            if (webActivity.loadingAnimator != null)
            {
                webActivity.loadingAnimator.cancel();
                webActivity.errorImage.setImageResource(DrawableRes.weberror);
                webActivity.loadingAnimator = null;
            }
        }
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        webActivity.progressBar.setVisibility(View.GONE);
        // A page whose title equals this fixed error text swaps the web view for the error layout;
        // any other title shows the web view again.
        if ("网页无法打开".equals(title))
        {
            webActivity.webView.setVisibility(View.GONE);
            webActivity.errorLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            webActivity.webView.setVisibility(View.VISIBLE);
            webActivity.errorLayout.setVisibility(View.GONE);
        }
    }
}
