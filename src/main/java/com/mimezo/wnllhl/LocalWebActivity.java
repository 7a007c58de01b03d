/*
 * Runs WebViewActivity's setup, then paints the layout_top bar and the status bar white with dark
 * status-bar icons.
 */
package com.mimezo.wnllhl;

import android.graphics.Color;
import android.os.Bundle;

import app.ads.WebViewActivity;
import app.common.ads.util.StatusBarHelper;

public class LocalWebActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
        findViewById(R.id.layout_top).setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
    }
}
