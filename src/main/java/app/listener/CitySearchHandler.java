/*
 * Shows a city search outcome on the UI thread: on message 0 it closes the progress dialog, then
 * either shows a no-match toast or swaps the search layout for the result list.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ads.DisplayUtil;
import app.weather.adapter.SearchAdapter;
import com.mimezo.wnllhl.SearchCityActivity;

public class CitySearchHandler extends Handler {
    public final SearchCityActivity activity;

    public CitySearchHandler(SearchCityActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The dialog may never have been created, so it is only cancelled when set.
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            if (SearchCityActivity.getResults(activity).size() == 0) {
                DisplayUtil.showToast("没有找到相关的城市", activity);
            } else {
                activity.searchLayout.setVisibility(View.GONE);
                activity.cityListView.setVisibility(View.VISIBLE);
                activity.cityListView.setAdapter(new SearchAdapter(activity, SearchCityActivity.getResults(activity)));
            }
        }
    }
}
