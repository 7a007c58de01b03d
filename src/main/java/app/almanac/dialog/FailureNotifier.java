/*
 * Runs on the UI thread after a failed weather fetch and reports null to the thread's callback, if
 * one is set.
 */
package app.almanac.dialog;

public class FailureNotifier implements Runnable {
    public final WeatherFetchThread task;

    public FailureNotifier(WeatherFetchThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.result(null);
        }
    }
}
