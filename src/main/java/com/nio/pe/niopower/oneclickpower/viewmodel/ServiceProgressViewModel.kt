/*
 * Turns an order id into a chain of LiveData for a service-progress screen. Setting orderId
 * triggers a repository lookup for that order. The order is then mapped into a step list, and the
 * list's last entry drives the status code and description. Each stage is a switchMap or map on
 * the one before, so derived values update only while something observes them.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository

class ServiceProgressViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = OneClickPowerRepository()

    var orderId: MutableLiveData<String> = MutableLiveData()

    /**
     * switchMap drops the previous id's source when orderId changes, so observers only get the
     * result for the latest id.
     */
    var order: LiveData<OneClickPowerOrder?> = Transformations.switchMap(orderId) {
        fetchOrderInfo(it)
    }

    private fun fetchOrderInfo(it: String): LiveData<OneClickPowerOrder?>? {
        return Transformations.map(repository.getOrderInfo(orderId = it)) {
            it
        }
    }

    var steps: LiveData<ArrayList<ServiceProgress.ServiceStep>?> = Transformations.map(order) {
        it?.run {
            // If the order has an in-progress step with a description, a new step carrying that
            // description is appended to the order's own stepInfo list, not a copy. Otherwise
            // stepInfo is passed through as is.
            return@run stepIng?.run {
                if (desc == null) return@run stepInfo as ArrayList<ServiceProgress.ServiceStep>
                // Append the step in progress after the finished steps
                ServiceProgress.ServiceStep(null, desc, "", 101, null, null).let {
                    (stepInfo as ArrayList<ServiceProgress.ServiceStep>).apply {
                        add(it)
                    }
                }
            } ?: stepInfo as ArrayList<ServiceProgress.ServiceStep>
        }
    }

    var orderStatusDescription: LiveData<String?> = Transformations.map(steps) {
        if (it != null && it.size > 0) {
            // reversed()[0] is the last step; for example, with steps [A, B, C] this yields C's
            // description.
            it.reversed()[0].description
        } else {
            null
        }
    }

    var orderStatus: LiveData<String?> = Transformations.map(steps) {
        if (it != null && it.size > 0) {
            it.reversed()[0].code
        } else {
            null
        }
    }
}
