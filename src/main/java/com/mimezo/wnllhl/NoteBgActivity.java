/*
 * Lists fourteen note background patterns. BackgroundAdapter receives the full backgrounds and the
 * thumbnails as index-aligned arrays, and a BgItemClickListener given this activity handles a
 * pick. getApp exposes the shared MyLocalApp, which holds the background index that
 * NotepadActivity reads. Umeng analytics is paused and resumed with the activity.
 */
package com.mimezo.wnllhl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.umeng.analytics.MobclickAgent;

import app.common.ads.util.StatusBarHelper;
import app.listener.BgItemClickListener;
import app.listener.FinishClickListener;
import app.weather.adapter.BackgroundAdapter;

/**
 * 便签背景选择界面
 */
public class NoteBgActivity extends Activity {

    /**
     * Index i here and in patternThumbs is the same pattern, in the same order as
     * NotepadActivity's arrays, so a stored background index selects matching images in both
     * places.
     */
    public int[] bgPatterns = {R.mipmap.pat_0_bg, R.mipmap.pat_1_bg, R.mipmap.pat_2_bg,
            R.mipmap.pat_3_bg, R.mipmap.pat_4_bg, R.mipmap.pat_5_bg, R.mipmap.pat_6_bg,
            R.mipmap.pat_7_bg, R.mipmap.pat_8_bg, R.mipmap.pat_9_bg, R.mipmap.pat_10_bg,
            R.mipmap.pat_11_bg, R.mipmap.pat_12_bg, R.mipmap.pat_13_bg};
    public int[] patternThumbs = {R.mipmap.pat_0, R.mipmap.pat_1, R.mipmap.pat_2, R.mipmap.pat_3,
            R.mipmap.pat_4, R.mipmap.pat_5, R.mipmap.pat_6, R.mipmap.pat_7, R.mipmap.pat_8,
            R.mipmap.pat_9, R.mipmap.pat_10, R.mipmap.pat_11, R.mipmap.pat_12, R.mipmap.pat_13};

    public MyLocalApp app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_bg);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        app = (MyLocalApp) this.getApplication();
        //返回
        findViewById(R.id.image_back).setOnClickListener(new FinishClickListener(this));
        //背景列表
        ListView listViewBg = (ListView) findViewById(R.id.listview);
        //listviewBg的adapter
        listViewBg.setAdapter(new BackgroundAdapter(this, bgPatterns, patternThumbs));
        listViewBg.setOnItemClickListener(new BgItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; other keys, such as volume, go on to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Static accessor giving other code, such as the item click listener, the application object.
     */
    public static MyLocalApp getApp(NoteBgActivity activity) {
        return activity.app;
    }
}
