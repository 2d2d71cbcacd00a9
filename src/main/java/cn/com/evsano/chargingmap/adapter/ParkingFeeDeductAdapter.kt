package cn.com.evsano.chargingmap.adapter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding

/**
 * The parking-fee deduction part of the order detail page: it works on the page's binding and
 * view model, and tells the page through the listener when the order detail needs reloading.
 */
class ParkingFeeDeductAdapter {
    private var binding: ChargingorderdetailfragmentBinding? = null
    private var context: Context? = null
    private var viewModel: ChargingPileOrderDetailFragmentViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var listener: (() -> Unit)? = null

    fun setBinding(binding: ChargingorderdetailfragmentBinding) {
        this.binding = binding
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setViewModel(viewModel: ChargingPileOrderDetailFragmentViewModel) {
        this.viewModel = viewModel
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
