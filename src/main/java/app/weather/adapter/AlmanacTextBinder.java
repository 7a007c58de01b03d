/*
 * Receives an asynchronous result as a String array and writes its first two entries into the two
 * text views it is given.
 */
package app.weather.adapter;

import android.widget.TextView;

import app.almanac.ResultCallback;

public class AlmanacTextBinder implements ResultCallback {
    public final AlmanacAdapter adapter;

    public AlmanacTextBinder(AlmanacAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataReady(Object data,TextView text1, TextView text2) {
        // A null result leaves both views showing whatever they held before.
        if (data != null) {
            String[] text = (String[]) data;
            text1.setText(text[0]);
            text2.setText(text[1]);
        }
    }
}
