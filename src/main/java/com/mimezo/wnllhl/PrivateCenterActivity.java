/*
 * Privacy centre with six rows, each registered to this activity's onClick. Four rows open named
 * documents through DisplayUtil.requestDocument with LocalWebActivity as the viewer. The other two
 * start YszyActivity and RemovePermissionActivity.
 */
package com.mimezo.wnllhl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.ads.config.AppConfig;
import app.common.ads.util.StatusBarHelper;

/**
 * 隐私中心
 */
public class PrivateCenterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_center);
        setTitleText("隐私中心");
        setClickListeners();
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    /**
     * Each id registered here needs a matching case in onClick, or its tap does nothing beyond
     * BaseActivity's handling.
     */
    public final void setClickListeners() {
        findViewById(R.id.layout_ysxy).setOnClickListener(this);
        findViewById(R.id.layout_yszczy).setOnClickListener(this);
        findViewById(R.id.layout_sjgrxxqd).setOnClickListener(this);
        findViewById(R.id.layout_dsf).setOnClickListener(this);
        findViewById(R.id.layout_qxlb).setOnClickListener(this);
        findViewById(R.id.layout_cxqx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click; ids not listed below get no further
        // handling here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_ysxy:
                // The agreement's document name comes from AppConfig, while the other three
                // documents use fixed names.
                DisplayUtil.requestDocument(this, AppConfig.privacyAgreement, LocalWebActivity.class);
                break;
            case R.id.layout_yszczy:
                startActivity(new Intent(this, YszyActivity.class));
                break;
            case R.id.layout_dsf:
                DisplayUtil.requestDocument(this, "personal_infolist_third", LocalWebActivity.class);
                break;
            case R.id.layout_qxlb:
                DisplayUtil.requestDocument(this, "permission_list", LocalWebActivity.class);
                break;
            case R.id.layout_sjgrxxqd:
                DisplayUtil.requestDocument(this, "personal_infolist", LocalWebActivity.class);
                break;
            case R.id.layout_cxqx:
                startActivity(new Intent(this, RemovePermissionActivity.class));
                break;
        }
    }
}
