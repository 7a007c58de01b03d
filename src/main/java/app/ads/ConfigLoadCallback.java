/*
 * Forwards the config HTTP response to SplashActivity.onConfigLoaded, passing null on error so the
 * host can tell a failure from a returned body.
 */
package app.ads;

public class ConfigLoadCallback implements HttpUtils.HttpCallback
{
    public final SplashActivity host;
    
    public ConfigLoadCallback(SplashActivity host)
    {
        this.host = host;
    }
    
    @Override
    public void onError()
    {
        host.onConfigLoaded(null);
    }
    
    @Override
    public void onSuccess(String result)
    {
        host.onConfigLoaded(result);
    }
}
