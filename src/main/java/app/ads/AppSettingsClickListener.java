/*
 * Handles the two buttons of a dialog held by DialogHolder: confirm closes it and opens this app's
 * system details settings page, and cancel only closes it.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import lib.ui.res.IdRes;

public class AppSettingsClickListener extends DialogHolder
{
    public final BaseActivity activity;

    public AppSettingsClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == IdRes.txt_comfirn){

            dialog.cancel();

            Intent intent=new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri=Uri.fromParts("package",activity.getPackageName() , null);
            intent.setData(uri);
            // The outcome returns to the activity's onActivityResult with request code 100.
            activity.startActivityForResult(intent, 100);

        }
        else if(v.getId() == IdRes.txt_cancle){
            dialog.cancel();
        }
    }
}
