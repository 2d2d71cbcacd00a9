/*
 * Looks up the city chat group invite for a tag code through IMRepository and hands it to the UI
 * as LiveData. getInstance returns the copy of this ViewModel held by the given owner. Each
 * getCityGroup call runs its request in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch

class CheckAreaGroupChatViewModel(application: Application) : BaseViewModel(application){
    /**
     * The repository is created on the first getCityGroup call and then reused by later calls.
     */
    private val repository by lazy { IMRepository() }

    companion object {
        @JvmStatic
        fun getInstance(owner: ViewModelStoreOwner): CheckAreaGroupChatViewModel{
            return ViewModelProvider(owner)[CheckAreaGroupChatViewModel::class.java]
        }
    }

    fun getCityGroup(tag_code:String): LiveData<com.nio.pe.niopower.repository.Result<CityChatGroupInvite>> {
        // Each call returns a new LiveData that has no value until the coroutine finishes, so
        // calling twice sends two requests.
        return MutableLiveData<Result<CityChatGroupInvite>>().apply {
            viewModelScope.launch {
                value = repository.getCityGroup(tag_code)
            }
        }
    }


}
