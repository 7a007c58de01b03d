/*
 * Reacts to a forecast request for the add-city screen: a null result shows a failed-weather
 * toast, and anything else reloads the city list.
 */
package app.listener;

import app.ads.DisplayUtil;
import app.widget.ResultCallback;
import com.mimezo.wnllhl.AddCityActivity;

public class ForecastCallback implements ResultCallback {
    public final AddCityActivity activity;

    public ForecastCallback(AddCityActivity activity) {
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
