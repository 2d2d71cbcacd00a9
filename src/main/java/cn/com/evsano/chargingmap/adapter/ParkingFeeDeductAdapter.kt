package cn.com.evsano.chargingmap.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import cn.com.evsano.chargingpile.data.model.ChargingOrder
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

    /**
     * Shows the parking card of the order: plate, deduction result and note. The card is hidden
     * when the order has no parking-fee deduction; the deduct button shows while one can still be
     * made.
     */
    fun updateOrder(order: ChargingOrder) {
        val binding = binding ?: return
        val info = order.parkingFeeDeductOrderInfo
        binding.parkContaint.visibility = if (info == null) View.GONE else View.VISIBLE
        if (info == null) return
        binding.parkVNumber.text = info.vehiclePlateNumber ?: ""
        binding.parkFeeStatusDesc.text = when {
            info.isParkFeeSucceed() -> "停车费抵扣成功"
            info.isParkFeeFail() -> "停车费抵扣失败"
            info.isParkFeeNotDeducted() -> "停车费未抵扣"
            else -> "停车费抵扣结果未知"
        }
        binding.parkFeeDesc.text = info.deductNote ?: ""
        binding.deductNoteContainer.visibility = if (info.deductNote.isNullOrEmpty()) View.GONE else View.VISIBLE
        val canDeduct = info.deductAvailable && (info.isParkFeeFail() || info.isParkFeeNotDeducted())
        binding.parkFeeBtn.visibility = if (canDeduct) View.VISIBLE else View.GONE
        binding.parkFeeBtn.setOnClickListener { refreshText(order.mOrderId, true) }
    }

    /**
     * Asks for the parking-fee deduction of the order [orderId] and shows the answer's message on
     * the card; with [reload] the page then fetches the order again.
     */
    fun refreshText(orderId: String, reload: Boolean) {
        val owner = lifecycleOwner ?: return
        viewModel?.parkingFeeDeduct(orderId, orderId)?.observe(owner) {
            binding?.parkFeeStatusDesc?.text = it.dataifExit?.message ?: it.toUIError()?.message ?: ""
            if (reload) {
                listener?.invoke()
            }
        }
    }
}
