/*
 * A full-screen dialog fragment whose body comes from a Builder: either a ready-made view or a
 * layout resource, plus an optional close button. Builder.showDialog creates the fragment, gives
 * it the builder and shows it. initView then reads the builder to fill the binding's container and
 * set up the close button. The window background is made transparent, so only the inflated content
 * is drawn.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingDialogFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.FullScreenFragmentDialogBinding

class FullScreenFragmentDialog :
    BaseBindingDialogFragment<FullScreenFragmentDialogBinding>() {

    /**
     * Set only by Builder.showDialog and held in memory, not in fragment arguments. initView
     * keeps the close button when the builder is missing, so a recreated dialog can be closed.
     */
    private var builder: Builder? = null

    companion object {
        /**
         * The builder's init block throws IllegalArgumentException for a null manager, so the
         * failure happens here rather than later in show().
         */
        fun createBuilder(fragmentManager: FragmentManager?): Builder {
            return Builder(fragmentManager)
        }
    }

    class Builder(fragmentManager: FragmentManager?) {
        var fragmentManager: FragmentManager
        var customView: View? = null
        var layoutResId: Int? = null
        var mOnClickListener: OnClickListener? = null
        var showCloseButton: Boolean = true  //是否显示关闭按钮
        /**
         * Turns the close button off. The button is on by default.
         */
        fun hideCloseButton(): Builder {
            this.showCloseButton = false
            return this
        }

        //自定义view
        fun withCustomView(customView: View): Builder {
            this.customView = customView
            return this
        }

        fun withLayoutResId(layoutResId: Int): Builder {
            this.layoutResId = layoutResId
            return this
        }

        fun withClickListener(listener: OnClickListener?): Builder {
            this.mOnClickListener = listener
            return this
        }

        /**
         * The builder is given to the fragment before show(), because initView reads it when the
         * view is created. The tag is the class simple name, so every instance uses the same tag.
         */
        fun showDialog(): FullScreenFragmentDialog {
            val dialog = FullScreenFragmentDialog()
            dialog.builder = this
            dialog.show(this.fragmentManager, FullScreenFragmentDialog::class.java.simpleName)
            return dialog
        }

        init {
            if (fragmentManager == null) {
                throw IllegalArgumentException("fragment manager can not be null")
            }
            this.fragmentManager = fragmentManager
        }
    }

    /**
     * customView takes priority: layoutResId is used only when no view was given. If neither is
     * set, the container stays empty.
     */
    override fun initView(view: View) {
        val builder = this.builder
        if (builder?.customView != null) {
            getBinding()?.fullScreenDialogLayout?.addView(builder.customView)
        } else {
            // Passing the container as the root makes View.inflate attach the inflated layout to
            // it directly.
            if (builder?.layoutResId != null) {
                //加载自定义layout
                View.inflate(
                    this@FullScreenFragmentDialog.context,
                    builder.layoutResId!!, getBinding()?.fullScreenDialogLayout
                )
            }
        }

        // The != false test keeps the close button active both when it is requested and when there
        // is no builder at all.
        if (builder?.showCloseButton != false) {
            getBinding()?.closeButton?.setOnClickListener {
                dismiss()
            }
        } else {
            getBinding()?.closeButton?.visibility = View.GONE
        }
    }

    override fun initWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FullScreenFragmentDialogBinding {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        return FullScreenFragmentDialogBinding.inflate(
            LayoutInflater.from(requireActivity()), container, false
        )
    }
}
