// Stands in for the Pangle (CSJ) ad SDK's TTAdLoadType: whether a request loads for now or ahead.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
