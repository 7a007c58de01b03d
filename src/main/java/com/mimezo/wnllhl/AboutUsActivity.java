/*
 * About screen that sets a white, light-style status bar and fills the version label with the name
 * returned by DisplayUtil.getVersionName.
 */
package com.mimezo.wnllhl;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.common.ads.util.StatusBarHelper;

public class AboutUsActivity extends BaseActivity {

    public final void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this,true);

        TextView version = (TextView) this.findViewById(R.id.txt_version);
        version.setText("版本" + DisplayUtil.getVersionName(AboutUsActivity.this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // initViews must run after setContentView, because it looks up txt_version in that layout.
        initViews();
        setTitleText("关于我们");
    }
}
