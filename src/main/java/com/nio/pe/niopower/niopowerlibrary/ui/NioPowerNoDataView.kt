/*
 * Empty-state view that inflates a fixed layout into itself and lets callers swap its image and
 * message.
 */
package com.nio.pe.niopower.niopowerlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerViewNoDataBinding

class NioPowerNoDataView : LinearLayout {

    constructor(mContext: Context) : super(mContext) {
        inflateLayout()
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        inflateLayout()
    }

    private lateinit var binding: NiopowerViewNoDataBinding

    private fun inflateLayout() {
        // The layout preview inflates without a binding, so binding stays unset there and
        // setImageAndText must only run outside edit mode.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.niopower_view_no_data, this, true)
        } else {
            binding = NiopowerViewNoDataBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
        }
    }

    /**
     * A null argument leaves that part as it is, so the image and the text can be changed
     * separately.
     */
    fun setImageAndText(@DrawableRes imageId: Int? = null, text: String? = null) {
        imageId?.apply {
            binding.squareImage.setImageResource(this)
        }
        text?.apply {
            binding.noDataText.text = text
        }
    }
}
