/*
 * Callback for ad startup and splash code to report an integer result; the callers shown here
 * always pass 1.
 */
package app.ads;

public interface AdCallback {
    public void onResult(int msg);
}
