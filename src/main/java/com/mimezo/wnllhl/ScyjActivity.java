/*
 * Builds the list of twelve two-hour periods for one day, using the integer intent extras "n", "y"
 * and "r" for both the lunar conversion and the hourly luck lookup. For each period, populateList
 * joins the clock range with the hour name and the directions from godDirections into a row map.
 * It then hands the rows and the converted day data to AlmanacAdapter. onCreate calls it right
 * after setContentView, so the views it looks up exist.
 */
package com.mimezo.wnllhl;

import android.os.Bundle;
import android.widget.ListView;

import com.mimezo.wnllhl.myviews.ScView;

import app.ads.BaseActivity;
import app.common.ads.util.StatusBarHelper;
import app.almanac.LunarCalendar;
import app.weather.adapter.AlmanacAdapter;
import app.almanac.dialog.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScyjActivity extends BaseActivity {
    public final void populateList() {
        StatusBarHelper.setLightStatusBar(this, true);
        ListView listView = (ListView) findViewById(R.id.listview);
        ((ScView) findViewById(R.id.scview)).setChose(DateUtils.getTimeSlot());
        long[] dayData = LunarCalendar.solarToLunar(getIntent().getIntExtra("n", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("r", 0));
        ArrayList rows = new ArrayList();
        List<int[]> hourList = LunarCalendar.hourLuck(getIntent().getIntExtra("n", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("r", 0));
        // Index 0 starts at 23:00 so the ranges line up with hourList by position; hourList needs
        // at least twelve entries for the loop.
        String[] timeRanges = {"23:00-00:59", "01:00-02:59", "03:00-04:59", "05:00-06:59", "07:00-08:59", "09:00-10:59", "11:00-12:59", "13:00-14:59", "15:00-16:59", "17:00-18:59", "19:00-20:59", "21:00-22:59"};
        for (int i = 0; i < 12; i++) {
            HashMap row = new HashMap();
            row.put("t1", timeRanges[i] + LunarCalendar.getHourName(hourList.get(i)[0]));
            // godDirections returns directions joined by '&', and they are rejoined with spaces
            // after the prefix. For example, "a&b" becomes the prefix followed by "a b ", with a
            // trailing space.
            String[] directions = LunarCalendar.godDirections(hourList.get(i)[0]).split("&");
            String text = "财神—";
            for (int j = 0; j < directions.length; j++) {
                text = text + directions[j] + " ";
            }
            row.put("t2", text);
            rows.add(row);
        }
        listView.setAdapter(new AlmanacAdapter(rows, this, dayData));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scyj);
        populateList();
        setTitleText("时辰宜忌");
    }
}
