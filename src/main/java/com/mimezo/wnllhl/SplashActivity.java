/*
 * Drives app start-up. It sends a signed upgrade request, and when the response arrives it sets up
 * the database and the location privacy flag and prepares the fonts. It then either offers an
 * update download or goes on to ad setup. Steps that finish report through onStepDone, which
 * counts them in stepsDone and posts an empty message to SplashHandler. goToMain starts
 * MainActivity and closes this screen.
 */
package com.mimezo.wnllhl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.tencent.map.geolocation.TencentLocationManager;

import app.ads.ApkDownloadTask;
import app.ads.DisplayUtil;
import app.ads.Md5Utils;
import app.ads.config.AppConfig;
import app.listener.AdLoadCallback;
import app.listener.FontExtractThread;
import app.listener.SplashHandler;
import app.db.DbHelper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends app.ads.SplashActivity {
    /**
     * Count of start-up steps finished so far. Only onStepDone increments it, and each increment
     * posts message 0 to the handler.
     */
    public int stepsDone;
    public Handler handler = new SplashHandler(this);

    /**
     * Static bridge that lets helper classes holding this activity report a finished step.
     */
    public static void notifyStepDone(SplashActivity activity) {
        activity.onStepDone();
    }

    public final void onStepDone() {
        this.stepsDone++;
        this.handler.sendEmptyMessage(0);
    }

    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onFinished() {
        DisplayUtil.initUmeng(getApplicationContext());
    }

    @Override
    public void onConfigLoaded(String response) {
        boolean hasUpdate;
        String appUrl;
        String verName;
        String fileName;
        String comment;
        // Database, city refresh flag, location privacy consent and font preparation all run
        // before parsing, so they happen whether or not the response is valid.
        MyLocalApp.dbHelper = new DbHelper(getApplicationContext());
        MyLocalApp.cityListChanged = true;
        TencentLocationManager.setUserAgreePrivacy(true);
        initFonts();
        try {
            // A null response is treated as no update: every field is null and start-up continues.
            if (response != null) {
                JSONObject json = new JSONObject(response);
                hasUpdate = json.getBoolean("result");
                appUrl = json.getString("appurl");
                fileName = json.getString("filename");
                comment = json.getString("comment");
                verName = json.getString("vername");
                // The response can only turn ads off: ver_exist overwrites the flag only while the
                // flag is still true.
                if (AppConfig.adsEnabled) {
                    AppConfig.adsEnabled = json.getBoolean("ver_exist");
                }
            } else {
                hasUpdate = false;
                appUrl = null;
                verName = null;
                fileName = null;
                comment = null;
            }
            if (hasUpdate) {
                // When an update is offered, the download dialog takes over and continueLaunch is
                // not called on this path.
                new ApkDownloadTask(this, new File(getExternalCacheDir(), "com_qq_e_download"), appUrl, fileName).showUpdateDialog(verName, comment, R.mipmap.logo);
            } else {
                continueLaunch();
            }
        } catch (Exception e) {
            continueLaunch();
        }
    }

    public final void continueLaunch() {
        // With ads on, AdLoadCallback receives the SDK outcome; with ads off, this step counts as
        // done at once.
        if (AppConfig.adsEnabled) {
            DisplayUtil.initAdSdk(this, new AdLoadCallback(this));
        } else {
            onStepDone();
            Log.i("wo", this.stepsDone + "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.documentActivity = LocalWebActivity.class;
        requestUpgrade();
    }

    public final void initFonts() {
        File file = new File(getExternalCacheDir(), "font");
        // The fonts live in a "font" folder under the external cache, which mkdirs creates on
        // first run.
        if (!file.exists()) {
            file.mkdirs();
        }
        MyLocalApp.fzktFont = new File(file, "fzkt.ttf");
        MyLocalApp.zhxsmykFont = new File(file, "zhxsmyk.ttf");
        // extract the fonts again unless both exist with their expected sizes
        if (!MyLocalApp.fzktFont.exists() || !MyLocalApp.zhxsmykFont.exists() || MyLocalApp.fzktFont.length() != 3918756 || MyLocalApp.zhxsmykFont.length() != 5146592) {
            // Extraction runs on its own thread. onStepDone is called directly here only when both
            // files already have their expected byte lengths.
            new FontExtractThread(this, file).start();
        } else {
            onStepDone();
            Log.i("wo", this.stepsDone + "");
        }
    }

    public void requestUpgrade() {
        HashMap params = new HashMap();
        params.put("vername", DisplayUtil.getVersionName(this));
        params.put("vercode", DisplayUtil.getVersionCode(this) + "");
        params.put("timestamp", System.currentTimeMillis() + "");
        params.put("packname", getPackageName());
        // The signature is the MD5 of packname, vername, vercode and timestamp concatenated in
        // that order, plus a fixed suffix. Any value or order change changes the hash.
        params.put("sign", Md5Utils.md5((String) params.get("packname") + params.get("vername") + params.get("vercode") + params.get("timestamp") + "YOUR_SIGN_SECRET"));
        startSplash(params, "https://app.example/api/upgrade", 0);
    }
}
