/*
 * Backs a phone-number login screen. Each phoneNumber change recomputes canLogin, and oneKeyLogin
 * posts its response into loginResult. loginStatus maps that result into AccountManager: a
 * non-null LoginInfo is saved and gives true, while null clears the stored login and gives false.
 * Because LiveData map runs lazily, these AccountManager writes happen only while something
 * observes loginStatus.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.user.LoginInfo
import com.nio.pe.niopower.coremodel.user.QuickBindTokenBean
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.service.repository.MyInfoRepository
import com.nio.pe.niopower.repository.VehicleRepository

import kotlinx.coroutines.launch

class MobilePhoneLoginViewModel : ViewModel() {
    private val infoRepository = MyInfoRepository()

    private val vehicleRepository = VehicleRepository()

    var phoneNumber = MutableLiveData<String>()

    var loadingState = MutableLiveData<Boolean>()

    var canLogin = MediatorLiveData<Boolean>()

    var loginResult = MediatorLiveData<LoginInfo?>()

    var loginStatus = loginResult.map {
        if (it == null) {
            AccountManager.getInstance().removeLoginInfo()
            return@map false
        } else {
            AccountManager.getInstance().saveLoginInfo(it)
            return@map true
        }
    }

    init {
        loadingState.value = false
        // Login is enabled once an 11-digit phone number has been entered
        canLogin.addSource(phoneNumber) {
            // Null emissions are skipped, so canLogin keeps its previous value; otherwise it is
            // true only for exactly 11 characters, so a 10-character input gives false.
            it?.run { canLogin.value = it.length == 11 && phoneNumber.value != null }
        }
    }

    /**
     * Each call builds a new observed chain: non-null user info is stored and gives true, while
     * null also wipes the saved login and gives false.
     */
    fun loadUserInfo(): LiveData<Boolean> {
        return infoRepository.getUserInfo().map {
            if (it != null) {
                AccountManager.getInstance().saveUserInfo(it)
                true
            } else {
                AccountManager.getInstance().removeLoginInfo()
                false
            }
        }
    }

    fun getUserCars(): LiveData<List<UserCarInfo>> {
        return vehicleRepository.getUserCarInfoList()
    }

    fun oneKeyLogin(tokenBean: QuickBindTokenBean){
        // Runs in viewModelScope on the main dispatcher, so the request is cancelled when the
        // ViewModel is cleared. Assigning value directly on that thread is allowed.
        viewModelScope.launch {
            var loginResp = infoRepository.oneKeyLogin(tokenBean.mToken)
            loginResult.value = loginResp
        }
    }
}
