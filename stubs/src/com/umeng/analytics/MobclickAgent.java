// Stands in for the Umeng analytics SDK's MobclickAgent: page sessions. Nothing is sent anywhere;
// each page's resume time is kept in memory and, on pause, its session (page and milliseconds
// shown) is added to an in-memory list and logged.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Long> resumedAt = new HashMap<>();
    private static final List<String> sessions = new ArrayList<>();

    public static synchronized void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            String session = page + " " + (SystemClock.elapsedRealtime() - start) + " ms";
            sessions.add(session);
            Log.i("MobclickAgent", session);
        }
    }
}
