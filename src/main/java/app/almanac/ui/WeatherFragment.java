/*
 * Shows the weather for one city in a fragment whose arguments hold a serializable CityList under
 * "city". initViews binds the views and calls refreshLocation. For a fixed city that loads weather
 * at once; for the local city it first asks for a location fix and loads once onLocationChanged
 * runs. loadWeather either shows a cached WeatheBean from WeatherDao or hands it to
 * DateUtils.fetchWeather with a WeatherFragmentCallback. showWeather fills the screen from four
 * JSON strings in separate try blocks, so one bad section leaves the others filled. cityInfo is
 * the state all these steps share, and onResume replaces it when the arguments name another city.
 */
package app.almanac.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.bean.WeatheBean;
import com.mimezo.wnllhl.myviews.CircleInderView;
import com.mimezo.wnllhl.myviews.MyLocalApp;
import com.mimezo.wnllhl.myviews.PointChartView1;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import app.db.CityDao;
import app.db.WeatherDao;
import app.almanac.dialog.DateUtils;
import app.ads.DisplayUtil;
import app.common.ads.util.StatusBarHelper;
import app.ads.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherFragment extends Fragment implements TencentLocationListener {
    public View loadingView;
    public TextView addressText;
    public ImageView localImage;
    public ImageView bgImage;
    public TextView tempText;
    public TextView tipText;
    public TextView conditionText;
    public TextView windText;
    public CircleInderView indexView;
    public PointChartView1 chartView;
    public LinearLayout hourLayout;
    public TextView t1Text;
    public TextView t2Text;
    public TextView o2Text;
    public TextView o1Text;
    public ImageView o3Image;
    public ImageView t3Image;
    public TextView life1Text;
    public TextView life2Text;
    public TextView life3Text;
    public TextView life4Text;
    public TextView life5Text;
    public TextView life6Text;
    public TextView life7Text;
    public TextView life8Text;
    public TextView life9Text;
    /**
     * City being shown: its name keys the cache lookup, lat and lon go to fetches, and local picks
     * whether a fix is sought. It is set in initViews, may be replaced in onResume, and is changed
     * in onLocationChanged.
     */
    public CityList cityInfo;

    // Static entry point that forwards to showWeather
    public static void deliverWeather(WeatherFragment fragment, WeatheBean bean) {
        fragment.showWeather(bean);
    }

    /**
     * Shows the stored name first. local == 0 marks a fixed city, so the location icon is hidden
     * and the stored coordinates are used. Any other value tries to locate, but falls back to the
     * stored coordinates when fine location permission is missing or GPS is off.
     */
    public final void refreshLocation() {
        this.addressText.setText(this.cityInfo.city);
        if (this.cityInfo.local == 0) {
            this.localImage.setVisibility(View.GONE);
            loadWeather();
        } else if (!PermissionUtil.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") || !DateUtils.isGpsEnabled(getActivity())) {
            loadWeather();
        } else {
            // This fragment is passed as the listener, so loadWeather runs later from
            // onLocationChanged rather than here.
            DateUtils.requestLocation(TencentLocationManager.getInstance(getActivity()), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // The location is used only when there is no error and a city is present. Updates are
        // removed right away, so only the first usable fix is applied. An error or a fix without a
        // city stops locating too, and the stored coordinates are loaded instead.
        if (error == 0 && location.getCity() != null) {
            TencentLocationManager.getInstance(getActivity()).removeUpdates(this);
            // Only the success branch also turns off foreground location; the failure branch just
            // removes updates.
            TencentLocationManager.getInstance(getActivity()).disableForegroundLocation(true);
            // The name becomes city and district joined by a dot, and the cache lookup in
            // loadWeather then uses this new name. The coordinates are stored as decimal strings
            // through string concatenation.
            this.cityInfo.city = location.getCity() + "." + location.getDistrict();
            this.cityInfo.lat = "" + location.getLatitude();
            this.cityInfo.lon = "" + location.getLongitude();
            // Written back through CityDao before weather is loaded, so the record holds the
            // located name and coordinates.
            CityDao.updateCity(this.cityInfo);
            this.addressText.setText(this.cityInfo.city);
            loadWeather();
        } else {
            TencentLocationManager.getInstance(getActivity()).removeUpdates(this);
            loadWeather();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onDestroy() {
        // A fix still awaited must not reach a fragment that is gone.
        TencentLocationManager.getInstance(getActivity()).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read again on each resume. The index dots show position city.index of
        // city.count and are hidden when there is just one city.
        CityList city = (CityList) getArguments().getSerializable("city");
        if (city.count == 1) {
            this.indexView.setVisibility(View.GONE);
        } else {
            this.indexView.setVisibility(View.VISIBLE);
            this.indexView.setSelectedAndCount(city.index, city.count);
        }
        // A reload happens only when the name differs from the one shown; the same name keeps the
        // current display and starts no fetch.
        if (!city.city.equals(this.cityInfo.city)) {
            this.cityInfo = city;
            refreshLocation();
        }
    }

    public final void initViews(View view) {
        // Must come first: refreshLocation at the end needs both cityInfo and the bound views.
        this.cityInfo = (CityList) getArguments().getSerializable("city");
        this.loadingView = view.findViewById(R.id.loading);
        this.addressText = (TextView) view.findViewById(R.id.txt_address);
        this.localImage = (ImageView) view.findViewById(R.id.image_local);
        this.bgImage = (ImageView) view.findViewById(R.id.image_bg);
        this.tempText = (TextView) view.findViewById(R.id.txt_temp);
        this.tipText = (TextView) view.findViewById(R.id.txt_tip);
        this.conditionText = (TextView) view.findViewById(R.id.txt_condition);
        this.windText = (TextView) view.findViewById(R.id.txt_wind);
        this.indexView = (CircleInderView) view.findViewById(R.id.index);
        this.t1Text = (TextView) view.findViewById(R.id.txt_t1);
        this.t2Text = (TextView) view.findViewById(R.id.txt_t2);
        this.o2Text = (TextView) view.findViewById(R.id.txt_o2);
        this.o1Text = (TextView) view.findViewById(R.id.txt_o1);
        this.o3Image = (ImageView) view.findViewById(R.id.image_o3);
        this.t3Image = (ImageView) view.findViewById(R.id.image_t3);
        this.life1Text = (TextView) view.findViewById(R.id.txt_l1);
        this.life2Text = (TextView) view.findViewById(R.id.txt_l2);
        this.life3Text = (TextView) view.findViewById(R.id.txt_l3);
        this.life4Text = (TextView) view.findViewById(R.id.txt_l4);
        this.life5Text = (TextView) view.findViewById(R.id.txt_l5);
        this.life6Text = (TextView) view.findViewById(R.id.txt_l6);
        this.life7Text = (TextView) view.findViewById(R.id.txt_l7);
        this.life8Text = (TextView) view.findViewById(R.id.txt_l8);
        this.life9Text = (TextView) view.findViewById(R.id.txt_l9);
        this.chartView = (PointChartView1) view.findViewById(R.id.pointchart1);
        this.hourLayout = (LinearLayout) view.findViewById(R.id.layout_content_hour);
        // The top spacer is sized to the status bar height, so content starts below it.
        view.findViewById(R.id.layout_top).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());
        refreshLocation();
    }

    /**
     * Maps a wind code to Chinese text. One letter gives a single direction, and C gives calm.
     * Three letters drop the first and map the last two, so "NNE" becomes windCodeToText("NE"),
     * which is 东北风. Two letters go straight to windCodeToText. Any other length or an unknown
     * letter gives an empty string.
     */
    public final String toWindText(String code) {
        if (code.length() == 1) {
            if ("E".equals(code)) {
                return "东风";
            }
            if ("W".equals(code)) {
                return "西风";
            }
            if ("S".equals(code)) {
                return "南风";
            }
            if ("N".equals(code)) {
                return "北风";
            }
            if ("C".equals(code)) {
                return "静风";
            }
        } else if (code.length() == 3) {
            return windCodeToText(code.substring(1, 3));
        } else {
            if (code.length() == 2) {
                return windCodeToText(code);
            }
        }
        return "";
    }

    public final void loadWeather() {
        // Escape single quotes so the city name cannot break out of the SQL literal
        String cityName = String.valueOf(this.cityInfo.city).replace("'", "''");
        WeatheBean bean = WeatherDao.findWeather("city like '" + cityName + "'");
        if (bean != null) {
            // A cached record is reused only while it is under 21600000 ms (6 hours) old. Older
            // records are refreshed in place through WeatherFragmentCallback instead of being
            // replaced.
            if (System.currentTimeMillis() - bean.updateTime < 21600000) {
                showWeather(bean);
            } else {
                // The stale bean itself is passed, with coordinates from cityInfo, which
                // onLocationChanged may have just updated.
                DateUtils.fetchWeather(bean, this.cityInfo.lat, this.cityInfo.lon, getActivity(), new WeatherFragmentCallback(this));
            }
        } else {
            // With no cached record, a new bean holding only the city name is fetched.
            WeatheBean weatheBean = new WeatheBean();
            weatheBean.city = this.cityInfo.city;
            DateUtils.fetchWeather(weatheBean, this.cityInfo.lat, this.cityInfo.lon, getActivity(), new WeatherFragmentCallback(this));
        }
    }

    public final void showWeather(WeatheBean weatherBean) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Hidden before any parsing, so the loading view goes away even if every section fails.
        this.loadingView.setVisibility(View.GONE);
        String hourCond = "";
        Bitmap bitmap;
        JSONObject jsonObjectHour;
        JSONArray jsonArrayHour;
        JSONObject object;
        JSONObject object2;
        try {
            // The condition string holds a nested "condition" object. A missing key throws and
            // skips the rest of this block, background included.
            object = new JSONObject(weatherBean.condition).getJSONObject("condition");
            this.tempText.setText(object.getString("temp"));
            this.tipText.setText(object.getString("tips"));
            hourCond = object.getString("condition");
            this.conditionText.setText(hourCond);
            this.windText.setText(object.getString("windDir")+ object.getString("windLevel")+"级"
                    +"   湿度"+object.getString("humidity")+"%");
            // The icon string is parsed as an index into MyLocalApp.weatherIcons. A non-numeric or
            // out-of-range value throws before the background is set.
            this.t3Image.setImageResource(MyLocalApp.weatherIcons[Integer.parseInt(object.getString("icon"))]);
            this.t2Text.setText(hourCond);
            // The background comes from the first keyword found, checked in this order: 雨, 电, 雪,
            // 云, 晴, 霜, 冰, 风. For example, 雨夹雪 holds both 雨 and 雪 and gets wb1, because 雨 is
            // checked first. No match keeps wb8, the same as the 云 case.
            int resid = R.mipmap.wb8;
            if (hourCond.contains("雨")) {
                resid = R.mipmap.wb1;
            } else if (hourCond.contains("电")) {
                resid = R.mipmap.wb3;
            } else if (hourCond.contains("雪")) {
                resid = R.mipmap.wb7;
            } else if (hourCond.contains("云")) {
                resid = R.mipmap.wb8;
            } else if (hourCond.contains("晴")) {
                resid = R.mipmap.wb2;
            } else if (hourCond.contains("霜")) {
                resid = R.mipmap.wb4;
            } else if (hourCond.contains("冰")) {
                resid = R.mipmap.wb5;
            } else if (hourCond.contains("风")) {
                resid = R.mipmap.wb6;
            }
            bitmap = BitmapFactory.decodeResource(getResources(), resid);
            // The chosen image is combined with f17 through DisplayUtil.maskBitmap before it is
            // shown.
            bitmap = DisplayUtil.maskBitmap(bitmap,BitmapFactory.decodeResource(getResources(), R.mipmap.f17));
            this.bgImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.i("wo", e.toString());
        }
        try {
            jsonObjectHour = new JSONObject(weatherBean.hour24);
            jsonArrayHour = jsonObjectHour.getJSONArray("hourly");
            // j1 holds one temperature per hourly entry for the chart, in array order.
            int[] j1 = new int[jsonArrayHour.length()];
            float maxWidth=0;
            for(int i=0;i<jsonArrayHour.length();i++){
                object = jsonArrayHour.getJSONObject(i);
                j1[i]=Integer.parseInt(object.getString("temp"));
                int h = Integer.parseInt(object.getString("hour"));
                int day=0;
                // Hours 0–6 and 18–23 count as night and use iconNight; hours 7–17 use iconDay.
                // For example, hour 17 takes the day icon and hour 18 the night icon.
                if((h>=0&&h<=6)||(h>=18&&h<=23)){
                    day=0;
                }else{
                    day=1;
                }
                // One row is inflated for each hourly entry and appended to hourLayout.
                View view = getLayoutInflater().inflate(R.layout.hour_item, null);
                TextView txtHour = (TextView) view.findViewById(R.id.txt_hour);
                TextView txtWind = (TextView) view.findViewById(R.id.txt_wind);
                TextView txtCond = (TextView) view.findViewById(R.id.txt_con);
                TextView txtlevel = (TextView) view.findViewById(R.id.txt_level);
                TextView txtTemp = (TextView) view.findViewById(R.id.txt_temp);
                txtWind.setText(toWindText(object.getString("windDir")));
                txtTemp.setText(object.getString("temp")+"℃");
                txtCond.setText(object.getString("condition"));
                txtlevel.setText(object.getString("windlevel")+"级");
                ImageView imgHour = (ImageView) view.findViewById(R.id.image_hour);

                if(day==1){
                    imgHour.setImageResource(MyLocalApp.weatherIcons[Integer.parseInt(object.getString("iconDay"))]);
                }else{
                    imgHour.setImageResource(MyLocalApp.weatherIcons[Integer.parseInt(object.getString("iconNight"))]);
                }
                // The hour is right-aligned in two characters, so 7 shows as " 7:00".
                txtHour.setText(String.format("%2d:00",h));
                Paint p=txtHour.getPaint();
                // The width is measured from the sample text 东南风 in the hour label's paint. Each
                // row's left column is set to 1.5 times that width, and maxWidth ends up holding
                // the same measured value.
                float w=p.measureText("东南风");
                maxWidth=w;
                view.findViewById(R.id.layout_left).getLayoutParams().width=(int)(w*1.5f);
                this.hourLayout.addView(view);
            }
            // The chart gets the temperatures and the same 1.5× width used for each row's left
            // column. Any failure in this block is swallowed without logging, and rows added
            // before it stay in place.
            chartView.setData(j1,maxWidth*1.5f);
        } catch (Exception e) {
        }

        try {
            jsonObjectHour = new JSONObject(weatherBean.day15);
            jsonArrayHour = jsonObjectHour.getJSONArray("forecast");
            // Entries 1 and 2 of the forecast array are read; entry 0 is not used. Temperatures
            // show as night then day, so tempNight 12 and tempDay 20 give "12℃~20℃".
            object = jsonArrayHour.getJSONObject(1);
            object2 = jsonArrayHour.getJSONObject(2);
            this.t1Text.setText(object.getString("tempNight")+"℃~"+object.getString("tempDay")+"℃");
            this.o1Text.setText(object2.getString("tempNight")+"℃~"+object2.getString("tempDay")+"℃");
            // Sunset must match yyyy-MM-dd HH:mm:ss, or parsing throws and the block stops after
            // the two temperature texts are set.
            Date sunset = dateFormat.parse(object2.getString("sunset"));
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(sunset.getTime());
            // Compares the current time plus one day with entry 2's sunset: before it, the day
            // condition and icon are shown, otherwise the night ones. For example, at 10:00 now,
            // with sunset at 18:30 on the next date, now plus a day is 10:00 that date, which is
            // before sunset, so the day values show.
            if (cal.before(c2)) {
                this.o2Text.setText(object2.getString("conditionDay"));
                this.o3Image.setImageResource(MyLocalApp.weatherIcons[Integer.parseInt(object2.getString("conditionIdDay"))]);
            } else {
                this.o2Text.setText(object2.getString("conditionNight"));
                this.o3Image.setImageResource(MyLocalApp.weatherIcons[Integer.parseInt(object2.getString("conditionIdNight"))]);
            }
        } catch (Exception e) {
            Log.i("wo", e.toString());
        }

        try {
            jsonObjectHour = new JSONObject(weatherBean.liveIndex);
            jsonObjectHour = jsonObjectHour.getJSONObject("liveIndex");
            // Only the first key of liveIndex is read. Its array needs at least nine entries,
            // whose statuses go to the life views in a fixed shuffled order: entry 0 to life2,
            // entry 1 to life5, and so on. A shorter array throws and leaves the remaining views
            // unchanged.
            Iterator<String> i = jsonObjectHour.keys();
            jsonArrayHour = jsonObjectHour.getJSONArray(i.next());
            this.life2Text.setText(jsonArrayHour.getJSONObject(0).getString("status"));
            this.life5Text.setText(jsonArrayHour.getJSONObject(1).getString("status"));
            this.life9Text.setText(jsonArrayHour.getJSONObject(2).getString("status"));
            this.life4Text.setText(jsonArrayHour.getJSONObject(3).getString("status"));
            this.life3Text.setText(jsonArrayHour.getJSONObject(4).getString("status"));
            this.life1Text.setText(jsonArrayHour.getJSONObject(5).getString("status"));
            this.life6Text.setText(jsonArrayHour.getJSONObject(6).getString("status"));
            this.life8Text.setText(jsonArrayHour.getJSONObject(7).getString("status"));
            this.life7Text.setText(jsonArrayHour.getJSONObject(8).getString("status"));
        } catch (Exception e) {
        }
    }

    /**
     * Either letter order is accepted for each diagonal, so "SE" and "ES" both give 东南风. Straight
     * pairs such as "NN" and unknown pairs give an empty string.
     */
    public final String windCodeToText(String str) {
        if (str.equals("ES") || str.equals("SE")) {
            return "东南风";
        }
        if (str.equals("SW") || str.equals("WS")) {
            return "西南风";
        }
        if (str.equals("NW") || str.equals("WN")) {
            return "西北风";
        }
        if (str.equals("NE") || str.equals("EN")) {
            return "东北风";
        }
        return "";
    }
}
