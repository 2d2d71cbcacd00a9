/*
 * Starts the camera or the gallery for a result. Callers match the returned request codes in
 * onActivityResult. For capture, the returned file is where the camera app is asked to write the
 * photo.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil;

import java.io.File;

public class ImgFileUtils {
    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.nio.pe.niopower.fileprovider";
    public static final int REQUEST_PICK_IMAGE = 1031;
    public static final int REQUEST_CAPTURE_IMAGE = 1032;

    /*
    使用拍照功能获取图片
     */
    public static File captureImage(Activity activity) {
        File file = GalleryUtil.INSTANCE.createImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE); // 使用带返回码的startActivity
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void pickImage(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
