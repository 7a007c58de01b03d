/*
 * Starts a location fix after a permission check: when granted, a loading dialog with a waiting
 * message is shown and a Tencent location request is made for the search screen; a denial does
 * nothing.
 */
package app.listener;

import app.ads.BooleanCallback;
import app.common.ads.dialog.LoadingDialog;
import app.almanac.dialog.DateUtils;
import com.mimezo.wnllhl.SearchCityActivity;
import com.tencent.map.geolocation.TencentLocationManager;

public class LocationCheckCallback implements BooleanCallback {
    public final SearchCityActivity activity;

    public LocationCheckCallback(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            activity.progressDialog = LoadingDialog.showDialog(activity, null, null, false);
            activity.progressDialog.setMessage("正在定位，请稍等……");
            DateUtils.requestLocation(TencentLocationManager.getInstance(activity), activity);
        }
    }


}
