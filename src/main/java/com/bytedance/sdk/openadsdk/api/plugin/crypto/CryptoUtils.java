/*
 * Produces random hex keys and IVs from SecureRandom and wraps a string or JSON payload into a
 * prefixed string built around StringCipher.encrypt. encrypt(String) draws a fresh 32-char key and
 * 16-char IV on each call, swaps the key's halves for StringCipher, and writes the unswapped key
 * and the IV in clear text in front of the cipher output. encrypt(JSONObject) puts that string in
 * a "message"/"cypher" object, falling back to the plain JSON text with cypher 0 when the string
 * is empty or anything throws.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.security.SecureRandom;

import org.json.JSONObject;

public class CryptoUtils {

    /**
     * On API 26 and above it tries getInstanceStrong(); any failure there falls through to the
     * default SecureRandom constructor, so a generator is always returned.
     */
    public static SecureRandom secureRandom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable ignore) {
            }
        }
        return new SecureRandom();
    }

    /**
     * 生成32位随机十六进制串
     */
    public static String generateKey() {
        String key = randomHex(16);
        return key == null || key.length() != 32 ? null : key;
    }

    /**
     * 生成16位随机十六进制串
     */
    public static String generateIv() {
        String iv = randomHex(8);
        return iv == null || iv.length() != 16 ? null : iv;
    }

    /**
     * output is a byte count, so the hex string is twice as long: 16 bytes give 32 chars and 8
     * give 16; any exception becomes null.
     */
    public static String randomHex(int output) {
        SecureRandom random = secureRandom();
        try {
            byte[] bytes = new byte[output];
            random.nextBytes(bytes);
            return HexUtils.toHex(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null unless input has exactly length chars; e.g. "abcd" with length 4 gives "cd" +
     * "ab" = "cdab".
     */
    public static String swapHalves(String input, int length) {
        if (input != null && input.length() == length) {
            int half = length / 2;
            return input.substring(half, length) + input.substring(0, half);
        } else {
            return null;
        }
    }

    @Keep
    public static String encrypt(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String key = generateKey();
        String swappedKey = swapHalves(key, 32);
        String iv = generateIv();
        // With both values generated, the result is "3", 32 key chars and 16 IV chars, so the
        // cipher text starts at index 49; the swapped key, not the one written out, goes to
        // StringCipher.
        return "3"
                + (key == null ? "null" : key)
                + (iv == null ? "null" : iv)
                + (swappedKey != null && iv != null ? StringCipher.encrypt(input, iv, swappedKey) : null);
    }

    @Keep
    public static JSONObject encrypt(JSONObject json) {
        JSONObject object = new JSONObject();
        if (json == null) {
            return object;
        }
        try {
            String message = encrypt(json.toString());
            if (message != null && !TextUtils.isEmpty(message)) {
                object.put("message", message);
                object.put("cypher", 3);
            } else {
                object.put("message", json.toString());
                object.put("cypher", 0);
            }
        } catch (Throwable e) {
            try {
                object.put("message", json.toString());
                object.put("cypher", 0);
            } catch (Throwable ignore) {
            }
        }
        return object;
    }
}
