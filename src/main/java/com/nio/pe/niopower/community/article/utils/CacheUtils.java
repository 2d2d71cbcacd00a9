/*
 * Stores one token per user profile as a UTF-8 text file in the app storage directory, named by
 * the logged-in profile id plus "_AT". Reading gives an empty string when the file is absent or
 * any step fails. Saving creates the file if needed and then overwrites its content.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;

import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.niopowerlibrary.StorageUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.internal.Util;

import okio.BufferedSource;
import okio.Okio;

public class CacheUtils {
    private static final String TOKEN_FILE_SUFFIX = "_AT";

    public static String readToken(Context context) {
        BufferedSource source = null;

        String token;
        try {
            // The profile id is read on each call, so a different logged-in profile reads a
            // different file. An exception anywhere in this chain is caught below and yields "".
            File tokenFile = new File(StorageUtils.getStorageDir(context), AccountManager.getInstance().getUserInfo().getProfileId() + TOKEN_FILE_SUFFIX);
            if (!tokenFile.exists()) {
                return "";
            }
            source = Okio.buffer(Okio.source(tokenFile));
            token = source.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // This also runs on the early return for a missing file, when source is still null.
            Util.closeQuietly(source);
        }

        return token;
    }

    public static void saveToken(Context context, String token) {
        try {
            File tokenFile = new File(StorageUtils.getStorageDir(context), AccountManager.getInstance().getUserInfo().getProfileId() + TOKEN_FILE_SUFFIX);
            // If the file cannot be created, the token is dropped without writing.
            if (!tokenFile.exists() && !tokenFile.createNewFile()) {
                return;
            }

            // Okio.sink truncates the file, so the new token replaces any earlier one. Only
            // IOException is caught, so other exceptions reach the caller.
            Okio.buffer(Okio.sink(tokenFile)).writeUtf8(token).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
