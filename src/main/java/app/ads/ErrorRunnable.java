/*
 * Runs on the UI thread after an HttpPostThread request fails. An SSLException goes straight to
 * the callback's onError. Any other exception shows an alert, unless the activity is finishing;
 * its button then calls onError through RetryClickListener.
 */
package app.ads;

import android.app.AlertDialog;

import javax.net.ssl.SSLException;

public class ErrorRunnable implements Runnable {
    public final HttpPostThread parent;
    public final Exception e;

    public ErrorRunnable(HttpPostThread parent, Exception e) {
        this.parent=parent;
        this.e=e;
    }

    @Override
    public void run() {
        if(e instanceof SSLException) {
            if(parent.callback !=null)
                parent.callback.onError();
        }else{
            if(!parent.activity.isFinishing())
                new AlertDialog.Builder(parent.activity).setTitle("提示").setMessage("网络异常，请检查网络是否连接！").
                        setPositiveButton("确定", new RetryClickListener(this)).show();
        }
    }
}
