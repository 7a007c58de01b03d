/*
 * Supplies one WeatherFragment per city to a ViewPager, passing the city as a serializable "city"
 * argument. Only the current page is resumed; the others stay at most started.
 */
package app.weather.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimezo.wnllhl.bean.CityList;

import java.util.List;

import app.almanac.ui.WeatherFragment;

public class CityPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    public List < CityList > cities;

    public CityPagerAdapter(FragmentManager fm, List < CityList > cities) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cities = cities;
        this.fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //查找是否存在
        long id = getItemId(position);
        // FragmentPagerAdapter names each fragment it adds with this tag pattern and reuses a
        // fragment it finds under it instead of calling getItem. Since getItemId defaults to the
        // position, a page can survive while the city at that position changes. Replacing the
        // arguments here hands the reused fragment the city now at that position.
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + id);
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", cities.get(position));
            fragment.setArguments(bundle);
        }
 
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // Reached only when no fragment with the matching tag exists yet.
        Fragment f = new WeatherFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("city", cities.get(position));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return cities.size();
    }
 
}
