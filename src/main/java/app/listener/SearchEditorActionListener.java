/*
 * Runs a city search when the keyboard's search action is pressed: the keyboard is hidden from the
 * search box first, then the activity's search starts.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.almanac.dialog.DateUtils;
import com.mimezo.wnllhl.SearchCityActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchCityActivity activity;

    public SearchEditorActionListener(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DateUtils.hideKeyboard(activity.searchEdit);
            SearchCityActivity.startSearch(activity);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // for every action, including search.
        return false;
    }

}
