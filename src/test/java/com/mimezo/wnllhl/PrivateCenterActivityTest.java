/*
 * Robolectric tests that open the privacy center from the menu and follow its entries: document
 * rows load the stub server's pages, revoking consent returns to the splash dialog, a granted
 * permission's row leads to the system app details, and an unreachable server ends in a network
 * alert and a toast. Each test checks the current activity, the visible texts or the next started
 * intent.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivateCenterActivityTest {
    /**
     * Waits for the web screen and checks that its WebView loaded the page the stub server lists
     * for this key. It then finishes that screen so the next tap lands on the privacy center
     * again.
     */
    private static void assertLoaded(AppDriver driver, String key) {
        driver.settleUntil(() -> driver.current instanceof LocalWebActivity);
        assertTrue(driver.current instanceof LocalWebActivity);
        assertEquals("https://app.example/doc/" + key + ".html", shadowOf((WebView) driver.current.findViewById(R.id.webview)).getLastLoadedUrl());
        driver.current.finish();
    }

    @Test
    public void privacyCenterOpensItsDocuments() throws Exception {
        AppDriver driver = AppDriver.openFromMenu("隐私中心");
        driver.tap("隐私协议");
        assertLoaded(driver, "ysxy");
        driver.tap("隐私政策摘要");
        assertTrue(driver.current instanceof YszyActivity);
        driver.current.finish();
        driver.tap("关于我们");
        String version = driver.app.getPackageManager().getPackageInfo(driver.app.getPackageName(), 0).versionName;
        assertTrue(AppDriver.texts().contains("版本" + version));
    }

    @Test
    public void revokingTheAgreementRestartsIntoThePrivacyDialog() throws Exception {
        AppDriver driver = AppDriver.openFromMenu("隐私中心");
        driver.tap("撤销授权");
        driver.tap("撤回同意隐私协议");
        driver.tap("确定");
        // The default true makes this pass only if a false value was actually stored, not if the
        // key is merely absent.
        assertFalse(driver.app.getSharedPreferences("user", 0).getBoolean("first", true));
        assertTrue(driver.current instanceof SplashActivity);
        assertTrue(AppDriver.texts().toString().contains("《隐私政策》"));
    }

    @Test
    public void aGrantedPermissionsRowLeadsToTheAppSettings() throws Exception {
        // Only the camera is granted, so its row must be listed and the location row must not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver driver = AppDriver.openFromMenu("隐私中心");
        driver.tap("撤销授权");
        List<String> texts = AppDriver.texts();
        assertTrue(texts.toString(), texts.contains("撤回摄像头权限") && !texts.contains("撤回定位权限"));
        driver.tap("撤回摄像头权限");
        AppDriver.find("确定").performClick();
        Intent settings = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + driver.app.getPackageName(), settings.getDataString());
    }

    @Test
    public void aFailedDocumentRequestSaysNetworkError() throws Exception {
        AppDriver driver = AppDriver.openFromMenu("隐私中心");
        // Keeps the real port, then points the property at a port that was free and is closed
        // again when the try ends. The next document request finds no listener there, because
        // StubHosts reads the property on every connection.
        String port = System.getProperty("stubs.server.port");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("stubs.server.port", String.valueOf(closed.getLocalPort()));
        }
        try {
            driver.tap("个人信息收集清单");
            driver.settleUntil(() -> AppDriver.texts().contains("网络异常，请检查网络是否连接！"));
            driver.tap("确定");
        } finally {
            System.setProperty("stubs.server.port", port);
        }
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
