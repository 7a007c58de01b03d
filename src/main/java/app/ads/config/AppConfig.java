package app.ads.config;

/**
 * Static settings of the ad, analytics and document parts.
 */
public class AppConfig {
    /** Ads on or off; the upgrade answer's ver_exist may switch it off (SplashActivity). */
    public static boolean adsEnabled = true;
    /** 0 for the TT SDK, 1 for GDT. */
    public static int adType = 0;
    public static String appId = "YOUR_APP_ID";
    public static String gdtAppId = "YOUR_GDT_APP_ID";
    public static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    public static String nativeCodeId = "YOUR_NATIVE_CODE_ID";
    public static boolean umengEnabled = true;
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    /** BaseActivity.onResume opens redirectTarget once while this is set. */
    public static boolean pendingRedirect = false;
    public static boolean redirectEnabled = false;
    public static Class redirectTarget;
    public static Class skipClass;
    /** Keys of the document server (DisplayUtil.requestDocument). */
    public static String privacyPolicyPage = "yszc";
    public static String userAgreementUrl = "yhxy";
    public static String privacyAgreement = "ysxy";
    /**
     * Same key as privacyPolicyPage, so both request the same document.
     */
    public static String linkUrl = "yszc";
}
