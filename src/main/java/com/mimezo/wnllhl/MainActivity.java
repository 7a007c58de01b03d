/*
 * Home screen with four tabs. Each bottom layout maps to a fragment class and an index that
 * TabManager uses to swap the content in layout_content and switch tab icons and text colours. The
 * back key opens an exit dialog, which is built once; its confirm button finishes the activity. A
 * full-screen ad and a task on the exit dialog run only when ads are enabled. When
 * MyLocalApp.needRestart is set on resume, this page is replaced by SplashActivity.
 */
package com.mimezo.wnllhl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimezo.wnllhl.myviews.MyLocalApp;

import app.ads.AdHelper;
import app.ads.BaseActivity;
import app.ads.DialogBuilder;
import app.ads.TabManager;
import app.ads.config.AppConfig;
import app.common.ads.util.StatusBarHelper;
import app.almanac.ui.AlmanacFragment;
import app.almanac.ui.CalendarFragment;
import app.almanac.ui.CityPagerFragment;
import app.almanac.ui.MenuFragment;
import app.listener.LayoutWidthTask;

/**
 * 主页，包含四个标签页
 */
public class MainActivity extends BaseActivity {
    /**
     * Slot i holds tab i's icon and slot i of tabTexts holds its label; TabManager gets these in
     * the same order as the on/off drawables, so the slots must match selectTab indices 0 to 3.
     */
    public ImageView[] tabIcons = new ImageView[4];
    public TextView[] tabTexts = new TextView[4];
    public TabManager tabManager;
    public Dialog exitDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // The calendar tab at index 0 is the starting tab.
        tabManager.selectTab(CalendarFragment.class, 0);
    }

    public void initViews() {
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, true);
        //添加点击事件
        findViewById(R.id.layout1).setOnClickListener(this);
        findViewById(R.id.layout2).setOnClickListener(this);
        findViewById(R.id.layout3).setOnClickListener(this);
        findViewById(R.id.layout4).setOnClickListener(this);
        //添加图片对象
        tabIcons[0] = (ImageView) findViewById(R.id.image1);
        tabIcons[1] = (ImageView) findViewById(R.id.image2);
        tabIcons[2] = (ImageView) findViewById(R.id.image3);
        tabIcons[3] = (ImageView) findViewById(R.id.image4);
        //添加文本对象
        tabTexts[0] = (TextView) findViewById(R.id.txt1);
        tabTexts[1] = (TextView) findViewById(R.id.txt2);
        tabTexts[2] = (TextView) findViewById(R.id.txt3);
        tabTexts[3] = (TextView) findViewById(R.id.txt4);
        // Black is the selected text colour and tab_normal_color is the unselected one; the on and
        // off drawable arrays are index-aligned with the tab slots.
        tabManager = new TabManager(tabIcons, tabTexts, this, R.id.layout_content,
                Color.BLACK, getResources().getColor(R.color.tab_normal_color), new int[]{R.mipmap.tab1_on,
                R.mipmap.tab2_on, R.mipmap.tab3_on, R.mipmap.tab4_on}, new int[]{R.mipmap.tab1_off,
                R.mipmap.tab2_off, R.mipmap.tab3_off, R.mipmap.tab4_off});

        if (AppConfig.adsEnabled) {
            AdHelper.loadFullScreenAd(this, "951601920");
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout1:
                tabManager.selectTab(CalendarFragment.class, 0);
                break;
            case R.id.layout2:
                tabManager.selectTab(AlmanacFragment.class, 1);
                break;
            case R.id.layout3:
                tabManager.selectTab(CityPagerFragment.class, 2);
                break;
            case R.id.layout4:
                tabManager.selectTab(MenuFragment.class, 3);
                break;
            // The two dialog buttons come here because createDialog is given this activity as the
            // click listener.
            case R.id.txt_cancle:
                exitDialog.cancel();
                break;
            case R.id.txt_comfirn:
                exitDialog.cancel();
                MainActivity.this.finish();
                break;
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, so the ad task is posted only once.
     */
    public final void showExitDialog() {
        // After the call, views[0] is read as the layout_ys view of the dialog layout.
        View[] views = new View[1];
        if (exitDialog == null) {
            exitDialog = DialogBuilder.createDialog(R.layout.dialog_exist, true,
                    new int[]{R.id.txt_cancle, R.id.txt_comfirn}, false, new int[]{R.id
                            .layout_ys}, views, R.style.mydialog, MainActivity.this, MainActivity.this);
            LinearLayout layoutYs = (LinearLayout) views[0];
            if (AppConfig.adsEnabled) {
                // post queues the task on the view's message queue, so it runs later rather than
                // inside dialog creation.
                layoutYs.post(new LayoutWidthTask(this, layoutYs));
            }
        }
        exitDialog.show();
    }

    // 不保存状态，传入空的Bundle
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super writes into a throwaway bundle, so outState stays empty and onCreate always
        // rebuilds the tabs from scratch.
        super.onSaveInstanceState(new Bundle());
    }

    // 需要重启时关闭本页并回到启动页
    @Override
    public void onResume() {
        super.onResume();
        if (MyLocalApp.needRestart) {
            // The flag is cleared before restarting, so the new MainActivity started after
            // SplashActivity does not restart again.
            MyLocalApp.needRestart = false;
            finish();
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
        }
    }

}
