/*
 * A bottom sheet offering gallery, camera and cancel options that hands the chosen image back as a
 * File through imageLiveData, which the caller observes. Picking gallery or camera first dismisses
 * the sheet. Then, only when the host activity is a CommonBaseActivity, it registers a result
 * listener on that activity and starts the picker or the capture. When the result arrives, the
 * listener publishes the file; any other host gets only the dismissal.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.myinfo.utils.ImageFilePathUtils
import com.nio.pe.niopower.niopowerlibrary.util.ImgFileUtils
import java.io.File

class TackPhotoSelectPictureFragment : BottomSheetDialogFragment() {

    /**
     * Created on first access; imageLiveData exposes this same instance, so observers and the
     * result listeners share one stream.
     */
    private val liveData by lazy {
        MutableLiveData<File>()
    }
    /**
     * Empty until launchCamera stores the capture target; the camera listener reads it only when
     * the result comes back.
     */
    private var photoPath = ""

    val imageLiveData: MutableLiveData<File>
        get() = liveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tack_photo_select_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.picture_opt_gallery).setOnClickListener(::onGalleryClick)
        view.findViewById<TextView>(R.id.picture_opt_camera).setOnClickListener(::onCameraClick)
        view.findViewById<TextView>(R.id.picture_opt_cancel).setOnClickListener(::onCancelClick)

    }

    private fun openGallery() {
        // Kept before dismiss so the gallery listener resolves the path with this reference rather
        // than reading activity when the result arrives.
        val hostActivity = activity
        this.dismiss()
        if (activity is CommonBaseActivity) {
            (activity as CommonBaseActivity).addonActivityResultLisenter(
                object :
                    CommonBaseActivity.onActivityResultLisenter(1031) {
                    // The listener is built with request code 1031 (1032 for the camera below);
                    // the body itself ignores requestCode.
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            // Nothing is published for a cancelled pick or when the path cannot be
                            // resolved to a non-null string.
                            ImageFilePathUtils.getPath(hostActivity, data?.data)
                                ?.let {
                                    imageLiveData.value = File(it)
                                }
                        }
                    }
                }
            )
            // The listener is registered before the picker starts, so it is already in place when
            // the activity result is delivered.
            ImgFileUtils.pickImage(activity)
        }
    }

    private fun onGalleryClick(view: View) {
        openGallery()
    }

    private fun launchCamera() {
        this.dismiss()
        if (activity is CommonBaseActivity) {
            (activity as CommonBaseActivity).addonActivityResultLisenter(
                object :
                    CommonBaseActivity.onActivityResultLisenter(1032) {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            val file = File(photoPath)
                            // Guards against publishing a path the camera never wrote to, even on
                            // RESULT_OK.
                            if (file.exists()) {
                                imageLiveData.value = file
                            }
                        }
                    }
                }
            )
            // Assigned right after capture starts; the result comes back later, so photoPath is
            // set by the time the listener reads it.
            photoPath = ImgFileUtils.captureImage(activity).absolutePath
        }
    }

    private fun onCameraClick(view: View) {
        launchCamera()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            TackPhotoSelectPictureFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
