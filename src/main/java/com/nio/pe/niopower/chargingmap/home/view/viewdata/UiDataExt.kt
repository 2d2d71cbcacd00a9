/*
 * Converts charging-map models into display values for the home map's cards and markers. Distances
 * become metre or kilometre strings, and fees become styled price spans. Recommended resources
 * become list items with a price badge, tag chips, equipment rows and a type icon, and station
 * card data becomes map marker data. The recommend-resource mapper calls buildPriceText, which
 * calls formatPrice, and it uses formatDistanceWithUnits for the subtitle and the top-level colors
 * for tag chips. Price text colors are read from app resources through PeContext, so the app
 * context must be available before any price or item is built.
 */
package com.nio.pe.niopower.chargingmap.home.view.viewdata

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.map.R

import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.business.AttachedType
import com.nio.pe.lib.map.api.marker.business.ChannelType
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.chargingmap.view.card.adapter.ChargingPileResourceDetailEquipmentItemBindingDataViewHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.ChargingPileTipsLayoutABindingViewDataHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.HomeRecommendResourceItemBindingViewDataHolder
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceTag
import com.nio.pe.niopower.coremodel.chargingmap.ResourceTip
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.utils.absoluteSize
import com.nio.pe.niopower.utils.bold
import com.nio.pe.niopower.utils.color
import com.nio.pe.niopower.utils.relativeSize
import com.nio.pe.niopower.utils.strikethrough

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * These fixed ARGB colors are parsed once when the file's class loads and are shared by the
 * tag-chip styling below. Price text colors come from resources instead.
 */
val textPrimaryColor = Color.parseColor("#00263C")
val lightTealBackground = Color.parseColor("#F0FCFC")
val lightRedBackground = Color.parseColor("#FDE5E3")
val lightGrayBackground = Color.parseColor("#F0F1F2")
/**
 * Declared as var, so reassigning it changes the background of exclusive tags mapped afterwards.
 * Chips already built keep the Int they copied.
 */
var mainBlueColor = Color.parseColor("#0E999E")
val textSecondaryColor = Color.parseColor("#363C54")
val whiteColor = Color.parseColor("#FFFFFF")
val tealAccentColor = Color.parseColor("#00BEBE")
val whiteIconColor = Color.parseColor("#FFFFFF")
val tealIconColor = Color.parseColor("#00BEBE")


/**
 * Extension form of formatDistanceWithUnits. The JvmName annotation gives it a separate JVM method
 * name, so Java callers see formatDistance1.
 */
@JvmName("formatDistance1")
fun Number.formatDistanceDefaultUnits(mUnit: String = "m", kmUnit: String = "km"): String {
    return formatDistanceWithUnits(this, mUnit, kmUnit)
}

fun formatDistanceWithUnits(distance: Number, mUnit: String = "m", kmUnit: String = "km"): String {
    // The metre or kilometre choice is made on the truncated integer, and metres are truncated
    // rather than rounded: 999.99 gives 999m, while 1500 gives 1.5km with one decimal.
    return if (distance.toInt() < 1000) {
        "${distance.toInt()}$mUnit"
    } else {
        "%.1f$kmUnit".format(distance.toFloat() / 1000)
    }
}

