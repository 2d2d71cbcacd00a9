// Stand-in for Umeng Share's UMImage (com.umeng.socialize.media): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public UMImage(Context context, String url) { source = url; }

    public UMImage(Context context, File file) { source = file; }

    public UMImage(Context context, int resId) { source = resId; }

    public Object getSource() { return source; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }

    public UMImage getThumbImage() { return thumb; }
}
