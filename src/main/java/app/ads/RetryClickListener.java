/*
 * Button handler for the network-error alert built by ErrorRunnable. Pressing it calls the failed
 * request's onError when a callback is set; no request is sent again.
 */
package app.ads;

import android.content.DialogInterface;

public class RetryClickListener  implements DialogInterface.OnClickListener {

    public final ErrorRunnable errorRunnable;

    public RetryClickListener(ErrorRunnable errorRunnable) {
        this.errorRunnable=errorRunnable;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(errorRunnable.parent.callback !=null)
            errorRunnable.parent.callback.onError();
    }
}
