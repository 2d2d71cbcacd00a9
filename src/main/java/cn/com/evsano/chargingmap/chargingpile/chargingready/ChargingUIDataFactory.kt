/*
 * Turns backend charging-pile and charging-order data into the view models for two charging
 * screens: a pre-start screen built by buildUiChargingReady, and an in-progress screen returned by
 * getOnChargingData as a PeChargingUIData. buildUiChargingReady gathers its pieces from helpers in
 * the same object: status colour, button action type, price and resource rows, market banners and
 * recent work summaries. The in-progress model reads the ChargingInfo it was created with through
 * the runtime, progress and key-value helpers. The object keeps no state of its own; only each
 * returned PeChargingUIData holds fields, and callers fill them through its setters.
 */
package cn.com.evsano.chargingmap.chargingpile.chargingready

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingInfoItem
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo
import cn.com.evsano.map.R

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.charging.ui.ACTIONTYPE
import com.nio.pe.lib.charging.ui.ButtonInfo
import com.nio.pe.lib.charging.ui.ChargingBanner
import com.nio.pe.lib.charging.ui.ChargingParkingFee
import com.nio.pe.lib.charging.ui.ChargingRuntimeDescInfo
import com.nio.pe.lib.charging.ui.ChargingTipItemInfo
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.lib.charging.ui.RecommendSocInfo
import com.nio.pe.lib.charging.ui.RecommendSocItem
import com.nio.pe.lib.charging.ui.TipType
import com.nio.pe.lib.v2g.protocol.CharingRuntimeProgressKVInfo
import com.nio.pe.lib.v2g.protocol.HelpInfo
import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.niopower.chargingmap.home.view.viewdata.buildPriceText
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.ext.replaceColorSpan
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeBasicInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeStatusColor
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.RecommendChargerInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.WorkInfo
import com.nio.pe.niopower.utils.absoluteSize
import com.nio.pe.niopower.utils.color

object ChargingUIDataFactory {
    fun buildUiChargingReady(
        chargingPile: ChargingPileInfo,
        userCarInfo: UserCarInfo?,
        isChecked: Boolean?,
        data: RecommendChargerInfo?
    ): UiChargingReady {
        val agreement = H5Link.chargingServicesProtocol()

        // Picks the vehicle label: with no car it prompts the user to add one; a car with an empty
        // plate shows brand and series joined by a space (for example "X" and "Y" give "X Y", and
        // two nulls give a single space); otherwise it shows the plate.
        val userCardSub = when {
            userCarInfo == null -> "添加爱车"
            userCarInfo.plateNumber.isEmptyObject() -> userCarInfo.brand.orEmpty() + " " + userCarInfo.modelSeries.orEmpty()
            else -> userCarInfo.plateNumber
        }

        // Colours the parts of the status description listed in highLightValues with the warning
        // colour; a missing description ends up as an empty tip.
        val chargeStateTipText: CharSequence? =
            chargingPile.stateInfo?.desc?.replaceColorSpan(
                chargingPile.stateInfo?.highLightValues,
                AppContext.getApp().getColor(R.color.lg_widget_core_color_text_warning_default)
            )

        // The link title from the protocol pair is wrapped in book-title brackets and shown after
        // the fixed agreement prefix.
        val agreementBtn = "《${agreement.second}》"
        // checked and charging both follow only whether a car is present, while isChecked feeds
        // only the agreement checkbox and counts as unchecked when null. The park-lock button
        // stays hidden and disabled unless parkLockInfo says otherwise, but the charge button is
        // enabled by default when no chargeButtonInfo exists.
        return UiChargingReady(
            checked = userCarInfo != null,
            charging = userCarInfo != null,
            vehicleNumber = userCardSub,
            chargeImageUrl = chargingPile.stateInfo?.backgroundImage.orEmpty(),
            chargeStatus = chargingPile.stateInfo?.title.orEmpty(),
            chargeTip = chargeStateTipText ?: "",
            chargeStatusColor = getChargeStatusColor(chargingPile),
            chargeNotice = chargingPile.spot?.notification.orEmpty(),
            chargePower = chargingPile.spot?.powerDesc.orEmpty(),
            agreement = Pair("我已阅读并同意", agreementBtn),
            agreementChecked = isChecked ?: false,
            leftBtnVisible = chargingPile.parkLockInfo?.parkLockAvailable ?: false,
            leftBtnEnabled = chargingPile.parkLockInfo?.statusClickAvailable ?: false,
            leftBtnText = chargingPile.parkLockInfo?.iconDesc ?: "降地锁",
            leftBtnActionType = ActionType.UNLOCK,
            rightBtnVisible = true,
            rightBtnEnabled = chargingPile.chargeButtonInfo?.enabled ?: true,
            rightBtnText = chargingPile.chargeButtonInfo?.buttonDesc ?: "开启充电",
            rightBtnActionType = getActionType(chargingPile),
            chargeBasicInfoList = buildBasicInfos(chargingPile),
            bannerList = getMarketBanners(chargingPile),
            workInfoList = getWorkInfos(chargingPile),
            recommendChargerInfo = data,
            extraInfo = null,
            showPromotion = false,
            showCouponEntry = false,
            middleBtnActionType = null,
            middleBtnText = "",
            chargeProgress = R.drawable.niopower_call_customer_service
        )
    }

