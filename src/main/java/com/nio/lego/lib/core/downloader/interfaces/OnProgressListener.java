package com.nio.lego.lib.core.downloader.interfaces;

import androidx.annotation.IntRange;

/**
 * The empty default lets implementers skip byte-level progress.
 */
public interface OnProgressListener {
    /**
     * @param bytesWritten 已传输字节数
     * @param totalSize    总字节数
     * @param percent      完成百分比
     */
    default void onTransferProgress(
            long bytesWritten, long totalSize, @IntRange(from = 0, to = 100) int percent
    ) {
    }
}
