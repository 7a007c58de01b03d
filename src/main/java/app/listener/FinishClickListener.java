/*
 * Closes the note background screen when the attached view is clicked, without changing the chosen
 * background.
 */
package app.listener;

import android.view.View;

import com.mimezo.wnllhl.NoteBgActivity;

public class FinishClickListener implements View.OnClickListener {
    public final NoteBgActivity activity;

    public FinishClickListener(NoteBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
