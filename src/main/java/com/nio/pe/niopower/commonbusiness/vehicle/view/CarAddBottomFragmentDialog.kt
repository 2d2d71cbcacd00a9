/*
 * A bottom sheet that lists car options, lets the user tick one and confirm it, and can also offer
 * rows for entering or scanning a VIN. Callers set options and callbacks through the chained with
 * methods before the sheet is shown, because onViewCreated reads them once to fill the list and
 * wire the buttons. Tapping a row stores it in selectedOption and redraws every row, which ticks
 * and colors the row whose modelId matches. Confirm passes the pick to onOptionSelected and the
 * action listener, then dismisses; onStart forces the sheet fully expanded and not hideable.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.databinding.CarAddBottomFragmentDialogLayoutBinding
import com.nio.pe.niopower.commonbusiness.databinding.SelectCarOptionItemBinding
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBottomSheetDialogFragment

class CarAddBottomFragmentDialog :
    BaseBottomSheetDialogFragment<CarAddBottomFragmentDialogLayoutBinding>() {
    /**
     * The current pick. Rows are matched by modelId, so two options sharing a modelId would both
     * show as ticked.
     */
    var selectedOption: CardOption? = null

    /** options 数据 */
    var options: List<CardOption> = emptyList()
    /**
     * Null until setupRecyclerView runs from onViewCreated.
     */
    var adapter: CarOptionAdpater? = null
    var onOptionSelected: ((CardOption) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onActionListener: ((String, Boolean) -> Unit)? = null

    /**
     * Ids the action listener receives: a car added from the picked model, or the VIN way in,
     * with true for entering the VIN and false for scanning its code.
     */
    object Action {
        const val CHARGING_CAR_ADD_CAR = "charging_car_add_car"
        const val CHARGING_CAR_ADD_VIN = "charging_car_add_vin"
    }

    companion object {
        /**
         * Fixed tag string shared by every instance and returned by getTag.
         */
        private val tag = "CarAddBottomFragmentDialogTag"

        fun getTag(): String {
            return tag
        }

        fun newInstance(): CarAddBottomFragmentDialog {
            val fragment = CarAddBottomFragmentDialog()
            // Back press can still close the sheet, while onStart turns off closing by a touch
            // outside.
            fragment.isCancelable = true
            return fragment
        }
    }


    private fun onCloseClick(view: View) {
        onCancel?.invoke()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // With nothing picked, confirm only shows a toast and the sheet stays open.
        selectedOption?.let {
            onOptionSelected?.invoke(it)
            onActionListener?.invoke(Action.CHARGING_CAR_ADD_CAR, true)
            dismiss()
            // Cleared after dismiss so a reused instance opens with no row ticked.
            selectedOption = null
        } ?: run {
            ToastUtil.showToast("请选择车辆")
        }
    }


    /**
     * Full screen height in pixels, used by onStart as the peek height.
     */
    fun getScreenHeight(): Int {
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    override fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): CarAddBottomFragmentDialogLayoutBinding {
        // Uses the activity's inflater rather than the one passed in; requireActivity throws if
        // the fragment is not attached.
        return CarAddBottomFragmentDialogLayoutBinding.inflateView(
            LayoutInflater.from(requireActivity()),
            viewGroup,
            false
        )
    }

    /**
     * options are copied into the adapter only here, so assigning options after the view exists
     * does not change the list.
     */
    fun setupRecyclerView(context: Context) {
        adapter = CarOptionAdpater(context)
        getBinding()?.recyclerViewOption?.apply {
            this.adapter = this@CarAddBottomFragmentDialog.adapter
        }
        adapter?.setItems(options)
    }

    fun bindClickListeners() {
        getBinding()?.closeButton?.setOnClickListener {
            onCloseClick(it)
        }
        getBinding()?.commitButton?.setOnClickListener {
            onConfirmClick(it)
        }
        // The VIN rows show only to a caller that listens for the actions.
        val actions = onActionListener ?: return
        getBinding()?.customLayout?.visibility = View.VISIBLE
        // Both VIN rows dismiss before invoking the callback, whereas confirm invokes its
        // callbacks before dismissing.
        getBinding()?.customLayout?.findViewById<View>(R.id.add_vin)?.setOnClickListener {
            dismiss()
            actions.invoke(Action.CHARGING_CAR_ADD_VIN, true)
        }
        getBinding()?.customLayout?.findViewById<View>(R.id.add_qrcode)?.setOnClickListener {
            dismiss()
            actions.invoke(Action.CHARGING_CAR_ADD_VIN, false)
        }
    }

    /**
     * Each with method returns this so calls chain before showing; passing null removes the
     * callback.
     */
    fun withOnCancel(onCancel: (() -> Unit)?): CarAddBottomFragmentDialog {
        this.onCancel = onCancel
        return this
    }

    fun withOptions(options: List<CardOption>): CarAddBottomFragmentDialog {
        this@CarAddBottomFragmentDialog.options = options
        return this
    }

    fun withOnOptionSelected(onOptionSelected: ((CardOption) -> Unit)?): CarAddBottomFragmentDialog {
        this.onOptionSelected = onOptionSelected
        return this
    }

    fun withOnActionListener(onActionListener: ((String, Boolean) -> Unit)?): CarAddBottomFragmentDialog {
        this.onActionListener = onActionListener
        return this
    }

    override fun onStart() {
        super.onStart()
        // Only outside touches are blocked; the back button still cancels because isCancelable is
        // true.
        dialog?.setCanceledOnTouchOutside(false)
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Throws if the dialog is missing or lacks the design_bottom_sheet view.
        val layoutParams = bottomSheet!!.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With the peek height at full screen height and hiding turned off, dragging cannot shrink
        // or hide the sheet.
        behavior.peekHeight = getScreenHeight()
        behavior.isHideable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        setupRecyclerView(context)
        bindClickListeners()
    }

    /**
     * Inner, so each row reads and writes the dialog's selectedOption directly.
     */
    inner class CarOptionAdpater(context: Context) :
        BaseAdapter<CardOption, SelectCarOptionItemBinding>() {
        override fun bindItem(
            holder: BaseViewHolder<SelectCarOptionItemBinding>,
            position: Int,
            item: CardOption?,
        ) {
            // A null item binds nothing.
            item?.let {
                bindOptionView(it, holder.bind)
                bindClickListener(it, holder)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int,
        ): SelectCarOptionItemBinding {
            return SelectCarOptionItemBinding.inflate(layoutInflater, parent, false)
        }

        fun bindClickListener(
            cardOption: CardOption,
            holder: BaseViewHolder<SelectCarOptionItemBinding>,
        ) {
            // Rows lacking a modelId or a name get no click listener and so can never become
            // selectedOption.
            if (!cardOption.modelId.isNullOrEmpty() && !cardOption.name.isNullOrEmpty()) {
                holder.bind.rootLayout.setOnClickListener {
                    selectedOption = cardOption
                    // Rebinds every row, so the previous pick loses its tick and color.
                    notifyDataSetChanged()
                }
            }
        }

        fun bindOptionView(cardOption: CardOption, bind: SelectCarOptionItemBinding) {
            bind.carName.text = cardOption.name
            // Rows without a modelId show as plain labels: no tick and a fixed dark text color.
            if (cardOption.modelId.isNullOrEmpty()) {
                bind.carSelect.visibility = View.GONE
                bind.carName.setTextColor(Color.parseColor("#363C54"))
            } else {
                // For example, with the pick's modelId "A", the row "A" gets a visible tick and
                // the highlight color, and row "B" gets a hidden tick and grey text.
                bind.carSelect.visibility =
                    if (selectedOption?.modelId == cardOption.modelId) View.VISIBLE else View.GONE
                val colorRes = if (selectedOption?.modelId == cardOption.modelId) {
                    Color.parseColor("#00BEBE")
                } else {
                    Color.parseColor("#9B9DA9")
                }
                bind.carName.setTextColor(colorRes)
            }
        }
    }
}
