package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.ui.res.IdRes;
import lib.ui.res.LayoutRes;
import lib.ui.res.StyleRes;

/**
 * Works off BaseActivity.pendingItems one permission at a time; every answer goes to
 * resultCallback, which moves on to the next item (AdListenerProxy).
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the first pending item is granted. */
    public static boolean hasPermission(BaseActivity activity) {
        // Requires a non-empty pendingItems.
        return hasPermission(activity, activity.pendingItems.get(0));
    }

    /**
     * Asks for the first pending item. A granted one is answered at once; one denied before is
     * explained first (DismissListener answers a refusal); one denied for good can only be granted
     * on the app's settings page, whose return (request 100) BaseActivity.onActivityResult checks.
     */
    public static void requestNext(final BaseActivity activity) {
        // Requires a non-empty pendingItems. Only the first item is handled per call.
        final String permission = activity.pendingItems.get(0);
        if (hasPermission(activity, permission)) {
            activity.resultCallback.onResult(true);
            return;
        }
        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial. This flag, keyed by permission name, tells the two apart.
        SharedPreferences asked = activity.getSharedPreferences("permission", Context.MODE_PRIVATE);
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("该功能需要您授予相应权限，是否授权？")
                    .setNegativeButton("取消", new DismissListener(activity))
                    .setPositiveButton("确定", (dialog, which) -> ask(activity, permission))
                    .setCancelable(false).show();
        } else if (asked.getBoolean(permission, false)) {
            DialogBuilder.showDialogWithHolder(LayoutRes.dialog_permission, false,
                    new int[]{IdRes.txt_comfirn, IdRes.txt_cancle}, true, null, null,
                    StyleRes.mydialog, activity, new AppSettingsClickListener(activity));
        } else {
            // Saved before asking, so a later call that gets no rationale is taken as a permanent
            // denial.
            asked.edit().putBoolean(permission, true).apply();
            ask(activity, permission);
        }
    }

    /** The mask stays over the page until onRequestPermissionsResult dismisses it. */
    static void ask(BaseActivity activity, String permission) {
        activity.popupWindow = new PopupWindow(LayoutInflater.from(activity).inflate(LayoutRes.pop_mask, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // One permission per request with code 100. The answer comes back through the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 100);
    }
}
