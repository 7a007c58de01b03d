/*
 * Hosts a ViewPager of per-city pages and rebuilds it in onResume only when the shared
 * MyLocalApp.cityListChanged flag is set. MyLocalApp.pendingCity, in lat@lon@city@local form,
 * picks the page to show. A row already found by that name is jumped to; otherwise the city is
 * inserted through CityDao and appended as the last page. The add button opens AddCityActivity.
 */
package app.almanac.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.weather.adapter.CityPagerAdapter;
import com.mimezo.wnllhl.AddCityActivity;
import com.mimezo.wnllhl.R;
import com.mimezo.wnllhl.bean.CityList;
import com.mimezo.wnllhl.myviews.MyLocalApp;
import app.db.CityDao;
import app.common.ads.util.StatusBarHelper;

import java.util.List;

public class CityPagerFragment extends Fragment implements OnClickListener {

	public ViewPager viewPager;


	public FragmentManager fragmentManager;

	@Override
	public void onResume() {
		super.onResume();

		if(MyLocalApp.cityListChanged){
			// Cleared before the reload, so one change leads to one rebuild.
			MyLocalApp.cityListChanged = false;

			List<CityList> cityLists=CityDao.listCities();

			// With no saved cities, a default entry is queued, and the branch below inserts it.
			if(cityLists.size()==0){
				//默认北京
				MyLocalApp.pendingCity="39.928353@116.416357@北京@0";
			}

			String s = MyLocalApp.pendingCity;
			if(s!=null){
				String[] split = s.split("@");
				MyLocalApp.pendingCity=null;


				// Single quotes in the name are doubled so they do not end the SQL string literal.
				CityList byWhere = CityDao.findCity("city like '"+split[2].replace("'", "''")+"'");
				if(byWhere!=null){
					for (int i = 0; i < cityLists.size(); i++) {
						if(byWhere.id==cityLists.get(i).id){
							viewPager.setAdapter(new CityPagerAdapter(fragmentManager, cityLists));
							viewPager.setCurrentItem(i);
							return;
						}
					}
				}else{
					//新增
					CityList cityList = new CityList();
					cityList.lat=split[0];
					cityList.lon=split[1];
					cityList.city=split[2];
					cityList.local=Integer.parseInt(split[3]);

					// insertCity's row id is cast to int, and the city goes last, so its page
					// index is size-1.
					cityList.id = (int) CityDao.insertCity(cityList);
					cityLists.add(cityList);
					viewPager.setAdapter(new CityPagerAdapter(fragmentManager, cityLists));
					viewPager.setCurrentItem(cityLists.size()-1);
				}
			}else{
				// With no pending city the pages are rebuilt, and no page is selected explicitly.
				viewPager.setAdapter(new CityPagerAdapter(fragmentManager, cityLists));
			}
		}

		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_3, container, false);
		bindViews(rootView);
		return rootView;
	}

	public final void bindViews(View rootView) {

		//状态栏高度
		rootView.findViewById(R.id.status).getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getActivity());


		fragmentManager = getChildFragmentManager();
		
		viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);


		rootView.findViewById(R.id.i1).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i1:
			startActivity(new Intent(getActivity(),AddCityActivity.class));
			break;

		default:
			break;
		}
	}

}
