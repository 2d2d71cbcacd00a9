/*
 * Sets a user's nickname and avatar, either by uploading a new image file or by reusing an
 * existing avatar URL, then sends the edit through CommunityRepository. Both edit paths set
 * imageUrl and store the repository's returned UIError in errorData. refreshUserInfo then copies
 * the nickname and imageUrl into AccountManager's shared user info, refetches the profile and sets
 * successData. nicknameData must hold a value before either edit path runs.
 */
package com.nio.pe.niopower.community.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import kotlinx.coroutines.launch
import java.io.File

class AddUserInfoViewModel(application: Application) :
    AndroidViewModel(application) {

    private var repository: CommunityRepository = CommunityRepository()

    val nicknameData = MutableLiveData<String>()
    var avatarData = MutableLiveData<String>()
    var errorData = MutableLiveData<UIError>()
    var successData = MutableLiveData<Boolean>()
    var placeholderResId = R.drawable.common_add_avatar  // 默认占位图
    var imageUrl = ""
    var intro = ""
    var remark = ""

    fun editUserInfo(imgFile: File) {
        viewModelScope.launch {
            try {
                val fileUrlResult = repository.uploadFile(imgFile)
                // An upload counts only as SuccessNew with a non-empty url; any other result,
                // including a success without a url, is turned into an error through toUIError.
                if (fileUrlResult is Result.SuccessNew &&
                    !(fileUrlResult.data?.url.isNullOrEmpty())
                ) {
                    fileUrlResult.data?.url?.let { url ->
                        imageUrl = url
                        // If nicknameData is null, the !! throws here, and the catch below reports
                        // it with the image-upload failure message.
                        errorData.value = repository.editUserInfo(nicknameData.value!!, imageUrl)
                    }
                } else {
                    errorData.value = fileUrlResult.toUIError()
                }
            } catch (e: Exception) {
                errorData.value = UIError("上传图片失败", exception = e)
            }
        }
    }
    fun editUserInfoWithExistingImage() {
        viewModelScope.launch {
            try {
                // When avatarData holds no value, nothing is sent and errorData keeps its old
                // value.
                avatarData.value?.let{url ->
                    imageUrl = url
                    errorData.value = repository.editUserInfo(nicknameData.value!!, imageUrl)
                }
            } catch (e: Exception) {
                // No image is uploaded here; an empty message lets the screen show its update failure text.
                errorData.value = UIError("", exception = e)
            }
        }
    }

    companion object
    /**
     * The cached name and avatar are changed before the fetch, so they keep the edit even if the
     * fetch fails. successData becomes true whenever getUserInfo2 returns, whether or not
     * isSuccess holds. Exceptions are dropped without any signal.
     */
    fun refreshUserInfo(){
        AccountManager.getInstance().userInfo.isNickname = false;
        if (nicknameData.value != null){
            AccountManager.getInstance().userInfo.name = nicknameData.value!!
        }
        AccountManager.getInstance().userInfo.headImageUrl = imageUrl
        viewModelScope.launch {
            try{
                val response = repository.getUserInfo2();
                if (response.isSuccess()) {
                    AccountManager.getInstance().saveUserInfo(response.data);
                }
                successData.value = true
            }catch (e: Exception) {
            }
        }
    }

}
