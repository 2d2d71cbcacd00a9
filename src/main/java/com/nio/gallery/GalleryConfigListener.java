/*
 * Callbacks the host supplies so the gallery can open pictures and videos, scan QR codes from a
 * path, and release these abilities.
 */
package com.nio.gallery;

import android.content.Context;

public interface GalleryConfigListener {

    /**
     * 预览图片
     */
    void openPicture(Context context, String path);

    /**
     * 扫码
     *
     * @param qrBack  回调
     */
    void scanQrCode(Context context, String path, QrCallback qrBack);

    /**
     * 预览视频
     */
    void openVideo(Context context, String path);

    /**
     * 回收对应的能力
     */
    void destroy();
}
