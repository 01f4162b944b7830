/*
 * Computes a fingerprint of an installed package's signing certificate. The package manager gives
 * the signatures, the first one is hashed with the named digest, and the bytes are written as hex
 * pairs.
 */
package com.ralverel.tool.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppUtils {
    /**
     * The fingerprint of the package's signing certificate with the digest named by type ("MD5",
     * "SHA1", "SHA-256"), as colon-separated upper-case hex; "" when it can't be read.
     */
    public static String getSingInfo(Context context, String packageName, String type) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed; any further signers are ignored.
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance(type).digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The colon goes before every pair but the first, so bytes 0x0A, 0xFF give
                // "0A:FF".
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Masking with 0xFF keeps a negative byte to two digits, so -1 becomes "FF".
                hex.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
