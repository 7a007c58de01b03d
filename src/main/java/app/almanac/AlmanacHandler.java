/*
 * Delivers almanac query results on the handler's thread. Messages with what 0 carry the four-slot
 * array built by QueryTask: it unpacks the result and both views and hands them to the callback,
 * if one was given.
 */
package app.almanac;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class AlmanacHandler extends Handler {

  public final FortuneHelper almanac;

  public AlmanacHandler(FortuneHelper almanac) {
    this.almanac = almanac;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      Object[] objects = (Object[]) msg.obj;
      TextView yiView = (TextView) objects[0];
      TextView jiView = (TextView) objects[1];
      ResultCallback callback = (ResultCallback) objects[3];
      if (callback != null) {
        callback.onDataReady(objects[2], yiView, jiView);
      }
    }
  }
}
