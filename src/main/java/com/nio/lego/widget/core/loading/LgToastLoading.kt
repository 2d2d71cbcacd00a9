/*
 * Shows a dialog that holds either a two-dot loading animation or a result icon, with an optional
 * hint, and reports a design token for its current state. Dialog runs onCreate during the first
 * super.show(), and that is where the views are found. For this reason every display method calls
 * super.show() before it touches tvHint, ivDone or tdLoading. Nothing is displayed when the owning
 * activity is missing, finishing or destroyed. Even in that case, show, showLoading, showSuccess
 * and showError still set state and report to LgTokenManager.
 */
package com.nio.lego.widget.core.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.findActivity
import com.nio.lego.widget.core.token.Loading

open class LgToastLoading(context: Context) :
    Dialog(context, R.style.lg_core_toast_loading_style),
    IDesignWidget {

    companion object {

        /**
         * These state values are set by the show methods and read only by getDesignToken.
         */
        private const val STATE_LOADING = 1

        private const val STATE_SUCCESS = 2

        private const val STATE_ERROR = 3
    }

    private lateinit var tvHint: TextView

    private lateinit var ivDone: ImageView

    private lateinit var tdLoading: LgTwoDotsLoadingView

    private var state = STATE_LOADING

    private fun canShow(): Boolean {
        // ownerActivity is preferred, and the activity is looked up from the context with
        // findActivity only when ownerActivity is null.
        val activity: Activity? =
            ownerActivity
                ?: context.findActivity()

        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun showLoading(hint: String) {
        if (canShow()) {
            super.show()
            tdLoading.visibility = View.VISIBLE
            ivDone.visibility = View.GONE
            tvHint.visibility = View.VISIBLE
            tvHint.text = hint
        }
        state = STATE_LOADING
        LgTokenManager.instance.report(this)
    }

    fun showIcon(
        hint: String,
        @DrawableRes iconRes: Int,
        @ColorRes tintColor: Int?,
    ) {
        if (canShow()) {
            super.show()
            tdLoading.visibility = View.GONE
            ivDone.visibility = View.VISIBLE
            ivDone.setImageResource(iconRes)
            // A null tintColor sets the tint list to null. This clears any tint left by an earlier
            // showSuccess or showError, so the icon draws in its own colours.
            ivDone.imageTintList = tintColor
                ?.let { color ->
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            ivDone.context, 
                            color
                        )
                    )
                }
            tvHint.visibility = View.VISIBLE
            tvHint.text = hint
        }
    }

    fun showSuccess(hint: String) {
        if (canShow()) {
            super.show()
            tdLoading.visibility = View.GONE
            ivDone.visibility = View.VISIBLE
            ivDone.setImageResource(R.drawable.lg_widget_core_icon_loading_toast_success)
            ivDone.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ivDone.context, R.color.lg_widget_core_color_success_loader_color1)
            )
            tvHint.visibility = View.VISIBLE
            tvHint.text = hint
        }
        state = STATE_SUCCESS
        LgTokenManager.instance.report(this)
    }

    override fun dismiss() {
        // This is skipped when the activity is finishing or destroyed, or when the dialog is not
        // showing.
        if (canShow() && this.isShowing) {
            super.dismiss()
        }
    }

    fun showError(hint: String) {
        state = STATE_ERROR
        if (canShow()) {
            super.show()
            tdLoading.visibility = View.GONE
            ivDone.visibility = View.VISIBLE
            ivDone.setImageResource(R.drawable.lg_widget_core_icon_loading_toast_error)
            ivDone.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(ivDone.context, R.color.lg_widget_core_color_toast_error_loader_color1)
            )
            tvHint.visibility = View.VISIBLE
            tvHint.text = hint
        }
        state = STATE_ERROR
        LgTokenManager.instance.report(this)
    }

    fun updateHint(hint: String) {
        // A show method must have run first, so that onCreate has bound tvHint.
        if (canShow()) {
            tvHint.text = hint
        }
    }

    override fun getComponentName(): String {
        return "Loading"
    }

    override fun getDesignToken(): String {
        // Any other state, including the initial STATE_LOADING, maps to the loading token.
        return when (state) {
            STATE_SUCCESS -> Loading.TOAST_SUCCESS.token
            STATE_ERROR -> Loading.TOAST_ERROR.token
            else -> Loading.TOAST_LOADING.token
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.lg_widget_core_toast_loading)

        // Touches outside the dialog window do not close it.
        setCanceledOnTouchOutside(false)

        tvHint = findViewById(R.id.tvHint)
        ivDone = findViewById(R.id.ivDone)
        tdLoading = findViewById(R.id.tdLoading)
    }

    override fun show() {
        if (canShow()) {
            super.show()
            tdLoading.visibility = View.VISIBLE
            ivDone.visibility = View.GONE
            tvHint.visibility = View.GONE
            // Plain show differs from showLoading only in that it hides the hint and clears its
            // text.
            tvHint.text = null
        }

        state = STATE_LOADING
        LgTokenManager.instance.report(this)
    }
}
