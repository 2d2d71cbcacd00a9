/*
 * Turns a nullable Activity into ready-to-bind values for a member invite screen: the share
 * payload, invite count labels, visibility flags, reward text and colors. Every getter reads the
 * current activity through safe calls, so nothing is cached and each call reflects the latest
 * setActivity. With no activity, counts fall back to 0, count visibilities to GONE, labels to
 * their bare text, and share fields to null. Action only holds an optional Boolean callback that
 * the view can fetch.
 */
package com.nio.pe.niopower.member.view.viewdata

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.activity.Activity
import com.nio.pe.niopower.member.R

/**
 * activity can be given here or replaced later through setActivity, and action is publicly
 * reassignable.
 */
class MemberInviteData(private var activity: Activity? = null, var action: Action? = null) {

    class Action(private val callback: ((Boolean) -> Unit)? = null) {
        fun getCallback() = callback
    }

    class Data(private val shareTitle: String? = null,
               private val shareDetail: String? = null,
               private val shareImg: String? = null,
               private val shareLink: String? = null,
               private val activityCode: String? = null,
               private val ruleUrl: String? = null,
               private val shareLinkAlt: String? = null) {

        fun getShareTitle() = shareTitle
        fun getShareDetail() = shareDetail
        fun getShareImg() = shareImg
        fun getShareLink() = shareLink
        fun getActivityCode() = activityCode
        fun getRuleUrl() = ruleUrl
        fun getShareLinkAlt() = shareLinkAlt
    }

    fun getActivityBackendImg() = activity?.activityInfo?.activityBackendImg

    /**
     * The result is never null despite the nullable type; a missing activity yields a Data with
     * all fields null. Both shareLink and shareLinkAlt are filled from activityShareLink.
     */
    fun buildShareData(): Data? = Data(
            activity?.activityInfo?.activityShareTitle,
            activity?.activityInfo?.activityShareDetail,
            activity?.activityInfo?.activityShareImg,
            activity?.activityInfo?.activityShareLink,
            activity?.activityInfo?.activityCode,
            activity?.activityInfo?.activityRuleUrl,
            activity?.activityInfo?.activityShareLink
    )

    fun getConditionRemark() = activity?.activityInfo?.activityConditionRemark

    /**
     * The view shows only when the count is above 100, so 101 gives VISIBLE and 100 gives GONE; a
     * null count counts as 0.
     */
    fun getFailedCountVisibility() =
        if ((activity?.rewards?.rewardCount?.totalFailures
                ?: 0) <= 100) View.GONE else View.VISIBLE

    /**
     * Uses a threshold of 0, so any positive failure count makes it visible.
     */
    fun getFailedEmptyVisibility() =
        if ((activity?.rewards?.rewardCount?.totalFailures
                ?: 0) <= 0) View.GONE else View.VISIBLE

    /**
     * The count is appended in parentheses only when positive, e.g. 3 gives "邀请失效(3)" while 0 or
     * null gives "邀请失效".
     */
    fun getFailedText() = "邀请失效" + with(activity?.rewards?.rewardCount?.totalFailures) {
        val count = this ?: 0
        if (count > 0) "($count)" else ""
    }

    fun getSuccessVisibility() =
        if ((activity?.rewards?.rewardCount?.totalSuccess
                ?: 0) <= 100) View.GONE else View.VISIBLE

    fun getSuccessText() = "邀请成功" + with(activity?.rewards?.rewardCount?.totalSuccess) {
        val count = this ?: 0
        if (count > 0) "($count)" else ""
    }

    fun getPendingVisibility() =
        if ((activity?.rewards?.rewardCount?.totalPending
                ?: 0) <= 100) View.GONE else View.VISIBLE

    fun getPendingEmptyVisibility() =
        if ((activity?.rewards?.rewardCount?.totalPending
                ?: 0) <= 0) View.GONE else View.VISIBLE

    fun getPendingText() = "邀请中" + with(activity?.rewards?.rewardCount?.totalPending) {
        val count = this ?: 0
        if (count > 0) "($count)" else ""
    }

    /**
     * Appends the fixed prefix, then the total value padded with spaces and colored with the
     * warning color, then the unit. The span starts at 0 in a fresh builder, so it covers only the
     * padded value. A null value leaves just the prefix and the unit.
     */
    fun buildRewardText(): CharSequence? {
        val spb = SpannableStringBuilder()
        spb.append("累积获得")
        activity?.rewards?.rewardTotalValue?.let {
            val targetSpb = SpannableStringBuilder()
            val color = AppContext.getApp()
                .getColor(R.color.lg_widget_core_color_text_warning_default)
            val span = ForegroundColorSpan(color)
            val start = targetSpb.length
            targetSpb.append(" $it ")
            targetSpb.setSpan(span, start, targetSpb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spb.append(targetSpb)
        }
        activity?.rewards?.rewardTotalUnit?.let { spb.append(it) }
        return spb
    }

    /**
     * A null or blank value hides the reward, which avoids showing buildRewardText with only its
     * prefix.
     */
    fun getRewardVisibility(): Int = if (activity?.rewards?.rewardTotalValue.isNullOrBlank())
        View.GONE else View.VISIBLE

    fun getRuleDetail() = activity?.activityInfo?.activityRuleDetail

    /**
     * Exact, case-sensitive comparison; a null activity or condition gives false.
     */
    fun isConditionPassed(): Boolean {
        return activity?.activityInfo?.activityCondition == "pass"
    }

    /**
     * Resolves the color through the app context on each call, depending on whether the condition
     * passed.
     */
    fun getConditionColor(): Int {
        val colorId = if (isConditionPassed()) {
            R.color.lg_widget_core_color_text_primary
        } else {
            R.color.lg_widget_core_color_text_inverse
        }
        return AppContext.getApp().getColor(colorId)
    }

    fun isStationOwner(): Boolean {
        return activity?.identityType == Activity.IdentityType.STATION_OWNER
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

}
