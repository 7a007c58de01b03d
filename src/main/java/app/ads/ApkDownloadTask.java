/*
 * Downloads an APK over HTTP on a background thread while a non-cancelable dialog shows progress,
 * then opens the system installer. The caller first calls showUpdateDialog, which builds the
 * dialog and keeps references to its views. Pressing the update button hides the header, shows the
 * progress footer and executes the task; cancel closes the dialog and finishes the activity.
 * doInBackground streams the body into saveDir/fileName and publishes percentages, and
 * onPostExecute either shows an error alert or installs and finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.ui.res.IdRes;
import lib.ui.res.LayoutRes;
import lib.ui.res.StyleRes;

/**
 * 定义一个用于下载apk并且显示下载进度的异步任务
 */
public class ApkDownloadTask extends AsyncTask<Void, Integer, String> implements View.OnClickListener
{
    /**
     * 下载的URL地址
     */
    public String url;

    /**
     * 下载的名称
     */
    public String fileName;

    /**
     * 用于存放下载的apk
     */
    public File saveDir;

    /**
     * Host activity, used for the dialog, the installer intent and finish() after success, cancel
     * or error.
     */
    public Activity activity;

    /**
     * 安装包路径
     */
    public String apkPath;
    /**
     * These widgets and the two dialog sections are filled in by showUpdateDialog; onClick and
     * onProgressUpdate use them without null checks, so that call must come before the task runs.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public int progress;
    public Dialog dialog;
    /**
     * Running byte counts; totalBytes comes from the Content-Length header and is -1 when the
     * server sends none.
     */
    public long downloadedBytes, totalBytes;
    public View headView, footView;

    /**
     * @param mActivity 运行该异步任务的UI线程
     * @param mSaveDir  下载文件的资存放资源
     * @param mUrl      下载的URL地址，这里需要的是安装包url的直接地址链接
     * @param mFileName apk的文件命名
     */
    public ApkDownloadTask(Activity mActivity, File mSaveDir, String mUrl, String mFileName)
    {
        activity = mActivity;
        this.saveDir = mSaveDir;
        this.url = mUrl;
        this.fileName = mFileName;
    }

    public static Activity getActivity(ApkDownloadTask apkDownloadTask)
    {
        return apkDownloadTask.activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == IdRes.btn_update)
        {

            headView.setVisibility(View.GONE);
            footView.setVisibility(View.VISIBLE);
            // Starts doInBackground; an AsyncTask instance can be executed only once.
            execute();

        }
        else if (v.getId() == IdRes.btn_cancle)
        {
            dialog.cancel();

            // Cancelling the update also finishes the host activity.
            activity.finish();
        }
    }

    @Override
    public String doInBackground(Void... params)
    {
        InputStream ins = null;
        FileOutputStream fos = null;
        try
        {
            /**
             * 创建一个URL对象
             */
            URL url_ = new URL(url);

            /**
             * 创建一个HTTP连接
             */
            HttpURLConnection urlConn = (HttpURLConnection) url_.openConnection();

            /**
             * 使用GET方法访问网络
             */
            urlConn.setConnectTimeout(5000);
            urlConn.setRequestMethod("GET");

            /**
             * 获取返回码
             */
            int code = urlConn.getResponseCode();

            // Only 200 OK counts as success; any other response code ends the task with "error".
            if (code == HttpURLConnection.HTTP_OK)
            {
                if (!saveDir.exists())
                {
                    // If the directory still cannot be created, opening the output stream throws
                    // and the catch below turns that into "error".
                    saveDir.mkdirs();
                }

                apkPath = new File(saveDir, fileName).getAbsolutePath();
                // Opening the stream truncates any earlier file with the same name.
                fos = new FileOutputStream(apkPath);

                ins = urlConn.getInputStream();
                totalBytes = urlConn.getContentLength();
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((len = ins.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);

                    downloadedBytes += len;
                    // The product is computed as a long: 30,000,000 of 60,000,000 bytes gives
                    // 3,000,000,000 / 60,000,000 = 50, where 3,000,000,000 would not fit in an
                    // int; with an unknown length the percentage stays 0.
                    progress = totalBytes > 0 ? (int) (downloadedBytes * 100l / totalBytes) : 0;
                    publishProgress(progress);
                }
                ins.close();
                fos.close();
            }
            else
                return "error";
        } catch (Exception e)
        {
            // Every exception, such as a malformed URL, a timeout or an I/O failure, becomes the
            // same "error" result.
            return "error";
        } finally
        {
            try
            {
                if (ins != null) ins.close();
                if (fos != null) fos.close();
            } catch (Exception ignore)
            {
            }
        }

        // On success the result is the last percentage as text; onPostExecute only compares it
        // with "error", so the number itself is not used.
        return String.valueOf(progress);
    }

    @Override
    public void onPostExecute(String result)
    {
        // dialog exists only after showUpdateDialog, hence the null check.
        if (dialog != null)
            dialog.cancel();

        if ("error".equals(result))
        {
            // The alert is skipped when the activity is already finishing; its button finishes the
            // activity through UpdateErrorClickListener.
            if (!activity.isFinishing())
                new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage("网络异常！请检查网络配置是否正确？")
                        .setPositiveButton("确定", new UpdateErrorClickListener(ApkDownloadTask.this))
                        .show();
        }
        else
        {
            // The installer is started before finish(), so the install screen follows this
            // activity.
            installApk();
            activity.finish();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values)
    {
        // values[0] is the percentage sent by publishProgress; this runs on the UI thread.
        int progress = values[0];
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    /**
     * 安装下载后的apk文件
     */
    public final void installApk()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        // If no file was written nothing is launched, but onPostExecute still finishes the
        // activity.
        if (!file.exists())
        {
            return;
        }

        Uri uri;
        /**
         * 在Android 7.0修正了Uri的安全策略，需要使用FileProvider来进行uri的生成
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // in the manifest whose paths cover saveDir; the read grant lets the installer open
            // the content URI.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else
        {
            uri = Uri.parse("file://" + file.toString());
        }
    /*执行的数据类型*/
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * 用于显示最新版本更新的界面，点击更新可以开始使用AsyncTask更新
     */
    public void showUpdateDialog(String version, String updateLog, int logoId)
    {
        // Sets headView, footView, progressBar, progressText and dialog, all of which the update
        // click and the progress callbacks rely on.
        View view = activity.getLayoutInflater().inflate(LayoutRes.update_dialog, null);
        TextView updatelog = (TextView) view.findViewById(IdRes.updatelog);
        view.findViewById(IdRes.btn_update).setOnClickListener(this);
        view.findViewById(IdRes.btn_cancle).setOnClickListener(this);
        ImageView logo = view.findViewById(IdRes.image_logo);
        logo.setImageResource(logoId);
        headView = view.findViewById(IdRes.update_head);
        footView = view.findViewById(IdRes.update_foot);

        TextView versionname = (TextView) view.findViewById(IdRes.versionname);
        versionname.setText(version);
        progressBar = (ProgressBar) view.findViewById(IdRes.updateprogressBar);
        progressText = ((TextView) view.findViewById(IdRes.progress));

        updatelog.setText(updateLog);

        dialog = new Dialog(activity, StyleRes.mydialog);
        dialog.setContentView(view);
        // Being non-cancelable, the dialog ignores the back key and outside taps; only its buttons
        // or onPostExecute close it.
        dialog.setCancelable(false);

        dialog.show();
    }
}
