/*
 * Worker thread that makes a blocking HttpUtils.post call and hands the outcome to the activity's
 * UI thread. The response goes to SuccessRunnable and any exception to ErrorRunnable. Both
 * runnables read callback and activity back through this thread object. Start it with start, not
 * run, so the network call stays off the caller's thread.
 */
package app.ads;

import android.app.Activity;

import java.util.Map;

public class HttpPostThread extends Thread{
    public final String url;
    public final Map params;
    public final Activity activity;
    public final HttpUtils.HttpCallback callback;

    public HttpPostThread(String url, Map params, Activity activity, HttpUtils.HttpCallback callback) {
        this.url=url;
        this.params=params;
        this.activity=activity;
        this.callback=callback;
    }

    @Override
    public void run() {
        try {
            final String ret = HttpUtils.post(url, params);
            activity.runOnUiThread(new SuccessRunnable(this,ret));
        } catch (final Exception e) {
            activity.runOnUiThread(new ErrorRunnable(this,e));
        }
    }
}
