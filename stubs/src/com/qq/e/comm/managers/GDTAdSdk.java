// Stands in for the Tencent GDT ad SDK's GDTAdSdk: SDK start-up. There is nothing to start here;
// the app id is logged.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init, app id " + appId);
    }
}
