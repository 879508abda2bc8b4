/*
 * Computes MD5 digests as 32-character lowercase hex strings, for a plain string, a salted string
 * or a file's contents. Each method hex-encodes the 16 digest bytes itself, and each returns ""
 * rather than throwing when the input is empty or missing, or when the file cannot be read.
 */
package com.jalromex.mylib.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String md5(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        MessageDigest md5;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() with no charset uses the platform default, so the same text may hash
            // differently under a different default encoding.
            byte[] bytes = md5.digest(str.getBytes());
            for (byte itemByte : bytes) {
                // Masking with 0xff stops sign extension: byte -1 would otherwise print as
                // ffffffff instead of ff.
                String hexStr = Integer.toHexString(itemByte & 0xff);
                // Pads single digits so each byte takes exactly two characters, e.g. 0x0a gives
                // "a", which becomes "0a".
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                stringBuilder.append(hexStr);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 获得文件的MD5码
     */
    public static String md5(File file) {
        String value = "";
        // A null argument, a directory or a missing path returns "" without opening anything.
        if (file == null || !file.isFile() || !file.exists()) {
            return value;
        }
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8192-byte chunks so large files are hashed without being loaded whole into
            // memory.
            while ((len = in.read(buffer)) != -1) {
                digester.update(buffer, 0, len);
            }
            byte[] digest = digester.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte itemByte : digest) {
                String hexStr = Integer.toHexString(itemByte & 0xff);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                stringBuilder.append(hexStr);
            }
            value = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Hashes str with salt appended. An empty str still returns "", even when salt is set.
     */
    public static String md5(String str, String salt) {
        if (TextUtils.isEmpty(str))
            return "";
        MessageDigest md5;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            md5 = MessageDigest.getInstance("MD5");
            // The salt is appended after str before hashing, so md5("ab", "c") equals md5("abc").
            byte[] bytes = md5.digest((str + salt).getBytes());
            for (byte itemByte : bytes) {
                String hexStr = Integer.toHexString(itemByte & 0xff);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                stringBuilder.append(hexStr);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
