/*
 * Holds the display data for one charging order in private mutable fields, and exposes each field
 * through a PeChargingOrderUIData property whose getter and setter read and write that field
 * directly. List setters copy the incoming list into a new mutable list, while getters hand back
 * the stored list itself. The constructor arguments do not follow the property order, so match
 * each argument to the field it fills.
 */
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
 * Any argument may be null and none is checked; extra is the only value that cannot be reassigned
 * after construction.
 */
class UiChargingOrderImpl(
    private var mTitle: String?,
    private var mSubtitle: String?,
    private var mParkInfo: ParkInfo?,
    private var actionNotifyInfo: ActionNotifyInfo?,
    private var hint: String?,
    private var mCommentInfo: CommentInfo?,
    private var mCoupon: Coupon?,
    private var summaryItems: MutableList<CharingKVInfo>?,
    private var detailItems: MutableList<CharingKVInfo>?,
    private var extraItems: MutableList<CharingKVInfo>?,
    private var pair: Pair<String, String?>?,
    private var footerItems: MutableList<CharingKVInfo>?,
    private var mSpannableText: SpannableStringBuilder?,
    private var mInvoices: MutableList<Invoice>?,
    private var mButtonInfo: ButtonInfo?,
    private var seatInfo: SeatRuntimeInfo?,
    private var mVehicle: Vehicle?,
    private var tips: MutableList<ChargingOrderTips>?,
    val extra: String? = null
) : PeChargingOrderUIData {

    override var orderTips: List<ChargingOrderTips>?
        get() = tips
        set(value) {
            // toMutableList makes a copy, so later changes to the caller's list do not reach this
            // object; assigning null clears the tips.
            tips = value?.toMutableList()
        }

    override var title: String?
        get() = mTitle
        set(value) {
            mTitle = value
        }

    override var subtitle: String?
        get() = mSubtitle
        set(value) {
            mSubtitle = value
        }

    override var coupon: Coupon?
        get() = mCoupon
        set(value) {
            mCoupon = value
        }

    override var buttonInfo: ButtonInfo?
        get() = mButtonInfo
        set(value) {
            mButtonInfo = value
        }

    /**
     * As with the other list setters, a copy is stored, but the getter returns that stored list
     * rather than a fresh copy.
     */
    override var invoices: List<Invoice>?
        get() = mInvoices
        set(value) {
            mInvoices = value?.toMutableList()
        }

    override var parkInfo: ParkInfo?
        get() = mParkInfo
        set(value) {
            mParkInfo = value
        }

    override var seatRuntimeInfo: SeatRuntimeInfo?
        get() = seatInfo
        set(value) {
            seatInfo = value
        }

    override var commentInfo: CommentInfo?
        get() = mCommentInfo
        set(value) {
            mCommentInfo = value
        }

    /**
     * The getter builds a new Pair on each read and turns a null second value into an empty
     * string, so ("title", null) reads as ("title", ""); the setter stores the non-null form as
     * given.
     */
    override var noticePair: Pair<String, String>?
        get() = pair?.let { Pair(it.first, it.second ?: "") }
        set(value) {
            pair = value
        }

    /**
     * The letter properties do not follow the constructor order: A is footerItems, B is
     * extraItems, C is summaryItems and D is detailItems, so swapping arguments silently changes
     * what each kvInfo property returns.
     */
    override var kvInfoA: List<CharingKVInfo>?
        get() = footerItems
        set(value) {
            footerItems = value?.toMutableList()
        }

    override var kvInfoB: List<CharingKVInfo>?
        get() = extraItems
        set(value) {
            extraItems = value?.toMutableList()
        }

    override var kvInfoC: List<CharingKVInfo>?
        get() = summaryItems
        set(value) {
            summaryItems = value?.toMutableList()
        }

    override var kvInfoD: List<CharingKVInfo>?
        get() = detailItems
        set(value) {
            detailItems = value?.toMutableList()
        }

    override var spannableText: SpannableStringBuilder?
        get() = mSpannableText
        set(value) {
            mSpannableText = value
        }

    /**
     * remark is backed by the hint constructor argument.
     */
    override var remark: String?
        get() = hint
        set(value) {
            hint = value
        }

    override var vehicle: Vehicle?
        get() = mVehicle
        set(value) {
            mVehicle = value
        }

    /**
     * actionNotify reads and writes the actionNotifyInfo argument.
     */
    override var actionNotify: ActionNotifyInfo?
        get() = actionNotifyInfo
        set(value) {
            actionNotifyInfo = value
        }
}
