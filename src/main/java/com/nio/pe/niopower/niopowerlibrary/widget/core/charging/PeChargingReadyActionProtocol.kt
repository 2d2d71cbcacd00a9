/*
 * Callbacks from the charging-ready page to its host. The first group must be implemented. The
 * defaults below map the view's own action names onto that group, so a host overrides a default
 * only when it wants different handling.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging

import com.nio.pe.lib.widget.core.charging.BannerInfo

/**
 * What the charging-ready page asks its host to do. The view's own action names lead to the
 * host's handlers below.
 */
interface PeChargingReadyActionProtocol {
    fun onBackClick()
    fun onFeedbackClick()
    fun onHelpClick()
    fun refresh()
    fun onEmptyClick()
    fun onStartChargingClick()
    fun onChargeClick()
    fun onPrepayClick()
    fun onStopClick()
    fun onUnlockClick()
    fun onWxChargeClick()
    fun onAddCarClick()
    fun onProtocolClick()
    fun onAgreementChanged(isChecked: Boolean)
    fun onNoticeClick()
    fun onBannerClick(bannerInfo: BannerInfo?)
    fun onBannerUrlClick(bannerLinkUrl: String?)
    fun onBasicInfoClick(basicInfo: ChargeBasicInfo)

    /**
     * Three names lead to onChargeClick: onStartCharging, onPayTypeChoiceCharging and
     * onDefaultAction.
     */
    fun onStartCharging() = onChargeClick()
    fun onPayTypeChoiceCharging() = onChargeClick()
    fun onDefaultAction() = onChargeClick()
    fun onPrepayStartCharging() = onPrepayClick()
    fun onDischarge() = onStopClick()
    fun onUnlock() = onUnlockClick()
    fun onOpenWx() = onWxChargeClick()
    fun onVehicleNumberClick() = onAddCarClick()
    fun onAgreementClick() = onProtocolClick()
    fun onAgreementCheckChanged(isChecked: Boolean) = onAgreementChanged(isChecked)
    fun onNotifyInfoClick() = onNoticeClick()
    fun onBannerInfoClick(info: BannerInfo?) = onBannerClick(info)
    fun onOperationBannerClick(linkUrl: String?) = onBannerUrlClick(linkUrl)
    /**
     * Has no handler to forward to, so it does nothing unless overridden.
     */
    fun onFinancialDetailClick() {}
    /**
     * Goes to onStartChargingClick, not to onChargeClick.
     */
    fun onRecommendInfoClick() = onStartChargingClick()
}
