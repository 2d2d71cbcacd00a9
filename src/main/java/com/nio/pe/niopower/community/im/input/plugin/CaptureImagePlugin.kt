/*
 * Implements the chat input panel's camera button, which photographs an image and sends it as an
 * image message. onClick stores the InputExtension and checks camera and storage permissions. If
 * they are granted, it calls launchCamera, which creates an empty file and asks the system camera
 * to write into it. The host must then forward the activity result to onActivityResult. That
 * method reads mTempFile and sends it to the extension's conversation, so onClick must run before
 * any result arrives.
 */
package com.nio.pe.niopower.community.im.input.plugin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.MessageFactory
import com.nio.pe.niopower.community.im.input.IPluginModule
import com.nio.pe.niopower.community.im.input.InputExtension
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class CaptureImagePlugin : IPluginModule() {
    companion object {
        const val REQUEST_CODE_CAMERA = 1
        private const val CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE: Int = 25
    }

    /**
     * Set by onClick and dereferenced with !! in onActivityResult, so a result delivered before
     * any click would throw.
     */
    private var mExtension: InputExtension? = null
    override val requestCode: Int
        get() = CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE

    override fun obtainDrawable(context: Context?): Drawable? {
        return ContextCompat.getDrawable(
            context!!,
            R.drawable.common_chat_input_plugin_camera
        )
    }

    override fun obtainTitle(context: Context?): String {
        return context!!.getString(R.string.rc_ext_plugin_photo)
    }

    /**
     * resultCode is never checked. A photo is sent whenever the temp file exists and is non-empty,
     * so a cancelled capture that leaves the file empty sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
            && mTempFile?.exists() == true
            && mTempFile!!.length() > 0
        ) {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A 12 MB photo only shows the "too
            // large" toast and is not sent.
            if (mTempFile!!.length() > 10 * 1024 * 1024) {
                Toast.makeText(
                    mExtension!!.context, mExtension!!.context.getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT
                ).show()
            } else {
                val message = MessageFactory.imageMessage(mTempFile!!.absolutePath)
                MessageFactory.sendTo(message, mExtension!!.conversationIdInfo, mExtension?.groupName, null, null)
            }
        }
    }

    //拍摄的图片的存放路径
    private var mTempFile: File? = null

    /**
     * 启动相机去拍照
     *
     * @return 拍摄的图片的存放文件
     */
    fun launchCamera(activity: Activity): File {
        // The file is created before the camera starts, so its path is known even though the
        // camera app runs in another process.
        val file = GalleryUtil.createImageFile()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 指定开启系统相机的Action
        try {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider", file
                )
            } else {
                Uri.fromFile(file)
            }
            //指定拍照结果的输出Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return file
    }

    override fun onClick(fragment: Fragment?, extension: InputExtension?) {
        this.mExtension = extension
        val activity = fragment!!.activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(
                activity,
                *permissions
            )
        ) {
            // The returned file is kept so that onActivityResult can find the photo later.
            mTempFile = launchCamera(activity)
        } else {
            // When permission is missing, a rationale is shown first. Its callback only requests
            // the permissions with REQUEST_CODE_CAMERA and does not itself start the camera.
            PermissionUtil.showRational(
                activity,
                activity.getString(R.string.niopower_record_camera_and_file_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        EasyPermissions.requestPermissions(
                            activity,
                            activity.getString(R.string.niopower_record_camera_and_file_permission_notice),
                            REQUEST_CODE_CAMERA,
                            *permissions
                        )
                    }
                })
        }

    }
}
