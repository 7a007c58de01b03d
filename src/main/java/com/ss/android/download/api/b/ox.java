/*
 * Static JSON and string helpers. The varargs merge creates a fresh object and feeds each non-null
 * source through the two-argument copy, so keys from later sources replace the same keys from
 * earlier ones. The single-argument form is that copy into a new object. The other helpers parse a
 * long from a field, pick the first non-empty string, and test a mime type against a setting.
 */
package com.ss.android.download.api.b;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ox {
    public static JSONObject mb(JSONObject... jsonObjArray) {
        JSONObject newObj = new JSONObject();
        if (jsonObjArray != null && jsonObjArray.length != 0) {
            for (JSONObject object : jsonObjArray) {
                if (object != null) {
                    mb(object, newObj);
                }
            }
        }
        return newObj;
    }

    public static JSONObject mb(JSONObject jsonObject) {
        JSONObject newObj = new JSONObject();
        return mb(jsonObject, newObj);
    }

    public static JSONObject mb(JSONObject fromObj, JSONObject toObj) {
        if (fromObj != null && toObj != null) {
            try {
                Iterator<String> iterator = fromObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    toObj.put(key, fromObj.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return toObj;
    }

    public static String mb(String... strings) {
        for (String strTemp : strings) {
            if (!TextUtils.isEmpty(strTemp)) {
                return strTemp;
            }
        }
        return "";
    }

    public static long mb(JSONObject jsonObject, String key) {
        long value = 0;
        if (jsonObject == null) {
            return 0;
        }
        // A missing key gives an empty string, which makes Long.valueOf throw, so the result is 0;
        // "42" gives 42 and "4.2" gives 0.
        String strValue = jsonObject.optString(key);
        try {
            value = Long.valueOf(strValue);
        } catch (NumberFormatException e) {
            // ignore it and return the default value
        }
        return value;
    }

    public static boolean mb(DownloadSetting downloadSetting, String mimeType) {
        if (downloadSetting == null || downloadSetting.optInt("apk_update_handler_enable", 1) != 1) {
            return false;
        }
        return "application/ttpatch".equals(mimeType);
    }
}
