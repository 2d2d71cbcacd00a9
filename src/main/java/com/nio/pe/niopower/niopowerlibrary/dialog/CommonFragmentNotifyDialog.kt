/*
 * Shows a dialog fragment with a title, a dismiss icon and a caller-supplied view, made through
 * Builder.show(). onCreateView inflates the binding and wires the icon. onViewCreated then sets
 * the title from the arguments and adds the builder's view to linkContainer. onResume makes the
 * window transparent, full width and wrap-content height.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.CommonFragmentNotifyDialogBinding

/**
 * The title lives in the arguments, so the dialog the fragment manager creates again after a
 * rotation or a process restore keeps it. The content view comes from the Builder handed over in
 * show() and cannot go into a Bundle: a re-created dialog shows its title above no content.
 */
class CommonFragmentNotifyDialog : DialogFragment() {
    /**
     * Null until onCreateView; each use goes through ?., so earlier calls do nothing.
     */
    private var binding: CommonFragmentNotifyDialogBinding? = null
    /**
     * Set by Builder.show() before the fragment is shown, so it is in place by onViewCreated.
     */
    private var builder: Builder? = null

    companion object {
        fun builder(fragmentManager: FragmentManager): Builder {
            return Builder(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.common_fragment_notify_dialog, container, false)
        binding?.dismissIcon?.setOnClickListener {
            dismiss()
        }
        return binding?.root
    }

    fun getBinding(): CommonFragmentNotifyDialogBinding? {
        return binding
    }

    fun setBinding(binding: CommonFragmentNotifyDialogBinding?) {
        this.binding = binding
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is created; ?. skips this otherwise.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tipTitle?.text = arguments?.getString("title")
        // A View can have only one parent, so the builder's view must not be attached elsewhere
        // when this runs.
        builder?.getView()?.run {
            binding?.linkContainer?.addView(this)
        }
    }

    class Builder(private var fragmentManager: FragmentManager) {
        private var title: String? = null
        private var view: View? = null

        fun getView(): View? {
            return view
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getTitle(): String? {
            return title
        }

        /**
         * withView and withTitle return the builder for chaining; setView and setTitle assign the
         * same fields but return nothing.
         */
        fun withView(view: View?): Builder {
            this.view = view
            return this
        }

        fun setView(view: View?) {
            this.view = view
        }

        fun setFragmentManager(fragmentManager: FragmentManager) {
            this.fragmentManager = fragmentManager
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun show(): CommonFragmentNotifyDialog {
            val dialog = CommonFragmentNotifyDialog()
            dialog.builder = this
            // A null title is stored as null and later shows as no text.
            dialog.arguments = Bundle().apply { putString("title", title) }
            dialog.show(fragmentManager, CommonFragmentNotifyDialog::class.java.simpleName)
            return dialog
        }
    }
}
