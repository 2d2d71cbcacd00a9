/*
 * Exposes share data from ShareRepository as LiveData for a web view screen. Both property getters
 * and getShareConfig call the repository on each access and wrap its result in map with an
 * identity lambda, so every read returns a new LiveData chain rather than a cached one.
 */
package com.nio.pe.niopower.commonbusiness.webview.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.nio.pe.niopower.coremodel.share.InvitationCarPurchaseShareInfo
import com.nio.pe.niopower.coremodel.share.PosterShareInfo
import com.nio.pe.niopower.coremodel.share.RecommendShareInfo
import com.nio.pe.niopower.repository.ShareRepository

class NioPowerWebViewViewModel(application: Application) : AndroidViewModel(application) {

    var assetManager = application.assets

    private var repository = ShareRepository()

    /**
     * The getter runs on every read, so observers should keep the returned LiveData instead of
     * reading the property again.
     */
    val recommandShareInfo: LiveData<RecommendShareInfo?>
        get() = repository.getRecommendShare().map { info: RecommendShareInfo? -> info }

    val inviteCarPurchaseShareInfo: LiveData<InvitationCarPurchaseShareInfo?>
        get() = repository.getInvitationCarPurchaseShare().map { info: InvitationCarPurchaseShareInfo? -> info }

    fun getShareConfig(shareTemplateId: String, shareType: String): LiveData<PosterShareInfo?> {
        return repository.postShareConfig(shareTemplateId, shareType).map { info: PosterShareInfo? -> info }
    }
}
