// Stands in for the Tencent location SDK's TencentLocationRequest: how often to report, and the
// request level (0 = coordinates only; above 0 the address is looked up too).
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private int requestLevel;
    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    public long getInterval() {
        return interval;
    }
}
