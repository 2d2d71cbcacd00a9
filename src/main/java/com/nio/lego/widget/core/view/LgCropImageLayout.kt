/*
 * Lays an image view and a text tag together in one frame. An image path is loaded into the image
 * view, and its result callback decides whether to show the tag. The tag shows the long-image
 * string only when the callback reports 1 and is hidden otherwise.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreCropImageLayoutBinding
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible

/**
 * 说明: 图片上添加一个文字蒙层
 */
class LgCropImageLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Attaching to this layout adds the inflated views directly as its children.
     */
    private val binding = LgWidgetCoreCropImageLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 加载一张图片，占位图传资源 id
     */
    fun loadImageFromResource(imagePath: String, @DrawableRes placeholder: Int = R.drawable.lg_nio_placeholder_drawable) =
        loadImage(imagePath, resources.getDrawable(placeholder, context.theme))

    /**
     * 说明：加载一张图片
     */
    fun loadImage(imagePath: String, placeholder: Drawable) {
        binding.cropImageView.loadImage(imagePath, placeholder) {
            // 1 为长图
            if (it == 1) {
                binding.tagText.visible()
                binding.tagText.text = context.getString(R.string.lg_widget_core_crop_image_longer)
            } else {
                // Hiding on other results clears a label left from an earlier long image when the
                // layout is reused.
                binding.tagText.gone()
            }
        }
    }
}
