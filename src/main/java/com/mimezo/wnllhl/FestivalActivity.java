/*
 * Shows a list of solar terms or festivals, picked by the "type" intent extra. onCreate sets up
 * the views and a progress dialog, then starts a FestivalLoadThread with today's date; that thread
 * and the FestivalHandler both receive this activity. The static getters hand the two lists, the
 * list view, the dialog, the type and the handler to any code holding the activity. Tapping a row
 * opens FesDetailActivity with that row's name under "f".
 */
package com.mimezo.wnllhl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ads.BaseActivity;
import app.common.ads.util.StatusBarHelper;
import app.listener.FestivalHandler;
import app.listener.FestivalLoadThread;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 节日、节气列表界面
 */
public class FestivalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Festival rows carry their name under "festival"; onItemClick reads this list by row position
     * when the type is 1.
     */
    public List<Map<String, String>> festivals = new ArrayList<Map<String, String>>();
    /**
     * Solar-term rows carry their name under "jieqi"; they are read by row position for any type
     * other than 1.
     */
    public List<Map<String, String>> solarTerms = new ArrayList<Map<String, String>>();

    /**
     * Defaults to 0 when the extra is absent; 0 sets the solar-term title and 1 selects the
     * festivals list on click.
     */
    public int festivalType;
    public ProgressDialog progressDialog;
    public ListView listView;

    public Handler handler = new FestivalHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        initViews();
        // Runs after initViews, so the list view and progress dialog already exist when the load
        // thread starts.
        loadData();
    }

    public final void loadData() {
        // 按当前日期在后台线程加载数据
        Calendar calendar = Calendar.getInstance();
        int nian = calendar.get(Calendar.YEAR);
        int yue = calendar.get(Calendar.MONTH);
        int ri = calendar.get(Calendar.DAY_OF_MONTH);
        // Counts months since January 1901, with Calendar.MONTH being zero-based; for example,
        // year 1902 and month index 2 give 1*12+2 = 14.
        int zhishu = (nian - 1901) * 12 + yue;

        new FestivalLoadThread(this, zhishu, nian, yue, ri).start();
    }

    @SuppressWarnings("deprecation")
    public final void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        listView = (ListView) findViewById(R.id.listview);
        festivalType = getIntent().getIntExtra("type", 0);
        findViewById(R.id.txt_right).setOnClickListener(this);
        if (festivalType == 0)
            setTitleText("节气");
        else
            setTitleText("节日");
        listView.setOnItemClickListener(this);
        // The dialog stays up until something dismisses it; setCancelable lets the user close it
        // with back while loading.
        progressDialog = ProgressDialog.show(this, null, "正在加载，请稍等...", false);
        progressDialog.setCancelable(true);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog so its window does not outlive the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back)
            finish();
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(this, FesDetailActivity.class);
        if (festivalType == 1) {
            intent.putExtra("f", festivals.get(arg2).get("festival"));
        } else {
            intent.putExtra("f", solarTerms.get(arg2).get("jieqi"));
        }
        startActivity(intent);
    }

    public static ProgressDialog getProgressDialog(FestivalActivity activity) {
        return activity.progressDialog;
    }

    public static int getFestivalType(FestivalActivity activity) {
        return activity.festivalType;
    }

    public static List getFestivals(FestivalActivity activity) {
        return activity.festivals;
    }

    public static ListView getListView(FestivalActivity activity) {
        return activity.listView;
    }

    public static List getSolarTerms(FestivalActivity activity) {
        return activity.solarTerms;
    }

    public static Handler getHandler(FestivalActivity activity) {
        return activity.handler;
    }
}
