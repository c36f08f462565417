/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, encoding the text with the
 * platform default charset. A missing MD5 algorithm becomes an unchecked exception.
 */
package com.lanvevan.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    public static String md5(String code) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(code.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte byte0 : bytes) {
                String temp = Integer.toHexString(0xFF & byte0);
                // toHexString drops leading zeros, so a byte 0x0a gives "a" and is padded to "0a"
                // to keep two characters per byte.
                if (temp.length() == 1) {
                    result.append("0" + temp);
                } else {
                    result.append(temp);
                }
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            RuntimeException runtimeException = new RuntimeException(e);
            throw runtimeException;
        }

    }
}
