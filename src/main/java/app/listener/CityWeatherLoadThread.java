/*
 * Loads saved cities off the UI thread, attaches each city's stored weather found by a name match,
 * then hands the list to CityAdapterTask on the UI thread.
 */
package app.listener;

import app.db.CityDao;
import app.db.WeatherDao;
import com.mimezo.wnllhl.AddCityActivity;

public class CityWeatherLoadThread extends Thread {
    public final AddCityActivity activity;

    public CityWeatherLoadThread(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cityList = CityDao.listCities();
        for (int i = 0; i < activity.cityList.size(); i++) {
            // quotes are doubled so a city name cannot break out of the SQL literal
            activity.cityList.get(i).weatheBean = WeatherDao.findWeather("city like '" + String.valueOf(activity.cityList.get(i).city).replace("'", "''") + "'");
        }
        // The adapter is set only through the UI thread, and only after every city has had its
        // weather looked up.
        activity.runOnUiThread(new CityAdapterTask(this));
    }
}
