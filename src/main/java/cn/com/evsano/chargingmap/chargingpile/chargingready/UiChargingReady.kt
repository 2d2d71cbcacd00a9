/*
 * Holds the values for a charging-ready view and serves them through the PeChargingReadyViewUIData
 * getters, most of which return one stored field unchanged. Getters pair with fields by code, not
 * by name: for example, getTitle yields the left button text and isLoading yields
 * agreementChecked. The left and right button fields, checked, vehicleNumber and
 * recommendChargerInfo can change after construction. The getters read the current value, so a
 * change shows on the next read.
 */
package cn.com.evsano.chargingmap.chargingpile.chargingready

import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeBasicInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeStatusColor
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyViewUIData
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.RecommendChargerInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.WorkInfo

/**
 * showPromotion, showCouponEntry and middleBtnActionType default to false, false and null, but
 * middleBtnText and chargeProgress after them have no default, so a caller that skips the defaults
 * must pass those two by name.
 */
class UiChargingReady(
    private var checked: Boolean,
    val charging: Boolean,
    var vehicleNumber: String,
    private val chargeImageUrl: String,
    private val chargeStatus: String,
    private val chargeTip: CharSequence?,
    private val chargeStatusColor: ChargeStatusColor,
    private val chargeNotice: String,
    private val chargePower: String,
    private val agreement: Pair<String, String>,
    private val agreementChecked: Boolean,

    private var leftBtnVisible: Boolean,
    private var leftBtnEnabled: Boolean,
    private var leftBtnText: String,
    private var leftBtnActionType: ActionType,
    private val rightBtnVisible: Boolean,
    private var rightBtnEnabled: Boolean,
    private var rightBtnText: String,
    private var rightBtnActionType: ActionType,

    private val chargeBasicInfoList: List<ChargeBasicInfo>?,
    private val bannerList: List<BannerInfo>?,
    private val workInfoList: List<WorkInfo>?,
    var recommendChargerInfo: RecommendChargerInfo?,
    private val extraInfo: String?,
    private val showPromotion: Boolean = false,
    private val showCouponEntry: Boolean = false,
    private val middleBtnActionType: ActionType? = null,
    private val middleBtnText: String,
    private val chargeProgress: Int
) : PeChargingReadyViewUIData {
    /**
     * Reports showPromotion, so it is false unless the caller passed true.
     */
    override fun isStartEnabled(): Boolean {
        return showPromotion
    }

    override fun getSecondaryAction(): ActionType? {
        return middleBtnActionType
    }

    /**
     * Reads leftBtnText, so a later setLeftBtnText call changes the title.
     */
    override fun getTitle(): String {
        return leftBtnText
    }

    override fun getLabelPair(): Pair<String, String> {
        return agreement
    }


    /**
     * Its value is what isAuthorized reports.
     */
    fun setLeftBtnEnabled(enabled: Boolean) {
        leftBtnEnabled = enabled
    }

    /**
     * Its value is what both isSupportPay and isRightBtnEnabled report.
     */
    fun setRightBtnEnabled(enabled: Boolean) {
        rightBtnEnabled = enabled
    }

    /**
     * getPrimaryAction returns the value set here.
     */
    fun setLeftBtnActionType(leftBtnActionType: ActionType) {
        this.leftBtnActionType = leftBtnActionType
    }

    fun setLeftBtnText(leftBtnText: String) {
        this.leftBtnText = leftBtnText
    }

    /**
     * getActionType returns the value set here.
     */
    fun setRightBtnActionType(rightBtnActionType: ActionType) {
        this.rightBtnActionType = rightBtnActionType
    }

    /**
     * Both getPileName and getRightBtnText return the text set here.
     */
    fun setRightBtnText(rightBtnText: String) {
        this.rightBtnText = rightBtnText
    }

    /**
     * isPrepaid returns the value set here; rightBtnVisible has no matching setter.
     */
    fun setLeftBtnVisible(leftBtnVisible: Boolean) {
        this.leftBtnVisible = leftBtnVisible
    }

    /**
     * Returns checked, not the charging property: it starts at the constructor value and then
     * follows the last setFolded call, so setFolded(true) makes this return true.
     */
    override fun isCharging(): Boolean {
        return checked
    }

    override fun setFolded(folded: Boolean) {
        this.checked = folded
    }

    override fun isVip(): Boolean {
        return showCouponEntry
    }

    override fun getRecommendedCharger(): RecommendChargerInfo? {
        return recommendChargerInfo
    }

    override fun getPrimaryAction(): ActionType {
        return leftBtnActionType
    }

    override fun getErrorMessage(): String {
        return chargeNotice
    }

    override fun getDescription(): CharSequence? {
        return chargeTip
    }

    override fun getChargeInfoList(): List<ChargeBasicInfo>? {
        return chargeBasicInfoList
    }

    override fun getPileName(): String {
        return rightBtnText
    }

    override fun getSubtitle(): String {
        return vehicleNumber
    }

    override fun isReserved(): Boolean {
        return rightBtnVisible
    }

    /**
     * A null extraInfo becomes an empty string, so callers never get null here.
     */
    override fun getOrderId(): String {
        return extraInfo.orEmpty()
    }

    /**
     * Takes the interface's default status code, computed from this instance, instead of a stored
     * field.
     */
    override fun getStatusCode(): Int {
        return PeChargingReadyViewUIData.DefaultImpls.getDefaultStatusCode(this)
    }

    override fun isPrepaid(): Boolean {
        return leftBtnVisible
    }

    /**
     * Returns chargeImageUrl as the button text.
     */
    override fun getButtonText(): String {
        return chargeImageUrl
    }

    override fun getBanners(): List<BannerInfo>? {
        return bannerList
    }

    override fun getWorkInfos(): List<WorkInfo>? {
        return workInfoList
    }

    override fun isLoading(): Boolean {
        return agreementChecked
    }

    override fun getHintText(): String {
        return chargeStatus
    }

    override fun getStatusText(): String {
        return chargePower
    }

    override fun getLocationText(): String {
        return middleBtnText
    }

    override fun getStatusColor(): ChargeStatusColor {
        return chargeStatusColor
    }

    override fun getBatteryPercent(): Int {
        return chargeProgress
    }

    override fun getActionType(): ActionType {
        return rightBtnActionType
    }

    override fun isAuthorized(): Boolean {
        return leftBtnEnabled
    }

    override fun isSupportPay(): Boolean {
        return rightBtnEnabled
    }

    /**
     * Returns charging, which is fixed at construction, unlike isCharging, which setFolded can
     * change.
     */
    override fun isEnabled(): Boolean {
        return charging
    }

    /**
     * Gives the same value as isReserved, and it never changes because rightBtnVisible is
     * read-only.
     */
    fun isRightBtnVisible(): Boolean = rightBtnVisible

    fun getRightBtnText(): String = rightBtnText

    fun isRightBtnEnabled(): Boolean = rightBtnEnabled

    /**
     * Gives the same value that getErrorMessage returns.
     */
    fun getChargeNotice(): String = chargeNotice
}
