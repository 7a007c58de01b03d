/*
 * Dialog button listener that reports false to the host activity's resultCallback when pressed;
 * with no callback set the click does nothing.
 */
package app.ads;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener
{
    public final BaseActivity activity;
    
    public DismissListener(BaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(activity.resultCallback != null){
            activity.resultCallback.onResult(false);
        }
    }
}
