// Stands in for the Tencent GDT ad SDK's SplashADListener: what a splash ad reports. The stand-in
// only ever reports onNoAD.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    default void onNoAD(AdError error) {
    }
}
