/*
 * First-run consent handler for SplashActivity: on agreement it notifies the host, stores the
 * "first" flag so later launches skip the dialog, then starts loading the remote config.
 */
package app.ads;

import android.app.Activity;

import com.syderia.mylibrary.SplashTool;

public class FirstRunSplashTool extends SplashTool
{
    public final SplashActivity host;
    
    public FirstRunSplashTool(SplashActivity host, Activity activity, Class activityClass)
    {
        super(activity, activityClass);
        this.host = host;
    }
    
    @Override
    public void onAgree()
    {
        host.onFinished();
        // commit() writes synchronously, so the flag is saved before the config request starts.
        host.prefs.edit().putBoolean("first", true).commit();
        SplashActivity.afterFirstRun(host);
    }
}
