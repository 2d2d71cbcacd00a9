/*
 * Helpers for decoding, measuring, sizing, rotating and saving bitmaps for chat message views.
 * getLocalImageBounds reads a file's dimensions without decoding pixels, and
 * getThumbnailDisplaySize fits those dimensions between a minimum and a maximum side;
 * ImageMessageHolder chains the two. rotateBitmapInNeeded reads the EXIF orientation through
 * getImageRotate and returns a rotated copy. All methods are static, and the only shared state is
 * the fixed extension list.
 */
package com.nio.pe.niopower.community.im;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImageUtil {

    
    /**
     * Rewinds the stream first when it supports mark/reset, and a failed reset is only printed.
     * Decodes in RGB_565, which has no alpha and uses two bytes per pixel, and returns null on
     * OutOfMemoryError.
     */
    public static Bitmap decode(InputStream inputStream) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            if (inputStream.markSupported()){
                inputStream.reset();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            return BitmapFactory.decodeStream(inputStream, null, opt);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            return null;
        }
    }

    
    /**
     * Only a BitmapDrawable yields a bitmap; any other drawable type gives null.
     */
    public static final Bitmap getBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        return null;
    }

    
    public static final Bitmap getBitmapImmutableCopy(Resources resources, int resId) {
        return getBitmap(resources.getDrawable(resId)).copy(Bitmap.Config.RGB_565, false);
    }

    private static final String TAG = "ImageUtil";
    public static final List<String> exts = new ArrayList<>();
    static {
        exts.add("jpg");
        exts.add("jpeg");
        exts.add("png");
        exts.add("bmp");
        exts.add("gif");
    }

    
    public static int[] getLocalImageBounds(String path) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight from the header without allocating
            // pixels. If the file cannot be decoded, Android sets them to -1 instead of throwing.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            return new int[] {opts.outWidth, opts.outHeight};
        } catch (Exception e) {
            Timber.tag(TAG).e(e.getMessage());
        }
        return null;
    }

    
    public static class ImageSize {
        public int width = 0;
        public int height = 0;
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static boolean isGif(String ext) {
        return !TextUtils.isEmpty(ext) && ext.toLowerCase().equals("gif");
    }

    public static boolean isInvalidPictureFile(String path) {
        path = path.toLowerCase();
        // True when the lowercased path contains any of the five extension strings anywhere, not
        // only at its end, so "a.png.txt" also matches.
        return path.contains("jpg") || path.contains("jpeg") || path.toLowerCase().contains("png")
                || path.toLowerCase().contains("bmp") || path.toLowerCase().contains("gif");
    }

    /**
     * Scales the image size so that its sides lie between minSide and maxSide, keeping its orientation.
     */
    public static ImageSize getThumbnailDisplaySize(float imageWidth,
                                                    float imageHeight, float maxSide, float minSide) {
        // Non-positive sides, such as the -1 that getLocalImageBounds gives for an undecodable
        // file, produce a minSide square.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return new ImageSize((int) minSide, (int) minSide);
        }

        boolean width2Height = true;

        float width;
        float height;
        // width becomes the long side and height the short side. width2Height records a portrait
        // or square original so that the sides are swapped back at the end.
        if (imageHeight < imageWidth) {
            width2Height = false;
            width = imageWidth;
            height = imageHeight;
        } else {
            width = imageHeight;
            height = imageWidth;
        }

        // A short side below minSide is raised to minSide and the long side is scaled by the same
        // factor, capped at maxSide. Otherwise only a long side above maxSide is scaled down, with
        // the short side floored at minSide. Example with max 556 and min 256: 100x400 becomes
        // 256x1024, which is capped to 256x556, and 2000x1000 becomes 556x278. The aspect ratio is
        // lost whenever a cap or floor applies.
        if (height < minSide) {
            float ratioWidth = minSide / height;
            width = ratioWidth * width;
            if (width > maxSide) {
                width = maxSide;
            }
            height = minSide;
        } else {
            if (width > maxSide) {
                float ratioHeight = maxSide / width;
                height = ratioHeight * height;
                if (height < minSide) {
                    height = minSide;
                }
                width = maxSide;
            }
        }

        if (width2Height) {
            float tmp = width;
            width = height;
            height = tmp;
        }
        return new ImageSize((int) width, (int) height);
    }

    /**
     * Flip-only and unknown EXIF orientations map to 0, so they cause no rotation.
     */
    public static float getImageRotate(int ori) {
        switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            default:
                return 0;
        }
    }

    
    /**
     * When a rotation is applied, the input bitmap is recycled and a new one returned, so callers
     * must use only the return value afterwards. With no rotation, or on an EXIF read error, the
     * input itself is returned.
     */
    public static Bitmap rotateBitmapInNeeded(String srcImgPath, Bitmap bitmap) {
        if (TextUtils.isEmpty(srcImgPath)) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }

        try {
            ExifInterface exifInterface = new ExifInterface(srcImgPath);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            float rotation = getImageRotate(ori);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);

                Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                if (rotaBitmap == null) {
                    return bitmap;
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return rotaBitmap;
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;        }
    }

    
    public static String saveBitmap(File dir, String fileName,
                                    Bitmap bitmap) {
        // ".png" is always appended to fileName, and an existing file is overwritten because
        // FileOutputStream truncates it. Returns the absolute path, or an empty string when an
        // IOException is thrown.
        File file = new File(dir, fileName + ".png");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }


    public static final float MAX_IMAGE_RATIO = 5;

}
