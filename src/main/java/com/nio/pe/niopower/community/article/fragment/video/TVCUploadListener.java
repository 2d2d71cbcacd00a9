/*
 * Upload callbacks: success with display URL, video id and cover; failure with a code and message;
 * progress as finished over total.
 */
package com.nio.pe.niopower.community.article.fragment.video;

import org.jetbrains.annotations.Nullable;

public interface TVCUploadListener {
    void onSucess(@Nullable String displayUrl, @Nullable String videoId, @Nullable String cover);
    void onFailed(int code, @Nullable String msg);
    void onProgress(long finish, long total);
}
