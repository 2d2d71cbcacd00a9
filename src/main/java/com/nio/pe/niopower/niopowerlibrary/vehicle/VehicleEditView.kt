/*
 * Provides an input row for a vehicle plate: a province element and a plate-number field, both
 * filled from a VehicleInfo through data binding. setupView inflates the layout and ties it to the
 * context's lifecycle owner. It also watches the number field so that its hint disappears while
 * the field holds text and comes back when the field is emptied. The field draws its text through
 * UpperCaseTransform; a TransformationMethod changes only what is displayed, not the Editable's
 * content. Taps on the province element go to the listener given to setOnClick.
 */
package com.nio.pe.niopower.niopowerlibrary.vehicle

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.nio.pe.niopower.niopowerlibrary.Province
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.UpperCaseTransform
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerVehicleEditViewBinding

class VehicleEditView : LinearLayout {

    private var clickListener: View.OnClickListener? = null

    private lateinit var binding: NiopowerVehicleEditViewBinding

    constructor(mContext: Context) : super(mContext) {
        setupView()
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        setupView()
    }

    private fun setupView() {
        binding = NiopowerVehicleEditViewBinding.inflate(LayoutInflater.from(context),  this, true)
        binding.lifecycleOwner = ViewUtil.getLifecycleOwner(context)
        binding.seamlessCode.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit: typing the first character clears the hint, and deleting the
            // last character restores the notice string.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
               if (!TextUtils.isEmpty(sequence.toString())) {
                   binding.seamlessCode.hint = ""
               } else {
                   binding.seamlessCode.setHint(R.string.niopower_input_vehile_number_notice)
               }
            }
        })
        binding.seamlessCode.transformationMethod = UpperCaseTransform()
    }

    /**
     * Only the province view receives the listener; the same listener is also kept in
     * clickListener.
     */
    fun setOnClick(listener: View.OnClickListener) {
        clickListener = listener
        binding.province.setOnClickListener(listener)
    }

    fun setVehicleInfo(vehicleInfo: VehicleInfo) {
        binding.vehicleInfo = vehicleInfo
    }


    /**
     * Mutable holder that the layout reads. getProvinceDescription gives the layout the province's
     * description, or null when no province is set.
     */
    data class VehicleInfo(
        var model: String?,
        var province: Province?,
        var plateNumber: String?
    ) {
        fun getProvinceDescription(): String? {
            return province?.description
        }
    }

}
