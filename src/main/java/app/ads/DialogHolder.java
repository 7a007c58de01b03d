/*
 * Click listener that holds the Dialog that showDialogWithHolder assigns to it; onClick here does
 * nothing.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public class DialogHolder implements View.OnClickListener {
    public Dialog dialog;

    @Override
    public void onClick(View v) {

    }
}
