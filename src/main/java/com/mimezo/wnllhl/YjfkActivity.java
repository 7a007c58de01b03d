package com.mimezo.wnllhl;

import android.content.SharedPreferences;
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
        Map hashMap = new HashMap();
        hashMap.put("timestamp", (System.currentTimeMillis() + ""));
        hashMap.put("suggestion", this.suggestionEdit.getText().toString());
        hashMap.put("vername", DisplayUtil.getVersionName(this));
        hashMap.put("packname", getPackageName());
        hashMap.put("vercode", DisplayUtil.getVersionCode(this) + "");
        hashMap.put("sign", Md5Utils.md5(((String) hashMap.get("packname")) + ((String) hashMap.get("vername")) + ((String) hashMap.get("vercode")) + ((String) hashMap.get("suggestion")) + ((String) hashMap.get("timestamp")) + "YOUR_SIGN_SECRET"));
        HttpUtils.postAsync("https://app.example/api/suggestion", hashMap, this, new FeedbackResponseCallback(this));
    }

    public final void initViews() {
        StatusBarHelper.setStatusBarColor(this, -1);
        StatusBarHelper.setLightStatusBar(this, true);
        findViewById(R.id.txt_submit).setOnClickListener(this);
        this.suggestionEdit = (EditText) findViewById(R.id.edit_suggest);
        this.prefs = getSharedPreferences("user", 0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.txt_submit) {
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