fun buildPriceText(
    originFee: Float?,
    currentFee: Float?,
    unitText: String?
): CharSequence? {
    // Without a current fee there is nothing to show, so callers get null and skip this segment.
    if (currentFee == null) return null

    val tertiaryColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_tertiary)
    val primaryColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_primary)

    return SpannableStringBuilder().apply {
        // The old fee appears only as a discount and must be strictly higher than the current fee.
        // For origin 1.5, current 1.2 and unit X the text reads ¥1.5¥1.2/X, with the first part
        // small, tertiary-colored and struck through, and no separator between the two.
        if (originFee != null && originFee > currentFee) {
            val originText = "¥${originFee.formatPrice()}"
            val originSpan = SpannableString(originText)
                .absoluteSize(originText, 10)
                .strikethrough(originText)
                .color(originText, tertiaryColor)
            append(originSpan)
        }

        val currentText = "¥${currentFee.formatPrice()}"
        val currentSpan = SpannableString(currentText)
            .color(currentText, primaryColor)
            .apply {
                // Gives the current price the bold subtitle text style over its full length, on
                // top of the primary color span.
                setSpan(
                    TextAppearanceSpan(
                        PeContext.getAppContext(),
                        R.style.LgWidgetCoreTvBase_Subtitle4Bold
                    ), 0, currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        append(currentSpan)

        // The unit gets a leading slash and the same 10 size as the old fee. A null unit leaves
        // the price without a suffix.
        if (unitText != null) {
            val unitSpan = SpannableString("/$unitText")
                .absoluteSize("/$unitText", 10)
                .color("/$unitText", primaryColor)
            append(unitSpan)
        }

    }
}


/**
 * Cuts the value to two decimals toward negative infinity, then drops trailing zeros: 1.239 gives
 * 1.23, 1.50 gives 1.5 and 2.0 gives 2.
 */
fun Number.formatPrice(): String {
    return try {
        // Going through toString keeps the decimal text a Float prints, so 0.29f stays 0.29
        // instead of flooring its binary value to 0.28. NaN or Infinity make the BigDecimal
        // constructor throw, and the catch then returns an empty string.
        val bigDecimal = BigDecimal(this.toString()).setScale(2, RoundingMode.FLOOR)
        // The value already has at most two decimals, so this pattern only trims zeros. Its
        // separator follows the default locale.
        val formatter = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.FLOOR
        }
        formatter.format(bigDecimal)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Builds one recommend-list item from this resource. Mode only affects recommend-reason tags: 0
 * picks the gradient style and any other value picks the flat teal style.
 */
fun RecommendResource.toRecommendResourceItemData(mode: Int): HomeRecommendResourceItemBindingViewDataHolder.Data {
    val primaryColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_primary)

    return HomeRecommendResourceItemBindingViewDataHolder.Data(this).apply {
        title = this@toRecommendResourceItemData.name ?: ""
        // Only charging stations get a price badge. Every other type hides it and leaves badge
        // unset.
        if (this@toRecommendResourceItemData.type == ResourceType.CHARGE_STATION) {
            badgeVisible = true
            badge = SpannableStringBuilder().apply {
                // With needTotal set, one combined fee is shown with the electricity unit.
                // Otherwise the electricity and service fees are built separately and joined.
                if (this@toRecommendResourceItemData.needTotal) {
                    buildPriceText(
                        originFee = this@toRecommendResourceItemData.originalFee,
                        currentFee = this@toRecommendResourceItemData.currentFee,
                        unitText = this@toRecommendResourceItemData.electricityFeeUnit
                    )?.let {
                        append(it)
                    }
                } else {
                    val elecPrice = buildPriceText(
                        originFee = this@toRecommendResourceItemData.originalElecFee,
                        currentFee = this@toRecommendResourceItemData.currentElecFee,
                        unitText = this@toRecommendResourceItemData.electricityFeeUnit
                    )

                    val servicePrice = buildPriceText(
                        originFee = this@toRecommendResourceItemData.originalServiceFee,
                        currentFee = this@toRecommendResourceItemData.currentServiceFee,
                        unitText = this@toRecommendResourceItemData.serviceFeeUnit
                    )

                    elecPrice?.let { append(it) }

                    // The plus separator is added whenever a service price exists, whether or not
                    // an electricity price was appended.
                    if (servicePrice != null) {
                        append(SpannableString(" + ").absoluteSize(" + ", 10).color(" + ", primaryColor))
                        append(servicePrice)
                    }
                }
            }
        } else {
            badgeVisible = false
        }
        // A missing distance is shown as 0 in metres.
        subtitle = formatDistanceWithUnits(this@toRecommendResourceItemData.distance ?: 0)
        // Null tags and tags with a null or empty name are dropped before styling. A null tag list
        // leaves tips null.
        tips = this@toRecommendResourceItemData.tags?.filter {
            !it?.name.isNullOrEmpty()
        }?.map {
            val isRecommendReason = it?.type == ResourceTag.Type.RECOMMEND_REASON
            val isNegative = it?.type == ResourceTag.Type.NEGATIVE
            val isExclusive = it?.type == ResourceTag.Type.EXCLUSIVE
            // Each chip gets exactly one background. Recommend reasons get a gradient drawable in
            // mode 0 and light teal otherwise, exclusive tags get mainBlueColor, negative tags get
            // light red, and all the rest get light gray.
            val tipsLayoutBackgroundRes: Int?
            val tipsLayoutBackgroundColor: Int?
            // mode 0 shows recommend-reason tags on a gradient background
            if (isRecommendReason) {
                when (mode) {
                    0 -> {
                        tipsLayoutBackgroundRes = R.drawable.radius_blue_gradient_bg; tipsLayoutBackgroundColor = null
                    }

                    else -> {
                        tipsLayoutBackgroundRes = null; tipsLayoutBackgroundColor = lightTealBackground
                    };
                }
            } else if (isExclusive) {
                tipsLayoutBackgroundRes = null; tipsLayoutBackgroundColor = mainBlueColor
            } else {
                tipsLayoutBackgroundRes = null
                tipsLayoutBackgroundColor = when {
                    isNegative -> lightRedBackground
                    else -> lightGrayBackground
                };
            }
            // Foreground follows the same branching. Only recommend-reason chips get the
            // support-hands icon, white in mode 0 and teal otherwise. Exclusive chips get white
            // text and the rest get the secondary text color, both without an icon.
            val tipsLayoutTextColor: Int
            val tipsLayoutIconTint: Int
            val tipsLayoutIconRes: Int?
            if (isRecommendReason) {
                when (mode) {
                    0 -> {
                        tipsLayoutTextColor = whiteColor; tipsLayoutIconTint = whiteIconColor; tipsLayoutIconRes = R.drawable.icon_support_hands
                    }

                    else -> {
                        tipsLayoutTextColor = tealAccentColor; tipsLayoutIconTint = tealIconColor; tipsLayoutIconRes = R.drawable.icon_support_hands
                    };
                }
            } else if (isExclusive) {
                tipsLayoutTextColor = Color.parseColor("#FFFFFF")
                tipsLayoutIconTint = -1 // Default color for non-recommended items
                tipsLayoutIconRes = null
            } else {
                tipsLayoutTextColor = textSecondaryColor
                tipsLayoutIconTint = -1 // Default color for non-recommended items
                tipsLayoutIconRes = null
            }
            ChargingPileTipsLayoutABindingViewDataHolder.Data(
                name = it?.name ?: "",
                iconRes = tipsLayoutIconRes,
                backgroundRes = tipsLayoutBackgroundRes,
                iconUrl = null,
                backgroundColor = tipsLayoutBackgroundColor,
                foregroundTextcolor = tipsLayoutTextColor,
                icontint = tipsLayoutIconTint
            )
        }
        // Each tip becomes one equipment row. The text starts empty, and the when below both sets
        // it and yields the row icon, so a null or unlisted tip icon gives a row with empty text
        // and no icon.
        equipments = this@toRecommendResourceItemData.tips?.map { tip ->
            ChargingPileResourceDetailEquipmentItemBindingDataViewHolder.Data().apply {
                this.text = SpannableString("")
                this.iconRes = when (tip?.icon) {
                    ResourceTip.Icon.DC_COUNT -> {
                        val freeNumber: String
                        var countText: String
                        var label: String
                        // The DC row has three cases. With a free count it shows free/total, so
                        // free 3 and total 8 give the label then 3/8 with 3 bold and 1.5 times
                        // larger. With only a total it switches to the total label and shows just
                        // the total. With neither it shows the plain label and a dash.
                        if (this@toRecommendResourceItemData.chargerFreeNumberDC != null) {
                            freeNumber = this@toRecommendResourceItemData.chargerFreeNumberDC.toString()
                            // A missing total shows as a dash, so free 3 with no total reads 3/-.
                            countText = freeNumber + "/" + (this@toRecommendResourceItemData.chargerTotalNumberDC?.toString() ?: "-")
                            label = "直流"
                        } else {
                            freeNumber = ""
                            countText = ""
                            label = ""
                        }
                        if (this@toRecommendResourceItemData.chargerFreeNumberDC == null && this@toRecommendResourceItemData.chargerTotalNumberDC != null) {
                            countText = this@toRecommendResourceItemData.chargerTotalNumberDC?.toString() ?: "-"
                            label = "直流总数"
                        }
                        if (this@toRecommendResourceItemData.chargerFreeNumberDC == null && this@toRecommendResourceItemData.chargerTotalNumberDC == null) {
                            countText = "-"
                            label = "直流"
                        }
                        // In the cases without a free count, freeNumber is empty, so the bold and
                        // size calls get an empty target.
                        this.text = SpannableString("$label $countText")
                            .bold(freeNumber)
                            .relativeSize(freeNumber, 1.5f)
                        R.drawable.icon_twoflash
                    }

                    ResourceTip.Icon.AC_COUNT -> {
                        val freeNumber: String
                        val countText: String
                        val label: String
                        // Unlike the DC row, the AC row with no free count always uses the total
                        // label, and it shows a dash when the total is missing too.
                        if (this@toRecommendResourceItemData.chargerFreeNumberAC != null) {
                            freeNumber = this@toRecommendResourceItemData.chargerFreeNumberAC.toString()
                            countText = freeNumber + "/" + (this@toRecommendResourceItemData.chargerTotalNumberAC?.toString() ?: "-")
                            label = "交流"
                        } else {
                            freeNumber = ""
                            countText = this@toRecommendResourceItemData.chargerTotalNumberAC?.toString() ?: "-"
                            label = "交流总数"
                        }
                        this.text = SpannableString("$label $countText")
                            .bold(freeNumber)
                            .relativeSize(freeNumber, 1.5f)
                        R.drawable.icon_oneflash
                    }

                    ResourceTip.Icon.BATTERY -> {
                        val freeNumber: String
                        var countText = "-"
                        // The battery row shows a lone dash only when both counts are missing. If
                        // either count exists it shows free/total with a dash for the missing
                        // side, so free 5 with no total gives 5/-, and the free part is
                        // emphasized.
                        if (this@toRecommendResourceItemData.swapFreeBattery == null && this@toRecommendResourceItemData.swapTotalBattery == null) {
                            freeNumber = ""
                        } else {
                            freeNumber = this@toRecommendResourceItemData.swapFreeBattery?.toString() ?: "-"
                            countText = freeNumber + "/" + (this@toRecommendResourceItemData.swapTotalBattery?.toString() ?: "-")
                        }
                        this.text = SpannableString("电池 $countText")
                            .bold(freeNumber)
                            .relativeSize(freeNumber, 1.5f)
                        R.drawable.chargingmap_battery_count
                    }

                    ResourceTip.Icon.WAIT_IN_LINE -> {
                        // A missing queue count shows as a dash, and the count is emphasized
                        // inside the people-count text.
                        val waitCount = this@toRecommendResourceItemData.swapWaitCount?.toString() ?: "-"
                        this.text = SpannableString("排队 ${waitCount}人")
                            .bold(waitCount)
                            .relativeSize(waitCount, 1.5f)
                        R.drawable.chargingmap_waiting_count
                    }

                    // Charging rules show the tip's own text without styling, or empty text when
                    // the tip has none.
                    ResourceTip.Icon.CHARGING_RULE -> {
                        this.text = SpannableString(
                            tip?.text ?: ""
                        )
                        R.drawable.chargingmap_money
                    }

                    else -> {
                        null
                    }
                }
            }
        }
        // For stations the first matching check picks the icon, in this order: discount or
        // coupon-gift activity, red packet, NIO station, private, isTsl, then the generic charger.
        iconRes = when (this@toRecommendResourceItemData.type) {
            ResourceType.CHARGE_STATION -> {
                when {
                    this@toRecommendResourceItemData.hasDiscountActivity() || this@toRecommendResourceItemData.hasCouponGiftActivity() ->
                        R.drawable.chargingmap_discount_activity_item

                    this@toRecommendResourceItemData.hasRedPackActivity() ->
                        R.drawable.chargingmap_red_packet

                    this@toRecommendResourceItemData.isNIOChargeStation() ->
                        R.drawable.pc_nio_charger_type

                    this@toRecommendResourceItemData.isPrivate() ->
                        R.drawable.pc_nio_private_charger

                    this@toRecommendResourceItemData.isTsl() ->
                        R.drawable.pc_tsl_charger

                    else -> R.drawable.pc_other_charger
                };
            }

            // Power swap has its own icon. Any other type falls back to the generic charger icon.
            ResourceType.POWER_SWAP -> R.drawable.pc_nio_power_swap_type
            else -> R.drawable.pc_other_charger
        }
    }
}

/**
 * Builds text of the form title value/unit and substitutes a dash for a missing value or unit, so
 * a null value and unit give title -/-. The value and the unit part are both bold, and the value
 * is 1.5 times larger.
 */
fun buildStationTitle(
    title: String?,
    value: String?,
    unit: String?
): CharSequence {
    val safeTitle = title ?: ""
    val safeValue = value.orEmpty().ifEmpty { "-" }
    // The slash is added after the fallback, so safeUnit always starts with a slash.
    val safeUnit = unit.orEmpty().ifEmpty { "-" }.let { "/$it" }
    val fullText = "$safeTitle $safeValue$safeUnit"

    val spannable = SpannableString(fullText)
    if (safeValue.isNotEmpty()) {
        // The value starts right after the title and the single space that follows it.
        val valueStart = safeTitle.length + 1
        val valueEnd = valueStart + safeValue.length
        spannable.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            valueStart,
            valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1.5f),
            valueStart,
            valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    if (safeUnit.isNotEmpty()) {
        // The unit span is placed at the first occurrence of the slash-prefixed unit. For title
        // Fast, value 1.2 and unit kWh the text is Fast 1.2/kWh, so the value spans 5 to 8 and the
        // unit spans 8 to 12.
        val unitStart = fullText.indexOf(safeUnit)
        val unitEnd = unitStart + safeUnit.length
        spannable.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            unitStart,
            unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A size of 1.0 keeps the unit at normal size while the bold span still applies.
        spannable.setSpan(
            RelativeSizeSpan(1.0f),
            unitStart,
            unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

/**
 * Maps a station card to a marker only when its location parses and its isNio, isTsl or isOther
 * flag is set, checked in that order. Otherwise it returns null.
 */
fun ChargerStationCardData.toMarkerData(): PeMarkerData? {
    // Here location still means the card's own property, because the local val of the same name is
    // declared on the next line and shadows it only from then on.
    val latLng = LocationUtils.parseLatLng(location)?:return null
    val location = PeLatLng(latLng.latitude, latLng.longitude)
    // The three branches differ only in marker type, window type and free count. An empty or
    // missing unscannable description makes the marker expanded, and a null totalCharge becomes 0.
    if(this.isNio){
        return PeMarkerData(
            markerId = this.id,
            title = this.operatorId,
            subtitle = this.type?.strname,
            latLng = location,
            totalCount = this.totalCharge?:0,
            freeCount = this.feeCharge,
            statusText = this.unscannableDesc,
            expanded = this.unscannableDesc.isNullOrEmpty(),
            level = null,
            markerType = MarkerType.NIOCHARGE,
            widowMarkerType = WidowMarkerType.NIOCHARGE,
            attachedType = AttachedType.NONETYPE,
            channelType = ChannelType.RECOMMEND,
            tag = this
        )
    }else if(this.isTsl){
        // The isTsl marker never carries a free count.
        return PeMarkerData(
            markerId = this.id,
            title = this.operatorId,
            subtitle = this.type?.strname,
            latLng = location,
            totalCount = this.totalCharge?:0,
            freeCount = null,
            statusText = this.unscannableDesc,
            expanded = this.unscannableDesc.isNullOrEmpty(),
            level = null,
            markerType = MarkerType.TSLARCHARGE,
            widowMarkerType = WidowMarkerType.TSLARCHARGE,
            attachedType = AttachedType.NONETYPE,
            channelType = ChannelType.RECOMMEND,
            tag = this
        )
    }else if(this.isOther){
        return PeMarkerData(
            markerId = this.id,
            title = this.operatorId,
            subtitle = this.type?.strname,
            latLng = location,
            totalCount = this.totalCharge?:0,
            freeCount = this.feeCharge,
            statusText = this.unscannableDesc,
            expanded = this.unscannableDesc.isNullOrEmpty(),
            level = null,
            markerType = MarkerType.OTHERCHARGE,
            widowMarkerType = WidowMarkerType.OTHERCHARGE,
            attachedType = AttachedType.NONETYPE,
            channelType = ChannelType.RECOMMEND,
            tag = this
        )
    }
    // Cards with none of the three flags set produce no marker.
    return null

}
