/*
 * Groups static helpers: a hex MD5 of text, RC4 over bytes, and RC4 decoding of hex text, plus a
 * process-wide flag. rc4FromHex pairs with rc4: it parses two hex digits per byte and runs rc4 on
 * the result.
 */
package j.m.a;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's own helpers: the requests' MD5 sign, RC4, and whether the ad SDK is set up.
 */
public class AppHelpers {
    /** Set once the ad SDK has been initialised in this process. */
    public static boolean adSdkInitialized;

    /** The MD5 of the text (UTF-8) as 32 lower-case hex digits: the requests' sign. */
    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Writes two digits per byte, high nibble first, so leading zeros are kept; for
            // example, byte 0x0A gives "0a".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    /** RC4 of the bytes under the key (its UTF-8 bytes); the same call encrypts and decrypts. */
    public static byte[] rc4(byte[] data, String key) {
        // The key needs at least one byte, because n % k.length throws ArithmeticException when
        // the key has none.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int n = 0; n < 256; n++) {
            s[n] = n;
        }
        for (int n = 0, m = 0; n < 256; n++) {
            // & 0xFF reads each key byte as 0 to 255, since Java bytes are signed.
            m = (m + s[n] + (k[n % k.length] & 0xFF)) & 0xFF;
            int t = s[n];
            s[n] = s[m];
            s[m] = t;
        }
        byte[] out = new byte[data.length];
        // The state is rebuilt on every call, so each call starts the keystream from the
        // beginning. That is why applying rc4 twice with the same key gives back the original
        // data.
        for (int n = 0, x = 0, y = 0; n < data.length; n++) {
            x = (x + 1) & 0xFF;
            y = (y + s[x]) & 0xFF;
            int t = s[x];
            s[x] = s[y];
            s[y] = t;
            out[n] = (byte) (data[n] ^ s[(s[x] + s[y]) & 0xFF]);
        }
        return out;
    }

    /**
     * RC4 text back from its hex form (two digits a byte, as rc4's result is written out), read in
     * the charset.
     */
    public static String rc4FromHex(String hex, String key, String charset) throws UnsupportedEncodingException {
        // An odd trailing digit is dropped, and a pair that is not hex throws
        // NumberFormatException. Example: "0aff" gives the bytes 0x0A and 0xFF.
        byte[] data = new byte[hex.length() / 2];
        for (int n = 0; n < data.length; n++) {
            data[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        return new String(rc4(data, key), charset);
    }
}
