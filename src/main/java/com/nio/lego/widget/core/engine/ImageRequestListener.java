package com.nio.lego.widget.core.engine;

/**
 * 定义图片加载回调能力
 */
public interface ImageRequestListener {
    /**
     * Callback when an image is loaded successfully.
     */
    void onImageReady();

    /**
     * Own handling of the image load failed.
     */
    void onImageFailed();
}
