/*
 * Collects a feedback text and posts it together with the app's package, version fields and an MD5
 * signature. onClick checks the text is not empty, then submitSuggestion builds the parameter map
 * and sends it asynchronously. The response goes to FeedbackResponseCallback, which is given this
 * activity.
 */
package com.mimezo.wnllhl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.ads.HttpUtils;
import app.ads.Md5Utils;
import app.common.ads.util.StatusBarHelper;
import app.listener.FeedbackResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class YjfkActivity extends BaseActivity {
    public SharedPreferences prefs;
    public EditText suggestionEdit;

    public final void submitSuggestion() {
        Map params = new HashMap();
        params.put("timestamp", (System.currentTimeMillis() + ""));
        params.put("suggestion", this.suggestionEdit.getText().toString());
        params.put("vername", DisplayUtil.getVersionName(this));
        params.put("packname", getPackageName());
        params.put("vercode", DisplayUtil.getVersionCode(this) + "");
        // The hash input order is packname, vername, vercode, suggestion, timestamp, then a fixed
        // suffix. It reads the same map entries that are sent, so the signed text equals the
        // posted text.
        params.put("sign", Md5Utils.md5((String) params.get("packname") + params.get("vername") + params.get("vercode") + params.get("suggestion") + params.get("timestamp") + "YOUR_SIGN_SECRET"));
        // The post is asynchronous, so this method returns before any response arrives.
        HttpUtils.postAsync("https://app.example/api/suggestion", params, this, new FeedbackResponseCallback(this));
    }

    public final void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        findViewById(R.id.txt_submit).setOnClickListener(this);
        this.suggestionEdit = (EditText) findViewById(R.id.edit_suggest);
        this.prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.txt_submit) {
            // Only an empty string is rejected; whitespace-only text passes TextUtils.isEmpty and
            // is submitted.
            if (!TextUtils.isEmpty(this.suggestionEdit.getText().toString())) {
                submitSuggestion();
            } else {
                DisplayUtil.showToast("反馈的内容不能为空", this);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_yjfk);
        setTitleText("意见反馈");
        initViews();
    }
}
