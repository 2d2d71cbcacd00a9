/*
 * Implements the chat input panel's photo button, which lets the user pick up to nine images and
 * sends each one as its own image message. onClick stores the InputExtension and hands off to
 * onClickIcon. onClickIcon checks storage-read permission and opens the Matisse picker under
 * RC_SELECT_IMAGE. When the host forwards the result to onActivityResult, each picked path is
 * checked for size and sent to the stored extension's conversation. The extension stored by
 * onClick is what onActivityResult later uses.
 */
package com.nio.pe.niopower.community.im.input.plugin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.MessageFactory
import com.nio.pe.niopower.community.im.input.IPluginModule
import com.nio.pe.niopower.community.im.input.InputExtension
import com.nio.pe.niopower.niopowerlibrary.image.Glide4Engine
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import java.io.File

class ImagePlugin : IPluginModule() {
    companion object {
        private const val RC_SELECT_IMAGE = 123
    }

    override val requestCode: Int
        get() = RC_SELECT_IMAGE

    override fun obtainDrawable(context: Context?): Drawable? {
        return ContextCompat.getDrawable(context!!, R.drawable.common_chat_input_plugin_photo)
    }

    override fun obtainTitle(context: Context?): String {
        return context!!.getString(R.string.rc_plugin_image)
    }

    /**
     * Data must be non-null because Matisse returns the picked paths inside the result Intent.
     * resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (RC_SELECT_IMAGE == requestCode && data != null) {
            try {
                Matisse.obtainPathResult(data).forEach {
                    val file = File(it)
                    // Missing or zero-length files are skipped silently, with no toast.
                    if (file.exists() && file.length() > 0) {
                        // Each image is checked on its own against 10,485,760 bytes (10 MiB). If
                        // three images are picked and one is 11 MB, that one raises the toast and
                        // the other two are still sent.
                        if (file.length() > 10 * 1024 * 1024) {
                            Toast.makeText(
                                mExtension!!.context,
                                mExtension!!.context.getString(R.string.chat_file_too_large),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // return@forEach only ends this lambda call, so the loop moves on to
                            // the next path.
                            return@forEach
                        } else {
                            val message = MessageFactory.imageMessage(it)
                            MessageFactory.sendTo(
                                message,
                                mExtension!!.conversationIdInfo,
                                mExtension?.groupName,
                                null,
                                null
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("dddd", ex.stackTrace.toString())
            }
        }
    }


    /**
     * Set on every click and dereferenced with !! when results arrive, so it must be assigned
     * before a result is delivered.
     */
    var mExtension: InputExtension? = null

    override fun onClick(fragment: Fragment?, extension: InputExtension?) {
        this.mExtension = extension
        onClickIcon(fragment, mExtension)
    }

    private fun onClickIcon(fragment: Fragment?, extension: InputExtension?) {

        val activity = fragment!!.activity
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Without an extension there would be no conversation to send to, so the picker is not
        // opened.
        if (extension == null) {
            return
        }
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(activity, *permissions)) {
            // Selection shows numbered badges and is capped at 9 images. The picker is locked to
            // portrait, and its in-picker camera writes through the fixed FileProvider authority
            // given here.
            Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .captureStrategy(
                    CaptureStrategy(
                        true, "com.nio.pe.niopower.fileprovider"
                    )
                )
                .thumbnailScale(0.85f)
                .imageEngine(Glide4Engine())
                .forResult(RC_SELECT_IMAGE)
        } else {

            PermissionUtil.showRational(
                activity,
                AppContext.getApp().getString(R.string.niopower_record_image_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    @SuppressLint("RestrictedApi")
                    override fun callback() {
                        // PermissionHelper is used here because the rationale has already been
                        // shown. It requests the permission directly under code 125, which differs
                        // from RC_SELECT_IMAGE.
                        val helper = PermissionHelper.newInstance(activity)
                        helper.directRequestPermissions(
                            125,
                            *permissions
                        )
                    }
                })
        }

    }
}
