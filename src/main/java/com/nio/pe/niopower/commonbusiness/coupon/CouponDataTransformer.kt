/*
 * Turns coupon records from the server into rows for the coupon list. Each CouponInfo becomes one
 * CouponAdapterV2.Data with three parts: tag chips coloured by tag type, a list of detail lines
 * for CouponInfoAdapter, and a one-line short description. The usable, used, expired and
 * not-usable flags, and showFullDesc, come from the caller and are copied unchanged onto every
 * row, so one call describes one status group of coupons.
 */
package com.nio.pe.niopower.commonbusiness.coupon

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo

object CouponDataTransformer {

    /**
     * A null list returns null and an empty list returns an empty list. Items keep their input
     * order.
     */
    fun translateCouponList(
        context: Context,
        list: List<CouponInfo>?,
        usable: Boolean = false,
        used: Boolean = false,
        expired: Boolean = false,
        showFullDesc:Boolean=false,
        isNotUsable: Boolean = false
    ): List<CouponAdapterV2.Data>? {
        if (list == null) return null
        return list.mapTo(arrayListOf()) { couponInfo ->
            val couponTag = couponInfo.couponTag?.mapTo(arrayListOf()) {
                CouponTagAdapter.Data(
                    it.tagName,
                    AppContext.getApp().getColor(
                        when (it.tagType) {
                            // Only WARNING tags get the warning text and background colours. Any
                            // other tag type, including null, gets the secondary pair.
                            CouponInfo.CouponType.WARNING -> R.color.lg_widget_core_color_text_warning_press
                            else -> R.color.lg_widget_core_color_text_secondary
                        }
                    ),
                    AppContext.getApp().getColor(
                        when (it.tagType) {
                            CouponInfo.CouponType.WARNING -> R.color.lg_widget_core_color_bg_warning_weak_press
                            else -> R.color.lg_widget_core_color_bg_secondary
                        }
                    )
                )
            }
            // The tips are added in this order, and the detail rows appear in the same order: biz
            // code description, expiry, station groups link, city, operator, description.
            val tips = arrayListOf<CouponInfoAdapter.Data>().apply {
                //有效期
                couponInfo.coupon_biz_code_desc
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        // A blank biz code description is skipped. The expiry text below is only
                        // checked for null, so an empty string still adds an empty row.
                        add(CouponInfoAdapter.Data(couponInfo.coupon_biz_code_desc))
                    }
                couponInfo.couponExpireTimeText?.let {
                    add(CouponInfoAdapter.Data(couponInfo.couponExpireTimeText))
                }


                //适用桩群
                if (!couponInfo.suitableGroups.isNullOrEmpty()) {
                    // The span starts at the length of the prefix, before the append. It therefore
                    // colours only the appended link text: the 5-character prefix gives a span
                    // from 5 to 9. Tapping the row opens the station list with the coupon name and
                    // its groups.
                    add(
                        CouponInfoAdapter.Data(
                            couponInfo = SpannableStringBuilder("适用桩群:").apply {
                                val span = ForegroundColorSpan(context.getColor(R.color.lg_widget_core_color_text_basic_active))
                                val start = length
                                append("  查看")
                                setSpan(
                                    span,
                                    start,
                                    length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }, onClick = {
                                CouponChargingStationActivity.start(context, couponInfo.couponName, couponInfo.suitableGroups)
                            }
                        )
                    )
                }

                //适用城市
                couponInfo.suitableCity?.let { city ->
                    add(
                        CouponInfoAdapter.Data(
                            couponInfo = context.getString(
                                R.string.commonbusiness_coupon_useable_city,
                                city
                            )
                        )
                    )
                }

                //适用运营商
                couponInfo.suitableOperator?.takeIf { it.isNotBlank() }?.let {
                    // A blank operator is skipped, while the city above is checked only for null.
                    add(
                        CouponInfoAdapter.Data(
                            couponInfo = context.getString(
                                R.string.commonbusiness_coupon_useable_operator,
                                couponInfo.suitableOperator
                            )
                        )
                    )
                }

                //可用说明 || 描述
                if (!couponInfo.couponDescription.isNullOrBlank()) {
                    add(CouponInfoAdapter.Data(couponInfo = couponInfo.couponDescription))
                }
            }

            // shortDesc always contains the separator, so a coupon with neither text gets just
            // "；". couponTips joins the value detail with spaces and stays null when the detail is
            // null.
            CouponAdapterV2.Data(
                couponName = couponInfo.couponName,
                couponValue = couponInfo.couponValueText,
                couponValueUnit = couponInfo.couponValueUnit,
                couponTips = couponInfo.couponValueDetail?.joinToString(" "),
                couponTagList = couponTag,
                shortDesc = "${couponInfo.coupon_biz_code_desc ?: ""}；${couponInfo.couponExpireTimeText ?: ""}",
                fullDesc = tips,
                isVipCoupon = couponInfo.isVipCoupon,
                origData = couponInfo,
                isUsable = usable,
                isUsed = used,
                isExpire = expired,
                isNotUsable = isNotUsable,
                showFullDesc = showFullDesc
            )
        }
    }
}
