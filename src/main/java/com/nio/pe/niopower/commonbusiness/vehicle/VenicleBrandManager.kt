/*
 * Sends create, add, remove and update requests for a user's car through VehicleApi and reports
 * each outcome to one registered Callback. Every method subscribes at once and returns nothing, so
 * results only arrive later through the Callback, and setCallback has to run before a request
 * finishes. Create and add pass the stream through handleResult and receive a UserCarInfo. Remove
 * and update read the raw BaseResponse and decide success from isSuccess. Stream errors and
 * unsuccessful responses both end in the matching failed callback.
 */
package com.nio.pe.niopower.commonbusiness.vehicle

import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

import io.reactivex.disposables.Disposable

class VenicleBrandManager() {

    /**
     * One VehicleApi instance per manager, created from the shared network singleton; getApi hands
     * out this same instance.
     */
    private val api = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
    /**
     * Only one listener is held at a time, and setCallback replaces it. While it is null, every
     * result is dropped by the safe calls.
     */
    private var callback: Callback? = null
    private var disposable: Disposable? = null


    /**
     * createUserCar and addUserCar differ only in the API method and the request id that
     * addUserCar passes. Both report through onCarAdded and onAddFailed.
     */
    fun createUserCar(modelId: String, plateNumber: String) {
        api.createUserCar(modelId, plateNumber)
            .compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<UserCarInfo>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onNext(t: UserCarInfo) {
                    super.onNext(t)
                    // The plate sent in the request overwrites whatever plate the response
                    // carried, so the listener gets the car with the plate it asked for.
                    t.plateNumber = plateNumber
                    callback?.onCarAdded(t)
                }

                override fun onError(
                    errorCode: Int,
                    message: String?,
                    url: String?,
                    resultData: BaseResponse<*>?
                ) {
                    // The failure text is url when it is present, else a fixed fallback, so
                    // onAddFailed never receives null.
                    callback?.onAddFailed(url ?: "车辆添加失败")
                }

            })
    }

    /**
     * xRequestId may be null and is handed to the API unchanged.
     */
    fun addUserCar(modelId: String, plateNumber: String, xRequestId: String?) {
        api.addUserCar(modelId, plateNumber, xRequestId)
            .compose(RxSchedulers.io_main()).compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<UserCarInfo>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onNext(t: UserCarInfo) {
                    super.onNext(t)
                    t.plateNumber = plateNumber
                    callback?.onCarAdded(t)
                }

                override fun onError(
                    errorCode: Int,
                    message: String?,
                    url: String?,
                    response: BaseResponse<*>?
                ) {
                    callback?.onAddFailed(url ?: "车辆添加失败")
                }

            })
    }

    fun getApi(): VehicleApi {
        return api
    }


    /**
     * 删除车辆信息
     * @param vehicleId 车辆id
     */
    fun removeUserCar(vehicleId: String) {
        // handleResult is not applied here, so onNext receives the raw BaseResponse and checks
        // its success before reporting onDeleteSuccess.
        api.removeUserCar(vehicleId)
            .compose(RxSchedulers.io_main())
            .subscribe(object : ConsumerObserver<BaseResponse<*>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onError(
                    errorCode: Int,
                    message: String?,
                    url: String?,
                    response: BaseResponse<*>?
                ) {
                    callback?.onDeleteFailed(url ?: "删除失败")
                }

                override fun onNext(t: BaseResponse<*>) {
                    super.onNext(t)
                    // A response that reached onNext can still fail. A false isSuccess goes to
                    // onDeleteFailed with the server message, or with a fixed fallback when that
                    // message is null.
                    if (t.isSuccess()) {
                        callback?.onDeleteSuccess()
                    } else {
                        callback?.onDeleteFailed(t.message ?: "删除失败")
                    }
                }
            })
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Changes the model and plate of an existing vehicle and passes null as the API's last
     * argument. As in removeUserCar, the raw response is checked with isSuccess and leads to
     * onSaveSuccess or onSaveFailed.
     */
    fun updateUserCar(vehicle_id: String, model_id: String, plate_number: String) {
        api.updateUserCar(vehicle_id, model_id, plate_number, null)
            .compose(RxSchedulers.io_main())
            .subscribe(object : ConsumerObserver<BaseResponse<*>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onNext(t: BaseResponse<*>) {
                    super.onNext(t)
                    if (t.isSuccess()) {
                        callback?.onSaveSuccess()
                    } else {
                        callback?.onSaveFailed(
                            t.message ?: "保存失败")
                    }
                }

                override fun onError(
                    errorCode: Int,
                    message: String?,
                    url: String?,
                    response: BaseResponse<*>?
                ) {
                    callback?.onSaveFailed(
                        url ?: "保存失败")
                }
            })
    }

    /**
     * Each request reports through one pair: add or create through onCarAdded and onAddFailed,
     * remove through the delete pair, update through the save pair. No failure message passed here
     * is null.
     */
    interface Callback {
        fun onCarAdded(carInfo: UserCarInfo)

        fun onAddFailed(message: String)

        fun onDeleteSuccess()

        fun onDeleteFailed(message: String)

        fun onSaveFailed(msg: String)

        fun onSaveSuccess()
    }
}
