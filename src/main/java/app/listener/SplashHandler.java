package app.listener;

import android.os.Handler;
import android.os.Message;

import com.mimezo.wnllhl.SplashActivity;

public class SplashHandler extends Handler {
    public final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Goes to main only on the message where stepsDone is exactly 2, resetting it first.
            if (activity.stepsDone == 2) {
                activity.stepsDone = 0;
                activity.goToMain();
            }
        }
    }
}
