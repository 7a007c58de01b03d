/*
 * Decrypts CryptoUtils output with AES/CBC/PKCS5Padding, using the key and IV the output carries,
 * for both a string and a JSON object. It also checks HexUtils.toHex on a whole array and on a
 * range.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    /** Reads "3" + key + iv + ciphertext and decrypts it with the half-swapped key and the iv. */
    private static String decrypt(String out) throws Exception {
        assertEquals('3', out.charAt(0));
        // The output is '3', then a 32-character key at 1 to 32, a 16-character IV at 33 to 48,
        // and Base64 ciphertext from 49 on.
        String key = out.substring(1, 33), iv = out.substring(33, 49);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's two 16-character halves swap places before use.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((key.substring(16) + key.substring(0, 16)).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(out.substring(49))), StandardCharsets.UTF_8);
    }

    @Test
    public void encryptedStringAndJsonDecryptWithTheirKeyAndIv() throws Exception {
        assertEquals("日历 calendar", decrypt(CryptoUtils.encrypt("日历 calendar")));
        // Empty input gives an empty string with no prefix.
        assertEquals("", CryptoUtils.encrypt(""));
        JSONObject json = new JSONObject().put("city", "北京").put("n", 3);
        JSONObject out = CryptoUtils.encrypt(json);
        // The JSON form puts the same output under "message", beside "cypher": 3.
        assertEquals(3, out.getInt("cypher"));
        assertEquals(json.toString(), decrypt(out.getString("message")));
        // Null JSON gives an empty object.
        assertEquals("{}", CryptoUtils.encrypt((JSONObject) null).toString());
    }

    @Test
    public void toHexGivesTwoLowercaseDigitsPerByte() {
        byte[] bytes = {0, 15, (byte) 0xab, -1};
        assertEquals("000fabff", HexUtils.toHex(bytes));
        // Offset 1 with length 2 covers bytes 15 and 0xab.
        assertEquals("0fab", HexUtils.toHex(bytes, 1, 2));
        // Offset 3 with length 2 runs past the four-byte array.
        assertThrows(IndexOutOfBoundsException.class, () -> HexUtils.toHex(bytes, 3, 2));
    }
}
