package com.nio.pe.niopower.niopowerlibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.databinding.CustomBottomSheetDialogFragmentLayoutBinding

/**
 * Bottom sheet that hosts a caller-supplied view. The custom view and title are applied only in
 * onViewCreated, so they must be set before the sheet is shown. The title lives in the arguments,
 * so the sheet the fragment manager creates again after a rotation or a process restore keeps it.
 * The custom view and the click listener are held by the instance and cannot go into a Bundle: a
 * re-created sheet shows its title button over no content, and the button does nothing.
 */
class CustomBottomSheetDialogFragment :
        BaseBottomSheetDialogFragment<CustomBottomSheetDialogFragmentLayoutBinding>() {

    private var customView: View? = null
    private var clickListener: NoDoubleClickListener? = null

    companion object {
        fun newInstance(): CustomBottomSheetDialogFragment =
                CustomBottomSheetDialogFragment().apply {
                    isCancelable = true
                }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CustomBottomSheetDialogFragmentLayoutBinding {
        val binding = CustomBottomSheetDialogFragmentLayoutBinding.inflate(
            LayoutInflater.from(requireActivity()), container, false
        )
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customView?.let {
            binding?.customLayout?.addView(it)
        }
        // The title text goes onto commitButton. A null title leaves the layout's text.
        getTitle()?.let {
            binding?.commitButton.apply {
                this?.text = it
            }
        }

        binding?.apply {
            closeIcon.setOnClickListener {
                dismiss()
            }
            // Taps on commitButton, which shows the title, go to clickListener, and do nothing when none is set.
            commitButton.setOnClickListener {
                clickListener?.onClick(it)
            }
        }

    }

    /**
     * The listener is read at click time, so it can be set or replaced after the sheet is shown.
     */
    fun setClickListener(clickListener: NoDoubleClickListener) {
        this.clickListener = clickListener
    }

    fun setClickListenerOrNull(clickListener: NoDoubleClickListener?) {
        this.clickListener = clickListener
    }

    fun getClickListener(): NoDoubleClickListener? {
        return clickListener
    }

    fun setCustomView(customView: View?) {
        this.customView = customView
    }

    fun setCustomViewOrNull(customView: View?) {
        this.customView = customView
    }

    fun getCustomView(): View? {
        return customView
    }

    fun setTitleText(title: String?) {
        arguments = Bundle().apply { putString("title", title) }
    }

    fun setNullableTitle(title: String?) {
        arguments = Bundle().apply { putString("title", title) }
    }

    fun getTitle(): String? {
        return arguments?.getString("title")
    }
}
