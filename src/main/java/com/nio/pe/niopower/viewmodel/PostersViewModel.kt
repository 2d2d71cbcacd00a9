package com.nio.pe.niopower.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.liveData
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.repository.PostersRepository
import com.nio.pe.niopower.repository.Result

/**
 * Posters (operation banners) of a page, loaded once per call.
 */
class PostersViewModel : ViewModel() {

    private val repository = PostersRepository()

    /**
     * The whole result; null when the request failed.
     */
    fun getPostersLiveData(request: PosterRequest): LiveData<Result<List<BannerActivityModel>>?> =
        liveData { emit(repository.getPosters(request)) }

    /**
     * Only the posters; a failed request gives an empty list.
     */
    fun getPosters(request: PosterRequest): LiveData<List<BannerActivityModel>> =
        liveData { emit(repository.getPosters(request)?.dataifExit ?: emptyList()) }

    companion object {
        @JvmStatic
        fun obtain(owner: ViewModelStoreOwner): PostersViewModel =
            ViewModelProvider(owner).get(PostersViewModel::class.java)

        @JvmStatic
        fun get(owner: ViewModelStoreOwner): PostersViewModel = obtain(owner)
    }
}
