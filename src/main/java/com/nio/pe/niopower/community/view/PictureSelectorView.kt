/*
 * Shows camera, gallery and cancel options in a popup view, binds them after inflation and by
 * default forwards each tap to an IOnClick callback as the tapped view's id; the setters below
 * swap one option's handler for a caller's listener.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IPopupWindowView

class PictureSelectorView : LinearLayout, IPopupWindowView, View.OnClickListener {

    private lateinit var mOptCamera: TextView
    private lateinit var mOptGallery: TextView
    private lateinit var mOptCancel: TextView
    /**
     * Stays null until setOnClick runs, so taps before then are dropped.
     */
    private var mOnClick: IOnClick? = null

    override fun setOnClick(onClick: IOnClick) {
        mOnClick = onClick
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The setters below need this to have run first, or the lateinit fields throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mOptCamera = findViewById(R.id.picture_opt_camera)
        mOptGallery = findViewById(R.id.picture_opt_gallery)
        mOptCancel = findViewById(R.id.picture_opt_cancel)

        mOptCancel.setOnClickListener(this)
        mOptGallery.setOnClickListener(this)
        mOptCamera.setOnClickListener(this)
    }

    /**
     * Replaces the default listener, so mOnClick no longer hears camera taps.
     */
    fun setCameraOptClickListener(onClickListener: OnClickListener) {
        mOptCamera.setOnClickListener(onClickListener)
    }

    fun setGalleryOptClickListener(onClickListener: OnClickListener) {
        mOptGallery.setOnClickListener(onClickListener)
    }

    fun setCancelOptClickListener(onClickListener: OnClickListener) {
        mOptCancel.setOnClickListener(onClickListener)
    }

    /**
     * Passes an id such as R.id.picture_opt_camera, which lets the callback tell the options
     * apart.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            mOnClick?.onClick(view.id)
        }
    }
}
