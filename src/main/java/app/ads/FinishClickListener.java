/*
 * Dialog button listener that finishes the splash activity; SplashActivity puts it on the
 * non-cancelable debuggable-build warning, making that button the only way out.
 */
package app.ads;

import android.content.DialogInterface;

public class FinishClickListener implements DialogInterface.OnClickListener
{
    public final SplashActivity splashActivity;
    
    public FinishClickListener(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        splashActivity.finish();
    }
}
