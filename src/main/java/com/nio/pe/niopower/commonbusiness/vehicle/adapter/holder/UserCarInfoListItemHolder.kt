/*
 * Binds one saved car row: model name, plate number or a placeholder, an edit button and, in
 * select mode, a selection marker. Select mode is on only when operation equals
 * "key_operation_select". In that mode the row reads and writes the selected car through
 * VehicleManager and returns the tapped car to the calling Activity as JSON. The edit button opens
 * EditCarInfoActivity for result in either mode.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.BaseViewHolder
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class UserCarInfoListItemHolder(val context: Context,
                                itemView: View,
                                val operation: String) : BaseViewHolder<UserCarInfo>(itemView) {
    /**
     * 车型名称
     */
    private var nameText: TextView? = null

    /**
     * 车牌号
     */
    private var plateNumberText: TextView? = null

    /**
     * 编辑车辆信息
     */
    private var editButton: ImageView? = null

    /**
     * 已选择为默认车辆的状态
     */
    private var selectorView: ImageView? = null


    override fun bind(position: Int, data: UserCarInfo, type: Int, viewGroup: ViewGroup?) {
        // Each apply runs only while its field is null, so findViewById happens once per holder
        // and a recycled holder reuses the cached views.
        nameText ?: apply {
            nameText = itemView.findViewById(R.id.name)
        }
        plateNumberText ?: apply {
            plateNumberText = itemView.findViewById(R.id.car_number)
        }
        editButton ?: apply {
            editButton = itemView.findViewById(R.id.car_info_edit)
        }
        selectorView ?: apply {
            selectorView = itemView.findViewById(R.id.selector)
        }
        val isOperationSelect = "key_operation_select" == operation
        if (isOperationSelect) {
            val selectedCar = VehicleManager.getSelectedCar(context)
            selectorView?.visibility = View.VISIBLE
            // With no car stored yet, the row being bound is saved as the selected car, so rows
            // bound later compare their vehicleId against it.
            if (selectedCar == null) {
                VehicleManager.saveSelectedCar(context, data)
                selectorView?.isSelected = true
            } else {
                selectorView?.isSelected = selectedCar.vehicleId == data.vehicleId
            }
            // Tapping the row saves it as selected. When hosted by an Activity, it then passes the
            // car back under "key_user_car_info" with RESULT_OK and closes the screen. Outside an
            // Activity, only the save and the marker change happen.
            itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    VehicleManager.saveSelectedCar(context, data)
                    selectorView?.isSelected = true
                    if (context is Activity) {
                        val intent = Intent()
                        intent.putExtra("key_user_car_info", GsonCore.toJson(data))
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }
                }
            })

        } else {
            selectorView?.visibility = View.GONE
        }
        // Passes the row's id, model id, plate and model text with operator "UPDATE" so the edit
        // screen opens filled in. Nothing happens if the context is not an Activity.
        editButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                if (context is Activity) {
                    val intent = Intent(context, EditCarInfoActivity::class.java)
                    intent.putExtra("operator", "UPDATE")
                    intent.putExtra("info_vehicle_id", data.vehicleId)
                    intent.putExtra("info_vehicle_model_id", data.modelId)
                    intent.putExtra("info_vehicle_number", data.plateNumber)
                    intent.putExtra("info_vehicle_type", data.vehicleModelInfo)
                    context.startActivityForResult(intent, 886)
                }
            }
        })
        nameText?.text = data.vehicleModelInfo
        // A null or empty plate shows the fixed placeholder text instead of a blank field.
        data.plateNumber.isNullOrEmpty().apply {
            if (this) {
                plateNumberText?.text = "车牌待完善"
            } else {
                plateNumberText?.text = data.plateNumber
            }
        }
    }

}
