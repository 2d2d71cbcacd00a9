package com.nio.lego.widget.core.utils.resource

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * desc:  部分共通属性的解析工具类
 */
object MaterialResources {

    private const val largeFontScale = 1.3f
    private const val extraLargeFontScale = 2.0f

    /**
     * Returns the [ColorStateList] from the given [TypedArray] and the index of the desired
     * attribute.
     *
     *
     * This method will throw an exception if the attribute is defined but is **not** a color or
     * color state list.
     *
     * @param context    the `context` for inflating the corresponding drawable.
     * @param attributes the set of attributes holding the desired value at the given index.
     * @param index      the index of the attribute to retrieve.
     *
     * @return the [ColorStateList] for the given index, or `null` if not defined.
     *
     * @see TypedArray.hasValue
     */
    fun resolveColorStateList(context: Context, attributes: TypedArray, @StyleableRes index: Int): ColorStateList? {
        // A resource reference is resolved first through AppCompatResources with the context's
        // theme, before falling back to a raw color.
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getColorStateList(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        // -1 is the unset sentinel, but it equals opaque white (0xFFFFFFFF). A literal white
        // therefore falls through to getColorStateList, which still yields white.
        val value = attributes.getColor(index, -1)
        if (value != -1) {
            return ColorStateList.valueOf(value)
        }

        // Reaching this point could mean that the underlying attribute was defined as a ColorStateList,
        // an invalid color resource, or an unsupported value. Just attempt to return a ColorStateList.
        // If the attribute was invalid, TypedArray's exception will be more accurate than ours.
        return attributes.getColorStateList(index)
    }

    /**
     * Returns the pixel size from the given [TypedArray] and the index of the desired attribute.
     *
     *
     * If the value is a theme attribute, it is resolved through the theme; otherwise it is read
     * as a dimension or dimension resource. If not defined, the provided default value is returned.
     *
     * @param context the `context` whose theme resolves attribute references.
     * @param attributes the set of attributes holding the desired value attribute at the given index.
     * @param index the index of the attribute to retrieve.
     * @param defaultValue Value to return if the attribute is not defined or not a compatible value.
     *
     * @return Pixel size for the given index or `defaultValue` if not defined.
     *
     * @see TypedArray.hasValue
     */
    fun resolveDimensionPixelSize(context: Context, attributes: TypedArray, @StyleableRes index: Int, defaultValue: Int): Int {
        val value = TypedValue()
        // TYPE_ATTRIBUTE means the value is a theme attribute reference that the TypedArray did
        // not resolve. In that case, data holds the attribute id to look up in the context theme.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            val resolvedAttributeId = value.data
            val resolvedAttribute = context.theme.obtainStyledAttributes(intArrayOf(resolvedAttributeId))
            // The theme lookup also falls back to defaultValue when the referenced attribute is
            // missing from the theme.
            val dimension = resolvedAttribute.getDimensionPixelSize(0, defaultValue)
            // The array is recycled before returning, because it was obtained here and nothing
            // else releases it.
            resolvedAttribute.recycle()
            return dimension
        }

        return attributes.getDimensionPixelSize(index, defaultValue)
    }

    /**
     * Returns the [Drawable] from the given [TypedArray] and the index of the desired
     * attribute.
     *
     *
     * This method will first attempt to resolve the drawable as a drawable resource, then as a
     * drawable.
     *
     * @param context the `context` for inflating the corresponding drawable.
     * @param attributes the set of attributes holding the desired value at the given index.
     * @param index the index of the attribute to retrieve.
     *
     * @return the [Drawable] for the given index, or `null` if not defined.
     *
     * @see TypedArray.hasValue
     */
    fun resolveDrawable(context: Context, attributes: TypedArray, @StyleableRes index: Int): Drawable? {
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val value = AppCompatResources.getDrawable(context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }

        // Inline values that are not resource references, such as a color literal, are read
        // directly by the TypedArray.
        return attributes.getDrawable(index)
    }

    /**
     * Return the resolved attribute index of the provided [TypedArray].
     *
     * @param attributes the set of attributes to check.
     * @param index the index of the attribute to check.
     * @param fallbackIndex the index of the attribute to fall back to if the first does not exist.
     *
     * @return the resolved attribute index of the [TypedArray].
     */
    @StyleableRes
    fun resolveAttributeId(attributes: TypedArray, @StyleableRes index: Int, @StyleableRes fallbackIndex: Int): Int {
        // Only the primary index is checked. The fallback index is returned without checking
        // whether it has a value.
        return if (attributes.hasValue(index)) index else fallbackIndex
    }

    /**
     * Returns the [LgTextAppearance] from the given [TypedArray] and the index of the desired
     * attribute.
     *
     *
     * This method will only construct the [LgTextAppearance] if the index is defined in the
     * set of attributes.
     *
     * @param context    the `context` for inflating the corresponding drawable.
     * @param attributes the set of attributes holding the desired value at the given index.
     * @param index      the index of the attribute to retrieve.
     *
     * @return the `LgTextAppearance` for the given index, or `null` if not defined.
     *
     * @see TypedArray.hasValue
     */
    fun resolveTextAppearance(context: Context, attributes: TypedArray, @StyleableRes index: Int): LgTextAppearance? {
        if (attributes.hasValue(index)) {
            val textAppearanceId = attributes.getResourceId(index, 0)
            // An id of 0 means the value is not a style reference, and no appearance is built.
            if (textAppearanceId != 0) {
                return LgTextAppearance(context, textAppearanceId)
            }
        }
        return null
    }

    /**
     * Whether the system is set to at least large font size.
     *
     * @param context the `context`.
     *
     * @return `true` if the system is set to large font, `false` if not.
     */
    fun isLargeFontScale(context: Context): Boolean {
        // The comparison is inclusive. For example, a fontScale of 1.3 counts as large, while 1.15
        // does not.
        return context.resources.configuration.fontScale >= largeFontScale
    }

    /**
     * Whether the system is set to at least extra large font size.
     *
     * @param context the `context`.
     *
     * @return `true` if the system is set to extra large font, `false` if not.
     */
    fun isExtraLargeFontScale(context: Context): Boolean {
        // A fontScale of exactly 2.0 counts as extra large, and any extra large scale is also
        // large.
        return context.resources.configuration.fontScale >= extraLargeFontScale
    }
}
