/*
 * Reads the almanac SQLite database kept at db/b.db in the external cache. ensureDatabase checks
 * for the file or extracts it. QueryTask then runs one lookup and posts the result through the
 * shared handler to the caller's callback. Pair lookups select a row by a key column and gz and
 * return two strings. getFestivalDesc returns one description by name.
 */
package app.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipInputStream;

/**
 * All instances share one static database handle. Each query opens db/b.db from the external cache
 * on first use; the queries are synchronized, so racing threads open it once.
 */
public class FortuneHelper {
  /**
   * The handler is built with Handler's no-argument constructor, so it binds to the Looper of the
   * thread that creates this helper. That thread needs a Looper, and results are delivered on it.
   */
  public Handler handler = new AlmanacHandler(this);

  public static FortuneHelper instance;
  public static SQLiteDatabase database;

  public static FortuneHelper getInstance() {
    if (instance == null) {
      synchronized (FortuneHelper.class) {
        if (instance == null) {
          instance = new FortuneHelper();
        }
      }
    }
    return instance;
  }

  public static String[] lookupJsXs(FortuneHelper helper, long month, long day, Context context) {
    return helper.queryJsXs(month, day, context);
  }

  public static String[] lookupYiJi(FortuneHelper helper, long month, long day, Context context) {
    return helper.queryYiJi(month, day, context);
  }

  public final synchronized String[] queryJsXs(long month, long day, Context context) {
    return queryPair("huanglijixiong", "jx", "js", "xs", month, day, context);
  }

  public final synchronized String[] queryYiJi(long month, long day, Context context) {
    return queryPair("huanglishichen", "sc", "yi", "ji", month, day, context);
  }

  /**
   * The mode values 0, 1 and 2 are mapped to lookups by QueryTask. If the file is already
   * complete, the query runs on the calling thread; otherwise it runs on the copy thread. In both
   * cases the result reaches the callback through the handler.
   */
  public void loadAlmanacAsync(Context context, long month, long day, int mode, TextView yiView, TextView jiView, ResultCallback callback) {
    FortuneHelper.ensureDatabase(context, new QueryTask(this, yiView, jiView, callback, mode, month, day, context));
  }

  public synchronized String[] queryYiJi2012(long month, long day, Context context) {
    return queryPair("huangli2012", "jx", "yi", "ji", month, day, context);
  }

  /**
   * The three queries above: {first, second} from the first row with keyColumn = month and
   * gz = day. Both stay null when no row matches, and an empty column becomes "无". Callers hold
   * the lock, so the lazy open runs once.
   */
  private String[] queryPair(String table, String keyColumn, String firstColumn, String secondColumn, long month, long day, Context context) {
    if (database == null) {
      database = SQLiteDatabase.openOrCreateDatabase(new File(context.getExternalCacheDir().getAbsolutePath() + "/db/b.db"), null);
    }
    // Both keys are bound as strings. For example, queryJsXs with month 3 and day 12 gives the
    // selection jx=? and gz=? with arguments 3 and 12.
    Cursor cursor = database.query(table, null, keyColumn + "=? and gz=?", new String[]{month + "", day + ""}, null, null, null);
    String[] results = new String[2];
    if (cursor.moveToNext()) {
      String first = cursor.getString(cursor.getColumnIndex(firstColumn));
      String second = cursor.getString(cursor.getColumnIndex(secondColumn));
      if (TextUtils.isEmpty(first)) {
        first = "无";
      }
      if (TextUtils.isEmpty(second)) {
        second = "无";
      }
      results[0] = first;
      results[1] = second;
    }
    cursor.close();
    return results;
  }

  /**
   * Returns festival_desc from the first row with this name, or an empty string when no row
   * matches. A NULL column comes back as null.
   */
  public synchronized String getFestivalDesc(String festivalName, Context context) {
    if (database == null) {
      database = SQLiteDatabase.openOrCreateDatabase(new File(context.getExternalCacheDir().getAbsolutePath() + "/db/b.db"), null);
    }
    String desc =  "";
    Cursor festivalCursor = database.query("festivalDetail2016", null, "festival_name=?", new String[]{festivalName}, null, null, null);
    if (festivalCursor.moveToNext()) {
      desc = festivalCursor.getString(festivalCursor.getColumnIndex("festival_desc"));
    }
    festivalCursor.close();
    return desc;
  }

  /**
   * When the file is complete, the listener runs at once on the caller's thread. Otherwise a
   * DbCopyThread checks again under the class lock and calls the listener from the background.
   */
  public static void ensureDatabase(Context context, CompletionListener callback) {
    File dbFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/db/b.db");
    // The database counts as ready only when it has the expected size
    if(dbFile.exists() && dbFile.length() == 10736640L) {
      if (callback != null) {
        callback.onFinished();
      }
    } else {
      new DbCopyThread(dbFile, callback, context).start();
    }
  }

  /**
   * Copies the rest of the current zip entry into file in 1024-byte chunks until read returns -1.
   * The caller positions the stream with getNextEntry and closes the entry afterwards.
   */
  public static void extractEntry(File file, ZipInputStream zipIn) throws Exception {
    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
    byte[] bytesIn = new byte[1024];
    int read = 0;
    while ((read = zipIn.read(bytesIn)) != -1) {
      bos.write(bytesIn, 0, read);
    }
    bos.close();
  }

}
