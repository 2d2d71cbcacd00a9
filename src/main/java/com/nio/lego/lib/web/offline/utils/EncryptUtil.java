/*
 * Computes a hex digest of a file named by path: getFileHash builds a File, fileHash runs
 * digestFile and then toHexString, and a null at any step, whether from an empty path or a read or
 * algorithm failure, comes back as a null hash. Use it through INSTANCE, since the constructor is
 * private.
 */
package com.nio.lego.lib.web.offline.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * EncryptUtil.kt - 文件摘要工具。
 *
 */
public final class EncryptUtil {
    @NotNull
    public static final  EncryptUtil INSTANCE = new EncryptUtil();

    /**
     * 16进制字符表
     */
    @NotNull
    private static final char[] HEX_CHARS = {};

    private EncryptUtil() {
    }

    /**
     * 将byte转换为16进制字符串
     */
    private final String toHexString(byte[] b) {
        String result = null;

        // A null or zero-length array yields null rather than an empty string.
        if (b != null) {
            int length = b.length;
            if (length > 0) {

                // Two hex characters per byte, so n bytes give 2n characters.
                char[] encode = new char[length << 1];
                byte[] bytes = b;
                int index = 0;
                int position = 0;

                for (int size = b.length; index < size; ++index) {
                    int byt = bytes[index];
                    int next = position + 1;
                    char[] hexChars = HEX_CHARS;
                    // The byte is sign-extended to int, so the & 15 masks matter: byte -85 becomes
                    // 0xFFFFFFAB, >>> 4 & 15 gives 10 for the high nibble and & 15 gives 11 for
                    // the low one.
                    encode[position] = hexChars[byt >>> 4 & 15];
                    // position moves ahead two slots for each byte.
                    position = next + 1;
                    encode[next] = hexChars[byt & 15];
                }

                result = (new String(encode));
            }
        }

        return result;
    }

    /**
     * 获取文件摘要
     *
     */
    private final byte[] digestFile(File file) {
        byte[] digest;
        if (file == null) {
            digest = null;
        } else {
            FileInputStream input;
            try {
                input = new FileInputStream(file);
                Throwable cause = null;

                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("");
                    DigestInputStream digestInputStream = new DigestInputStream(input, messageDigest);
                    // 262144 bytes is a 256 KiB buffer; the loop only drains the stream, because
                    // DigestInputStream updates the digest as bytes pass through, and it ends when
                    // read returns -1.
                    byte[] bytes = new byte[262144 /* 0x40000 */];
                    while (digestInputStream.read(bytes) > 0) {
                    }

                    messageDigest = digestInputStream.getMessageDigest();
                    digestInputStream.close();
                    digest = messageDigest.digest();
                } catch (Throwable e) {
                    cause = e;
                    // Recording the cause before rethrowing lets closeFinally attach a close
                    // failure to it as suppressed instead of hiding it.
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, cause);
                }
            } catch (NoSuchAlgorithmException e) {
                // Logged and turned into a null digest, so getFileHash returns null instead of
                // throwing.
                e.printStackTrace();
                digest = null;
                return digest;
            } catch (IOException e) {
                // Open and read failures take the same null path.
                e.printStackTrace();
                digest = null;
                return digest;
            }
        }

        return digest;
    }

    /**
     * 将文件摘要转成Hex
     *
     * @param file 目标文件
     *
     */
    private final String fileHash(File file) {
        return this.toHexString(this.digestFile(file));
    }

    /**
     * 获取文件摘要
     *
     * @param filePath 目标文件
     *
     */
    @Nullable
    public final String getFileHash(@Nullable String filePath) {
        return this.fileHash(TextUtils.isEmpty(filePath) ? null : new File(filePath));
    }
}
