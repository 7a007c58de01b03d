/*
 * Handler that reloads the WebViewActivity page on any message; the activity posts a delayed empty
 * message after starting its loading animation.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

public class ReloadHandler extends Handler
{
    public final WebViewActivity webActivity;
    
    public ReloadHandler(WebViewActivity webActivity)
    {
        this.webActivity = webActivity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        webActivity.webView.reload();
    }
}
