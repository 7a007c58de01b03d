/*
 * Unpacks the bundled fonts archive into the target folder on a background thread, then reports
 * one splash step done whether extraction worked or failed.
 */
package app.listener;

import android.util.Log;

import app.almanac.FortuneHelper;
import com.mimezo.wnllhl.SplashActivity;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FontExtractThread extends Thread {
    public final SplashActivity activity;
    public final File targetDir;

    public FontExtractThread(SplashActivity activity, File targetDir) {
        this.activity = activity;
        this.targetDir = targetDir;
    }

    @Override
    public void run() {
        try (InputStream inputStream = activity.getAssets().open("fonts.zip");
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Entry names are joined to targetDir as given, so an entry dir/a.ttf is written
                // to targetDir/dir/a.ttf.
                File file = new File(targetDir, zipEntry.getName());
                FortuneHelper.extractEntry(file, zipInputStream);
                zipInputStream.closeEntry();
            }
            Log.i("wo", "3");
        } catch (Exception e) {
        }
        // This sits outside the try, so an exception during extraction still reports the step.
        SplashActivity.notifyStepDone(activity);
    }
}
