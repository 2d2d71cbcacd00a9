/*
 * Extension functions that style a TextView or EditText from a style resource or a theme
 * attribute. The attribute variants resolve the attribute to a style id and pass it to the style
 * variants. JvmName exposes all of them to Java as static methods of TextViewHelper.
 */
@file:JvmName("TextViewHelper")

package com.nio.lego.widget.core.utils.resource

import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

/**
 * JvmOverloads also gives Java callers an overload without applyLayout, which then defaults to
 * true.
 */
@JvmOverloads
fun <T : EditText> T.applyEditTextAppearance(@StyleRes style: Int, applyLayout: Boolean = true) {
    setTextAppearance(style)
    LgEditAppearance(context, style).apply(this)
    LgTextAppearance(context, style).applyTo(this, applyLayout)
}

@JvmOverloads
fun <T : EditText> T.applyEditTextAttrAppearance(@AttrRes attr: Int, applyLayout: Boolean = true) {
    val outValue = TypedValue()
    // resolveAttribute follows references, and outValue.data is then passed on as the style
    // resource id.
    context.theme.resolveAttribute(attr, outValue, true)
    applyEditTextAppearance(outValue.data, applyLayout)
}

@JvmOverloads
fun <T : TextView> T.applyTextAppearance(@StyleRes textAppearance: Int, applyLayout: Boolean = true) {
    setTextAppearance(textAppearance)
    LgTextAppearance(context, textAppearance).applyTo(this, applyLayout)
}

@JvmOverloads
fun <T : TextView> T.applyTextAttrAppearance(@AttrRes attr: Int, applyLayout: Boolean = true) {
    val outValue = TypedValue()
    context.theme.resolveAttribute(attr, outValue, true)
    applyTextAppearance(outValue.data, applyLayout)
}

/**
 * 按样式设置文字外观，不改动内边距
 */
fun <T : TextView> T.setTextStyle(@StyleRes style: Int) {
    applyTextAppearance(style, false)
}

/**
 * 按样式设置文字外观
 */
fun <T : TextView> T.setTextAttrAppearance(@StyleRes style: Int) {
    applyTextAppearance(style)
}
