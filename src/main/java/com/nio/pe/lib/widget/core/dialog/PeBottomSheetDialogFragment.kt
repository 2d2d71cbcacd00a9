/*
 * Base bottom sheet fragment that inflates a view binding supplied by the subclass and sizes the
 * sheet to getSheetHeight. It also keeps the sheet's BottomSheetBehavior so the helper methods can
 * change its state and height. The binding exists from onCreateView until onDestroyView. behavior
 * stays null until onStart, so collapse, expand, hide and setHideable do nothing before then.
 * setSheetHeight needs the dialog to exist, because it asserts that the sheet view is found.
 */
package com.nio.pe.lib.widget.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.lib.widget.core.R

abstract class PeBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null
    /**
     * This is null before onCreateView and after onDestroyView, so callers must handle null.
     */
    val binding: T? get() = _binding


    val self: PeBottomSheetDialogFragment<T>
        get() = this

    var behavior: BottomSheetBehavior<FrameLayout>? = null

    fun collapse() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setSheetHeight(height: Int) {
        // The !! throws if there is no dialog yet or it lacks the design_bottom_sheet container.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = height
        behavior?.peekHeight = height
    }

    fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun disableDismiss() {
        // Both flags are needed: isCancelable false blocks back presses and outside taps, and
        // isHideable false blocks swiping the sheet away.
        isCancelable = false
        behavior?.isHideable = false
    }

    fun setHideable(hideable: Boolean) {
        behavior?.isHideable = hideable
    }

    fun setCanceledOnTouchOutside(boolean: Boolean) {
        dialog?.setCanceledOnTouchOutside(boolean)
    }

    /**
     * Keeps the sheet open on a tap outside it.
     */
    fun initDialog() {
        setCanceledOnTouchOutside(false)
    }

    abstract fun getSheetHeight(): Int
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the binding from outliving the destroyed views.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so the height is reapplied and the
        // behavior is fetched again every time.
        val viewGroup = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val param = viewGroup.layoutParams as CoordinatorLayout.LayoutParams
        param.height = getSheetHeight()
        viewGroup.layoutParams = param
        behavior = BottomSheetBehavior.from(viewGroup)
        // The peek height equals the sheet height, so the collapsed state shows the whole sheet,
        // for example 600 px tall and 600 px peek.
        behavior?.peekHeight = getSheetHeight()
    }
}
