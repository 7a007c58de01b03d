/*
 * Base activity that coordinates permission requests, a persisted document pick, analytics pause
 * and resume, and a one-shot redirect. wrapCallback installs a proxied resultCallback, and
 * onRequestPermissionsResult and onActivityResult feed results into it. The proxy reads
 * pendingItems and mode to decide when the caller's own callback finally runs. onResume consumes
 * AppConfig.pendingRedirect once and may start redirectTarget. setTitleText wires the back image
 * to onClick, which finishes the activity.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.ads.config.AppConfig;
import lib.ui.res.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public class BaseActivity extends androidx.fragment.app.FragmentActivity implements View.OnClickListener {
    /**
     * Read by AdListenerProxy. When it is 1, a denied item is dropped and the queue continues; any
     * other value makes a denial end the whole queue.
     */
    public int mode = 0;
    /**
     * Dismissed and set to null after every permission result.
     */
    public PopupWindow popupWindow;
    public BooleanCallback resultCallback;
    /**
     * Called with true once a URI returned for request code 8800 has had its permission persisted.
     */
    public BooleanCallback pickCallback;
    /**
     * Queue of outstanding items. The proxy removes the head on each result and calls the real
     * callback only when the queue is empty.
     */
    public List<String> pendingItems = new ArrayList<>();

    /**
     * Must run before a request whose result should reach callback. Each call replaces the
     * previous resultCallback.
     */
    public void wrapCallback(BooleanCallback callback) {
        AdListenerProxy proxy = new AdListenerProxy();
        proxy.setTarget(callback);
        proxy.setActivity(this);
        resultCallback = (BooleanCallback) proxy.createProxy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 100 with items still queued, PermissionUtil.hasPermission reporting
        // false counts as a denial and goes through the proxy.
        if (pendingItems.size() > 0 && requestCode == 100 && !PermissionUtil.hasPermission(this)) {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
        if (requestCode == 8800) {
            Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                // Only the read and write grant bits of the returned flags are kept when the URI
                // grant is persisted, so access survives app restarts.
                getContentResolver().takePersistableUriPermission(uri, data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                if (pickCallback != null) {
                    pickCallback.onResult(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.image_back)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported to MobclickAgent only when it is enabled and the "first" preference is
        // true, the same gate used in onResume.
        if (AppConfig.umengEnabled && getSharedPreferences("user", MODE_PRIVATE).getBoolean("first", false))
            MobclickAgent.onPause(this);//友盟
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked. An empty grantResults, as after an interrupted request,
        // counts as a denial.
        if(grantResults.length<=0 || grantResults[0] !=PackageManager.PERMISSION_GRANTED){
            if(resultCallback!=null)
                resultCallback.onResult(false);
        }else{
            if(resultCallback!=null)
                resultCallback.onResult(true);
        }
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow=null;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.umengEnabled && getSharedPreferences("user", MODE_PRIVATE).getBoolean("first", false))
            MobclickAgent.onResume(this);//友盟
        // The flag is cleared before the conditions are checked, so each set of the flag is
        // consumed at most once even when no redirect happens.
        if(AppConfig.pendingRedirect){
            AppConfig.pendingRedirect =false;
            // An activity that is an instance of skipClass never redirects.
            if(AppConfig.redirectTarget!=null && AppConfig.skipClass!=null &&
                    AppConfig.redirectEnabled && !AppConfig.skipClass.isInstance(this)){
                Intent intent = new Intent(this, AppConfig.redirectTarget);
                startActivity(intent);
            }
        }
    }
    /**
     * 设置标题栏内容
     */
    public void setTitleText(String title){
        // The layout must contain txt_title and image_back. A null title leaves the existing text
        // unchanged.
        TextView txt_title = (TextView) findViewById(IdRes.txt_title);
        findViewById(IdRes.image_back).setOnClickListener(this);
        if(title !=null)
            txt_title.setText(title);
    }

}
