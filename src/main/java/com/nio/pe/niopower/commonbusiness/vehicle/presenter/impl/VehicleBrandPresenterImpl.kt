/*
 * Fetches the vehicle model list through VehicleApi and hands its brand list to the view, or calls
 * the view's noData when the request fails. The response passes through a decryption transformer,
 * a scheduling transformer and a result-handling transformer before the observer sees it. The live
 * subscription is kept in disposable so that destroy can cancel a request still in flight. The
 * other lifecycle hooks do nothing.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.presenter.impl

import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.api.response.VehicleModelResponse
import com.nio.pe.niopower.commonbusiness.vehicle.presenter.VehicleBrandPresenter
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import io.reactivex.disposables.Disposable

class VehicleBrandPresenterImpl(private var view: VehicleBrandPresenter.View) : VehicleBrandPresenter {

    /**
     * Holds only the latest subscription: a second loadBrandList call overwrites it, so destroy
     * cancels just that one.
     */
    private var disposable: Disposable? = null
    private val vehicleApi: VehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)

    override fun loadBrandList() {
        // The transformers apply in the order written: decryption into VehicleModelResponse comes
        // first, so the later steps and the observer see the decoded type.
        vehicleApi.models
                .compose(RxSchedulers.decryptResult(VehicleModelResponse::class.java))
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(object : ConsumerObserver<VehicleModelResponse>() {
                    override fun onNext(t: VehicleModelResponse) {
                        super.onNext(t)
                        view.showBrandList(t.brandList)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        disposable?.dispose()
                    }

                    // Unlike the other overrides this one does not call super; any failure leaves
                    // the view in its no-data state.
                    override fun onError(code: Int, message: String?, detail: String?, response: BaseResponse<*>?) {
                        view.noData()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }
                })
    }


    override fun init(message: String) {
    }

    override fun create() {
    }

    override fun start() {
    }

    override fun pause() {
    }

    override fun stop() {
    }

    /**
     * Cancels a pending load so no view callback arrives after destroy.
     */
    override fun destroy() {
        disposable?.dispose()
    }
}
