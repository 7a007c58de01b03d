/*
 * Button listener for ApkDownloadTask's download-error alert; pressing it finishes the task's
 * activity, reached through the static getActivity accessor.
 */
package app.ads;

import android.content.DialogInterface;

public class UpdateErrorClickListener implements DialogInterface.OnClickListener
{
    public final ApkDownloadTask task;
    
    public UpdateErrorClickListener(ApkDownloadTask task)
    {
        this.task = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ApkDownloadTask.getActivity(task).finish();
    }
}
