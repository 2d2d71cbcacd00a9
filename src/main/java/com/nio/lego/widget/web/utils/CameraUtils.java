/*
 * Sets up camera capture and file picking for an Activity. Capture methods make a timestamped file
 * in the external cache, hand its FileProvider URI to the system camera as the output target, and
 * return that file so the caller can read it once the result arrives.
 */
package com.nio.lego.widget.web.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nio.lego.lib.bocote.LgDevStat;
import com.nio.lego.lib.bocote.stat.LgStatMap;
import com.nio.lego.lib.core.utils.DeviceUtils;

import java.io.File;

public class CameraUtils {

    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";
    /**
     * Request code 4, used by every chooseFile launch; it is not final, so reassigning it changes
     * the code that later picks report.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 0x0004;
    private static final String PICTURE_DIR = "/comweb/picture";
    private static final String VIDEO_DIR = "/comweb/video";

    /**
     * 获取图片保存文件，位于外部缓存目录
     *
     * @return file
     */
    public static File createImageFile(Activity activity) {
        String file_path;
        file_path = activity.getExternalCacheDir() + PICTURE_DIR;
        File mediaStorageDir = new File(file_path);
        // A failed mkdirs is only reported to analytics; the File is still returned inside the
        // missing directory.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            reportFileError(file_path, "create directory fail", "image");
        }

        // Named by the current epoch milliseconds, so two calls in the same millisecond get the
        // same file name.
        return new File(mediaStorageDir,
                System.currentTimeMillis() + ".jpg");
    }

    /**
     * 获取指定文件 的 Uri地址
     */
    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus .fileprovider, e.g. com.example.app.fileprovider;
        // the file must lie under a path that provider declares, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context,
                context.getPackageName() + FILE_PROVIDER_SUFFIX,
                file);
    }

    /**
     * 获取视频保存文件，位于外部缓存目录
     *
     * @return file
     */
    public static File createVideoFile(Activity activity) {
        String file_path;
        file_path = activity.getExternalCacheDir() + VIDEO_DIR;
        File mediaStorageDir = new File(file_path);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            reportFileError(file_path, "create directory fail", "video");
        }

        return new File(mediaStorageDir,
                System.currentTimeMillis() + ".mp4");

    }

    public static File capturePhoto(Activity activity, int requestCode) {

        File photoFile = createImageFile(activity);
        //调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A missing provider path or camera app is only printed; the file is returned even though
        // nothing was launched.
        try {
            //为拍摄的图片指定一个存储的路径
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, photoFile));
            activity.startActivityForResult(cameraIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoFile;
    }

    public static void chooseFile(Activity activity, String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        activity.startActivityForResult(Intent.createChooser(i, "文件选择"), FILE_CHOOSER_REQUEST_CODE);
    }

    public static File captureVideo(Activity activity, int requestCode) {
        File videoFile = createVideoFile(activity);
        //调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            //为拍摄的视频指定一个存储的路径
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, videoFile));
            activity.startActivityForResult(cameraIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoFile;
    }

    private static void reportFileError(String filePath, String desc, String position) {
        LgStatMap map = new LgStatMap();
        map.put("device_id", DeviceUtils.INSTANCE.getDeviceId());
        map.put("file_path", filePath);
        map.put("desc", desc);
        map.put("position", position);
        // Sends a create_file_fail event tagged with the device id, the path, and whether image or
        // video file creation failed.
        LgDevStat.INSTANCE.trackEvent("create_file_fail", map, null);
    }
}
