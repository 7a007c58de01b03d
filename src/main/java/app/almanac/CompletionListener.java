/*
 * Single-method signal that an asynchronous step, such as the database copy, has finished.
 */
package app.almanac;

public interface CompletionListener {
  void onFinished();
}
