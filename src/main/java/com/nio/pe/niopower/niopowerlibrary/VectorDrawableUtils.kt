/*
 * Loads vector drawable resources through VectorDrawableCompat and either draws one into a bitmap
 * at its intrinsic size or tints it with a color filter; both helpers start from
 * getVectorDrawable.
 */
package com.nio.pe.niopower.niopowerlibrary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

object VectorDrawableUtils {

    fun drawableToBitmap(context: Context, @DrawableRes vectorDrawableId: Int): Bitmap {
        // The !! throws if VectorDrawableCompat.create returns null for this id.
        val vectorDrawable = getVectorDrawable(context, vectorDrawableId)!!
        // ARGB_8888 keeps transparency; createBitmap throws if an intrinsic width or height is
        // zero or negative.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds match the canvas so the drawable fills the whole bitmap.
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    @SuppressLint("RestrictedApi")
    fun getVectorDrawable(context: Context, @DrawableRes vectorDrawableId: Int): Drawable? {
        return VectorDrawableCompat.create(context.resources, vectorDrawableId, context.theme)
    }

    /**
     * 获取着色 Drawable 实例
     *
     * @param context 上下文环境
     * @param id int 资源id
     * @param tintColor 着色
     * @return A tinted Drawable
     */
    fun getTintedVectorDrawable(context: Context, @DrawableRes id: Int, @ColorInt tintColor: Int): Drawable? {
        val baseDrawable = getVectorDrawable(context, id)
        // SRC_IN keeps the drawable's alpha and replaces its colors with tintColor; a null
        // drawable is returned as null.
        baseDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        return baseDrawable
    }
}
