/*
 * Listener that runs one lookup chosen by mode once the database is ready and posts the result to
 * the helper's handler. The message carries a four-slot array (first view, second view, result
 * pair, callback), and AlmanacHandler depends on this layout.
 */
package app.almanac;

import android.content.Context;
import android.os.Message;
import android.widget.TextView;

public class QueryTask implements CompletionListener {

  public final FortuneHelper almanac;
  public final TextView jiView;
  public final TextView yiView;
  public final ResultCallback callback;
  public final int mode;
  public final long month;
  public final long day;
  public final Context context;

  public QueryTask(FortuneHelper almanac, TextView yiView, TextView jiView, ResultCallback callback, int mode, long month, long day, Context context) {
    this.almanac = almanac;
    this.yiView = yiView;
    this.jiView = jiView;
    this.callback = callback;
    this.mode = mode;
    this.month = month;
    this.day = day;
    this.context = context;
  }

  @Override
  public void onFinished() {
    Object[] objects = new Object[4];
    objects[0] = yiView;
    objects[1] = jiView;
    objects[3] = callback;
    Message message = almanac.handler.obtainMessage();
    message.what = 0;
    message.obj = objects;
    // Mode 1 reads huangli2012, mode 0 reads the js/xs pair and mode 2 reads huanglishichen. Any
    // other value sends nothing, so the callback is not called.
    if (mode == 1) {
      objects[2] = almanac.queryYiJi2012(month, day, context);
      almanac.handler.sendMessage(message);
    } else if (mode == 0) {
      objects[2] = FortuneHelper.lookupJsXs(almanac, month, day, context);
      almanac.handler.sendMessage(message);
    }else if(mode == 2){
      objects[2] = FortuneHelper.lookupYiJi(almanac, month, day, context);
      almanac.handler.sendMessage(message);
    }
  }
}
