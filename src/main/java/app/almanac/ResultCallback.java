/*
 * Receives a two-string lookup result together with the two target views.
 */
package app.almanac;

import android.widget.TextView;

public interface ResultCallback {
  void onDataReady(Object data, TextView jsView, TextView xsView);
}
