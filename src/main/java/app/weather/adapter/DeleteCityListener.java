/*
 * Runs when the user confirms a city deletion. It removes the city from MyCityAdapter's list,
 * refreshes the list, deletes the database row and raises the shared changed flag so other screens
 * can reload.
 */
package app.weather.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.myviews.MyLocalApp;

import app.db.CityDao;

//删除城市监听器
public class DeleteCityListener implements DialogInterface.OnClickListener {

    public final MyCityAdapter adapter;
    public final View view;

    public DeleteCityListener(MyCityAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The view's tag is the Integer position set by MyCityAdapter on each bind; the city is
        // looked up before removal so its id is still available for the database delete.
        CityList city = adapter.cities.get((Integer) view.getTag());
        adapter.cities.remove(city);
        adapter.notifyDataSetChanged();
        CityDao.deleteCity(city.id);
        MyLocalApp.cityListChanged = true;
    }
}
