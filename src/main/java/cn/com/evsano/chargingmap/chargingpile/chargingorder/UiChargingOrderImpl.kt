package cn.com.evsano.chargingmap.chargingpile.chargingorder

import android.text.SpannableStringBuilder
import com.nio.pe.lib.widget.core.charging.ActionNotifyInfo
import com.nio.pe.lib.widget.core.charging.ButtonInfo
import com.nio.pe.lib.widget.core.charging.ChargingOrderTips
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.charging.CommentInfo
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.charging.PeChargingOrderUIData
import com.nio.pe.lib.widget.core.charging.SeatRuntimeInfo
import com.nio.pe.lib.widget.core.charging.Vehicle

/**
 * Mutable holder for one charging order's UI data. Every field is nullable, and constructor values
 * stay until a setter replaces them. `extra` has no setter and is fixed at construction.
 */
class UiChargingOrderImpl(
    var title: String?,
    private var subtitle: String?,
    private var parkInfo: ParkInfo?,
    private var actionNotifyInfo: ActionNotifyInfo?,
    private var hint: String?,
    private var commentInfo: CommentInfo?,
    private var coupon: Coupon?,
    private var summaryItems: MutableList<CharingKVInfo>?,
    private var detailItems: MutableList<CharingKVInfo>?,
    private var extraItems: MutableList<CharingKVInfo>?,
    private var pair: Pair<String, String?>?,
    private var footerItems: MutableList<CharingKVInfo>?,
    private var spannableText: SpannableStringBuilder?,
    private var invoices: MutableList<Invoice>?,
    private var buttonInfo: ButtonInfo?,
    private var seatInfo: SeatRuntimeInfo?,
    private var vehicle: Vehicle?,
    private var tips: MutableList<ChargingOrderTips>?,
    val extra: String? = null
) : PeChargingOrderUIData {

    override fun getInvoices(): MutableList<Invoice>? = invoices

    override fun setCommentInfo(commentInfo: CommentInfo?) {
        this.commentInfo = commentInfo
    }

    /**
     * The list reference is kept as given and returned as is, so changes made by the caller show
     * up here.
     */
    override fun setInvoices(invoices: MutableList<Invoice>?) {
        this.invoices = invoices
    }

    override fun setOrderTips(tips: MutableList<ChargingOrderTips>?) {
        this.tips = tips
    }

    override fun setCoupon(coupon: Coupon?) {
        this.coupon = coupon
    }

    override fun setSeatRuntimeInfo(seatInfo: SeatRuntimeInfo?) {
        this.seatInfo = seatInfo
    }

    override fun getSpannableText(): SpannableStringBuilder? = spannableText

    override fun setSpannableText(spannableText: SpannableStringBuilder?) {
        this.spannableText = spannableText
    }

    override fun getButtonInfo(): ButtonInfo? = this.buttonInfo

    override fun getKvInfoB(): MutableList<CharingKVInfo>? = this.extraItems

    override fun getCoupon(): Coupon? = this.coupon

    override fun setButtonInfo(buttonInfo: ButtonInfo?) {
        this.buttonInfo = buttonInfo
    }

    override fun getKvInfoA(): MutableList<CharingKVInfo>? = this.footerItems

    override fun getActionNotify(): ActionNotifyInfo? = actionNotifyInfo

    override fun setActionNotify(actionNotifyInfo: ActionNotifyInfo?) {
        this.actionNotifyInfo = actionNotifyInfo
    }

    override fun getSeatRuntimeInfo(): SeatRuntimeInfo? = seatInfo

    override fun getCommentInfo(): CommentInfo? = commentInfo

    override fun getParkInfo(): ParkInfo? = this.parkInfo

    override fun getSubtitle(): String? = subtitle

    override fun getTitle(): String? = title

    override fun setParkInfo(parkInfo: ParkInfo?) {
        this.parkInfo = parkInfo
    }

    override fun getRemark(): String? = hint

    override fun getKvInfoC(): MutableList<CharingKVInfo>? = summaryItems

    override fun setNoticePair(pair: Pair<String, String?>?) {
        this.pair = pair
    }

    override fun getNoticePair(): Pair<String, String?>? = pair

    /**
     * Stores into `subtitle`, which `getSubtitle` returns. `getRemark` reads `hint` instead.
     */
    override fun setRemark(subtitle: String?) {
        this.subtitle = subtitle
    }

    /**
     * Stores into `extraItems`, which `getKvInfoB` returns, not `getKvInfoD`.
     */
    override fun setKvInfoD(extraItems: MutableList<CharingKVInfo>?) {
        this.extraItems = extraItems
    }

    /**
     * C is the only list whose getter and setter share a field (`summaryItems`).
     */
    override fun setKvInfoC(summaryItems: MutableList<CharingKVInfo>?) {
        this.summaryItems = summaryItems
    }

    /**
     * Stores into `detailItems`, which `getKvInfoD` returns. `getKvInfoA` reads `footerItems`,
     * written by `setKvInfoB`.
     */
    override fun setKvInfoA(detailItems: MutableList<CharingKVInfo>?) {
        this.detailItems = detailItems
    }

    override fun setKvInfoB(footerItems: MutableList<CharingKVInfo>?) {
        this.footerItems = footerItems
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Stores into `hint`, which `getRemark` returns.
     */
    override fun setSubtitle(hint: String?) {
        this.hint = hint
    }

    override fun getKvInfoD(): MutableList<CharingKVInfo>? {
        return detailItems
    }

    override fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
    }

    override fun getVehicle(): Vehicle? = vehicle

    override fun getOrderTips(): MutableList<ChargingOrderTips>? = tips
}
