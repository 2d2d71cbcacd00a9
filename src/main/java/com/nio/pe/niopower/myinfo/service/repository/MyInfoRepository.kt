/*
 * Wraps the MyInfoApi endpoints for the user profile, order histories, login and payment settings,
 * returning results either as LiveData or from suspend functions. The LiveData methods each create
 * a fresh MutableLiveData, pass the Rx request through RxSchedulers transformers in a fixed order
 * (io_main, an optional decryptResult, then a handle step), and set the received value on success
 * or null (false for logout) on error. The suspend methods hand the call to BaseRepository helpers
 * and turn the returned Result into a nullable value or a success flag with a message. The single
 * myInfoApi instance is the only state the methods share.
 */
package com.nio.pe.niopower.myinfo.service.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import com.nio.pe.niopower.coremodel.user.LoginInfo
import com.nio.pe.niopower.coremodel.user.SignData
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.service.repository.api.MyInfoApi
import com.nio.pe.niopower.myinfo.service.response.ChargingHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.OneClickPowerHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result

class MyInfoRepository : BaseRepository() {

  /**
   * Built once per repository instance from the NioPowerNetwork singleton and reused by every
   * request below.
   */
  private var myInfoApi: MyInfoApi = NioPowerNetwork.getInstance().create(MyInfoApi::class.java)

