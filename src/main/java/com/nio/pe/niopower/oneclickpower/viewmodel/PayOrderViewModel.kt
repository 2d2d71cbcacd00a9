/*
 * Presents a one-click power order to a payment screen as LiveData. Setting orderId starts a
 * repository load through switchMap. The loaded order feeds several map-derived display values:
 * price notice, vehicle model, price label, remaining distance and formatted prices. A separate
 * timeRemaining value, set by the caller, becomes countdown text. Cancelling goes straight to the
 * repository.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application
import android.content.res.AssetManager
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.niopowerlibrary.util.MathUtil
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository

class PayOrderViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = OneClickPowerRepository()
    private val persistenceManager = PersistenceManager(application)

    var orderId = MutableLiveData<String>()

    // Mirrors every non-null order id
    var mediatorOrderId = MediatorLiveData<String>().apply {
        addSource(orderId) { last ->
            if (this@PayOrderViewModel.orderId.value != null) {
                value = this@PayOrderViewModel.orderId.value!!
            }
        }
    }

    /**
     * Each new orderId replaces the previous load, so only the latest id's order reaches the
     * derived fields.
     */
    var order = orderId.switchMap {
        loadOrderInfo(it)
    }

    val priceNotice = order.map {
        if (it?.serviceOptionType == ServiceOption.ServiceOptionType.PM) {
            "含电费与服务费"
        } else if (it?.serviceOptionType == ServiceOption.ServiceOptionType.ALL) {
            "电费根据实际加电量另收"
        } else {
            null
        }
    }

    var vehicleModel = order.map {
        // Missing brand, series or model parts become empty strings but keep their separating
        // spaces, and a null vehicle gives "".
        it?.let { current ->
            current.vehicle?.let {
                "${it.brand ?: ""} ${it.modelSeries ?: ""} ${it.model ?: ""}"
            } ?: ""
        }
    }

    var priceDescription = order.map {
        when {
            it == null -> ""
            // paymentType is checked before priceStrategy, so the coupon label takes precedence
            // over any strategy label.
            it.paymentInfo.paymentType == 2 -> "(券后价)"
            it.paymentInfo.priceStrategy == 2 -> "(优惠价)"
            it.paymentInfo.priceStrategy == 3 -> "(高峰价)"
            it.paymentInfo.priceStrategy == 4 -> "(首单价)"
            else -> ""
        }
    }

    var remainingDistance = order.map {
        // A null order or an empty distance gives "", and otherwise the km unit is appended, so
        // "12" becomes "12km".
        if (it == null || TextUtils.isEmpty(it.remainningDistance)) {
            ""
        } else {
            "${it.remainningDistance}km"
        }
    }

    var originalPrice = order.map {
        it?.let {
            MathUtil.formatDouble(it.paymentInfo.originalPaymentAmount)
        }
    }

    var actualPrice = order.map {
        it?.let {
            MathUtil.formatDouble(it.paymentInfo.paymentAmount)
        }
    }

    private val assets: AssetManager = application.assets

    var timeRemaining = MutableLiveData<Long>()

    var timeRemainingDescription = timeRemaining.map {
        // For example, 3725 seconds gives "1 小时 2 分 5 秒". Exactly 60 matches neither this branch
        // nor the strict `it > 60`, so it shows as "60 秒".
        if (it >= 60 * 60) {
            "${it / (60 * 60)} 小时 ${(it % (60 * 60)) / 60} 分 ${it % 60} 秒"
        } else if (it > 60 && it < 60 * 60) {
            "${it / 60} 分 ${it % 60} 秒"
        } else "$it 秒"
    }

    private fun loadOrderInfo(orderId: String): LiveData<OneClickPowerOrder?> {
        // The identity map wraps the repository LiveData and passes each value through unchanged.
        return repository.getOrderInfo(orderId).map {
            it
        }
    }

    fun cancelOrder(orderId: String) = repository.cancelOrder(orderId)
}
