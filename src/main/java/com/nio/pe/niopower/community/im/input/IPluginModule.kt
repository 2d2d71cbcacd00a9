package com.nio.pe.niopower.community.im.input

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/** One entry of the chat's plugin board (picture, camera, place, coupon). */
abstract class IPluginModule {
    abstract fun obtainDrawable(context: Context?): Drawable?

    abstract fun obtainTitle(context: Context?): String?

    abstract fun onClick(fragment: Fragment?, extension: InputExtension?)

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** The request code whose results go to onActivityResult; null for none. */
    open val requestCode: Int?
        get() = null
}
