/*
 * Launches system activities to take a photo or pick an image, tagging each with a request code
 * that the caller matches in onActivityResult. startCameraCapture creates the target file first
 * and returns it even if the launch fails.
 */
package com.nio.pe.niopower.community.Utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil

import java.io.File

object SysUtil {

    const val FILE_PROVIDER_AUTHORITY = "com.nio.pe.niopower.fileprovider"
    const val REQUEST_PICK_IMAGE = 1031
    const val REQUEST_CAPTURE_IMAGE = 1032

    fun startCameraCapture(activity: Activity): File? {
        val file = GalleryUtil.createImageFile()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
            } else {
                Uri.fromFile(file)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    fun pickImage(activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
