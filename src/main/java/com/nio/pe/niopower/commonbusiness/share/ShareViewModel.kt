/*
 * Exposes share-related requests to the UI as LiveData. Poster data goes straight to the network
 * service through requestLiveData, while the invite profile comes from the single ShareRepository
 * held for the ViewModel's lifetime. Each getter call builds a new LiveData tied to
 * viewModelScope.
 */
package com.nio.pe.niopower.commonbusiness.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.repository.ShareRepository
import kotlinx.coroutines.launch
import net.cyvevan.PosterShareData
import unnamed.getPEService

class ShareViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: ShareRepository = ShareRepository()

    fun getSharePosterData(shareType : String? , inviteScene : String?): LiveData<PEResponse<MutableList<PosterShareData>>> {
        viewModelScope.launch {

        }
       return requestLiveData {
           // A null share type or invite scene is sent as an empty string, so both keys are always
           // present in the request map.
           getPEService().getSharePosterData(mapOf("share_type" to (shareType ?: ""), "invite_scene" to (inviteScene ?: "") ))
       }
    }

    fun getShareProfile(sharedType: MyInviteInfo.Scene): LiveData<MyInviteInfo?> {
        // Observers get only the response's data payload, which may be null, and never the
        // BaseResponse wrapper.
        return Transformations.map(repository.getShareProfile(sharedType).toLiveData(viewModelScope)) { it.data }
    }

    fun getInviteInfo(sharedType: MyInviteInfo.Scene): LiveData<BaseResponse<MyInviteInfo>> {
        // Makes the same repository call as getShareProfile but passes the whole BaseResponse
        // through unchanged.
        return repository.getShareProfile(sharedType).toLiveData(viewModelScope)
    }

    fun getRepository(): ShareRepository = repository
}
