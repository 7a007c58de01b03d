/*
 * Adapts the SDK's init result to an AdCallback: success reports 1, failure logs the message under
 * tag "wo" and reports 0, and a null callback only skips the report.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdInitCallback implements TTAdSdk.InitCallback
{
    public final AdCallback callback;

    public AdInitCallback(AdCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void fail(int code, String msg)
    {
        Log.i("wo", "" + msg);
        if (callback != null)
        {
            callback.onResult(0);
        }
    }

    @Override
    public void success()
    {
        if (callback != null)
        {
            callback.onResult(1);
        }
    }
}
