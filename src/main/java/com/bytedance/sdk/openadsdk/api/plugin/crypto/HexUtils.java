/*
 * Converts bytes to lowercase hex, two chars per byte with the high nibble first, rejecting null
 * arrays and out-of-range slices.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

public class HexUtils {
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        return toHex(bytes, 0, bytes.length);
    }

    public static String toHex(byte[] bytes, int start, int length) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        if (start < 0 || start + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] chars = new char[length * 2];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF turns negative bytes into 0..255, so -1 becomes 255 and prints
            // "ff" instead of indexing outside the table.
            int b = bytes[i + start] & 0xFF;
            chars[pos++] = HEX_DIGITS[b >> 4];
            chars[pos++] = HEX_DIGITS[b & 0x0F];
        }
        return new String(chars, 0, length * 2);
    }
}
