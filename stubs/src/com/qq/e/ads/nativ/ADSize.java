// Stands in for the Tencent GDT ad SDK's ADSize: requested ad size, AUTO_HEIGHT for a height the
// ad picks itself.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * This stub drops width and height, which GDT's ADSize keeps.
     */
    public ADSize(int width, int height) {
    }
}
