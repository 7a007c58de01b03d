/*
 * Posts the signed weather parameters on a background thread and copies four data sections of a
 * successful reply into the weather object. It then stores the object through WeatherDao and
 * reports back on the UI thread. Each path ends by posting one notifier: SuccessNotifier after a
 * save, or FailureNotifier when the result field is not success, the reply or a section cannot be
 * read, the save throws or the request throws.
 */
package app.almanac.dialog;

import android.app.Activity;

import com.mimezo.wnllhl.bean.WeatheBean;

import app.widget.ResultCallback;
import app.db.WeatherDao;
import app.ads.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

public final class WeatherFetchThread extends Thread {
    public final Activity activity;
    public final ResultCallback callback;
    public final Map params;
    public final WeatheBean weather;

    public WeatherFetchThread(Map params, WeatheBean weather, Activity activity, ResultCallback callback) {
        this.params = params;
        this.weather = weather;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Locking on DateUtils.class makes concurrent fetches run one after another instead of
        // overlapping their writes to weather and their saves.
        synchronized (DateUtils.class) {
            try {
                String response = HttpUtils.post("https://weather.service.example/api/weather", this.params);
                try {
                    JSONObject json = new JSONObject(response);
                    // A result other than "success" is reported as a failure.
                    if ("success".equals(json.getString("result"))) {
                        // Each section is kept as the JSON text of its data object. getJSONObject
                        // throws if a section is missing, which leads to the failure notifier.
                        this.weather.hour24 = json.getJSONObject("forecast24hours").getJSONObject("data").toString();
                        this.weather.day15 = json.getJSONObject("forecast15days").getJSONObject("data").toString();
                        this.weather.condition = json.getJSONObject("condition").getJSONObject("data").toString();
                        this.weather.liveIndex = json.getJSONObject("index").getJSONObject("data").toString();
                        // An id of 0 marks a weather object not yet stored. It is inserted and
                        // takes the returned row id, so later fetches update that row instead.
                        if (this.weather.id == 0) {
                            this.weather.id = (int) WeatherDao.insertWeather(this.weather);
                        } else {
                            WeatherDao.updateWeather(this.weather);
                        }
                        this.activity.runOnUiThread(new SuccessNotifier(this));
                    } else {
                        this.activity.runOnUiThread(new FailureNotifier(this));
                    }
                } catch (Exception e) {
                    this.activity.runOnUiThread(new FailureNotifier(this));
                }
            } catch (Exception e2) {
                this.activity.runOnUiThread(new FailureNotifier(this));
            }
        }
    }
}
