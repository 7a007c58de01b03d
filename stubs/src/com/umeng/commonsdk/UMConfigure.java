// Stands in for the Umeng analytics SDK's UMConfigure: start-up of the analytics. Nothing is sent
// anywhere; the settings are kept in memory and logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static synchronized void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "preInit " + appKey + ", channel " + channel);
    }

    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        Log.i("UMConfigure", "init, device type " + deviceType);
    }
}
