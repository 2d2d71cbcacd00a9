/*
 * Sends profile edits and avatar uploads through an EditUserInfoApi that is created lazily and
 * shared. Each request reports back to an IPorfileInfoPostCallback on the main thread. uploadImage
 * posts the local file at user.headImageUrl and then overwrites that field with the returned url,
 * so a later postProfileInfo sends the remote url as avatar. Both requests store their Disposable
 * in the single mDisposable field, so calcel can stop only the latest one. Saving the user goes to
 * AccountManager, and reading it goes to MyInfoRepository.
 */
package com.nio.pe.niopower.myinfo.service.repository

import androidx.lifecycle.LiveData

import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.service.repository.api.EditUserInfoApi
import com.nio.pe.niopower.myinfo.service.repository.api.HeaderImgUrlData
import com.nio.pe.niopower.myinfo.service.repository.api.MyInfoApi

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileRequestManager {


    private var myInfoApi: MyInfoApi = NioPowerNetwork.getInstance().create(MyInfoApi::class.java)

    private var myInfoRepository: MyInfoRepository = MyInfoRepository()
    private var mDisposable: Disposable? = null
    /**
     * onError covers every failure of both requests, including an upload that returns an empty
     * url.
     */
    interface IPorfileInfoPostCallback {
        fun onError()
        fun onSuccess(response: BaseResponse<Any>)
        fun uploadAvatarSuccess(url: String)
    }



    fun updateUser(user: User) {
        AccountManager.getInstance().saveUserInfo(user)
    }

    // Only fields that are filled in are sent.
    private fun getRequstParams(user: User): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        // For example, a user with only the name Tom filled in gives a map holding just
        // nickname=Tom.
        if (user.name != "") {
            map["nickname"] = user.name
        }
        if (user.gender != "") {
            map["gender"] = user.gender
        }
        if (user.headImageUrl != "") {
            map["avatar"] = user.headImageUrl
        }
        if (user.birthday != "") {
            map["birthday"] = user.birthday
        }
        if (user.residentRegion.cityCode != "") {
            map["resident_city_code"] = user.residentRegion.cityCode
        }
        return map
    }

    fun postProfileInfo(user: User, callback: IPorfileInfoPostCallback) {
        val params = getRequstParams(user)

        // No handleResult step is composed here, so whatever BaseResponse reaches onNext is passed
        // unchanged to onSuccess for the caller to inspect.
        SAPI!!.editUserInfo(params)
            .compose(RxSchedulers.io_main())
            .subscribe(object : ConsumerObserver<BaseResponse<Any>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // This overwrites any earlier request's Disposable, so only the newest request
                    // stays cancellable.
                    mDisposable = d
                }

                override fun onError(code: Int, message: String?, traceId: String?, response: BaseResponse<*>?) {
                    callback.onError()
                }

                override fun onNext(t: BaseResponse<Any>) {
                    callback.onSuccess(t)
                }
            })
    }

    fun uploadImage(user: User, callback: IPorfileInfoPostCallback) {
        // Before the upload, headImageUrl must hold a local file path, not a remote url.
        val file = File(user.headImageUrl)
        val requestFile = RequestBody.create(MultipartBody.FORM, file)
        // The server receives the image as a multipart form part named file, carrying the file's
        // own name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        SAPI!!.postPicture2cdn(body)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ConsumerObserver<HeaderImgUrlData>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable = d
                }
                override fun onNext(t: HeaderImgUrlData) {
                    // A reply without a url is treated as a failed upload.
                    if (t.url.isNullOrEmpty()) {
                        callback.onError()
                    } else {
                        // This changes the caller's User object in place, ready for
                        // postProfileInfo.
                        user.headImageUrl = t.url
                        callback.uploadAvatarSuccess(t.url)
                    }
                }

                override fun onError(code: Int, message: String?, traceId: String?, response: BaseResponse<*>?) {
                    callback.onError()
                }

            } )
    }


    fun getUserInfo(): LiveData<User> {
        return myInfoRepository.getUserInfo()
    }

    fun calcel() {
        mDisposable?.dispose();
    }


    companion object {
        private var sAPI: EditUserInfoApi? = null
        /**
         * The getter creates the instance on first access, and every EditProfileRequestManager
         * then reuses it.
         */
        val SAPI: EditUserInfoApi?
            get() {
                if (this.sAPI == null) {
                    this.sAPI =
                        NioPowerNetwork.getInstance().create(EditUserInfoApi::class.java)
                }
                return this.sAPI
            }
    }

}
