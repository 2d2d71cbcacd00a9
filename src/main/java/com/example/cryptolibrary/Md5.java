/*
 * MD5 digests rendered as 32 lowercase hex characters. digest2 hashes a string's UTF-8 bytes and
 * pads each byte by hand. fileDigest streams a file in 1024-byte chunks and formats through toHex,
 * toHexRange and appendHexByte, which look up each nibble in hexDigits.
 */
package com.example.cryptolibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5 {
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };


    public static String digest2(String strSrc) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(strSrc.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < bytes.length; i ++){
                // Masking turns the signed byte into 0–255, so byte -1 becomes 255 and prints "ff"
                // instead of a sign-extended value.
                int temp = bytes[i] & 0xFF ;
                // toHexString drops leading zeros, so byte 10 would print "a"; the pad makes it
                // "0a".
                if(temp < 0x10){
                    sb.append("0");
                }
                sb.append(Integer.toHexString(temp));
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // Failure yields "" here, whereas fileDigest yields null.
            return "";
        }

    }

    private static void appendHexByte(byte b, StringBuffer buf) {
        // For 0xAB, high is 10 and low is 11, appending 'a' then 'b'.
        int high = (b & 0xf0) >> 4;
        int low = b & 0xf;
        buf.append(hexDigits[high]);
        buf.append(hexDigits[low]);
    }

    private static String toHex(byte[] bytes) {
        return toHexRange(bytes, 0, bytes.length);
    }


    /**
     * Callers must keep start + count within the array length.
     */
    private static String toHexRange(byte[] bytes, int start, int count) {
        StringBuffer buf = new StringBuffer(2 * count);
        for (int i = start, end = start + count; i < end; i++) {
            appendHexByte(bytes[i], buf);
        }
        return buf.toString();
    }



    public static String fileDigest(File file){
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            fis.close();
            return toHex(digest.digest());

        }catch (Exception e){
            e.printStackTrace();
        }
        // Any failure, such as a missing file, returns null.
        return null;
    }

    public static void main(String[] args) {
        System.out.println(Md5.digest2("123"));
    }
}
