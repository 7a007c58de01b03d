/*
 * Handles the first ad result: a result of 1 queues the splash ad on the ad layout, and any other
 * result reports the splash step done at once.
 */
package app.listener;

import android.widget.RelativeLayout;

import app.ads.AdCallback;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.SplashActivity;

public class AdLoadCallback implements AdCallback {
    public final SplashActivity activity;

    public AdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int i) {
        if (i == 1) {
            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.adlayout);
            // If post cannot queue the task, AdResultCallback never runs, so the step is reported
            // done here instead.
            if (!layout.post(new AdPostTask(this, layout))) {
                SplashActivity.notifyStepDone(activity);
            }
        } else {
            SplashActivity.notifyStepDone(activity);

        }
    }
}
