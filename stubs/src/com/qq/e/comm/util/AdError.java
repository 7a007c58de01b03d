// Stands in for the Tencent GDT ad SDK's AdError: why a load gave no ad.
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
