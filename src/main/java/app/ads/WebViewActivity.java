/*
 * Shows the page from the intent extra "url" under the title from "title", with a progress bar and
 * a tappable error layout. WebProgressClient drives the bar and chooses between the page and the
 * error layout. Tapping the error layout spins the error image and posts a message that makes
 * ReloadHandler reload a second later. loadingAnimator acts as the in-progress flag: non-null
 * while a retry runs, cleared by WebProgressClient at 100 percent.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import lib.ui.res.IdRes;
import lib.ui.res.LayoutRes;

public class WebViewActivity extends BaseActivity
{
    public WebView webView;
    public View errorLayout;
    public ProgressBar progressBar;
    /**
     * Created with the activity, so it handles messages on the thread that constructs it.
     */
    public Handler reloadHandler = new ReloadHandler(this);
    public ObjectAnimator loadingAnimator;
    public ImageView errorImage;
    
    public final void startLoadingAnimation()
    {
        // One full turn per second, repeated until cancelled.
        loadingAnimator = ObjectAnimator.ofFloat(errorImage, "rotation", 0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        loadingAnimator.start();
    }
    
    public final void initViews()
    {
        Intent intent = getIntent();
        webView = (WebView) findViewById(IdRes.webview);
        errorLayout = findViewById(IdRes.layout_error);
        progressBar = (ProgressBar) findViewById(IdRes.progressbar);
        errorImage = (ImageView) findViewById(IdRes.image_error);
        // Taps on the error layout reach this activity's onClick.
        errorLayout.setOnClickListener(this);
        String title = intent.getStringExtra("title");
        // -1 when the intent carries no "type" extra.
        int type = intent.getIntExtra("type", -1);
        
        // Only with a "type" extra does the view get its own WebViewClient, which keeps navigation
        // inside it, plus JavaScript, zoom, wide viewport and DOM storage; LOAD_NO_CACHE sends
        // each load to the network. Without the extra the default settings stay.
        if (type != -1)
        {
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setWebChromeClient(new WebProgressClient(this));
        progressBar.setVisibility(View.VISIBLE);
        
        webView.loadUrl(intent.getStringExtra("url"));
        setTitleText(title);
    }
    
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == IdRes.layout_error)
        {
            // A null animator means no retry is running; while one runs, further taps only show a
            // toast.
            if (loadingAnimator == null)
            {
                progressBar.setVisibility(View.VISIBLE);
                startLoadingAnimation();
                // Empty message 0 fires after 1000 ms, giving the animation a second before the
                // reload.
                reloadHandler.sendEmptyMessageDelayed(0, 1000);
            }
            else
            {
                DisplayUtil.showToast("正在加载，请稍候！", this);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_web);
        // initViews looks up views, so it must follow setContentView.
        initViews();
    }
}
