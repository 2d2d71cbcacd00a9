/*
 * Wraps the one-click power and payment network calls in methods that each start an RxJava request
 * at once and return a new LiveData that the request's callbacks fill later. Each method builds
 * its own chain: the API observable, decryption of an encrypted payload where needed, the shared
 * RxSchedulers transformers, and then a subscribe. Its success branch maps the response, and its
 * error branch posts a fallback such as null, false or an exception pair. Apart from the two API
 * proxies, calls share no state. Callers must observe the returned LiveData, because each method
 * returns before any value arrives, and getServiceOption2 and createVehicle chain several requests
 * into one posted result.
 */
package com.nio.pe.niopower.oneclickpower.service

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.api.PaymentApi
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.coremodel.coupon.Coupon
import com.nio.pe.niopower.coremodel.coupon.CouponResponse
import com.nio.pe.niopower.coremodel.location.POI
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.payment.PayCredential
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.oneclickpower.service.api.OneClickPowerApi
import com.nio.pe.niopower.oneclickpower.service.request.OneClickPowerServiceRequest
import com.nio.pe.niopower.oneclickpower.service.request.ServiceOptionRequest
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.utils.AESUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class OneClickPowerRepository : BaseRepository() {

  /**
   * Both API proxies are created once per repository from the shared NioPowerNetwork instance and
   * reused by every method.
   */
  private val oneClickPowerApi: OneClickPowerApi = NioPowerNetwork.getInstance().create(OneClickPowerApi::class.java)
  private val paymentApi: PaymentApi = NioPowerNetwork.getInstance().create(PaymentApi::class.java)

  /**
   * Posts the user's vehicles, or null when the request fails, the decrypted body is null, or its
   * list is empty, so observers see null rather than an empty list.
   */
  fun getUserVehicleList(): MutableLiveData<List<UserCarInfo>> {
    val data = MutableLiveData<List<UserCarInfo>>()
    oneClickPowerApi.getVehicleList()
        .map<BaseResponse<UserCarInfoResponseData>> {
          // The response payload is AES-encrypted JSON
          val json = AESUtils.decrypt(it.data as String)
          val gson = PeContext.getGson()
          val type = object : TypeToken<UserCarInfoResponseData>() {

          }.type
          gson.fromJson<UserCarInfoResponseData>(json, type)
          // The decrypted object is wrapped in a new BaseResponse that copies the raw response's
          // request id, message and result code, so the later transformers receive the same result
          // fields as an unencrypted response.
          val result = gson.fromJson<UserCarInfoResponseData>(json, type)
          val convert = BaseResponse<UserCarInfoResponseData>()
          convert.data = result
          convert.requestId = it.requestId
          convert.message = it.message
          convert.resultCode = it.resultCode
          convert
        }
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({ result ->
          if (result != null && result.resultList != null && result.resultList.size > 0) {
            data.value = result.resultList
          } else {
            data.value = null
          }
        }, {
          data.value = null
        })
    return data
  }

  fun getAvailableCoupon(): LiveData<List<Coupon>> {
    val data = MutableLiveData<List<Coupon>>()
    // Asks only for coupons in the ASSIGNED status; the remaining arguments are fixed literals,
    // with the third left null.
    oneClickPowerApi.getCoupon(Coupon.Status.ASSIGNED.code, "pe_external",null,"package")
        .map {
          // The response payload is AES-encrypted JSON
          val json = AESUtils.decrypt(it.data as String)
          val gson = PeContext.getGson()
          val type = object : TypeToken<CouponResponse>() {
          }.type
          gson.fromJson<CouponResponse>(json, type)

          val result = gson.fromJson<CouponResponse>(json, type)
          val convert = BaseResponse<CouponResponse>()
          convert.data = result
          convert.requestId = it.requestId
          convert.message = it.message
          convert.resultCode = it.resultCode
          convert

        }
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          // Only the suitable-coupon list of the decrypted response is posted, not its full coupon
          // list.
          data.value = it.suitableCouponList
        }, {
          data.value = null
        })
    return data
  }

  fun getAllCoupon(): LiveData<List<Coupon>> {
    val data = MutableLiveData<List<Coupon>>()
    // Unlike getAvailableCoupon, this calls getCoupon with no arguments, decrypts through the
    // shared decryptResult transformer instead of an inline map, and posts the full couponList.
    oneClickPowerApi.getCoupon()
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(CouponResponse::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it.couponList
        }, {
          data.value = null
        })
    return data
  }

  fun getOrderInfo(orderId: String): LiveData<OneClickPowerOrder> {
    val data = MutableLiveData<OneClickPowerOrder>()
    // Posts the decrypted order, or null on any failure, so a null value tells observers that the
    // order could not be loaded.
    oneClickPowerApi.getOrderInfo(orderId)
        .compose(RxSchedulers.decryptResult(OneClickPowerOrder::class.java))
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it
        }, {
          data.value = null
        })
    return data
  }

  fun cancelOrder(orderId: String): LiveData<Boolean> {
    val data = MutableLiveData<Boolean>()
    oneClickPowerApi.cancelOrder(orderId, orderId)
        .compose(RxSchedulers.io_main())
        .subscribe({
          // The response carries no data, so success is read from its result code.
          data.value = it.isSuccess()
        }, {
          // A thrown error posts false, the same value as an unsuccessful result code, so
          // observers cannot tell the two cases apart.
          data.value = false
        })
    return data
  }

  fun removeUserCar(modelId: String?): LiveData<Boolean> {
    val data = MutableLiveData<Boolean>()
    // modelId may be null and is passed through unchanged; the posted value follows the same
    // success-or-false rule as cancelOrder.
    oneClickPowerApi.removeUserCar(modelId)
        .compose(RxSchedulers.io_main())
        .subscribe({
          // The response carries no data, so success is read from its result code.
          data.value = it.isSuccess()
        }, {
          data.value = false
        })
    return data
  }

  /**
   * payChannel selects how the credential is built: for "1" the response's string form goes into
   * the fourth constructor argument, and for "2" into the first. Any other channel posts null, as
   * does a failed request.
   */
  fun getPayCredential(orderId: String, businessType: BusinessType, feeType: Int,
                       payType: Int,
                       payChannel: String, payMode: String?): LiveData<PayCredential> {
    val data = MutableLiveData<PayCredential>()
    paymentApi.getPayCredential(orderId, businessType.type, feeType, payType, payChannel, payMode)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          var payCredential: PayCredential? = null
          if (payChannel == "1") {
            payCredential = PayCredential(null, false, null, it.toString(), null, null, false)
          } else if (payChannel == "2") {
            payCredential = PayCredential(it.toString(), false)
          }
          data.value = payCredential
        }, {
          data.value = null
        })
    return data
  }

  /**
   * This is a single-request variant; getServiceOption2 issues the same call alongside the
   * business status and fee lookups.
   */
  fun getServiceOption(request: ServiceOptionRequest):
      LiveData<List<ServiceOption>> {
    val data = MutableLiveData<List<ServiceOption>>()
    oneClickPowerApi.getServiceOption(request)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it
        }, {
          data.value = null
        })
    return data
  }

  /**
   * Checks the business status at (lat, lng) first. Only when the business is online does it fire
   * the option request and the ALL and PM fee requests together, filling one
   * OneClickPowerServiceOption from whichever of them emit. The shared result is posted once,
   * either on completion or on the first error.
   */
  fun getServiceOption2(cityCode: String, lat: Double, lng: Double, request: ServiceOptionRequest):
      LiveData<OneClickPowerServiceOption> {
    val root = MutableLiveData<OneClickPowerServiceOption>()

    // Every callback below mutates this object, and it is posted as is, so fields set before an
    // error are still visible to observers.
    val result = OneClickPowerServiceOption()
    // These four observables are only built here; the three option and fee observables are
    // subscribed only inside the flatMap below.
    val businessStatusResponse = oneClickPowerApi.getOneClickPowerBusinessStatus(lat, lng)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())


    val serviceObservable = oneClickPowerApi.getServiceOption(request)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())

    val allPackageObservable = oneClickPowerApi.getServiceOptionFee(cityCode, ServiceOption
        .ServiceOptionType.ALL)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())

    val pmPackageObservable = oneClickPowerApi.getServiceOptionFee(cityCode, ServiceOption
        .ServiceOptionType.PM)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())

    // Options and fees are only requested while the business is online
    businessStatusResponse.flatMap {
      // The flag is recorded before branching, so an offline status still reaches observers
      // through the completion callback.
      result.isBusinessOpen = (it.isBusinessOnline)
      if (it.isBusinessOnline) {
        // mergeDelayError lets all three requests finish before any error is passed on, so a
        // failed fee lookup does not cut off the option list or the other fee.
        Observable.mergeDelayError(serviceObservable,
            allPackageObservable, pmPackageObservable).observeOn(AndroidSchedulers.mainThread())
      } else {
        // The empty stream completes at once, so the completion callback posts the result with
        // isBusinessOpen false and hasError false.
        Observable.empty<Any>()
      }
    }.subscribe({
      if (it != null) {
        // Emissions are told apart by type: the option request yields a list, and each fee request
        // yields a FeePackage, which is stored in the field chosen by its own serviceOptionType.
        when (it) {
          is List<*> -> {
            result.serviceOptionList = it as List<ServiceOption>
          }
          is FeePackage -> {
            when (it.serviceOptionType) {
              ServiceOption.ServiceOptionType.PM -> {
                result.pmPackageFee = it
              }
              ServiceOption.ServiceOptionType.ALL -> {
                result.allPackageFee = it
              }
            }
          }
        }
      } else {
        Timber.d("response is null")
      }
    }, {
      Timber.d(it.toString())
      if (it is NioPowerException) {
        Timber.d(it)
        // This result code marks the no-resource case apart from other errors, but any error still
        // sets hasError.
        if (it.result.resultCode == "no_resource_available") {
          result.noResource = true
        }
      }
      result.hasError = true
      root.value = result
    }, {
      // Completion runs only when no error occurred, whether or not the business was online.
      result.hasError = false
      Timber.d("on complete")
      root.value = result
    })

    return root
  }

  /**
   * Posts (null, orderId) on success, with the id read from the response map key order_id. On
   * failure it posts the NioPowerException, or a generic unknown error for any other throwable,
   * with a null id.
   */
  fun callOneClickPower(request: OneClickPowerServiceRequest):
      LiveData<Pair<NioPowerException?, String?>> {
    val data = MutableLiveData<Pair<NioPowerException?, String?>>()
    oneClickPowerApi.callOneClickPowerService(request)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          val orderId = it["order_id"]
          data.value = Pair(null, orderId)
        }, {
          if (it is NioPowerException) {
            data.value = Pair<NioPowerException?, String?>(it, null)
          } else {
            data.value = Pair(NioPowerException.unknownError(), null)
          }
        })
    return data

  }

  fun deductCoupon(orderId: String, ids: String?):
      LiveData<Pair<NioPowerException?, String?>> {
    val data = MutableLiveData<Pair<NioPowerException?, String?>>()
    // Coupon ids are sent under coupon_uuids only when ids is non-empty; a null or empty ids sends
    // no options map.
    val options = if (!TextUtils.isEmpty(ids)) {
      mutableMapOf("coupon_uuids" to ids!!)
    } else {
      null
    }

    // The response carries no data: an error result code posts its NioPowerException, a successful
    // response posts (null, null).
    oneClickPowerApi.deductCoupon(orderId, options)
        .compose(RxSchedulers.io_main())
        .subscribe({
          data.value = if (it.isSuccess()) Pair(null, null) else Pair(NioPowerException(it), null)
        }, {
          // Failures that are not NioPowerException are replaced by
          // NioPowerException.unknownError, so the first element is never null on the error path.
          if (it is NioPowerException) {
            data.value = Pair<NioPowerException?, String?>(it, null)
          } else {
            data.value = Pair(NioPowerException.unknownError(), null)
          }
        })
    return data
  }

  /**
   * Posts the POI resolved for the coordinates, or null on failure.
   */
  fun getPOIForLatlng(lat: Double, lng: Double): MutableLiveData<POI> {
    val data: MutableLiveData<POI> = MutableLiveData()
    oneClickPowerApi.getPOIWithLatlng(lat, lng)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { result ->
              data.value = result
            }, { e ->
          data.value = null
        })
    return data
  }

  /**
   * Posts the newly created vehicle as listed by the server, or null when either request fails.
   */
  fun createVehicle(modelId: String, plateNumber: String): MutableLiveData<UserCarInfo> {
    val data: MutableLiveData<UserCarInfo> = MutableLiveData()
    val newCarRequest = oneClickPowerApi
        .createUserCar(modelId, plateNumber)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())

    // After creating the car, reload the vehicle list and pick the new vehicle by id
    newCarRequest
        .flatMap { newCarResult ->
          val vehicleId = newCarResult["vehicle_id"]
          // vehicleId comes from the creation response's vehicle_id key and is compared with each
          // listed vehicle's vehicleId; the labeled return hands the first match out of map.
          oneClickPowerApi.getVehicleList()
              .compose(RxSchedulers.io_main())
              .compose(RxSchedulers.decryptResult(UserCarInfoResponseData::class.java))
              .compose(RxSchedulers.handleResult())
              .map {
                var userCarInfo: UserCarInfo? = null
                it.resultList.forEach { vehicle ->
                  if (vehicle.vehicleId == vehicleId) {
                    return@map vehicle
                  }
                }
                userCarInfo
              }
        }.subscribe({
          data.value = it
        }, {
          data.value = null
        })
    return data
  }

  fun preCalculateFeeInfo(orderId: String, couponId: String): LiveData<Pair<Double?, Double?>> {
    val data: MutableLiveData<Pair<Double?, Double?>> = MutableLiveData()
    oneClickPowerApi.preCalculateFeeInfo(orderId, couponId)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({

          // Both amounts arrive as strings under original_payment_amount and payment_amount. If
          // either is missing or not a number, null is posted instead of a partial pair; for
          // example, "12.50" and "10" give (12.5, 10.0).
          val originAmount = (it["original_payment_amount"] as String?)?.toDoubleOrNull()
          val paymentAmount = (it["payment_amount"] as String?)?.toDoubleOrNull()
          if (originAmount != null && paymentAmount != null) {
            data.value = Pair(originAmount, paymentAmount)
          } else {
            data.value = null
          }
        }, {
          data.value = null
        })
    return data
  }

  /**
   * This is a lighter check than getServiceOption2: it posts only the online flag, with false on
   * failure, so an error reads the same as a closed business.
   */
  fun isOneClickPowerBusinessOpen(lat: Double, lng: Double): LiveData<Boolean> {
    val data: MutableLiveData<Boolean> = MutableLiveData()

    oneClickPowerApi.getOneClickPowerBusinessStatus(lat, lng)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it.isBusinessOnline
        }, {
          data.value = false
        })
    return data
  }

  /**
   * Posts the order's payment info, or null on any failure.
   */
  fun getPaymentInfo(orderId: String): LiveData<OneClickPowerOrder.PaymentInfo> {
    val data = MutableLiveData<OneClickPowerOrder.PaymentInfo>()
    oneClickPowerApi.queryPriceByOrderId(orderId)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it
        }, {
          data.value = null
        })
    return data
  }

  /**
   * When given, useCouponId is forwarded to the fee request; getServiceOption2 calls the same
   * endpoint without it.
   */
  fun getCouponFeePackage(cityCode: String, serviceOptionType: ServiceOption.ServiceOptionType, useCouponId: String?): LiveData<FeePackage> {
    val data: MutableLiveData<FeePackage> = MutableLiveData()
    oneClickPowerApi.getServiceOptionFee(cityCode, serviceOptionType, useCouponId)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe({
          data.value = it
        }, {
          data.value = null
        })

    return data
  }


}
