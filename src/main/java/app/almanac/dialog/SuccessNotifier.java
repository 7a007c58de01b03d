/*
 * Runs on the UI thread after a successful fetch and passes the filled, saved weather object to
 * the thread's callback if one is set.
 */
package app.almanac.dialog;

public class SuccessNotifier implements Runnable {
    public final WeatherFetchThread task;

    public SuccessNotifier(WeatherFetchThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.result(this.task.weather);
        }
    }
}
