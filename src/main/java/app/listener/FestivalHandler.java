/*
 * Fills the festival list once FestivalLoadThread has finished: it closes the progress dialog and
 * shows festivals when the type is 1, otherwise solar terms.
 */
package app.listener;

import android.os.Handler;
import android.os.Message;

import app.weather.adapter.FestivalAdapter;
import com.mimezo.wnllhl.FestivalActivity;

public class FestivalHandler extends Handler {
    public final FestivalActivity activity;

    public FestivalHandler(FestivalActivity activity) {
        this.activity = activity;

    }

    @Override

    public void handleMessage(Message msg) {
        // Every message does this, because msg.what is not checked.
        FestivalActivity.getProgressDialog(activity).cancel();
        if (FestivalActivity.getFestivalType(activity) == 1) {
            FestivalActivity.getListView(activity).setAdapter(new FestivalAdapter(FestivalActivity.getFestivals(activity), activity, FestivalActivity.getFestivalType(activity)));
        } else {
            FestivalActivity.getListView(activity).setAdapter(new FestivalAdapter(FestivalActivity.getSolarTerms(activity), activity, FestivalActivity.getFestivalType(activity)));
        }
    }

}
