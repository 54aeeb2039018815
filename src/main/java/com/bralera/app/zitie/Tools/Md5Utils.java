/*
 * Turns a string into the hex MD5 of its UTF-8 bytes with the standard MessageDigest.
 */
package com.bralera.app.zitie.Tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, used as the stored and sent password.
 */
public class Md5Utils {

    /**
     * The MD5 digest of the UTF-8 bytes as 32 lower-case hex characters.
     */
    public static String md5Digest(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, and %02x keeps the
                // leading zero, so byte 0x0a gives "0a" and every digest is exactly 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
