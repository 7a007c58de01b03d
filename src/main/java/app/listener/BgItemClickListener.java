/*
 * Picks a note background: the clicked list position is stored as the app's background index and
 * the screen closes.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.mimezo.wnllhl.NoteBgActivity;

public class BgItemClickListener implements AdapterView.OnItemClickListener {
    public final NoteBgActivity activity;

    public BgItemClickListener(NoteBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list position becomes the index, with no mapping in between.
        NoteBgActivity.getApp(activity).setBgIndex(position);
        activity.finish();
    }
}
