/*
 * Lists the permission grants the app currently holds and, when a row is tapped, shows a
 * full-screen confirmation popup saying the grant must be withdrawn by hand. initViews binds the
 * rows and routes all their taps to onClick. onResume hides rows whose runtime permission is no
 * longer granted, so the list refreshes after the user returns from settings. Tapping a row stores
 * the kind of withdrawal in pendingAction and calls showTipPopup. The popup's confirm button also
 * lands in onClick, which reads pendingAction to reset the privacy agreement, open the app details
 * settings or open the accessibility settings.
 */
package com.mimezo.wnllhl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimezo.wnllhl.myviews.MyLocalApp;

import app.ads.BaseActivity;
import app.ads.PermissionUtil;
import app.common.ads.util.StatusBarHelper;

public class RemovePermissionActivity extends BaseActivity {

    /**
     * Row views bound in initViews. onResume sets the visibility of most of them, but not of the
     * accessibility or float-window rows.
     */
    public View accessibilityLayout;
    public View cameraLayout;
    public View callLogReadLayout;
    public View callLogWriteLayout;
    public View contactsReadLayout;
    public View contactsWriteLayout;
    public View floatWindowLayout;

    public View locationLayout;
    // 0 = privacy agreement, 1 = app permission, 2 = accessibility service
    public int pendingAction;
    /**
     * Opened on the "user" preferences file in initViews; only the privacy-withdrawal branch of
     * onClick writes to it.
     */
    public SharedPreferences prefs;

    /**
     * Holds the most recently shown confirmation popup. Each showTipPopup call replaces it, and
     * either of its two buttons dismisses it.
     */
    public PopupWindow tipPopup;

    public View smsLayout;

    public View storageLayout;

