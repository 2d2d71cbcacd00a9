/*
 * Shows a bottom sheet listing the user's vehicles, lets one be ticked, and passes the ticked one
 * to a callback the caller supplies. Callers create it with newInstance and chain the with…
 * setters before showing it. onViewCreated then builds the adapter from options and wires the
 * three buttons, so options assigned later never reach the list. selectedOption is the one shared
 * selection: checkbox taps in the adapter write it, row binding reads it, and the confirm button
 * reads it. onStart forces the sheet fully expanded and not hideable.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.databinding.CarMyCarListBottomDialogLayoutBinding
import com.nio.pe.niopower.commonbusiness.databinding.SelectMyCarOptionItemBinding
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBottomSheetDialogFragment

class CarSelectMyCarLIstBottomFragmentDialog :
    BaseBottomSheetDialogFragment<CarMyCarListBottomDialogLayoutBinding>() {

    /**
     * Called with the selected option when confirm is pressed; the dialog dismisses itself right
     * after the call returns.
     */
    var onConfirmListener: ((MyCarOption) -> Unit)? = null

    /**
     * Receives the dialog itself when the add-car button is pressed, so the caller decides whether
     * to dismiss it; nothing is dismissed here.
     */
    var onActionListener: ((CarSelectMyCarLIstBottomFragmentDialog) -> Unit)? = null

    var options: List<MyCarOption> = emptyList()

    /**
     * Null until a row is tapped or withSelectedOption is called; while it is null, confirm only
     * shows a toast.
     */
    var selectedOption: MyCarOption? = null

    var adapter: MyCarOptionAdpater? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CarMyCarListBottomDialogLayoutBinding {
        return CarMyCarListBottomDialogLayoutBinding.inflateView(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )
    }

    /**
     * A new adapter is built on each call and fed options as they stand at that moment; a later
     * change to options is not pushed to it.
     */
    fun setupAdapter(context: Context) {
        adapter = MyCarOptionAdpater(context)
        getBinding()?.recyclerViewOption?.adapter = adapter
        adapter?.setItems(options)
    }

    fun bindClickListeners() {
        getBinding()?.closeButton?.setOnClickListener(::onCloseClick)
        getBinding()?.bindCarButton?.setOnClickListener(::onConfirmClick)
        getBinding()?.addCarButton?.setOnClickListener(::onActionClick)
    }

    val screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    override fun onStart() {
        super.onStart()
        // 点击外部区域不关闭 Dialog
        dialog?.setCanceledOnTouchOutside(false)

        // 获取 BottomSheetDialog 的内容视图
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        // The !! above requires the dialog to hold a view with id design_bottom_sheet; if dialog
        // is null or that view is absent, onStart throws.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 获取 BottomSheetBehavior
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // 触摸下拉 白色区域将延伸到手机顶部 这里设置高度但屏幕的高度
        bottomSheetBehavior.peekHeight = screenHeight
        // 不可通过下滑隐藏
        bottomSheetBehavior.isHideable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter(view.context)
        bindClickListeners()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * With a selection, the callback runs first and then the dialog dismisses; without one, only a
     * toast asking the user to pick a vehicle appears and the sheet stays open.
     */
    private fun onConfirmClick(view: View) {
        selectedOption?.let {
            onConfirmListener?.invoke(it)
            dismiss()
        } ?: ToastUtil.showToast("请选择车辆")
    }

    private fun onActionClick(view: View) {
        onActionListener?.invoke(this)
    }

    inner class MyCarOptionAdpater(context: Context) :
        BaseAdapter<MyCarOption, SelectMyCarOptionItemBinding>() {

        override fun bindItem(
            holder: BaseViewHolder<SelectMyCarOptionItemBinding>,
            position: Int,
            option: MyCarOption?
        ) {
            option?.apply {
                bindOption(option, holder.bind)
                // A tap replaces the dialog-wide selection and rebinds every row, so bindOption
                // unchecks the row that was checked before; tapping the checked row again leaves
                // it selected.
                holder.bind.carCheckBox.setOnClickListener {
                    this@CarSelectMyCarLIstBottomFragmentDialog.selectedOption = option
                    notifyDataSetChanged()
                }
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): SelectMyCarOptionItemBinding {
            return SelectMyCarOptionItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

        fun bindOption(cardOption: MyCarOption, bind: SelectMyCarOptionItemBinding) = with(bind) {
            carName.text = cardOption.name
            // A null or empty subtitle falls back to a fixed placeholder label.
            carNumber.text = cardOption.subtitle?.takeIf { it.isNotEmpty() }
                ?: "车牌待完善"
            // Rows are matched to the selection by vehicleId, not by object identity.
            carCheckBox.isChecked =
                this@CarSelectMyCarLIstBottomFragmentDialog.selectedOption?.vehicleId == cardOption.vehicleId
        }
    }

    /**
     * options reach the list only through setupAdapter, so this must be called before the view is
     * created.
     */
    fun withOptions(options: List<MyCarOption>) = this.apply {
        this.options = options
    }

    fun withSelectedOption(option: MyCarOption) = this.apply {
        this.selectedOption = option
    }

    fun withOnConfirmListener(onConfirmListener: ((MyCarOption) -> Unit)?) = this.apply {
        this.onConfirmListener = onConfirmListener
    }

    fun withOnActionListener(onActionListener: ((CarSelectMyCarLIstBottomFragmentDialog) -> Unit)?) =
        this.apply {
            this.onActionListener = onActionListener
        }


    companion object {

        val TAG = "CarSelectMyCarLIstBottomFragmentDialogTag"

        /**
         * isCancelable true keeps back-press dismissal, while onStart separately stops taps
         * outside the sheet from closing it.
         */
        fun newInstance(): CarSelectMyCarLIstBottomFragmentDialog {
            return CarSelectMyCarLIstBottomFragmentDialog().apply {
                isCancelable = true
            }
        }
    }
}
