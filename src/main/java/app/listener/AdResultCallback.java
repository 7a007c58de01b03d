/*
 * Ends the splash-ad step: whatever result code arrives, the splash activity is told that one step
 * is done.
 */
package app.listener;

import app.ads.AdCallback;
import com.mimezo.wnllhl.SplashActivity;

public class AdResultCallback implements AdCallback {
    public final AdPostTask owner;

    public AdResultCallback(AdPostTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int i) {
        SplashActivity.notifyStepDone(owner.owner.activity);
    }
}
