/*
 * Shows a privacy consent dialog whose text carries red clickable links, and reports the user's
 * choice. showPermissionDialog builds the dialog in one of three layouts and registers this object
 * as the click listener for the agree and disagree buttons. onClick cancels that dialog, so the
 * dialog must be shown first. Agree calls the subclass's onAgree; disagree calls onDisagree and
 * then finishes the activity. Each link passes its stored string and activityClass to
 * DisplayUtil.requestDocument.
 */
package com.syderia.mylibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ads.WebViewActivity;
import app.ads.DialogBuilder;
import app.ads.DisplayUtil;
import app.ads.config.AppConfig;

public abstract class SplashTool implements View.OnClickListener {
    public Dialog dialog;
    public Activity activity;
    public Class activityClass;

    public SplashTool(Activity activity, Class cls){
        this.activity = activity;
        // When no class is passed, links open in WebViewActivity.
        this.activityClass = cls==null?WebViewActivity.class:cls;
    }

    /**
     * 显示隐私协议对话框
     * @param  style 风格 0---默认 1、2:其他布局
     * */
    public void showPermissionDialog(int style) {
        // Any style other than 1 or 2 keeps the default layout.
        int layout = R.layout.permission_layout_dialog;
        if (style==1){
            layout = R.layout.permission_layout_dialog1;
        }
        if (style==2){
            int[] buttons = new int[]{R.id.disagree, R.id.agree};
            // One-slot array; after the call, slot 0 is used as the R.id.txt_desc TextView, so
            // createDialog is expected to fill it.
            View[] views = {null};
            dialog = DialogBuilder.createDialog(R.layout.permission_layout_dialog3, false,
                    buttons, false,
                    new int[]{R.id.txt_desc}, views, R.style.mydialog, activity, this);
            TextView txtConent = (TextView) views[0];
            txtConent.setMovementMethod(LinkMovementMethod.getInstance());
            String text = "为了让您更清晰方便的了解APP使用过程中，我们收集、使用和共享您个人信息的情况，以及因功能需要的设备权限申请等信息，以下协议和说明，请仔细阅读并知悉。详细内容请查看《隐私政策》和《用户协议》。\n1、如何收集和使用您的个人信息，详见《收集个人信息清单》。\n2、在使用产品或服务时，可以选择是否授权开启您设备的相关权限，即使授权开启后也允许您自行关闭。详见《权限列表》。\n3、为了向您提供完善的产品和服务，我们的某些服务或技术将由授权合作伙伴提供。关于我们的合作方收集个人信息类型及收集目的，详见《第三方收集个人信息清单》。";
            SpannableString spannableString = new SpannableString(text);
            //设置点击部分变色
            spannableString.setSpan(new MyURLSpan("yszc"), 82, 88, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyURLSpan("yhxy"), 90, 95, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyURLSpan("personal_infolist"), 114+1, 125, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyURLSpan("permission_list"), 175+1, 182, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyURLSpan("personal_infolist_third"), 245+1, 259, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txtConent.setText(spannableString);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(layout, null);
        //准备“不同意”和 “同意按钮”
        view.findViewById(R.id.disagree).setOnClickListener(this);
        view.findViewById(R.id.agree).setOnClickListener(this);
        //准备“文案”的部分变色字体
        TextView txtConent = (TextView) view.findViewById(R.id.txt_conent);
        /*将内容中的几个关键字 变成  可点击的   带下划线  颜色不同的   URLSpan*/
        txtConent.setMovementMethod(LinkMovementMethod.getInstance());
        String yy1 = activity.getResources().getString(R.string.yy1);
        SpannableString spannableString = new SpannableString(yy1);
        // Both links are located from the first 《: if it sits at index 10, the spans cover 10 to
        // 16 and 17 to 23. If the string has no 《, indexY is -1 and setSpan throws.
        int indexY = yy1.indexOf("《");
        spannableString.setSpan(new MyURLSpan(AppConfig.privacyPolicyPage), indexY, indexY+6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan(AppConfig.userAgreementUrl), indexY+7, indexY+13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtConent.setText(spannableString);
        //创建 对话框
        dialog = new Dialog(activity, R.style.mydialog);
        dialog.setContentView(view);
        // Not cancelable, so back or an outside touch cannot dismiss it and the user must press a
        // button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 点击回掉
     * */
    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.disagree){
            dialog.cancel();
            onDisagree();
            // Finishing comes after onDisagree, so the callback runs before the activity is told
            // to finish.
            activity.finish();
        }else if (v.getId() ==R.id.agree){
            dialog.cancel();
            onAgree();
        }
    }

    /**
     * 同意回调 接口
     * */
    public abstract void onAgree();

    /**
     * 不同意  回调  接口
     * */
    public void onDisagree(){

    }


    class MyURLSpan extends URLSpan{

        public MyURLSpan(String url) { super(url); }

        @Override
        public void onClick(View widget) {
            // getURL returns the string given to the constructor, either a fixed key or an
            // AppConfig value.
            DisplayUtil.requestDocument(activity, getURL(),activityClass);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The red colour is set after super.updateDrawState, so it replaces the link colour.
            super.updateDrawState(ds);
            ds.setColor(Color.RED);//文字变色
        }
    }
}
