package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import com.nio.pe.niopower.api.response.VehicleSeries
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.repository.VehicleRepository
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddCardGuideActivityModel(application: Application) : AndroidViewModel(application) {
    var assetManager = (application as Application).assets
    var vehicleSeriesData = MutableLiveData<VehicleSeries>()
    var cardAddedLiveData = MutableLiveData<Boolean>()
    var vehicleRepository: VehicleRepository = VehicleRepository()
    var chargingPileRepository: ChargingPileRepository = ChargingPileRepository()


    /**
     * Ends with true on success or false on any error. Nothing is posted while the request is
     * pending.
     */
    fun addUserCar(modelId: String, parentId: String?) {
        chargingPileRepository.createUserCar(modelId, parentId)
            .compose(RxSchedulers.io_main<BaseResponse<UserCarInfo>>())
            .compose(RxSchedulers.handleResult<UserCarInfo>())
            .subscribe(object : ConsumerObserver<UserCarInfo>() {
                override fun onNext(card: UserCarInfo) {
                    super.onNext(card)
                    cardAddedLiveData.value = true
                }

                override fun onError(
                    code: Int,
                    message: String?,
                    errorMessage: String?,
                    response: BaseResponse<*>?
                ) {
                    cardAddedLiveData.value = false
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /**
     * The disposable is not kept, so each call starts a new request and the last one to finish
     * sets the value.
     */
    fun fetchVehicleSeries() {
        chargingPileRepository.fetchCardGuideConfig()
            .compose(RxSchedulers.io_main<BaseResponse<VehicleSeries>>())
            .compose(RxSchedulers.handleResult<VehicleSeries>())
            .subscribe(Consumer {
                vehicleSeriesData.value = it
            }, Consumer {
                // A failed fetch posts null, so observers must treat a null VehicleSeries as
                // failure.
                vehicleSeriesData.value = null
            })
    }

    /**
     * Delegates to VehicleRepository. Nothing is cached in this model.
     */
    fun getUserCars(): LiveData<List<UserCarInfo>> {
        return vehicleRepository.getUserCarInfoList()
    }



}
