// Stands in for the Pangle (CSJ) ad SDK's CSJAdError: why a splash load failed.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
