/*
 * Builds and shows a Snackbar whose content is a custom inflated layout instead of the built-in
 * text. The chained setters only store values in fields, and buildSnackbar reads them when show or
 * showAboveView is called. Every setter must therefore come before the show call, and each show
 * builds a fresh Snackbar from the current values. Both show methods start the snackbar at alpha
 * 0, then in onShown rewrite its FrameLayout params to place it with 20dp side margins and make it
 * visible.
 */
package com.nio.lego.widget.core.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.loadNonEmptyStringWithPlaceholder
import kotlin.math.roundToInt

class LgSnackBar {
    private var message: String? = null

    @DrawableRes
    private var iconRes: Int? = null
    private var iconUrl: String? = null

    /**
     * Set to true by either icon setter, and a later showIcon(false) turns it off again. When
     * false, the icon view keeps whatever visibility the layout gives it.
     */
    private var hasIcon: Boolean = false

    private var primaryText: String? = null
    private var secondaryText: String? = null

    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null

    /**
     * singleLine chooses which of the two layouts is inflated. maxLines is applied to the message
     * only on the multi-line layout, and only when it is above 1.
     */
    private var singleLine: Boolean = true
    private var maxLines: Int = 1

    companion object {
        fun create() = LgSnackBar()
    }

    @SuppressLint("WrongConstant")
    private fun buildSnackbar(
        anchorView: View, duration: Int = Snackbar.LENGTH_SHORT, light: Boolean
    ): Snackbar {
        // The built-in message is left empty because the inflated view shows the text.
        val snackBar = Snackbar.make(anchorView, "", duration)
        val inflate = LayoutInflater.from(anchorView.context).inflate(
            if (singleLine) {
                R.layout.lg_widget_core_custom_snackbar
            } else {
                R.layout.lg_widget_core_custom_snackbar_multi
            }, null
        )
        snackBar.view.apply {
            val layout = this as Snackbar.SnackbarLayout
            // The background is replaced and the padding cleared so that the inserted view sets
            // the snackbar's look and spacing.
            snackBar.view.setBackgroundResource(R.drawable.lg_widget_core_shape_snackbar_bg)
            layout.setPadding(0, 0, 0, 0)
            // Index 0 puts the custom view before the layout's own children.
            layout.addView(inflate, 0)
        }.also {
            val snackBarText = inflate.findViewById<TextView>(R.id.snackBarText)
            val snackBarIcon = inflate.findViewById<ImageView>(R.id.snackBarIcon)

            val btnPrimary = inflate.findViewById<TextView>(R.id.btnPrimary)
            val btnSecondary = inflate.findViewById<TextView>(R.id.btnSecondary)

            // light pairs the light background with the primary text colour; otherwise the dark
            // background gets the inverse text colour. The message, both buttons and the icon tint
            // always share one colour.
            if (light) {
                inflate.setBackgroundResource(R.drawable.lg_widget_core_shape_snackbar_bg_light)
                val colorPrimary = anchorView.context.resources.getColor(
                    R.color.lg_widget_core_color_text_primary, anchorView.context.theme
                )
                snackBarText.setTextColor(colorPrimary)
                btnPrimary.setTextColor(colorPrimary)
                btnSecondary.setTextColor(colorPrimary)
                snackBarIcon.imageTintList =
                    anchorView.context.resources.getColorStateList(
                        R.color.lg_widget_core_color_text_primary,
                        anchorView.context.theme
                    )
            } else {
                val colorText = anchorView.context.resources.getColor(
                    R.color.lg_widget_core_color_text_inverse, anchorView.context.theme
                )
                inflate.setBackgroundResource(R.drawable.lg_widget_core_shape_snackbar_bg)
                snackBarText.setTextColor(colorText)
                btnPrimary.setTextColor(colorText)
                btnSecondary.setTextColor(colorText)
                snackBarIcon.imageTintList =
                    anchorView.context.resources.getColorStateList(
                        R.color.lg_widget_core_color_text_inverse,
                        anchorView.context.theme
                    )
            }

            if (!singleLine && maxLines > 1) {
                snackBarText.maxLines = maxLines
            }

            if (hasIcon) {
                snackBarIcon.visibility = View.VISIBLE
                // When both an icon resource and a URL are set, the resource is applied first and
                // the URL load is started after it.
                iconRes?.let { res ->
                    snackBarIcon.setImageResource(res)
                }
                iconUrl?.let { url ->
                    snackBarIcon.loadNonEmptyStringWithPlaceholder(url)
                }
            }

            // Each button keeps its layout state unless its text was set. Its click listener only
            // runs the stored action and does not dismiss the snackbar.
            primaryText?.let {
                btnPrimary.visibility = View.VISIBLE
                btnPrimary.text = it
                btnPrimary.setOnClickListener { view ->
                    primaryAction?.invoke()
                }
            }


            secondaryText?.let {
                btnSecondary.visibility = View.VISIBLE
                btnSecondary.text = it
                btnSecondary.setOnClickListener { view ->
                    secondaryAction?.invoke()
                }
            }
            snackBarText.text = message
        }
        return snackBar
    }

