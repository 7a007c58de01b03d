/*
 * Base class for a launch screen. A subclass calls startSplash with a config map and URL. On a
 * debuggable build it stops with a blocking warning. Otherwise it shows a first-run consent
 * dialog, or goes straight to posting the config request. The HTTP result always ends in
 * onConfigLoaded, with null on error, and FirstRunSplashTool calls onFinished when the user
 * agrees.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import app.common.ads.util.StatusBarHelper;

import java.util.Map;

public abstract class SplashActivity extends BaseActivity
{
    public SharedPreferences prefs;
    public String configUrl;
    public Map<String, String> config;
    public Class documentActivity;
    
    /**
     * Static entry used by FirstRunSplashTool to reach loadConfig.
     */
    public static void afterFirstRun(SplashActivity that)
    {
        that.loadConfig();
    }
    
    public final void loadConfig()
    {
        // Posts the config map to configUrl asynchronously; both are set by startSplash first.
        HttpUtils.postAsync(configUrl, config, this, new ConfigLoadCallback(this));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    public void startSplash(Map<String, String> config, String configUrl, int dialogStyle)
    {
        this.config = config;
        this.configUrl = configUrl;
        if (LogUtils.isDebuggable(this))
        {
            new AlertDialog.Builder(this).setTitle("警告")
                    .setMessage("发现当前应用处于可调试状态！可能会导致用户信息泄露！暂时不可以使用！")
                    .setPositiveButton("确定", new FinishClickListener(this))
                    .show()
                    .setCancelable(false);
            // Returning here leaves prefs null and loads no config on a debuggable build.
            return;
        }
        
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install shows the consent dialog; FirstRunSplashTool sets
        // it true on agreement.
        boolean first = prefs.getBoolean("first", false);
        mode=1;
        if (!first){
            // documentActivity is whatever the subclass assigned before this call.
            new FirstRunSplashTool(this, this, documentActivity).showPermissionDialog(dialogStyle);
        }
        else
        {
            loadConfig();
        }
    }
    
    public abstract void onFinished();
    public abstract void onConfigLoaded(String response);
}
