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
 * onViewCreated, so they must be set before the sheet is shown.
 */
class CustomBottomSheetDialogFragment :
        BaseBottomSheetDialogFragment<CustomBottomSheetDialogFragmentLayoutBinding>() {

    private var customView: View? = null
    private var clickListener: NoDoubleClickListener? = null

    private var title: String? = null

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
        title?.let {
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
        this.title = title
    }

    fun setNullableTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? {
        return title
    }
}