    fun showIcon(show: Boolean) = apply { hasIcon = show }
    fun withIconRes(@DrawableRes iconRes: Int) = apply {
        hasIcon = true
        this.iconRes = iconRes
    }

    fun withIconUrl(iconUrl: String) = apply {
        hasIcon = true
        this.iconUrl = iconUrl
    }

    fun setSingleLine(singleLine: Boolean) = apply { this.singleLine = singleLine }
    /**
     * A value above 1 switches to the multi-line layout, but setting 1 later does not switch back
     * to single line.
     */
    fun setMaxLines(maxLines: Int) = apply {
        this.maxLines = maxLines
        if (maxLines > 1) {
            singleLine = false
        }
    }

    fun setMessage(message: String?) = apply {
        this.message = message
    }

    fun setPrimaryButton(text: String, action: (() -> Unit)? = null) = apply {
        this.primaryText = text
        this.primaryAction = action
    }

    fun setSecondaryButton(text: String, action: (() -> Unit)? = null) = apply {
        this.secondaryText = text
        this.secondaryAction = action
    }

    /**
     * bottomMargin defaults to 10dp converted with the system display metrics, so at density 3 it
     * is 30px and each 20dp side margin is 60px.
     */
    fun show(
        anchorView: View,
        duration: Int = Snackbar.LENGTH_SHORT,
        bottomMargin: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).roundToInt(),
        light: Boolean = false
    ) {
        val snackBar = buildSnackbar(anchorView, duration, light)
        // Alpha 0 keeps the snackbar invisible until onShown has moved it to the bottom with its
        // final margins.
        snackBar.view.alpha = 0f
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                (snackBar.view.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM

                    this.setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).roundToInt(),
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            Resources.getSystem().displayMetrics
                        ).roundToInt(),
                        bottomMargin
                    )
                }.also {
                    snackBar.view.layoutParams = it
                }
                snackBar.view.alpha = 1f
            }
        })
        snackBar.show()
    }

    /**
     * Places the snackbar above anchorView, with a top margin of the anchor's screen y minus the
     * snackbar height minus offset. For y 1500, height 150 and offset 30, the margin is 1320,
     * which leaves the snackbar's bottom edge 30px above the anchor's top.
     */
    fun showAboveView(
        anchorView: View,
        duration: Int = Snackbar.LENGTH_SHORT,
        offset: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).roundToInt(),
        light: Boolean = false
    ) {
        val location = IntArray(2)
        // The anchor position is read once, before the snackbar is shown, so later moves of the
        // anchor are not tracked.
        anchorView.getLocationOnScreen(location)
        val snackBar = buildSnackbar(anchorView, duration, light)

        snackBar.view.alpha = 0f
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar?) {
                super.onShown(snackbar)
                // The snackbar's height is known only after layout, so the top margin is computed
                // in onShown rather than before show.
                val params = (snackBar.view.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.TOP

                    setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f, Resources.getSystem().displayMetrics
                        ).roundToInt(),
                        location[1] - snackBar.view.height - offset,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f, Resources.getSystem().displayMetrics
                        ).roundToInt(),
                        0
                    )
                }
                snackBar.view.layoutParams = params
                snackBar.view.alpha = 1f
            }
        })
        snackBar.show()
    }
}
