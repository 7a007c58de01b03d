/*
 * Handles a city's weather fetch result: null means failure and shows a toast, while any other
 * value reloads the city list of the add-city screen.
 */
package app.listener;

import app.ads.DisplayUtil;
import app.widget.ResultCallback;
import com.mimezo.wnllhl.AddCityActivity;

public class CityWeatherCallback implements ResultCallback {
    public final AddCityActivity activity;

    public CityWeatherCallback(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(Object data) {
        if (data == null) {
            DisplayUtil.showToast("获取天气失败", activity);
        } else {
            AddCityActivity.reloadCities(activity);
        }
    }
}
