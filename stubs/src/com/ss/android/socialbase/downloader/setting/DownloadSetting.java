// Stands in for the download library's DownloadSetting: the download settings, read from the
// JSON object they came in.
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSetting {
    private final JSONObject settings;

    public DownloadSetting(JSONObject settings) {
        this.settings = settings != null ? settings : new JSONObject();
    }

    public int optInt(String key, int fallback) {
        return settings.optInt(key, fallback);
    }
}
