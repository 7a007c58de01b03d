// Stands in for the Pangle (CSJ) ad SDK's StringCipher: AES/CBC/PKCS5Padding encryption with the
// key and iv text CryptoUtils makes (32 hex characters give a 256-bit key, 16 give the 128-bit
// iv), returned as Base64 without line breaks; null when encryption fails.
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {
    public static String encrypt(String input, String iv, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
