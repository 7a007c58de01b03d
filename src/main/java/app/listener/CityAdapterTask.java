/*
 * Runs on the UI thread after CityWeatherLoadThread fills the activity's city list, binding that
 * list to the city list view through a new MyCityAdapter.
 */
package app.listener;

import app.weather.adapter.MyCityAdapter;

public class CityAdapterTask implements Runnable {
    public final CityWeatherLoadThread owner;

    public CityAdapterTask(CityWeatherLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.cityListView.setAdapter(new MyCityAdapter(owner.activity, owner.activity.cityList));
    }
}
