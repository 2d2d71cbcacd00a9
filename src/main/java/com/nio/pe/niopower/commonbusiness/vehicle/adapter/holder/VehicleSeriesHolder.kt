/*
 * Binds a series row that folds its list of models open or closed when tapped, with an arrow
 * background that matches the state. Each bind clears the model rows and rebuilds them from
 * data.models. Tapping a model returns it as JSON to the hosting Activity and finishes that
 * Activity. When selectedModel equals a model's modelSeries, the list starts expanded.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.response.VehicleBrand
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.vehicle.adapter.BaseViewHolder
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

class VehicleSeriesHolder constructor(val context: Context,
                                      itemView: View,
                                      val selectedModel: String?) : BaseViewHolder<VehicleBrand.Series>(itemView) {

    private var seriesNameView: TextView? = null
    private var modelGroup: ViewGroup? = null
    private var navigatorView: ImageView? = null

    @SuppressLint("InflateParams")
    override fun bind(position: Int, data: VehicleBrand.Series, type: Int, viewGroup: ViewGroup?) {
        // Cached after the first lookup by the same apply-when-null pattern, so recycled binds
        // reuse these views.
        navigatorView ?: apply {
            navigatorView = itemView.findViewById(R.id.model_show_navigator)
        }
        seriesNameView ?: apply {
            seriesNameView = itemView.findViewById(R.id.series_name)
        }
        seriesNameView?.text = data.modelSeries
        modelGroup ?: apply {
            modelGroup = itemView.findViewById(R.id.model_group)
        }
        // Rows from a previous bind are removed so a recycled holder does not show another series'
        // models.
        if (modelGroup!!.childCount != 0) {
            modelGroup!!.removeAllViews()
        }
        // Each bind starts collapsed with the bottom arrow, and the loop below may expand it.
        modelGroup!!.visibility = View.GONE
        navigatorView?.background = context.getDrawable(R.drawable.item_orientation_bottom)
        data.models.forEach { model ->
            val textView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_series_model, null) as TextView
            textView.text = model.model
            textView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    // The result goes under "key_selected_vehicle" with RESULT_OK, then the
                    // Activity finishes. Nothing happens for a non-Activity context.
                    if (context is Activity) {
                        val intent = Intent()
                        intent.putExtra("key_selected_vehicle", GsonCore.toJson(model))
                        context.setResult(Activity.RESULT_OK, intent)
                        context.finish()
                    }
                }
            })
            modelGroup!!.addView(textView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelOffset(R.dimen.vehicle_model_height))
            )
            // On a match the group is shown, and since VISIBLE is 0 the check below picks
            // item_orientation_top.
            if (!selectedModel.isNullOrEmpty() && selectedModel == model.modelSeries) {
                modelGroup!!.visibility = View.VISIBLE
                navigatorView?.background = context.getDrawable(
                    if (modelGroup!!.visibility > 0) R.drawable.item_orientation_bottom
                    else R.drawable.item_orientation_top
                )
            }
        }
        itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                // VISIBLE is 0 and GONE is 8, so xor with GONE toggles the group: 0 xor 8 = 8
                // hides it, and 8 xor 8 = 0 shows it. A value above 0 then selects the bottom
                // arrow, and 0 selects the top arrow.
                modelGroup!!.visibility = modelGroup!!.visibility xor View.GONE
                navigatorView?.run {
                    background = this@VehicleSeriesHolder.context.getDrawable(
                        if (modelGroup!!.visibility > 0) R.drawable.item_orientation_bottom
                        else R.drawable.item_orientation_top
                    )
                }
            }
        })
    }
}
