/*
 * Static entry points for area requests that share one AreaApi proxy. Each call applies the
 * RxSchedulers io_main and handleResult transformers, in that order, and returns the unwrapped
 * body. A single Disposable slot lets callers store one subscription and read it back later.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection

import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AreaRequestManager {

    companion object {
        private var sDisposable: Disposable? = null

        /**
         * Created once, when the companion object is first used, and then shared by both request
         * methods.
         */
        private val sAreaApi = NioPowerNetwork.getInstance().create(AreaApi::class.java)

        fun getAreas(): Observable<StructAreaBean> {
            return sAreaApi.getArea()
                    .compose(RxSchedulers.io_main())
                    .compose(RxSchedulers.handleResult())
        }

        fun getDisposable(): Disposable? = sDisposable

        fun setDisposable(disposable: Disposable?) {
            sDisposable = disposable
        }

        fun getCurrentLocation(latitude: Double, longitude: Double): Observable<LocationData> {
            // Latitude comes before longitude, in the same order as this method's parameters.
            return sAreaApi.pickCurrentLocation(latitude, longitude)
                    .compose(RxSchedulers.io_main())
                    .compose(RxSchedulers.handleResult())
        }

    }
}
