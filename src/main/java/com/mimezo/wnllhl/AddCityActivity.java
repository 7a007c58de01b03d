/*
 * Lists saved cities and adds a city handed over through MyLocalApp.pendingCity, storing it with
 * CityDao and then refreshing its weather. onResume takes the pending entry, inserts it unless a
 * city of that name is already stored, and passes it to refreshWeather. refreshWeather fetches
 * through DateUtils.fetchWeather when the cached WeatherDao row is missing or six hours old, and
 * otherwise just reloads the list on a CityWeatherLoadThread.
 */
package com.mimezo.wnllhl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.bean.WeatheBean;
import com.mimezo.wnllhl.myviews.MyLocalApp;

import app.listener.CityWeatherCallback;
import app.listener.CityWeatherLoadThread;
import app.listener.ForecastCallback;
import app.db.CityDao;
import app.db.WeatherDao;
import app.almanac.dialog.DateUtils;
import app.ads.BaseActivity;
import app.common.ads.util.StatusBarHelper;

import java.util.List;

public class AddCityActivity extends BaseActivity {
    public List<CityList> cityList;
    public ListView cityListView;

    // 静态入口，刷新城市列表
    public static void reloadCities(AddCityActivity activity) {
        activity.loadCities();
    }

    // 转义单引号，避免拼接查询条件出错
    private static String escape(String value) {
        // Doubles each single quote, so a name like O'Neil becomes O''Neil inside the quoted LIKE
        // condition; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    public final void initViews(){
        StatusBarHelper.setLightStatusBar(this, true);
        setTitleText("添加城市");
        findViewById(R.id.layout_add).setOnClickListener(this);
        cityListView = (ListView) findViewById(R.id.listview);
        loadCities();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_add:
                startActivity(new Intent(this, SearchCityActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyLocalApp.pendingCity != null) {
            // The entry has the form lat@lon@city@local, with local parsed as an int; it is
            // cleared first so a later resume doesn't add it again.
            String[] temps = MyLocalApp.pendingCity.split("@");
            MyLocalApp.pendingCity = null;

            CityList local = CityDao.findCity("city like '" + escape(temps[2]) + "'");
            if (local == null) {

                CityList city = new CityList();
                city.lat = temps[0];
                city.lon = temps[1];
                city.city = temps[2];
                city.local = Integer.parseInt(temps[3]);
                // Only one row keeps local = 1: a new local city takes the old row's id and
                // overwrites that row instead of adding a second one.
                if (city.local == 1) {
                    CityList old = CityDao.findCity("local = 1");
                    if (old != null) {
                        city.id = old.id;
                        CityDao.updateCity(city);

                    } else {
                        CityDao.insertCity(city);
                    }
                } else {
                    CityDao.insertCity(city);
                }
                // A name that already matches in CityDao skips this whole block, including the
                // weather refresh.
                refreshWeather(city);
            }
        }
    }

    public final void loadCities() {
        new CityWeatherLoadThread(this).start();
    }

    public final void refreshWeather(final CityList cityList) {
        //先从本地DB查询天气数据
        WeatheBean bean = WeatherDao.findWeather("city like '" + escape(cityList.city) + "'");
        if (bean != null) {
            //6小时更新一次
            long age = System.currentTimeMillis() - bean.updateTime;
            // Six hours is 21,600,000 ms; an older row is refetched into the existing bean, while
            // a newer one only triggers a list reload.
            if (age >= 6 * 60 * 60 * 1000L) {
                DateUtils.fetchWeather(bean, cityList.lat, cityList.lon, this, new ForecastCallback(AddCityActivity.this));
            } else {
                loadCities();
            }
        } else {
            WeatheBean weatheBean = new WeatheBean();
            weatheBean.city = cityList.city;
            DateUtils.fetchWeather(weatheBean, cityList.lat, cityList.lon, this, new CityWeatherCallback(AddCityActivity.this));
        }
    }
}
