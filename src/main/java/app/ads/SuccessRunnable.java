/*
 * Posted to the UI thread by HttpPostThread after a successful post. It passes the response text
 * to the request's callback and does nothing when no callback is set.
 */
package app.ads;

public class SuccessRunnable implements Runnable{
    public final HttpPostThread parent;
    public final String result;

    public SuccessRunnable(HttpPostThread parent, String result) {
        this.parent=parent;
        this.result= result;
    }

    @Override
    public void run() {
        if(parent.callback !=null)
            parent.callback.onSuccess(result);
    }
}
