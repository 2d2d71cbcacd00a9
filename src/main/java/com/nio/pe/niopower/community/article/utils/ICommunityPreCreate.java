/*
 * Callback interface with one method that takes a non-null context plus a title and a text.
 * CommunityConfig holds an implementation of it.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ICommunityPreCreate {

    void onPreCreate(@NonNull Context context, String title, String text);
}
