/*
 * Tests the static mb overloads of ox by their inputs and expected outputs: JSON merging and
 * copying, long reads from JSON, picking a string, and a DownloadSetting check on MIME types.
 */
package com.ss.android.download.api.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class oxTest {
    @Test
    public void jsonHelpersMergeCopyAndReadLongs() throws Exception {
        JSONObject a = new JSONObject().put("k", 1).put("a", "x"), b = new JSONObject().put("k", 2);
        // a gives k=1 and a=x, null is skipped, and b then replaces k with 2, leaving k=2 followed
        // by a=x.
        assertEquals("{\"k\":2,\"a\":\"x\"}", ox.mb(a, null, b).toString());
        assertEquals("{}", ox.mb((JSONObject[]) null).toString());
        JSONObject copy = ox.mb(a);
        assertNotSame(a, copy);
        assertEquals(a.toString(), copy.toString());
        JSONObject longs = new JSONObject().put("n", "12").put("f", "1.5");
        assertEquals(12, ox.mb(longs, "n"));
        // The decimal string "1.5" yields 0 rather than a truncated 1, as do a missing key and a
        // null object.
        assertEquals(0, ox.mb(longs, "f"));
        assertEquals(0, ox.mb(longs, "none"));
        assertEquals(0, ox.mb((JSONObject) null, "n"));
    }

    @Test
    public void stringAndSettingHelpers() throws Exception {
        assertEquals("a", ox.mb(null, "", "a", "b"));
        assertEquals("", ox.mb((String) null, ""));
        // A setting built from null is expected to give true for the ttpatch type but false for an
        // APK. Setting apk_update_handler_enable to 0 turns the ttpatch case false.
        assertTrue(ox.mb(new DownloadSetting(null), "application/ttpatch"));
        assertFalse(ox.mb(new DownloadSetting(null), "application/vnd.android.package-archive"));
        assertFalse(ox.mb(new DownloadSetting(new JSONObject().put("apk_update_handler_enable", 0)), "application/ttpatch"));
        assertFalse(ox.mb((DownloadSetting) null, "application/ttpatch"));
    }
}
