/*
 * Callback that receives a bitmap together with its index.
 */
package com.nio.pe.niopower.niopowerlibrary.share;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public interface BitmapListener {
   void upBitmapIndex(int index, @NotNull Bitmap bitmap);
}
