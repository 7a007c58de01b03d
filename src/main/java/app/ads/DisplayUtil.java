/*
 * Static helpers for the ad screens. They pick the splash or native ad implementation and the SDK
 * startup path from AppConfig.adType, and gate analytics setup on the "first" preference. They
 * also send a signed request for a document URL, and provide display, bitmap and multipart upload
 * utilities. The ad helpers are created only for their side effects, and no reference to them is
 * kept. requestDocument needs its Context to be an Activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import app.ads.config.AppConfig;
import lib.ui.res.StringRes;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DisplayUtil {
    public static SparseArray<Long> longValues = new SparseArray<>();

    /**
     * 显示启动广告
     */
    public static void showSplash(RelativeLayout container, Context context,AdCallback callback){
        // adType 0 selects TimedSplashAd and 1 selects GdtSplashAd. Any other value shows nothing
        // and never calls callback.
        if(AppConfig.adType==0)
            new TimedSplashAd(container, AppConfig.splashCodeId,context,callback);
        else if(AppConfig.adType==1)
            new GdtSplashAd(container,AppConfig.splashCodeId,context,callback);
    }

    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        Point point = getScreenSize(context);
        return point.x;
    }

    /**
     * 获取版本号
     * @return APP的版本号
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {

        // Any failure in the package lookup is printed and gives 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取版本名称
     * @return APP的版本名称
     */
    @SuppressWarnings("deprecation")
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup gives an empty version name.
            return "";
        }
    }


    public static void initUmengPreInit(Context context) {
        // Once "first" is true, full initialisation runs; before that, only preInit is called, and
        // only when analytics is enabled.
        if(context.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("first", false))
            initUmeng(context);
        else if(AppConfig.umengEnabled)
            UMConfigure.preInit(context, AppConfig.umengAppKey, null);
    }

    public static void initUmeng(Context context) {
        if(AppConfig.umengEnabled)
            UMConfigure.init(context,AppConfig.umengAppKey,"", UMConfigure.DEVICE_TYPE_PHONE,"");
    }

    public static void showNativeAd(LinearLayout adContainer, Context context, int width) {
        // Uses the same adType mapping as showSplash; other values load nothing.
        if(AppConfig.adType==0)
            new TtExpressLogAd(adContainer,AppConfig.nativeCodeId, context,width);
        else if(AppConfig.adType==1)
            new GdtNativeAd(adContainer,AppConfig.nativeCodeId,context,width);
    }

    public static void initAdSdk(Context context,AdCallback adCallback) {
        // With adType 0, both initialisation and the callback are left to AdHelper.initAds. Any
        // other value initialises GDTAdSdk directly and reports 1 at once.
        if(AppConfig.adType==0)
            AdHelper.initAds(context,adCallback);
        else {
            GDTAdSdk.init(context, AppConfig.gdtAppId);
            if(adCallback!=null)
                adCallback.onResult(1);
        }
    }

    public static void requestDocument(Context context, String key,Class target) {
        Map<String, String> params = new HashMap<>();
        params.put("vername", getVersionName(context));
        params.put("appname", context.getResources().getString(StringRes.app_name));
        params.put("timestamp", System.currentTimeMillis()+"");
        params.put("packname", context.getPackageName());
        // sign is the MD5 hex of packname, appname and timestamp joined in that order with a fixed
        // suffix; changing the order or the suffix changes the signature.
        params.put("sign", Md5Utils.md5(params.get("packname")+params.get("appname")+params.get("timestamp")+ "YOUR_SIGN_KEY"));
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. JsonUrlCallback opens target with the returned url.
        HttpUtils.postAsync("https://app.example/api/document",params, (Activity) context,new JsonUrlCallback(key,context,target));
    }

    public static void showToast(String str, Context context) {
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, int dp) {
        // A null context gives 1 rather than 0.
        if(context==null) return  1;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives (int)(27.5 + 0.5) = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /*用源bitmap裁剪成蒙版的比例，叠加上蒙版，只显示蒙版重叠的区域*/
    public static Bitmap maskBitmap(Bitmap srcBitmap, Bitmap maskBitmap) {
        // The aspect ratios are compared as floats, so any difference at all triggers a centre
        // crop of the source to the mask's ratio.
        float wh=(float) maskBitmap.getWidth()/maskBitmap.getHeight();
        float newWh=(float) srcBitmap.getWidth()/srcBitmap.getHeight();
        if(wh!=newWh) srcBitmap=cropToRatio(wh,srcBitmap);
        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(),
                maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect srcRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        Rect dstRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask is drawn first. SRC_IN then keeps source pixels only where the mask has alpha,
        // and uses the mask's alpha for them.
        canvas.drawBitmap(maskBitmap, dstRect, dstRect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is stretched to the mask's full bounds. Since the ratios now match, only
        // rounding distorts it.
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, paint);
        return result;
    }
    /*原图像中心位置裁剪*/
    public static Bitmap cropToRatio(float value, Bitmap srcBitmap) {
        float srcRatio=(float) srcBitmap.getWidth()/srcBitmap.getHeight();
        if(srcRatio!=value){
            int newWidth,newHeight;
            // If width/value exceeds height the source is too wide, so the height is kept and the
            // width is cut. For example, 400x200 at ratio 1 gives 400 > 200, so the result is
            // 200x200. 200x400 at ratio 1 takes the other branch and also gives 200x200.
            if (srcBitmap.getWidth() / value>srcBitmap.getHeight()) {
                newWidth = (int) (srcBitmap.getHeight() * value);
                newHeight = srcBitmap.getHeight();
            }else{
                newWidth = srcBitmap.getWidth();
                newHeight = (int) (srcBitmap.getWidth() / value);
            }
            // extractThumbnail scales and centre-crops to the target size. Because that size
            // already has the source's height or width, this amounts to a centre crop.
            srcBitmap = ThumbnailUtils.extractThumbnail(srcBitmap,newWidth,newHeight);
        }
        return srcBitmap;
    }

    /**
     * 获取屏幕分辨率
     *
     * @return 屏幕的宽和高
     */
    public static Point getScreenSize(Context context) {
        // Fills the point from the default display's getSize, which can leave out system
        // decoration areas.
        Point myScreenSize = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(myScreenSize);
        return myScreenSize;
    }

    /**
     * @param urlPath  请求路径
     * @param params   请求的字符串列表
     * @param fileList 上传的文件列表
     */
    public static String postMultipart(String urlPath, Map<String, String> params, Map<String, File> fileList) throws Exception {
        // A random UUID as the boundary makes it unlikely to appear inside field values or file
        // bytes.
        String BOUNDARY = UUID.randomUUID().toString();//分界符
        String MULTIPART_FORM_DATA = "multipart/form-data";
        URL url = new URL(urlPath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Only the read timeout is set; the connect timeout stays at its default.
        connection.setReadTimeout(5 * 1000);//设置超时时间（5秒钟）
        connection.setDoInput(true);//打开输入流，以便从服务器获得数据
        connection.setDoOutput(true);//打开输出流，以便向服务器提交数据
        connection.setUseCaches(false);//不使用缓存
        connection.setRequestMethod("POST");//请求方式
        connection.setRequestProperty("connection", "keep-alive");
        connection.setRequestProperty("Charsert", "UTF-8");
        connection.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + ";boundary=" + BOUNDARY);
        StringBuilder sb = new StringBuilder();
        // Each text field becomes one part: a boundary line, headers, a blank line, the value,
        // then CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {//构建表单字段内容
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
            sb.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
            sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            sb.append("\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        outStream.write(sb.toString().getBytes());//发送表单字段数据
        if (fileList != null) {
            for (Map.Entry<String, File> file : fileList.entrySet()) {//发送文件数据
                StringBuilder sb1 = new StringBuilder();
                sb1.append("--");
                sb1.append(BOUNDARY);
                sb1.append("\r\n");
                // Every file part uses the field name file, and the map key becomes its filename.
                sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getKey() + "\"\r\n");
                sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n");
                sb1.append("\r\n");
                outStream.write(sb1.toString().getBytes());
                // try-with-resources closes each file even if copying fails. The bytes are sent in
                // 1 KB chunks.
                try (FileInputStream fis = new FileInputStream(file.getValue())) {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = fis.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                }
                outStream.write("\r\n".getBytes());
            }
        }
        // The closing boundary is the same boundary with two extra trailing dashes.
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();//数据结束标志
        outStream.write(end_data);
        outStream.flush();
        String ret = "";
        // Reading the status sends the request and blocks until the server responds.
        int res = connection.getResponseCode();
        // For error statuses getInputStream throws IOException. Other statuses that are not 200
        // leave ret as an empty string.
        InputStream is = connection.getInputStream();
        // The body is read one byte at a time and decoded as UTF-8 only for status 200.
        if (res == HttpURLConnection.HTTP_OK) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytes.write(ch);
            }
            ret = bytes.toString("UTF-8");
        }
        is.close();
        outStream.close();
        connection.disconnect();
        return ret;
    }
}
