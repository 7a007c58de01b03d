// Stands in for the Pangle (CSJ) ad SDK's TTCustomController: the app's answers to what the SDK
// may use. The stand-in SDK collects nothing, so it never asks.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
