/*
 * Holds the camera, gallery and cancel options of a profile-picture popup. After inflation each
 * option's click passes its view id to the IOnClick given through setOnClick. Callers may instead
 * attach their own listener to a single option.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.niopower.myinfo.R

class UserProfilePictureSelectorView : LinearLayout, IPopupWindowView, View.OnClickListener {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var clickListener: IOnClick? = null

    /**
     * These are assigned in onFinishInflate, so the per-option setters throw if they are used
     * before inflation finishes.
     */
    private lateinit var mOptCamera: TextView
    private lateinit var mOptGallery: TextView
    private lateinit var mOptCancel: TextView

    /**
     * Passes the clicked option's view id on to the IOnClick from setOnClick.
     */
    override fun onClick(v: View?) {
        if (null != v) {
            clickListener?.onClick(v.id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mOptCamera = findViewById(R.id.profile_picture_opt_camera)
        mOptGallery = findViewById(R.id.profile_picture_opt_gallery)
        mOptCancel = findViewById(R.id.profile_picture_opt_cancel)
        mOptCancel.setOnClickListener(this)
        mOptGallery.setOnClickListener(this)
        mOptCamera.setOnClickListener(this)
    }

    /**
     * Replaces the id-forwarding listener on the camera option, so the IOnClick no longer receives
     * camera clicks. The cancel and gallery setters below do the same for their own options.
     */
    fun setCameraOptClickListener(onClickListener: OnClickListener) {
        mOptCamera.setOnClickListener(onClickListener)
    }

    fun setCancelOptClickListener(onClickListener: OnClickListener) {
        mOptCancel.setOnClickListener(onClickListener)
    }

    fun setGalleryOptClickListener(onClickListener: OnClickListener) {
        mOptGallery.setOnClickListener(onClickListener)
    }

    override fun setOnClick(onClick: IOnClick) {
        clickListener = onClick
    }
}
