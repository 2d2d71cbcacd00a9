/*
 * Starts either the camera or the system image picker for a result. The distinct request codes let
 * the calling activity's onActivityResult tell the two apart. The camera path returns the file
 * that the captured photo is meant to be written to.
 */
package com.nio.pe.niopower.myinfo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil;

import java.io.File;

public class HeadImgUtils {
    public static final String FILE_PROVIDER_AUTHORITY = "com.nio.pe.niopower.fileprovider";
    public static final int REQUEST_PICK_IMAGE = 1031; //选择图片
    public static final int REQUEST_CAPTURE_IMAGE = 1032;//拍照界面

    public static File takePhoto(Activity activity) {
        File imageFile = GalleryUtil.INSTANCE.createImageFile();

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, imageFile);
            } else {
                photoUri = Uri.fromFile(imageFile);
            }
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(takePhotoIntent, REQUEST_CAPTURE_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageFile;
    }

    public static void pickImage(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Limits the picker to content of any image MIME type.
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
