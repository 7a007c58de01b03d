/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. It gives an empty string for
 * null input or when MD5 is unavailable.
 */
package app.ads;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密类
 *
 */
public class Md5Utils {
    public static String md5(String key) {
        if(key==null) return "";
        StringBuffer sb = new StringBuffer("");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed as its
            // bytes in that charset.
            md5.update(key.getBytes());
            byte b[] = md5.digest();
            int i;
            for (int x = 0; x < b.length; x++) {
                i = b[x];
                // Signed bytes are shifted into 0–255 and padded to two digits. For example, byte
                // -1 becomes 255 and prints as ff, and byte 10 prints as 0a.
                if (i < 0) i += 256;
                if (i < 16) sb.append("0");
                sb.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.i("wo", e.toString());
            e.printStackTrace();
        }
        return sb.toString();
    }
}