  /**
   * Each call starts a new request and returns a new LiveData, so callers must observe the object
   * returned by this call. A null value means the request failed, not that the user is empty.
   */
  fun getUserInfo(): LiveData<User> {
    val liveData = MutableLiveData<User>()
    myInfoApi.getUserInfo()
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(User::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  fun getChargingHistoryOrder(offset: Int = 0, limit: Int = 100): LiveData<ChargingHistoryOrderResponse> {
    val liveData = MutableLiveData<ChargingHistoryOrderResponse>()
    // The fixed code list is sent unchanged as the first query argument. The default page is
    // offset 0 with 100 items.
    myInfoApi.getChargingHistoryOrder("1,2,3,5,6", offset, limit)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(ChargingHistoryOrderResponse::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  fun getPrepayHistoryOrder(offset: Int = 0, limit: Int = 10): LiveData<PrepayHistoryResponse> {
    val liveData = MutableLiveData<PrepayHistoryResponse>()
    // Unlike the charging history, this chain has no decryptResult step. The default page size
    // here is 10.
    myInfoApi.getPrepayHistoryOrder(offset, limit)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  fun getOneClickPowerHistoryOrder(offset: Int = 0, limit: Int = 100): LiveData<OneClickPowerHistoryOrderResponse> {
    val liveData = MutableLiveData<OneClickPowerHistoryOrderResponse>()
    // The first argument is always null here; only offset and limit vary.
    myInfoApi.getOneClickPowerHistoryOrder(null, offset, limit)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(OneClickPowerHistoryOrderResponse::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  fun getPaymentInfo(orderId: String): LiveData<OneClickPowerOrder.PaymentInfo> {
    val liveData = MutableLiveData<OneClickPowerOrder.PaymentInfo>()
    // The price lookup is not decrypted, and a failure leaves the LiveData holding null.
    myInfoApi.queryPriceByOrderId(orderId)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })

    return liveData
  }

  fun sendVerificationCode(phoneNumber: String): LiveData<BaseResponse<Any>> {
    val liveData = MutableLiveData<BaseResponse<Any>>()
    // The country code "86" and the classifier "login" are constants; only the phone number
    // varies.
    val params = HashMap<String, String>().also {
      it["mobile"] = phoneNumber
      it["country_code"] = "86"
      it["classifier"] = "login"
    }
    myInfoApi.sendVerificationCode(params)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResultData())
        .subscribe(
            { liveData.value = it as BaseResponse<Any>? },
            { liveData.value = null })
    return liveData
  }

  fun registerOrLogin(mobile: String, code: String): LiveData<LoginInfo> {
    val liveData = MutableLiveData<LoginInfo>()
    val params = HashMap<String, String>().also {
      it["mobile"] = mobile
      it["verification_code"] = code
      it["country_code"] = "86"
    }
    myInfoApi.registerOrLogin(params)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  /**
   * Only a Result.SuccessNew yields a value, its data cast to LoginInfo?. Every other outcome
   * returns null, so callers cannot tell a failure from empty data.
   */
  suspend fun oneKeyLogin(mobileCode: String?): LoginInfo? {
    val params = HashMap<String, String?>().also {
      it["mobile_code"] = mobileCode
    }
    return getResultNew(function = {
      myInfoApi.oneKeyLogin(params)
    }).let {
      when (it) {
        is Result.SuccessNew<*> -> it.data as LoginInfo?
        else -> null
      }
    }
  }

  /**
   * Emits true when the call completes without error and false on any error.
   * handleResultWithoutData means no response body is read.
   */
  fun logout(): LiveData<Boolean> {
    val liveData = MutableLiveData<Boolean>()
    val params = HashMap<String, String>().also {
      it["refresh_token"] = AccountManager.getInstance().getAccessToken()
    }
    myInfoApi.logout(params)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.handleResultWithoutData())
        .subscribe(
            { liveData.value = true },
            { liveData.value = false })
    return liveData
  }

  suspend fun closeAliNsPay(payChannel: String): Pair<Boolean, String?> {
    val params = HashMap<String, String>().also {
      it["pay_channel"] = payChannel
    }
    val result = getResultWithNoData(function = { myInfoApi.closeAliNsPay(params) })
    val isSuccess = result is Result.Success<*>
    // When toUIError() is null, as on success, the message is "". For example, a success returns
    // Pair(true, ""), and an error returns Pair(false, its UI message).
    val message = if (result?.toUIError() == null) "" else result.toUIError()?.message
    return Pair(isSuccess, message)
  }

  suspend fun openAliNsPay(payChannel: String): SignData? {
    val params = HashMap<String, String>().also {
      it["pay_channel"] = payChannel
    }
    // Same SuccessNew-or-null mapping as oneKeyLogin, here yielding the SignData from the open
    // call.
    return getResultNew(function = {
      myInfoApi.openAliNsPay(params)
    }).let {
      when (it) {
        is Result.SuccessNew<*> -> it.data as SignData?
        else -> null
      }
    }
  }

  suspend fun openAutoPay(payChannel: String): Pair<Boolean, String?> {
    val params = HashMap<String, String>().also {
      it["pay_channel"] = payChannel
    }
    val result = getResultWithNoData(function = { myInfoApi.openAutoPay(params) })
    val isSuccess = result is Result.Success<*>
    // Unlike the close methods, result!! throws if the helper returns null, and the message is
    // null rather than "" when toUIError() finds no error.
    return Pair(isSuccess, result!!.toUIError()?.message)
  }

  suspend fun getAutoPaySetting(): AutoPayInfo? {
    // Returns the AutoPayInfo only for a Result.SuccessNew; any other result becomes null.
    return getResultNew(function = {
      myInfoApi.getAutoPaySetting()
    }).let {
      when (it) {
        is Result.SuccessNew<*> -> it.data as AutoPayInfo?
        else -> null
      }
    }
  }

  /**
   * The return type is whatever BaseRepository.getResult produces, handed back unchanged to the
   * caller.
   */
  suspend fun getUserQuota() = getResult(function = {
    myInfoApi.getUserQuota()
  })

  suspend fun closeAutoPay(payChannel: String): Pair<Boolean, String?> {
    val params = HashMap<String, String>().also {
      it["pay_channel"] = payChannel
    }
    val result = getResultWithNoData(function = { myInfoApi.closeAutoPay(params) })
    val isSuccess = result is Result.Success<*>
    // Same message rule as closeAliNsPay: "" when there is no UI error, otherwise its message.
    val message = if (result?.toUIError() == null) "" else result.toUIError()?.message
    return Pair(isSuccess, message)
  }

  fun getProductHistoryOrder(offset: Int = 0, limit: Int = 10): LiveData<ProductHistoryOrderResponse> {
    val liveData = MutableLiveData<ProductHistoryOrderResponse>()
    // Uses the same decrypt-then-handle order as the user and charging requests, with a default
    // page of 10.
    myInfoApi.getProductHistoryOrder(offset, limit)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(ProductHistoryOrderResponse::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }

  fun getProductDetail(productId: String?): LiveData<ProductHistoryOrderResponse.ProductOrder> {
    val liveData = MutableLiveData<ProductHistoryOrderResponse.ProductOrder>()
    // productId may be null and is passed through as it is. The decrypted type is the single
    // ProductOrder, not the list response.
    myInfoApi.getProductDetail(productId)
        .compose(RxSchedulers.io_main())
        .compose(RxSchedulers.decryptResult(ProductHistoryOrderResponse.ProductOrder::class.java))
        .compose(RxSchedulers.handleResult())
        .subscribe(
            { liveData.value = it },
            { liveData.value = null })
    return liveData
  }
}
