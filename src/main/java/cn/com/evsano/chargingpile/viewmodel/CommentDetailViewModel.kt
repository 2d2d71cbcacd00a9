/*
 * Exposes one station comment, looked up by station id and gun group type, as LiveData, and can
 * pass its id to the repository's deleteComment. Posting a pair to commentQuery drives
 * commentDetail through switchMap into queryDetail and loadDetail. checkCommentExists reads the
 * comment already held by commentDetail, so commentDetail must be observed and loaded before it is
 * called.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import android.content.res.AssetManager
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import cn.com.evsano.chargingpile.service.ChargingPileRepository

import com.nio.pe.niopower.coremodel.chargingmap.feedback.CommentDetail

class CommentDetailViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        fun queryDetail(
            model: CommentDetailViewModel,
            stationId: String?,
            gunGroupType: String?
        )
                : LiveData<CommentDetail> {

            return model.loadDetail(stationId, gunGroupType)

        }
    }

    private val repository = ChargingPileRepository()
    private val assetManager: AssetManager = application.assets

    private fun loadDetail(
        stationId: String?,
        gunGroupType: String?
    )
            : LiveData<CommentDetail> {

        // Null arguments become empty strings, and the identity map hands the repository's
        // LiveData on unchanged.
        return Transformations.map(
            repository.fetchCommentDetail(stationId ?: "", gunGroupType
                ?: ""))
        {
            it
        }
    }

    var commentQuery =  MutableLiveData<Pair<String,String>>()

    // The pair holds the values in reverse order of the repository call
    var commentDetail = Transformations.switchMap(commentQuery)
    {
        // When commentQuery changes, switchMap drops the previous source, so only the latest
        // pair's result reaches observers.
        queryDetail(this, it.second, it.first)
    }

    fun checkCommentExists()
            : LiveData<Boolean> {

        // Runs deleteComment only when a comment is loaded and its id is non-empty.
        if (commentDetail.value != null && !TextUtils.isEmpty(commentDetail.value?.id)) {

            return repository.deleteComment(commentDetail.value?.id!!)
        }

        // In every other case the caller gets a new LiveData that already holds null.
        return MutableLiveData<Boolean>().apply {
            this.value = null
        }
    }
}
