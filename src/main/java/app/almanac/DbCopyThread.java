/*
 * Background thread that makes sure the almanac database is present in the external cache,
 * unpacking it from a bundled zip asset when needed, then notifies the listener. It locks
 * FortuneHelper.class so two extractions never overlap, and it checks the file again inside the
 * lock because another thread may have finished the copy in the meantime.
 */
package app.almanac;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DbCopyThread extends Thread {

  public final File dbFile;
  public final CompletionListener callback;
  public final Context context;

  public DbCopyThread(File dbFile, CompletionListener callback, Context context) {
    this.dbFile = dbFile;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public void run() {
    synchronized (FortuneHelper.class) {
      if (dbFile.exists() && dbFile.length() == 10736640L) {
        if (callback != null) {
          callback.onFinished();
        }
        return;
      }
      try {
        File dbDir = new File(context.getExternalCacheDir(), "db");
        if (!dbDir.exists()) {
          dbDir.mkdirs();
        }
        // The bundled asset is a zip archive holding the database
        InputStream inputStream = context.getAssets().open("run.dll");
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        for (ZipEntry entry = zipInputStream.getNextEntry(); entry != null; entry = zipInputStream.getNextEntry()) {
          String name = entry.getName();
          // Entries whose names contain MACOSX are skipped. Every other entry is written under db
          // with its archive name, replacing any existing file.
          if (!name.contains("MACOSX")) {
            File newFile = new File(dbDir, name);
            FortuneHelper.extractEntry(newFile, zipInputStream);
            zipInputStream.closeEntry();
          }
        }
        inputStream.close();
        zipInputStream.close();
        // Reached only after every entry is written. If any step throws, the empty catch ends the
        // thread and the listener is not called.
        if (callback != null) {
          callback.onFinished();
        }
      } catch (Exception ignored) {

      }
    }
  }
}
