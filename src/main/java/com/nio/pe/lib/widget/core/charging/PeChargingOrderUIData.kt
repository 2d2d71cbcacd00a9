/*
 * Contract for charging order screen data: implementers hold mutable nullable fields, while
 * appType2 is read from PeContext.getAppType() on each access instead of being stored.
 */
package com.nio.pe.lib.widget.core.charging

import android.text.SpannableStringBuilder
import com.nio.pe.lib.base.context.AppType
import com.nio.pe.lib.base.context.PeContext

/**
 * Every property except appType2 is abstract, so each implementer must supply its own storage.
 */
interface PeChargingOrderUIData {
    var orderTips: List<ChargingOrderTips>?
    var title: String?
    var subtitle: String?
    var coupon: Coupon?
    var buttonInfo: ButtonInfo?
    var invoices: List<Invoice>?
    var parkInfo: ParkInfo?
    var seatRuntimeInfo: SeatRuntimeInfo?
    var commentInfo: CommentInfo?
    var noticePair: Pair<String, String>?
    var kvInfoA: List<CharingKVInfo>?
    var kvInfoB: List<CharingKVInfo>?
    var kvInfoC: List<CharingKVInfo>?
    var kvInfoD: List<CharingKVInfo>?
    var spannableText: SpannableStringBuilder?
    var remark: String?
    var vehicle: Vehicle?
    var actionNotify: ActionNotifyInfo?
    val appType2: AppType get() = PeContext.getAppType()
}
