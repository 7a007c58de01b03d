/*
 * Lets the user choose a city from a fixed grid, from a text search or from the device location.
 * The choice is handed on through the static MyLocalApp.pendingCity string, in the form
 * latitude@longitude@name@flag. The grid reads three parallel arrays by position, and position 0
 * starts location instead of naming a city. A search resets results, shows a progress dialog and
 * starts CityFileReader. Every completed choice sets cityListChanged and finishes the activity,
 * after first starting MainActivity when the "type" extra is 1.
 */
package com.mimezo.wnllhl;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.ads.PermissionUtil;
import app.common.ads.dialog.LoadingDialog;
import app.common.ads.util.StatusBarHelper;
import app.listener.CityFileReader;
import app.listener.CitySearchHandler;
import app.listener.LocationCheckCallback;
import app.listener.LocationSettingsClickListener;
import app.listener.SearchEditorActionListener;
import app.weather.adapter.CityNameAdapter;
import app.almanac.dialog.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCityActivity extends BaseActivity implements AdapterView.OnItemClickListener, TencentLocationListener {
    public ListView cityListView;
    public EditText searchEdit;
    public View searchLayout;
    public int type;

    public LoadingDialog progressDialog;

    /**
     * Parallel to cityLongitudes and cityLatitudes by index. Entry 0 is the locate action with
     * empty coordinates, which onItemClick handles separately.
     */
    public String[] cityNames = {"定位", "北京", "上海", "广州", "深圳", "东莞", "西安", "沈阳", "成都", "佛山", "重庆", "武汉", "郑州", "太原", "石家庄", "长春", "青岛", "天津", "昆明"};
    public String[] cityLongitudes = {"", "116.416357", "121.473523", "113.264432", "114.058229", "113.751647", "108.883189", "123.3833914", "104.0713203", "113.121428", "106.5227016", "114.335269", "113.6548802", "112.551696", "114.4985925", "125.3500003", "120.3429589", "117.1999887", "102.7021004"};
    public String[] cityLatitudes = {"", "39.928353", "31.230427", "23.129173", "22.543137", "23.020083", "34.26591218", "41.80199341", "30.66999375", "23.02152", "29.54407809", "30.637462", "34.76467175", "37.89305015", "38.0419423", "43.86666945", "36.08764486", "39.13000573", "25.05102907"};
    /**
     * Search matches. When a result row is tapped, its map is read through the keys "lat", "lon"
     * and "cityName". search replaces it with a new empty list each time.
     */
    public List<Map<String, String>> results;

    public Handler handler = new CitySearchHandler(this);

    /**
     * Static bridges that let code outside the class read results or start a search, given the
     * activity.
     */
    public static List getResults(SearchCityActivity activity) {
        return activity.results;
    }

    public static void startSearch(SearchCityActivity activity) {
        activity.search();
    }

    public void initViews() {
        StatusBarHelper.setLightStatusBar(this, true);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        this.cityListView = (ListView) findViewById(R.id.listview);
        this.searchLayout = findViewById(R.id.layout1);
        // When type is 1, MainActivity is started after a city is chosen; any other value only
        // finishes this screen.
        this.type = getIntent().getIntExtra("type", 0);
        ArrayList names = new ArrayList();
        for (int i = 0; i < this.cityNames.length; i++) {
            names.add(this.cityNames[i]);
        }
        gridView.setAdapter(new CityNameAdapter(this, names));
        gridView.setOnItemClickListener(this);
        this.cityListView.setOnItemClickListener(this);
        this.searchEdit = (EditText) findViewById(R.id.et_search);
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Queues the fine-location permission, sets LocationCheckCallback as the result callback, then
     * asks PermissionUtil to process the queue. The queue and the callback must be in place before
     * requestNext runs.
     */
    public final void locateByGps() {
        this.pendingItems.add("android.permission.ACCESS_FINE_LOCATION");
        wrapCallback(new LocationCheckCallback(this));
        PermissionUtil.requestNext(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 leads to a retry, and only once GPS reports enabled; otherwise
        // the result is ignored.
        if (requestCode == 1000 && DateUtils.isGpsEnabled(this)) {
            locateByGps();
        }
    }

    @Override
    public void onClick(View view) {
        // Back first leaves the result state. If the search layout is already visible the activity
        // finishes. Otherwise the result list is hidden, the search layout is restored and the
        // query is cleared.
        if (view.getId() == R.id.image_back) {
            if (this.searchLayout.isShown()) {
                finish();
                return;
            }
            this.cityListView.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.VISIBLE);
            this.searchEdit.setText("");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_city);
        setTitleText("添加城市");
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid and the result list share this listener, so the source adapter view tells them
        // apart.
        if (adapterView == this.cityListView) {
            Map<String, String> map = this.results.get(position);
            // The trailing 0 marks a city picked from a list; the location path ends the same
            // string with 1.
            MyLocalApp.pendingCity = map.get("lat") + "@" + map.get("lon") + "@" + map.get("cityName") + "@0";
        } else if (position == 0) {
            // first grid item locates the device instead of picking a fixed city
            if (DateUtils.isGpsEnabled(this)) {
                locateByGps();
                return;
            } else {
                // Without GPS the user is asked to turn it on. The positive button is handled by
                // LocationSettingsClickListener, and the retry happens in onActivityResult.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("Gps定位未打开，请手动打开！").setNegativeButton("取消", null).setPositiveButton("确定", new LocationSettingsClickListener(this)).show();
                return;
            }
        } else {
            MyLocalApp.pendingCity = this.cityLatitudes[position] + "@" + this.cityLongitudes[position] + "@" + this.cityNames[position] + "@0";
        }
        if (this.type == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        MyLocalApp.cityListChanged = true;
        finish();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Updates with a nonzero error or no city are ignored, and the listener stays registered
        // for the next update.
        if (error == 0 && location.getCity() != null) {
            this.progressDialog.cancel();
            // Stopping updates after the first usable fix keeps later fixes from running this
            // branch again.
            TencentLocationManager.getInstance(this).removeUpdates(this);
            TencentLocationManager.getInstance(this).disableForegroundLocation(true);
            // The name joins city and district with a dot, so city "X" with district "Y" gives
            // "X.Y". The trailing 1 marks a located city.
            MyLocalApp.pendingCity = location.getLatitude() + "@" + location.getLongitude() + "@" + location.getCity() + "." + location.getDistrict() + "@1";
            if (this.type == 1) {
                startActivity(new Intent(this, MainActivity.class));
            }
            MyLocalApp.cityListChanged = true;
            finish();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    /**
     * Empty input only shows a toast, leaving results and the dialog untouched. Otherwise results
     * is reset before the reader thread starts, so earlier matches are discarded.
     */
    public final void search() {
        if (TextUtils.isEmpty(this.searchEdit.getText().toString())) {
            DisplayUtil.showToast("搜索内容不能为空", this);
            return;
        }
        this.results = new ArrayList();
        this.progressDialog = LoadingDialog.showDialog(this, null, "正在查找，请稍候……", false);
        new CityFileReader(this).start();
    }
}
