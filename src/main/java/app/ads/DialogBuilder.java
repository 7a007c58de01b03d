package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * 对话框辅助类
 *
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class DialogBuilder {

    /**
     * 显示对话框
     *
     * @param layoutId        对话框布局
     * @param cancelable      点击对话框外部是否可取消
     * @param clickIds        需要设置监听器的组件的Id数组
     * @param measureWidth    是否测量实际宽度并设置
     * @param findId          需要取得实例的组件的Id数组
     * @param findView        用于保存找到的实例的组件的数组
     * @param listener        点击的监听器
     * @param dialogTheme     对话框的主题
     * @return                对话框的实例
     */
    public static Dialog showDialog(int layoutId, boolean cancelable, int[] clickIds,
                                    boolean measureWidth, int[] findId, View[] findView,
                                    int dialogTheme, Context context,
                                    View.OnClickListener listener) {
        // The dialog is shown only for an Activity that is not finishing. Otherwise it is returned
        // unshown.
        Dialog dialog = createDialog(layoutId, cancelable, clickIds,measureWidth,findId,findView, dialogTheme, context, listener);
        if(context instanceof Activity && !((Activity) context).isFinishing())
            dialog.show();                       //调用show

        return dialog;
    }

    /**
     * 创建对话框
     *
     * @param layoutId        对话框布局
     * @param cancelable      点击对话框外部是否可取消
     * @param clickIds        需要设置监听器的组件的Id数组
     * @param measureWidth    是否测量实际宽度并设置
     * @param findId          需要取得实例的组件的Id数组
     * @param findView        用于保存找到的实例的组件的数组
     * @param listener        点击的监听器
     * @param dialogTheme     对话框的主题
     * @return                对话框的实例
     */
    public static Dialog createDialog(int layoutId, boolean cancelable, int[] clickIds, boolean measureWidth, int[] findId, View[] findView, int dialogTheme, Context context, View.OnClickListener listener) {
        // Every id in clickIds must exist in the layout, or setOnClickListener throws
        // NullPointerException.
        LayoutInflater mInflater = LayoutInflater.from(context);  //从context获得LayoutInflater
        View parentView = mInflater.inflate(layoutId, null);      //获取view的根view
        if (clickIds != null) {                                   //若需要设置监听器的组件id数组不为空
            for (int i=0;i < clickIds.length; i++) {              //遍历后设置监听器listener
                View v = parentView.findViewById(clickIds[i]);
                v.setOnClickListener(listener);
            }
        }

        // findView is filled only when both arrays are non-null and of equal length. Ids missing
        // from the layout leave null entries.
        if (findId != null && findView != null && findId.length == findView.length) {
            for (int i=0; i < findId.length; i++) {               //遍历并设置findView数组
                findView[i] = parentView.findViewById(findId[i]);
            }
        }
        Dialog dialog = new Dialog(context, dialogTheme);         //创建dialog
        dialog.setContentView(parentView);                        //设置view为dialog的显示内容
        dialog.setCancelable(cancelable);                         //设置是否能点击外部取消dialog
        if (measureWidth) {                                       //若需要获取dialog的宽度
            // The width becomes the full display width. measure(0, 0) measures unconstrained
            // (UNSPECIFIED) in both directions, and the height is taken from that.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            parentView.measure(0, 0);
            params.height = parentView.getMeasuredHeight();
        }
        return dialog;                                             //返回dailog实例
    }

    /**
     * 显示对话框
     *
     * @param layoutId        对话框布局
     * @param cancelable      点击对话框外部是否可取消
     * @param clickIds        需要设置监听器的组件的Id数组
     * @param measureWidth    是否测量实际宽度并设置
     * @param findId          需要取得实例的组件的Id数组
     * @param findView        用于保存找到的实例的组件的数组
     * @param listener        点击的监听器
     * @param dialogTheme     对话框的主题
     * @return                对话框的实例
     */
    public static Dialog showDialogWithHolder(int layoutId, boolean cancelable, int[] clickIds,
                                              boolean measureWidth, int[] findId, View[] findView,
                                              int dialogTheme, Context context,
                                              DialogHolder listener) {
        // The holder gets the dialog before it is shown, so clicks routed to the holder can reach
        // it.
        Dialog dialog = createDialog(layoutId, cancelable, clickIds,measureWidth,findId,findView, dialogTheme, context, listener);
        listener.dialog = dialog;
        if(context instanceof Activity && !((Activity) context).isFinishing())
            dialog.show();                                         //显示对话框

        return dialog;
    }
}
