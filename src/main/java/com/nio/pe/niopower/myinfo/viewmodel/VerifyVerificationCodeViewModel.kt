/*
 * A view model for logging in with a phone number and a verification code. The screen writes
 * phoneNumber and verificationCode, and loginResult reacts to the code by switching to a chain of
 * LiveData. That chain calls registerOrLogin, stores the login info, then fetches the user info
 * and either saves it or removes the login info again. sendVerificationCode requests a code for
 * the current number and copies the outcome into errorMessage. startCountdown drives countingDown
 * and countdownText from an Rx interval, and disposeTimer ends that subscription.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.repository.VehicleRepository
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VerifyVerificationCodeViewModel : ViewModel() {

    private var timerDisposable: Disposable? = null

    private val myInfoRepository = MyInfoRepository()

    private val vehicleRepository = VehicleRepository()

    var phoneNumber = MutableLiveData<String>()

    var verificationCode = MutableLiveData<String>()

    var countingDown = MediatorLiveData<Boolean>()

    val errorMessage = MutableLiveData<String>()

    companion object {
        // Default countdown length. The parameter of startCountdown has the same name and shadows
        // this constant inside that method.
        const val countdownSeconds = 60L
    }

    /**
     * 获取userCars对象
     * @return userCar
     */
    val userCars: LiveData<List<UserCarInfo>>
        get() {
            // The getter asks the repository again on every access instead of keeping one LiveData
            // in a field.
            return vehicleRepository.getUserCarInfoList()
        }

    // 检验验证码
    var loginResult = Transformations.switchMap(verificationCode) {
        // Only codes of six or more characters start a login. For a shorter code switchMap gets
        // null, drops its current source and emits nothing new.
        if (it.length > 5)
            login(it)
        else
            null
    }

    /**
     * 获取倒计时
     * @return String
     */
    var countdownText: MutableLiveData<String> = MutableLiveData()


    /**
     * 开始倒计时
     * @param countdownSeconds 跳转页面倒数计时的时长
     * @return Unit
     */
    fun startCountdown(countdownSeconds: Long) {
        // intervalRange emits 0 to countdownSeconds-1, the first value at once and the rest one
        // second apart. With 60 the text runs from "60s 后重发" down to "1s 后重发", then completion
        // posts false and "重新获取". postValue is used because the ticks arrive on an Rx scheduler
        // thread rather than the main thread.
        timerDisposable =
            Flowable.intervalRange(0, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .doOnNext {
                    countingDown.postValue(true)
                    countdownText.postValue(
                        countdownSeconds.minus(it)
                            .toString() + "s" + " 后重发"
                    )
                }
                .doOnComplete {
                    countingDown.postValue(false)
                    countdownText.postValue("重新获取")
                }
                .subscribe()
    }

    /**
     * 登陆流程
     * @param password
     * @return 是否成功登陆
     */
    private fun login(password: String): LiveData<Boolean> {

        val loginSuccessful = MutableLiveData<Boolean>()

        // Without a phone number the caller gets a LiveData that already holds false, and no
        // request is made.
        return if (phoneNumber.value != null) {
            Transformations.switchMap(
                myInfoRepository.registerOrLogin(
                    phoneNumber.value.toString(),
                    password
                )
            ) {

                // A null login response counts as a failed login.
                if (it == null) {
                    loginSuccessful.value = false
                    loginSuccessful
                } else {
                    AccountManager.getInstance().saveLoginInfo(it)

                    Transformations.map(myInfoRepository.getUserInfo()) { user ->
                        if (user != null) {
                            AccountManager.getInstance().saveUserInfo(user)
                            true
                        } else {
                            AccountManager.getInstance().removeLoginInfo()
                            false
                        }
                    }
                }
            }
        } else {
            loginSuccessful.value = false
            loginSuccessful
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(): LiveData<String?> {
        // With no phone number the result is an empty MutableLiveData that never emits.
        return phoneNumber.value?.let { number ->
            Transformations.map(myInfoRepository.sendVerificationCode(number)) {
                if (it != null) {
                    // On success errorMessage receives the result code, otherwise the message, and
                    // the returned value is the result code in both cases.
                    errorMessage.value = if (it.isSuccess()) it.resultCode else it.message
                    it.resultCode
                } else {
                    errorMessage.value = null
                    ""
                }
            }
        } ?: MutableLiveData()
    }

    /**
     * 计时器暂停了
     * @return Unit
     */
    fun pauseTimer() {
        VerifyVerificationCodeTimer.getInstance().startCountdown()
    }

    /**
     * 获取验证码的倒计时
     * @return Unit
     */
    fun cancelTimer() {
        VerifyVerificationCodeTimer.getInstance().reset()
    }

    /**
     * 销毁计时器
     * @return Unit
     */
    fun disposeTimer() {
        timerDisposable?.apply {
            // The isDisposed check means calling this more than once does nothing after the first
            // call.
            if (!isDisposed) dispose()
        }
    }

}