    /**
     * Only the state type "positive" gives NORMAL; any other type, a null type or a null pile
     * gives WARRNING.
     */
    fun getChargeStatusColor(chargingPileInfo: ChargingPileInfo?): ChargeStatusColor {
        return when (chargingPileInfo?.stateInfo?.type) {
            "positive" -> ChargeStatusColor.NORMAL
            else -> ChargeStatusColor.WARRNING
        }
    }

    /**
     * Returns at most two rows: a price row, which is present only when fee data allows it,
     * followed by a resource-name row that is always added last.
     */
    private fun buildBasicInfos(chargingPile: ChargingPileInfo): MutableList<ChargeBasicInfo> {
        val infos = mutableListOf<ChargeBasicInfo>()
        val fee = chargingPile.spot?.fee
        // The fee-rule link is set only when the fee has a non-empty detail list; otherwise the
        // row carries an empty link.
        val charingRuleURL = if (!fee?.detailList.isEmptyObject()) {
            "nio://service/resourcefee"
        } else ""
        // When needTotal is true, one combined price is shown. If currentFee is null in that case,
        // no price row is added at all and the list holds only the resource row.
        if (fee?.needTotal == true) {
            fee.currentFee?.let { currentFee ->
                val original =
                    if (fee.originalFee != null && fee.originalFee!! > currentFee.toDouble()) {
                        "¥" + (fee.originalFee ?: "")
                    } else null
                // The builder starts empty, so start and absSizeStart are both 0 and the three
                // spans all cover exactly the original-price text. That text is drawn at 10dp, in
                // the tertiary colour and struck through, ahead of the current price.
                val priceStr = SpannableStringBuilder().apply {
                    original?.let {
                        val strikeThroughSpan = StrikethroughSpan()
                        val start = length
                        val lightColor =
                            PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_tertiary)
                        val foregroundColorSpan = ForegroundColorSpan(lightColor)
                        val absSizeStart = length
                        append(it).setSpan(
                            AbsoluteSizeSpan(10, true),
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // SPAN_INCLUSIVE_EXCLUSIVE does not stretch the span over text appended at
                        // its end, so the current price added next keeps its default style.
                        setSpan(
                            foregroundColorSpan,
                            absSizeStart,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            strikeThroughSpan,
                            start,
                            length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // For the example above the final text reads "¥1.5¥1.2/" followed by the
                    // electricity unit, with only the first part struck through.
                    append("¥${currentFee.toDouble()}/${fee.electricityFeeUnit}")

                }
                val price = ChargeBasicInfo(
                    "充电价格",
                    priceStr,
                    "",
                    charingRuleURL,
                    fee.hasSeatFee,
                    fee.seatFeeOutShow
                )
                infos.add(price)
            }
        } else if (fee != null) {
            val originElecFee = fee.originalElecFee?.toFloat()
            val currentElecFee = fee.currentElecFee?.toFloat()
            val elecPriceStr = buildPriceText(originElecFee, currentElecFee, fee.electricityFeeUnit)
            val originServiceFee = fee.originalServiceFee?.toFloat()
            val currentServiceFee = fee.currentServiceFee?.toFloat()
            val serviceFeeStr =
                buildPriceText(originServiceFee, currentServiceFee, fee.serviceFeeUnit)
            // A small " + " in the primary colour is added only when a service price exists, so a
            // lone electricity price shows without a separator. If only the service price exists,
            // the text starts with the separator.
            val priceStr = SpannableStringBuilder().apply {
                elecPriceStr?.let {
                    append(it)
                }
                serviceFeeStr?.let {
                    val lightColor =
                        PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_primary)
                    append(SpannableString(" + ").absoluteSize(" + ", 10).color(" + ", lightColor))
                    append(it)
                }
            }
            val price = ChargeBasicInfo(
                "充电价格",
                priceStr,
                "",
                charingRuleURL,
                fee.hasSeatFee,
                fee.seatFeeOutShow
            )
            infos.add(price)
        }

        // The resource row falls back to a generic label when the spot or its name is missing.
        val resource = ChargeBasicInfo(
            "资源名称",
            chargingPile.spot?.name ?: "充电资源",
            "",
            ""
        )
        infos.add(resource)
        return infos
    }

    /**
     * Copies each market entry into a BannerInfo in the same order, with an empty third field;
     * null marketInfos yields an empty list.
     */
    fun getMarketBanners(chargingPileInfo: ChargingPileInfo): List<BannerInfo> {
        return mutableListOf<BannerInfo>().apply {
            chargingPileInfo.marketInfos?.forEach {
                add(
                    BannerInfo(
                        it.id,
                        it.type,
                        "",
                        it.image,
                        it.link,
                        it.explanation
                    )
                )
            }

        }
    }

    /**
     * Maps the backend button type string to a tap action. Unknown types, a null type and a null
     * pile all fall back to STARTCHARGING, the same action used for "start".
     */
    fun getActionType(chargingPileInfo: ChargingPileInfo?): ActionType {
        return if (chargingPileInfo?.chargeButtonInfo?.buttonType == "start") {
            ActionType.STARTCHARGING
        } else if (chargingPileInfo?.chargeButtonInfo?.buttonType == "prepay_start") {
            ActionType.PREPAYSTARTCHARGING
        } else if (chargingPileInfo?.chargeButtonInfo?.buttonType == "open_mini") {
            ActionType.OPENWX
        } else if (chargingPileInfo?.chargeButtonInfo?.buttonType == "pay_type_choice") {
            ActionType.PAYTYPECHOICECHARGING
        } else {
            ActionType.STARTCHARGING
        }
    }

    /**
     * Entries lacking a desc or a code are skipped; code serves only as that filter and is not
     * passed on to WorkInfo.
     */
    fun getWorkInfos(chargingPileInfo: ChargingPileInfo): List<WorkInfo> {
        return mutableListOf<WorkInfo>().apply {
            chargingPileInfo.recentSummarys?.forEach {
                if (it.desc != null && it.code != null)
                    add(WorkInfo(it.title, it.desc, it.suffixImage))
            }
        }
    }

    /**
     * Returns null unless needRecommend is exactly true. Even then, each field may still be null
     * when the nested recommendInfo is missing.
     */
    fun getRecommendChargerInfo(recommendInfo: ChargingPileRecommendInfo?): RecommendChargerInfo? {
        return if (recommendInfo?.needRecommend == true) {
            RecommendChargerInfo().apply {
                resorceId = recommendInfo.recommendInfo?.groupId
                resorceSubId = recommendInfo.recommendInfo?.connectId
                recommendReason = recommendInfo.recommendInfo?.recommendReason
                recommendText = recommendInfo.recommendInfo?.recommendText
                recommendToast = recommendInfo.recommendInfo?.recommendToast
            }
        } else null
    }

    /**
     * Builds the same stop button every time, whatever the charging info.
     */
    fun getStopButtonInfo(chargingInfo: ChargingInfo): ButtonInfo {
        return ButtonInfo("结束充电", true, true, ACTIONTYPE.STOP)
    }

    /**
     * The anonymous model splits into two groups. Parking fee, recommended SOC, banners, tip items
     * and the icon value are held in fields and change only through their setters. The button,
     * message, title, runtime description, progress items and key-value rows are rebuilt from the
     * captured chargingInfo on every getter call.
     */
    fun getOnChargingData(chargingInfo: ChargingInfo): PeChargingUIData {
        val chargeUI =
            object : PeChargingUIData {
                // These stay null until the caller sets them, apart from the recommended SOC,
                // which is filled once before the model is returned.
                private var parkingFee: ChargingParkingFee? = null
                private var recommendSocInfo: RecommendSocInfo? = null
                private var banners: List<ChargingBanner>? = null
                private var tipItems: List<ChargingTipItemInfo>? = null
                private var iconRes: Int? = R.drawable.niopower_call_customer_service

                override fun getParkingFee(): ChargingParkingFee? {
                    return parkingFee
                }

                override fun setParkingFee(parkingFee: ChargingParkingFee?) {
                    this.parkingFee = parkingFee
                }

                override fun getTipItems(): List<ChargingTipItemInfo>? {
                    return tipItems
                }

                override fun setTipItems(tips: List<ChargingTipItemInfo>?) {
                    tipItems = tips
                }

                override fun getBanners(): List<ChargingBanner>? {
                    return banners
                }

                override fun setBanners(banners: List<ChargingBanner>?) {
                    this.banners = banners
                }

                override fun getButton(): ButtonInfo? {
                    return getStopButtonInfo(chargingInfo)
                }

                // Returns the background image, then the default image, and an empty string when
                // neither is set.
                override fun getMessage(): String? {
                    return chargingInfo.background_image
                        ?: chargingInfo.default_image
                        ?: ""
                }

                override fun getTitle(): String {
                    return "充电中"
                }

                // The value starts as the customer-service drawable id and is replaced by whatever
                // setChargePercent receives.
                override fun getChargePercent(): Int? {
                    return iconRes
                }

                override fun setChargePercent(percent: Int?) {
                    iconRes = percent
                }

                override fun getRuntimeDesc(): ChargingRuntimeDescInfo {
                    return getRuntimeDescInfo(chargingInfo)
                }

                override fun getProgressItems(): List<CharingRuntimeProgressKVInfo>? {
                    return getRuntimeProgressKVInfos(chargingInfo)
                }

                override fun getKvItems(): List<CharingKVInfo>? {
                    return getKVInfos(chargingInfo)
                }

                override fun getRecommendSoc(): RecommendSocInfo? {
                    return recommendSocInfo
                }

                override fun setRecommendSoc(soc: RecommendSocInfo?) {
                    recommendSocInfo = soc
                }
            }
        // This is the only field set here; callers must supply parking fee, banners and tips
        // themselves.
        chargeUI.setRecommendSoc(buildRecommendSocInfo(chargingInfo))

        return chargeUI
    }

    /**
     * Always returns a RecommendSocInfo, even when recommendChargingInfo is null; in that case
     * every field except the time description and target SOC is null.
     */
    private fun buildRecommendSocInfo(chargingInfo: ChargingInfo): RecommendSocInfo? {
        val recommendSocInfo = chargingInfo.recommendChargingInfo
        val recommendSocItems = recommendSocInfo?.recommendChargeList?.let { items ->
            items.map {
                // isNeedMark is null-safe here, so a missing flag counts as false.
                RecommendSocItem(it.soc, it.time, it.isNeedMark == true)
            }
        }
        return RecommendSocInfo(
            chargingInfo.recommend_charge_time_desc,
            recommendSocInfo?.title,
            recommendSocInfo?.subTitle,
            recommendSocItems,
            recommendSocInfo?.headLineDesc?.getOrNull(0),
            recommendSocInfo?.headLineDesc?.getOrNull(1),
            recommendSocInfo?.bottomTips,
            recommendSocInfo?.buttonDesc,
            chargingInfo.recommend_charge_soc?.div(100f)
        )
    }

    /**
     * Returns null when charging_infos is null; otherwise it gives one row per item in the same
     * order.
     */
    fun getRuntimeProgressKVInfos(chargingInfo: ChargingInfo): MutableList<CharingRuntimeProgressKVInfo>? {
        return chargingInfo.charging_infos?.map {
            // Sub title and sub value get a leading slash only when non-empty, so "kW" becomes
            // "/kW" and a missing value becomes "".
            val subTital = if (it.sub_title.isNotNullOrEmpty()) {
                "/" + it.sub_title
            } else ""
            val subValue = if (it.sub_value.isNotNullOrEmpty()) {
                "/" + it.sub_value
            } else ""
            CharingRuntimeProgressKVInfo(
                it.title,
                subTital,
                buildHelpInfo(it),
                it.value,
                subValue,
                it.unit.orEmpty(),
                ""
            )
        }?.toMutableList()
    }

    /**
     * A help entry is attached only when need_icon is exactly true; its three texts come from
     * icon_desc and may each be null.
     */
    private fun buildHelpInfo(item: ChargingInfoItem): HelpInfo? {
        if (item.need_icon != true) return null

        return (HelpInfo(item.icon_desc?.title, item.icon_desc?.sub_title, item.icon_desc?.content))
    }

    /**
     * The SOC is truncated to an Int, so 79.9 becomes 79. A null or empty consumed-power string is
     * shown as "0.000", and the fee text always gets a "¥ " prefix.
     */
    fun getRuntimeDescInfo(chargingInfo: ChargingInfo): ChargingRuntimeDescInfo {
        return ChargingRuntimeDescInfo(
            chargingInfo.currentSoc.toInt(),
            chargingInfo.expect_charge_full_desc,
            if (chargingInfo.display_consume_power_str.isNotNullOrEmpty()) {
                chargingInfo.display_consume_power_str.toString()
            } else {
                "0.000"
            },
            chargingInfo.display_consume_time_sec,
            "¥ " + chargingInfo.feeDisplay
        )
    }

    /**
     * Never returns null. The order-number row always comes first and the device-name row second,
     * with "--" for a missing id or name. The start-time row is added only when a start time
     * exists.
     */
    fun getKVInfos(chargingInfo: ChargingInfo): MutableList<CharingKVInfo>? {
        return mutableListOf<CharingKVInfo>().apply {
            // Unlike the other rows, the order row puts the copy label in the third slot and the
            // order id in the fourth.
            add(CharingKVInfo("订单编号", null, "复制", chargingInfo.orderId ?: "--", null))
            add(
                CharingKVInfo(
                    "设备名称",
                    null,
                    chargingInfo.group_name ?: "--",
                    null,
                    null
                )
            )

            chargingInfo.charge_start_time?.let {
                add(
                    CharingKVInfo(
                        "充电开始时间",
                        null,
                        DateTimeUtil.formatDate(it, DateTimeUtil.slashDateTimeSecondsFormatAlt),
                        null,
                        null
                    )
                )
            }
        }
    }

    /**
     * A null or empty model list gives null rather than an empty list. activityId fills both of
     * the first two banner fields.
     */
    fun getActivityBanners(activityModels: List<BannerActivityModel>?): List<ChargingBanner>? {
        if (activityModels.isEmptyObject()) return null

        return mutableListOf<ChargingBanner>().apply {
            activityModels?.forEach {
                add(ChargingBanner(it.activityId, it.activityId, it.image, it.linkUrl))
            }
        }
    }

    /**
     * Always returns a list, possibly empty, with at most two items: the activity tip first, then
     * the seat-fee tip.
     */
    fun getTipItems(mTips: ChargingOrderStaticData): MutableList<ChargingTipItemInfo>? {
        return mutableListOf<ChargingTipItemInfo>().apply {
            mTips.activity?.let {
                // A red-packet activity gets the red-packet icon and the HOT_ACTIVITY type; any
                // other activity gets the discount icon and the DISCOUNT_ACTIVITY type. Both carry
                // the activity link and explanation.
                if (it.isRedPacketActivity()) {
                    add(
                        ChargingTipItemInfo(
                            R.drawable.chargingmap_red_packet,
                            null,
                            it.desc,
                            null,
                            it.activity_link,
                            TipType.HOT_ACTIVITY,
                            it.activityExplanation
                        )
                    )
                } else {
                    add(
                        ChargingTipItemInfo(
                            R.drawable.chargingmap_discount_activity,
                            null,
                            it.desc,
                            null,
                            it.activity_link,
                            TipType.DISCOUNT_ACTIVITY,
                            it.activityExplanation
                        )
                    )
                }
            }
            // The seat-fee tip is added only when hasSeatFee is true. It shows seatFeeOutShow and
            // carries the name "ResourceFeeActivity" where other tips carry a link.
            mTips.fee?.takeIf { it.hasSeatFee }?.let {
                add(
                    ChargingTipItemInfo(
                        R.drawable.chargingmap_icon_reserve_2xs,
                        null,
                        it.seatFeeOutShow,
                        null,
                        "ResourceFeeActivity",
                        TipType.SEAT_FEE,
                        null
                    )
                )
            }
        }
    }
}
