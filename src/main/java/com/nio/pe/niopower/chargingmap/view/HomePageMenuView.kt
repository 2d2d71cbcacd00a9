/*
 * A menu view that inflates its binding into itself and forwards taps on three child views to
 * optional callbacks held in a Data object. Callbacks are looked up at tap time, so setData can be
 * called at any point after construction, and a null Data or a null callback makes a tap do
 * nothing.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewHomepageMenuBinding
import com.nio.lego.widget.core.ext.setOnThrottledClickListener

class HomePageMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
){
    val binding = ChargingmapViewHomepageMenuBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var data: Data? = null

    fun setData(data: Data?) {
        this.data = data
    }

    init {
        if (isInEditMode) {
            View.inflate(context,R.layout.chargingmap_view_homepage_menu,this)
        }

        // Each listener reads data when tapped, so replacing it through setData changes what runs
        // without registering the listeners again.
        binding.reportVirtualCharger.setOnThrottledClickListener {
            data?.onReportVirtualChargerClick?.invoke()
        }

        binding.message.setOnThrottledClickListener {
            data?.onMessageClick?.invoke()
        }
        binding.member.setOnThrottledClickListener {
            data?.onMemberClick?.invoke()
        }
    }

    data class Data(
        val onReportVirtualChargerClick: (() -> Unit)? = null,
        val onMessageClick: (() -> Unit)? = null,
        val onMemberClick: (() -> Unit)? = null,
    )
}
