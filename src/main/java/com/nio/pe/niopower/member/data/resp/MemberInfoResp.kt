/*
 * Defines the member-info response that Gson fills from the server and turns parts of it into
 * styled text for the screen. MemberInfoResp holds user, VIP, agreement and rebuy-reward data, and
 * the nested types describe equity types, coupons and prices. Several helpers build CharSequences
 * with color, size or click spans, and they read colors through AppContext.
 * ActivityCouponInfosResp, EquityTypesResp and RebuyRewardsResp store a
 * SystemClock.elapsedRealtime() reading when they are built, then later subtract the time that has
 * passed since then to count down.
 */
package com.nio.pe.niopower.member.data.resp

import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.ext.replaceBoldBlueSkyFontSpan
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.niopowerlibrary.extension.foregroundColor
import com.nio.pe.niopower.niopowerlibrary.extension.underlinedClickable

data class MemberInfoResp(
    val userInfo: UserInfoResp = UserInfoResp(),
    val vipInfo: VipInfoResp = VipInfoResp(),
    val agreementInfo: List<AgreementInfoResp> = listOf(),
    val rebuyRewards: List<RebuyRewardsResp> = listOf()
) {

    /**
     * Activity coupon that implements IRewardsCouponData, so callers can handle it the same way as
     * RebuyRewardsResp.
     */
    data class ActivityCouponInfosResp(
        val couponDesc: String = "",
        val couponTitle: String = "",
        val couponPriceUnit: String = "",
        val couponValue: Double = 0.0,
        val couponTime: Int = 0
    ) : IRewardsCouponData {
        override fun getTitle(): String = couponTitle
        override fun getValue(): Double = couponValue
        override fun getUnit(): String = couponPriceUnit
        /**
         * Returns the raw server value; the countdown below multiplies it by 1000, so it treats
         * couponTime as seconds.
         */
        override fun getServerRemainTimeMillis(): Int = couponTime
        override fun getDesc(): String = couponDesc

        /**
         * Monotonic boot-time reading taken when the object is constructed, so a change to the
         * wall clock does not affect the countdown.
         */
        private val currentClock = SystemClock.elapsedRealtime()
        /**
         * Remaining milliseconds: if the object is built at clock 1,000,000 with couponTime 90 and
         * read at 1,030,000, the result is 1,000,000 + 90,000 − 1,030,000 = 60,000. The value is
         * not clamped, so it goes negative after expiry.
         */
        override fun getCurrentRemainTimeMillis() =
            currentClock + couponTime * 1000L - SystemClock.elapsedRealtime()
    }

    data class ActivityRulesResp(
        val activityRuleUrl: String = "",
        val activityRuleName: String = ""
    )

    data class AgreementInfoResp(
        val agreementName: String = "",
        val agreementUrl: String = ""
    )

    data class CouponListResp(
        val couponDescription: String = "",
        val couponName: String = "",
        val couponPlatform: String = "",
        val couponStatus: Boolean = false,
        val couponValue: String = "",
        val couponValueUnit: String = "",
        val isUsed: Boolean = true
    ) {
        /**
         * Returns blank values unchanged. Otherwise it shrinks everything from the first dot to
         * the end to 14 dip. For "12.50", ".50" gets the span and "12" keeps the view's own text
         * size. Values without a dot get no span.
         */
        fun formatPrice(): CharSequence = if (couponValue.isBlank()) {
            couponValue
        } else {
            SpannableString(couponValue).apply {
                if (couponValue.contains(".")) {
                    setSpan(
                        AbsoluteSizeSpan(
                            14,
                            true
                        ), couponValue.indexOf("."), couponValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    data class EquityCouponResp(
        val equityDesc: String = "",
        val quantity: Int = 0,
        val quantityDesc: String = "",
        val quantityUnit: String = "",
        val equityTitle: String = "",
        val useQuantity: Int = 0,
        val totalPrice: String = "",
        val totalPriceUnit: String = "",
        val couponList: List<CouponListResp> = listOf()
    )

    data class EquityResourceResp(
        val chargeCount: String = "",
        val useChargeCount: String = "",
        val resourceEquityTitle: String = "",
        val resourceEquityRule: String = ""
    )

    data class EquityTypesResp(
        val typeId: String = "",
        val price: String = "",
        val dealPrice: String = "",
        val priceDesc: String = "",
        val activityPriceTime: Int = 0,
        val typeDesc: String = "",
        val type: String = "",
        val activityCouponInfos: List<ActivityCouponInfosResp> = listOf(),
        val priceItems: List<PriceItemsResp> = listOf(),
        val buyActivityCodes: List<String>? = null,
        val activityRules: List<ActivityRulesResp> = listOf(),
        @SerializedName("equity_coupon")
        val equityCoupon: EquityCouponResp? = null
    ) {
        /**
         * Same countdown as the coupon types, based on activityPriceTime seconds from the moment
         * of construction.
         */
        private val currentClock = SystemClock.elapsedRealtime()
        fun getRemainTimeMillis() =
            currentClock + activityPriceTime * 1000L - SystemClock.elapsedRealtime()
    }

    data class PriceItemsResp(
        val itemName: String = "",
        val itemPrice: String = ""
    )

    data class RebuyRewardsResp(
        val rewardName: String = "",
        val rewardDesc: String = "",
        val rewardValue: Double = 0.0,
        val rewardUnit: String = "",
        val rewardRemainingTime: Int = 0
    ) : IRewardsCouponData {
        override fun getTitle(): String = rewardName
        override fun getValue(): Double = rewardValue
        override fun getUnit(): String = rewardUnit
        override fun getServerRemainTimeMillis(): Int = rewardRemainingTime
        override fun getDesc(): String = rewardDesc

        /**
         * Snapshot taken when the object is constructed; getCurrentRemainTimeMillis counts down
         * rewardRemainingTime seconds from it and can return negative values.
         */
        private val currentClock = SystemClock.elapsedRealtime()
        override fun getCurrentRemainTimeMillis() =
            currentClock + rewardRemainingTime * 1000L - SystemClock.elapsedRealtime()
    }

    data class UserInfoResp(
        val nickName: String = "",
        val userAvatar: String = ""
    )

    data class VipEquityResp(
        val equityId: String = "",
        val equityTypes: List<EquityTypesResp> = listOf(),
        val equityResource: EquityResourceResp = EquityResourceResp()
    )

    data class VipInfoResp(
        val isVip: Boolean = false,
        val isExpire: Boolean = false,
        val vipTitles: List<VipTitleListResp> = listOf(),
        val vipDesc: String = "",
        val vipIcon: String = "",
        val vipExpiresTime: String = "",
        val vipEquity: VipEquityResp = VipEquityResp(),
        @SerializedName("vip_type")
        val vipType: String? = null
    ) {
        /**
         * Joins each title's desc with a newline between entries and none at the end. An empty
         * list gives empty text.
         */
        fun getVipTitle(): CharSequence {
            return SpannableStringBuilder().apply {
                vipTitles.forEachIndexed { index, vipTitleListResp ->
                    if (index != 0) {
                        append("\n")
                    }
                    append(vipTitleListResp.desc)
                }
            }
        }

        /**
         * 获取权益券的说明文字
         */
        fun getMemberCouponDescription(
            isBought: Boolean,
            equityCoupon: EquityCouponResp?
        ): CharSequence {
            // A null equityCoupon falls back to quantity 0 and an empty unit.
            val quantity = equityCoupon?.quantity ?: 0
            val quantityUnit = equityCoupon?.quantityUnit ?: ""

            return SpannableStringBuilder().apply {
                append(equityCoupon?.quantityDesc ?: "")
                val priceColor = ContextCompat.getColor(
                    AppContext.getApp(),
                    R.color.lg_widget_core_color_text_error_default
                )

                // Bought and VIP shows "remaining N available", where N is quantity minus
                // useQuantity, so 10 and 3 give 7. Any other case shows the full quantity and the
                // total price.
                if (isBought && isVip) {
                    append("剩余")
                    // The elvis adds empty text if foregroundColor yields null.
                    append(
                        (quantity - (equityCoupon?.useQuantity ?: 0)).toString().foregroundColor(
                            priceColor
                        ) ?: ""
                    )
                    append(quantityUnit)
                    append("可用")
                } else {
                    append(
                        quantity.toString().foregroundColor(
                            priceColor
                        ) ?: ""
                    )
                    append(quantityUnit)
                    append("共计")
                    // A null coupon or a null totalPrice adds nothing here.
                    append(
                        equityCoupon?.totalPrice?.foregroundColor(
                            priceColor
                        ) ?: ""
                    )
                    append(equityCoupon?.totalPriceUnit ?: "")
                }
            }
        }
    }

    data class VipTitleListResp(
        val detail: String = "",
        val detailValues: List<String> = listOf()
    ) {
        /**
         * A getter, so it is rebuilt on every access from detail, the "%s" token and detailValues.
         */
        val desc: CharSequence
            get() = detail.replaceBoldBlueSkyFontSpan("%s", detailValues)
    }

    /**
     * Shared view of rebuy rewards and activity coupons. The server remaining time is the raw
     * field, and the current remaining time is in milliseconds and shrinks with elapsed time.
     */
    interface IRewardsCouponData {
        fun getTitle(): String
        fun getValue(): Double
        fun getUnit(): String
        fun getServerRemainTimeMillis(): Int
        fun getCurrentRemainTimeMillis(): Long
        fun getDesc(): String
    }

    /**
     * Starts with "have read and agree to". Then, for each agreement whose name is not blank, it
     * adds the name in book-title marks, in link color, with a click that passes that agreement's
     * URL to agreementClick.
     */
    fun getProtocolText(agreementClick: (url: String) -> Unit): CharSequence {
        return SpannableStringBuilder().apply {
            append("已阅读并同意")
            // The loop variable shares the property's name, so inside the loop agreementInfo means
            // the current element.
            for (agreementInfo in agreementInfo) {
                if (agreementInfo.agreementName.isNotBlank()) {
                    append(
                        " 《${agreementInfo.agreementName}》 ".foregroundColor(
                            ContextCompat.getColor(
                                AppContext.getApp(),
                                R.color.lg_widget_core_color_text_link_default
                            )
                        ).underlinedClickable {
                            // Each lambda captures its own element, so every link reports its own
                            // URL.
                            agreementClick.invoke(agreementInfo.agreementUrl)
                        }
                    )
                }
            }
        }
    }
}
