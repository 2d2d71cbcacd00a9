/*
 * Keeps one MemberInviteData in LiveData and starts server requests for the invite activity, the
 * share poster and the invite records. setActivity changes that object in place and then reassigns
 * it to the same LiveData so that observers are told. The poster and record requests read the
 * activity code from share data built from the held object at call time. The three record getters
 * differ only in the status string they send. They return null instead of starting a request when
 * the code is null or blank.
 */
package com.nio.pe.niopower.member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.coremodel.activity.Activity
import com.nio.pe.niopower.coremodel.member.InviteRecordResponse
import com.nio.pe.niopower.coremodel.poster.MemberInviteSharePoster
import com.nio.pe.niopower.coremodel.poster.MemberInviteSharePosterRequest
import com.nio.pe.niopower.member.view.viewdata.MemberInviteData
import unnamed.getPEService

class MemberInviteViewModel : ViewModel() {
    private val inviteData = MutableLiveData<MemberInviteData>(MemberInviteData())

    // Re-emits the current value so observers pick up in-place changes
    private fun refresh() {
        inviteData.value = inviteData.value
    }

    /**
     * Exposes the mutable holder itself, so callers can also assign or mutate the value directly.
     */
    fun getInviteData(): MutableLiveData<MemberInviteData> = inviteData

    fun setActivity(activity: Activity?) {
        // If the holder's value is null, the activity is dropped but observers are still
        // re-notified.
        inviteData.value?.setActivity(activity)
        refresh()
    }

    fun getActivityInfo(): LiveData<PEResponse<Activity>> = requestLiveData(false) {
        getPEService().getActivity("vip_invite_activity")
    }

    fun getInvitePoster(): LiveData<PEResponse<MemberInviteSharePoster>> = requestLiveData(false) {
        // Unlike the record getters, this does not bail out on a missing code; a null shareData
        // sends a null activityCode.
        val shareData = getInviteData().value?.buildShareData()
        getPEService().getInvitePoster(
            MemberInviteSharePosterRequest(
                posterType = "vip_invite_poster",
                activityCode = shareData?.getActivityCode(),
                longitude = getCurrentLocation()?.longitude,
                latitude = getCurrentLocation()?.latitude
            )
        )
    }

    fun getInvitingRecord(): LiveData<PEResponse<InviteRecordResponse>>? {
        val shareData = inviteData.value?.buildShareData()
        val activityCode = shareData?.getActivityCode()
        // For example, "" or "  " ends here with null, so callers must handle a null result before
        // observing.
        if (activityCode.isNullOrBlank()) {
            return null
        }
        return requestLiveData(false) {
            getPEService().getInviteRecord(activityCode, "underway")
        }
    }

    fun getInviteSuccessRecord(): LiveData<PEResponse<InviteRecordResponse>>? {
        val shareData = inviteData.value?.buildShareData()
        val activityCode = shareData?.getActivityCode()
        // Same guard as above; a null or blank code returns null and starts no request.
        if (activityCode.isNullOrBlank()) {
            return null
        }
        return requestLiveData(false) {
            getPEService().getInviteRecord(activityCode, "success")
        }
    }

    fun getInviteFailureRecord(): LiveData<PEResponse<InviteRecordResponse>>? {
        val shareData = inviteData.value?.buildShareData()
        val activityCode = shareData?.getActivityCode()
        if (activityCode.isNullOrBlank()) {
            return null
        }
        return requestLiveData(false) {
            // The status string here is "failed", where the two getters above send "underway" and
            // "success".
            getPEService().getInviteRecord(activityCode, "failed")
        }
    }

}
