/*
 * Shows a four-row keypad of province labels and reports a tap as a Province. setupView inflates
 * the data-binding layout, ties it to the context's lifecycle owner and puts one click handler on
 * each TextView in the four rows. A tap goes through onProvinceClicked, which looks up the label
 * text with Province.fromDescription and passes the result to the listener. setListener has to be
 * called before any label is tapped, because the listener is lateinit. setProvince pushes the
 * current choice into the binding for the layout to show.
 */
package com.nio.pe.niopower.niopowerlibrary.vehicle

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.niopower.niopowerlibrary.Province
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerPlateNumberProvinceSelectionViewBinding

class PlateNumberProvinceSelectionView : LinearLayout {

    private lateinit var binding: NiopowerPlateNumberProvinceSelectionViewBinding

    private lateinit var listener: OnProvinceSelected

    constructor(mContext: Context) : super(mContext) {
        setupView()
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        setupView()
    }

    /**
     * Only direct TextView children get the handler; other views, and views nested inside a row's
     * children, get none.
     */
    private fun bindRowListeners(layout: LinearLayout) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is TextView) {
                child.setOnClickListener {
                    onProvinceClicked(it)
                }
            }
        }
    }

    private fun setupView() {
        binding = NiopowerPlateNumberProvinceSelectionViewBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        binding.lifecycleOwner = ViewUtil.getLifecycleOwner(context)
        bindRowListeners(binding.firstRow)
        bindRowListeners(binding.secondRow)
        bindRowListeners(binding.thirdRow)
        bindRowListeners(binding.forthRow)
    }

    fun onProvinceClicked(view: View) {
        if (view is TextView) {
            // Labels with no text are ignored, so no lookup is made for them.
            if (!TextUtils.isEmpty(view.text)) {
                val province = Province.fromDescription(view.text.toString())
                listener.onProvinceSelected(province!!)
            }
        }
    }

    fun setListener(listener: OnProvinceSelected) {
        this.listener = listener
    }

    /**
     * Null is accepted and passed straight into the binding's province variable.
     */
    fun setProvince(province: Province?) {
        binding.province = province
    }

    interface OnProvinceSelected {
        fun onProvinceSelected(province: Province)
    }


}
