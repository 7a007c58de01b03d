/*
 * Opens the system location-source settings when a dialog button is pressed.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.mimezo.wnllhl.SearchCityActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final SearchCityActivity activity;

    public LocationSettingsClickListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Launching for a result means the activity gets request code 1000 back when the settings
        // screen closes.
        activity.startActivityForResult(intent, 1000);
    }
}
