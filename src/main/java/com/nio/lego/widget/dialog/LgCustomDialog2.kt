/*
 * A bottom-sheet dialog fragment with an optional top bar (navigation icon, title, subtitle,
 * close), a content frame and a confirm button. Configure flags, icons, listeners and contentView
 * before initView2 runs, because only initView2 reads them. Title, subtitle and confirmText also
 * update their views later through their setters. Confirm calls onContentBound, then
 * onConfirmListener, then dismisses; close dismisses, then calls onCloseListener.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R

open class LgCustomDialog2(context: Context? = null) : LgBottomSheetDialogFragment(context) {

    var containerView: FrameLayout? = null
    var confirmButton: Button? = null

    private var topContainer: ConstraintLayout? = null
    private var navigationView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var closeView: ImageView? = null

    var contentView: View? = null
    @DrawableRes
    var buttonBackgroundRes: Int? = null

    /**
     * Read only in initView2, like confirmEnabled, topContainerVisible and buttonBackgroundRes
     * below.
     */
    var navigationVisible = false
    @DrawableRes
    var navigationIcon: Int? = null

    var onNavigationClick: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null
    var onConfirmListener: (() -> Unit)? = null

    var title: String = ""
        set(value) {
            field = value
            titleView?.let {
                it.text = value
            }
        }

    var subtitle: String = ""
        set(value) {
            field = value
            subtitleView?.let {
                it.text = value
                // An empty subtitle hides its view entirely; any other text shows it.
                it.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

    open var confirmText: String = ""
        set(value) {
            field = value
            confirmButton?.text = field
        }

    var confirmEnabled = true
    var topContainerVisible = true

    override val gravity: Int = Gravity.BOTTOM

    override val layoutResId: Int = R.layout.lg_widget_core_dialog_custom2

    override fun initView2() {
        topContainer = findViewById(R.id.llTopContainer)
        navigationView = findViewById(R.id.ivNavigation)
        titleView = findViewById(R.id.tvTitle)
        subtitleView = findViewById(R.id.tvSubtitle)
        closeView = findViewById(R.id.ivClose)
        containerView = findViewById(R.id.flContainer)
        confirmButton = findViewById(R.id.btnOk)

        topContainer?.visibility = if (topContainerVisible) View.VISIBLE else View.GONE
        // With the top bar hidden, the container gets a top padding of the space_3 dimension; with
        // it shown, the padding is 0.
        containerView?.setPadding(0, if (topContainerVisible) 0 else resources.getDimensionPixelSize(
            R.dimen.lg_widget_core_space_3), 0, 0)

        navigationView?.apply {
            visibility = if (navigationVisible) View.VISIBLE else View.GONE
            // A null icon keeps whatever the layout defines.
            navigationIcon?.let {
                setImageResource(it)
            }
            setOnClickListener {
                onNavigationClick?.invoke()
            }
        }

        titleView?.text = title
        subtitleView?.text = subtitle
        subtitleView?.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        closeView?.setOnClickListener {
            dismiss()
            onCloseListener?.invoke()
        }

        confirmButton?.apply {
            visibility = if (confirmEnabled) View.VISIBLE else View.GONE
            // A null resource keeps the layout's own button background.
            buttonBackgroundRes?.let {
                setBackgroundResource(it)
            }
            text = confirmText
            setOnClickListener {
                // Gives subclasses the content view to read before onConfirmListener runs.
                onContentBound(contentView)
                onConfirmListener?.invoke()
                dismiss()
            }
        }

        contentView?.let {
            // addView fails on a view that already has a parent, so it is detached first; this
            // lets the same contentView be attached again when the view is rebuilt. The cast
            // assumes the parent is a ViewGroup.
            it.parent?.let { parent -> (parent as ViewGroup).removeView(it) }
            containerView?.addView(it)
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    open fun onContentBound(view: View?) {}
}
