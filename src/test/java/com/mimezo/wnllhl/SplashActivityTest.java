/*
 * Robolectric tests of the splash screen: the first-start consent dialog and its policy link, the
 * exits on refusal and on a debuggable build, the skip on a second start, and the upgrade flow.
 * Upgrade tests steer the stub server through stubs.server.upgrade.* system properties, which it
 * reads on every request in place of the upgrade.properties values. The @After method clears them
 * so no test sees another test's release.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String UPGRADE = "stubs.server.upgrade.";

    @After
    public void oldRelease() {
        System.clearProperty(UPGRADE + "versionCode");
        System.clearProperty(UPGRADE + "apk");
    }

    /**
     * Read with default false, so a launch that never stored the agreement counts as not agreed.
     */
    private static boolean agreed(AppDriver driver) {
        return driver.app.getSharedPreferences("user", 0).getBoolean("first", false);
    }

    @Test
    public void agreeingOpensTheMainScreen() throws Exception {
        AppDriver driver = AppDriver.launch();
        String texts = AppDriver.texts().toString();
        assertTrue(texts, texts.contains("《隐私政策》") && texts.contains("《用户协议》") && !agreed(driver));
        // Taps the 《隐私政策》 span inside the dialog's text view, found from the 同意 button's root
        // view; the link should open the yszc page.
        driver.tapLink(AppDriver.find("同意").getRootView().findViewById(R.id.txt_conent), "《隐私政策》");
        driver.settleUntil(() -> driver.current instanceof LocalWebActivity);
        assertEquals("https://app.example/doc/yszc.html", shadowOf((WebView) driver.current.findViewById(R.id.webview)).getLastLoadedUrl());
        driver.current.finish();
        driver.tap("同意");
        driver.settleUntil(() -> driver.current instanceof MainActivity);
        assertTrue(driver.current instanceof MainActivity);
        assertTrue(agreed(driver));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        AppDriver driver = AppDriver.launch();
        driver.tap("不同意");
        assertTrue(driver.current instanceof SplashActivity && driver.current.isFinishing());
        assertFalse(agreed(driver));
    }

    @Test
    public void aDebuggableBuildIsRefused() throws Exception {
        // Set before launch so the flag is already present when the splash starts.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppDriver driver = AppDriver.launch();
        assertTrue(AppDriver.texts().contains("警告"));
        driver.tap("确定");
        assertTrue(driver.current instanceof SplashActivity && driver.current.isFinishing());
    }

    @Test
    public void secondStartSkipsTheDialog() throws Exception {
        AppDriver driver = AppDriver.relaunch();
        assertTrue(driver.current instanceof MainActivity);
    }

    /**
     * Raises the served versionCode to 2, so the server's upgrade answer has result true for any
     * sent vercode below 2. It then waits until the offer's 立即更新 button shows.
     */
    private static AppDriver updateOffered() throws Exception {
        System.setProperty(UPGRADE + "versionCode", "2");
        AppDriver driver = AppDriver.relaunch();
        driver.settleUntil(() -> AppDriver.texts().contains("立即更新"));
        return driver;
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        AppDriver driver = updateOffered();
        String texts = AppDriver.texts().toString();
        assertTrue(texts, texts.contains("发现新版本") && texts.contains("优化天气显示"));
        View update = AppDriver.find("立即更新");
        TextView progress = update.getRootView().findViewById(R.id.progress);
        update.performClick();
        Intent install = null;
        // Polls up to 250 rounds, each a real 20 ms sleep plus 50 ms of main looper time, until an
        // activity start is recorded. If none comes, install stays null and the next line fails.
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            install = shadowOf(driver.app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        Uri uri = install.getData();
        // The APK is handed over as a content URI from the app's file provider, readable by the
        // installer through the grant flag checked below.
        assertEquals("content://com.mimezo.wnllhl.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("100%", progress.getText().toString());
        // The saved file must equal, byte for byte, the APK the stub server serves from
        // stubs/server.
        File apk = new File(driver.app.getExternalCacheDir(), "com_qq_e_download/wnllhl-1.0.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/wnllhl-1.0.apk")), Files.readAllBytes(apk.toPath()));
        assertTrue(driver.current.isFinishing());
    }

    @Test
    public void cancellingTheUpdateClosesTheApp() throws Exception {
        AppDriver driver = updateOffered();
        driver.tap("取消");
        assertTrue(driver.current instanceof SplashActivity && driver.current.isFinishing());
    }

    @Test
    public void failedDownloadShowsTheNetworkAlert() throws Exception {
        AppDriver driver = updateOffered();
        // Set after the offer, so the requested file keeps the name offered earlier. That name no
        // longer equals the apk property, so the server answers 404 and the download fails.
        System.setProperty(UPGRADE + "apk", "gone.apk");
        driver.tap("立即更新");
        driver.settleUntil(() -> AppDriver.texts().contains("网络异常！请检查网络配置是否正确？"));
        driver.tap("确定");
        assertTrue(driver.current instanceof SplashActivity && driver.current.isFinishing());
    }
}