    /**
     * Must run after setContentView because it looks views up in that layout. The privacy row and
     * every permission row use this activity as their click listener, so all taps go through
     * onClick.
     */
    public final void initViews() {
        this.prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        findViewById(R.id.layout_ysxych).setOnClickListener(this);

        this.storageLayout = findViewById(R.id.layout_ccqxch);
        this.locationLayout = findViewById(R.id.layout_dw);
        this.contactsReadLayout = findViewById(R.id.layout_dqtxl);
        this.cameraLayout = findViewById(R.id.sxt);
        this.floatWindowLayout = findViewById(R.id.xfk);
        this.accessibilityLayout = findViewById(R.id.wzafw);
        this.callLogReadLayout = findViewById(R.id.dqthjl);
        this.contactsWriteLayout = findViewById(R.id.xrtxl);
        this.callLogWriteLayout = findViewById(R.id.xrthjl);
        this.smsLayout = findViewById(R.id.dqdx);

        this.accessibilityLayout.setOnClickListener(this);
        this.cameraLayout.setOnClickListener(this);
        this.floatWindowLayout.setOnClickListener(this);
        this.smsLayout.setOnClickListener(this);
        this.callLogWriteLayout.setOnClickListener(this);
        this.callLogReadLayout.setOnClickListener(this);
        this.contactsWriteLayout.setOnClickListener(this);
        this.storageLayout.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        this.contactsReadLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles every click first; the switch below then dispatches on the view
        // id.
        super.onClick(view);
        // Row ids set pendingAction and open the popup. txt1 and txt2 are the popup's two buttons:
        // showTipPopup wires them to this method, txt1 acts on pendingAction and txt2 only
        // dismisses.
        switch (view.getId()) {
            case R.id.dqdx:
                this.pendingAction = 1;
                showTipPopup("撤回同意读取短信权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.dqthjl:
                this.pendingAction = 1;
                showTipPopup("撤回同意读取通话记录权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.layout_ccqxch:
                this.pendingAction = 1;
                showTipPopup("撤回同意文件存储权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.layout_dqtxl:
                this.pendingAction = 1;
                showTipPopup("撤回同意读取通讯录权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.layout_dw:
                this.pendingAction = 1;
                showTipPopup("撤回同意定位权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.layout_ysxych:
                // Value 0 marks a privacy-agreement withdrawal, which the confirm branch handles
                // without opening system settings.
                this.pendingAction = 0;
                showTipPopup("撤回同意隐私协议\n将会导致您无法正常使用APP\n基本功能受到限制", view);
                return;
            case R.id.sxt:
                this.pendingAction = 1;
                showTipPopup("撤回同意开启摄像头权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.txt1:
                // Closing the popup before acting keeps it from staying over the screen that
                // follows.
                this.tipPopup.dismiss();
                if (this.pendingAction == 0) {
                    // commit writes synchronously, so the flag is stored before this activity
                    // finishes and MainActivity starts. Example: tapping the privacy row and then
                    // confirming leaves "first" false and the restart flag set.
                    this.prefs.edit().putBoolean("first", false).commit();
                    finish();
                    // Shared static flag, set before MainActivity is started so it is already true
                    // when that screen begins.
                    MyLocalApp.needRestart = true;
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }
                if (this.pendingAction == 2) {
                    startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    return;
                }
                // Any other pendingAction, which the rows set to 1, opens this app's page in
                // system settings, where the popup text says the user revokes the grant by hand.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A URI with the package scheme and this package name makes the settings page
                // target this app.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                return;
            case R.id.txt2:
                this.tipPopup.dismiss();
                return;
            case R.id.wzafw:
                // Value 2 sends the confirm button to the system accessibility settings instead of
                // the app details page.
                this.pendingAction = 2;
                showTipPopup("关闭无障碍服务,需要手动后台关闭\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.xfk:
                this.pendingAction = 1;
                showTipPopup("撤回同意开启悬浮框权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.xrthjl:
                this.pendingAction = 1;
                showTipPopup("撤回同意写入通话记录权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            case R.id.xrtxl:
                this.pendingAction = 1;
                showTipPopup("撤回同意写入通讯录权限,需要手动后台撤销\n将会导致您无法使用APP部分功能\n", view);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qxlb);
        setTitleText("撤销授权");
        initViews();
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each row is shown only while its permission is granted. For example, once
        // WRITE_EXTERNAL_STORAGE is revoked, the storage row becomes GONE on the next resume.
        if (PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.storageLayout.setVisibility(View.VISIBLE);
        } else {
            this.storageLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
            this.locationLayout.setVisibility(View.VISIBLE);
        } else {
            this.locationLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.READ_CONTACTS")) {
            this.contactsReadLayout.setVisibility(View.VISIBLE);
        } else {
            this.contactsReadLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.WRITE_CONTACTS")) {
            this.contactsWriteLayout.setVisibility(View.VISIBLE);
        } else {
            this.contactsWriteLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.READ_CALL_LOG")) {
            this.callLogReadLayout.setVisibility(View.VISIBLE);
        } else {
            this.callLogReadLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.WRITE_CALL_LOG")) {
            this.callLogWriteLayout.setVisibility(View.VISIBLE);
        } else {
            this.callLogWriteLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.READ_SMS")) {
            this.smsLayout.setVisibility(View.VISIBLE);
        } else {
            this.smsLayout.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasPermission(this, "android.permission.CAMERA")) {
            this.cameraLayout.setVisibility(View.VISIBLE);
        } else {
            this.cameraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a fresh popup on every call, hooks its two buttons back to onClick and fills in the
     * message. The window matches the parent in both dimensions and is shown below the tapped row
     * with no offset.
     */
    public final void showTipPopup(String message, View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_remove_permission, null, false);
        popupView.findViewById(R.id.txt1).setOnClickListener(this);
        popupView.findViewById(R.id.txt2).setOnClickListener(this);
        ((TextView) popupView.findViewById(R.id.txt_detail)).setText(message);
        // The final true makes the window focusable, so it receives touches and the back key ahead
        // of the activity.
        this.tipPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.tipPopup.showAsDropDown(anchor, 0, 0);
    }
}
