package com.nio.pe.niopower.commonbusiness.vehicle

import android.content.Context
import android.text.TextUtils

import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.PEContext

import kotlin.jvm.JvmStatic

class VehicleManager {
    companion object {

        /** Request codes of the VIN confirm page and the car code scan. */
        const val REQUEST_CODE_VIN = 10175
        const val REQUEST_CODE_QRCODE = 10176

        /**
         * Returns null when context is null or nothing is stored. Otherwise the stored JSON is
         * parsed with GsonCore.
         */
        @JvmStatic
        fun getSelectedCar(context: Context?): UserCarInfo? {
            context ?: return null
            val selectedCarInfo = PersistenceManager(context).selectedCarInfo
            if (TextUtils.isEmpty(selectedCarInfo)) {
                return null
            }
            val fromJson: UserCarInfo? = GsonCore.fromJson(selectedCarInfo, UserCarInfo::class.java)
            return fromJson
        }


        /**
         * Null data leaves the stored list as it was. Serialization or storage failures are
         * reported under "cat105" and are not thrown.
         */
        @JvmStatic
        fun saveMyCardList(context: Context, data: UserCarInfoResponseData?) {
            if(data != null)
                try {
                    val toJson = GsonCore.toJson(data)
                    PersistenceManager(context).saveMyCardListInfo(toJson)
                }catch (e:Exception){
                    TouchQos.reportThrowable("cat105", e)
                }

        }

        /**
         * A null info keeps the previous selection. Failures are reported under "cat106" and are
         * not thrown.
         */
        @JvmStatic
        fun saveSelectedCar(context: Context, info: UserCarInfo?) {
            if(info != null)
                try {
                    val toJson = GsonCore.toJson(info)
                    PersistenceManager(context).saveSelectedCarInfo(toJson)
                }catch (e:Exception){
                    TouchQos.reportThrowable("cat106", e)
                }

        }

        /**
         * The string is stored as given, without parsing. Null or empty input is ignored, so this
         * cannot clear the selection.
         */
        @JvmStatic
        fun saveSelectedCarJson(context: Context, json: String?) {
            if (!TextUtils.isEmpty(json)) {
                PersistenceManager(context).saveSelectedCarInfo(json)
            }
        }

        @JvmStatic
        fun removeMyCardList(context: Context ) {
            PersistenceManager(context).removeMyCardListVehicleInfo()
        }

        @JvmStatic
        fun removeCar(context: Context) {
            PersistenceManager(context).removeCarInfo()
        }

        /**
         * The saved car with this plate becomes the selected car and is returned; null when the
         * saved list has no such car.
         */
        @JvmStatic
        fun selectCar(plateNumber: String): UserCarInfo? {
            val context = PEContext.getContext() ?: return null
            val json = PersistenceManager(context).myCardListInfo
            if (TextUtils.isEmpty(json)) {
                return null
            }
            val car = GsonCore.fromJson(json, UserCarInfoResponseData::class.java)
                ?.resultList?.firstOrNull { it.plateNumber == plateNumber } ?: return null
            saveSelectedCar(context, car)
            return car
        }

        /**
         * The VIN is bound to the car with this plate, in the saved list and, when that car is the
         * selected one, in the saved selection; with select the car becomes the selected one. Returns
         * the car with its VIN, or null when no saved car has this plate.
         */
        @JvmStatic
        fun bindVin(vin: String, plateNumber: String?, select: Boolean): UserCarInfo? {
            val context = PEContext.getContext() ?: return null
            val selected = getSelectedCar(context)
            val json = PersistenceManager(context).myCardListInfo
            val list = if (TextUtils.isEmpty(json)) null else GsonCore.fromJson(json, UserCarInfoResponseData::class.java)
            val car = list?.resultList?.firstOrNull { it.plateNumber == plateNumber }
                ?: selected?.takeIf { it.plateNumber == plateNumber } ?: return null
            car.vin = vin
            if (list != null) saveMyCardList(context, list)
            if (select || car.vehicleId == selected?.vehicleId) saveSelectedCar(context, car)
            return car
        }
    }
}
