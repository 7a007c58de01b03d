/*
 * ProgressDialog with a factory that sets the title, message and indeterminate mode, then shows
 * it.
 */
package app.common.ads.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a search or a location request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Returns a dialog that is already showing, so the caller keeps it in order to dismiss it
     * later.
     */
    public static LoadingDialog showDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.show();
        return dialog;
    }
}
