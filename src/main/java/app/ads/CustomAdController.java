/*
 * SDK controller that tells TTAdSdk it may not use location; AdHelper.createAdConfig installs it.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class CustomAdController extends TTCustomController
{
    @Override
    public boolean isCanUseLocation()
    {
        return false;
    }
}
