package com.nio.pe.lib.widget.core.charging

/**
 * What the charging-ready view asks its host to do: its buttons, title bar, lists and banner lead
 * to these handlers.
 */
interface PeChargingReadyActionProtocol {
    fun onBackClick()
    fun onHelpClick()
    fun onFinancialDetailClick()
    fun refresh()
    fun onStartCharging()
    fun onPrepayStartCharging()
    fun onPayTypeChoiceCharging()
    fun onDischarge()
    fun onUnlock()
    fun onOpenWx()
    fun onDefaultAction()
    fun onVehicleNumberClick()
    fun onAgreementClick()
    fun onAgreementCheckedChange(isChecked: Boolean)
    fun onRecommendInfoClick()
    fun onNotifyInfoClick()
    fun onBannerClick(bannerInfo: BannerInfo?)
    fun onBasicInfoClick(basicInfo: ChargeBasicInfo)
}
