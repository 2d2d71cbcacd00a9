/*
 * Builds the web page links the app opens, choosing hosts by the backend environment read from
 * PEContext.getBackendEnv2() on every call, so nothing is cached and an environment switch shows
 * up on the next lookup. Most document links return a (url, title) pair. They first ask
 * ConfigSwitchManager.getLinkPair with their key constant and use the remote URL when one is
 * present. Otherwise they join a fixed path to baseUrl(), cdnBaseUrl() or the help host and pair
 * it with a fixed title. The many alias functions only forward to these lookups.
 */
package com.nio.pe.niopower.commonbusiness

import android.net.Uri
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.utils.PEContext

/**
 * H5链接管理类
 **/
class H5Link {

    companion object {

        /**
         * Each flag re-reads the environment on access, and for enum constants the identity
         * comparison acts as equality, so at most one flag is true at a time.
         */
        private val isStaging: Boolean
            get() = PEContext.getBackendEnv2() === BackendEnv.STAGING
        private val isTest: Boolean
            get() = PEContext.getBackendEnv2() === BackendEnv.TEST
        private val isDev: Boolean
            get() = PEContext.getBackendEnv2() === BackendEnv.DEV
        private val isProduction: Boolean
            get() = PEContext.getBackendEnv2() === BackendEnv.PRODUCTION

        /**
         * Joins param onto url with whatever separator the url still needs, and can be called from
         * Java as a static method.
         */
        @JvmStatic
        fun appendQuery(url: String, param: String): String {
            return when {
                !url.contains("?") -> "$url?$param"
                url.endsWith("?") -> "$url$param"
                url.endsWith("&") -> "$url$param"
                else -> "$url&$param"
            }
        }

        const val testBaseUrl = "https://test.app.example"
        const val devBaseUrl = "https://dev.app.example"

        const val stagingBaseUrl = "https://stg.app.example"
        const val productionBaseUrl = "https://app.example"

        /**
         * Checks run in the order test, dev, staging, production, and an environment matching none
         * of them also gets the production host.
         */
        fun baseUrl(): String {
            return when {
                isTest -> testBaseUrl
                isDev -> devBaseUrl
                isStaging -> stagingBaseUrl
                isProduction -> productionBaseUrl
                else -> productionBaseUrl
            }
        }

        const val devCdnUrl = "https://cdn-dev.app.example"
        const val testCdnUrl = "https://cdn-test.app.example"
        const val cdnUrl = "https://cdn.app.example"
        const val prodCdnUrl = "https://cdn.app.example"

        /**
         * Uses the same order as baseUrl(); staging and production resolve to the identical CDN
         * host string, and unknown environments get production.
         */
        fun cdnBaseUrl(): String {
            return when {
                isTest -> testCdnUrl
                isDev -> devCdnUrl
                isStaging -> cdnUrl
                isProduction -> prodCdnUrl
                else -> prodCdnUrl
            }
        }

        const val devHelpUrl = "https://help-dev.app.example/#"
        const val testHelpUrl = "https://help-test.app.example/#"
        const val stagingHelpUrl = "https://help-stg.app.example/#"
        const val helpUrl = "https://help.app.example/#"

        private fun helpUrlForEnv(): String {
            return when (PEContext.getBackendEnv2()) {
                BackendEnv.DEV -> devHelpUrl
                BackendEnv.TEST -> testHelpUrl
                BackendEnv.STAGING -> stagingHelpUrl
                else -> helpUrl
            }
        }

        // 业务协议类
        const val serviceAgreementKey = "pe_service_agreement"
        /**
         * A remote pair is used whenever its URL is non-null, even if that URL is empty; a missing
         * remote title is filled with the built-in one. Otherwise the fallback page on baseUrl()
         * is returned.
         */
        fun serviceAgreement(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(serviceAgreementKey)
            if (pair != null && pair.first != null) {
                return Pair(pair.first!!, pair.second ?: "单次一键加电服务规则")
            }
            return Pair(
                baseUrl() + "/pe-app/agreement/pe-servicesAgreement",
                "单次一键加电服务规则"
            )
        }

        /**
         * These aliases return exactly what serviceAgreement() returns, so any change there
         * reaches all their callers.
         */
        fun oneClickPowerServiceAgreementPair() = serviceAgreement()
        fun getPowerServiceAgreementLink() = serviceAgreement()
        fun getServiceAgreement() = serviceAgreement()

        // 充值规则
        const val chargingRulesKey = "charging_rules_protocol"
        fun chargingRulesProtocol(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(chargingRulesKey)
            if (pair != null && pair.first != null) {
                return Pair(pair.first!!, pair.second ?: "充值规则")
            }
            return Pair(
                baseUrl() + "/charging-rules-protocol",
                "充值规则"
            )
        }

        fun chargingRulePair() = chargingRulesProtocol()
        fun getChargingRuleLink() = chargingRulesProtocol()

        const val privacyKey = "pe_privacy"
        /**
         * Unlike the agreements above, this one falls back to a page on the CDN host rather than
         * on baseUrl().
         */
        fun privacyAgreement(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(privacyKey)
            if (pair != null && pair.first != null) {
                return Pair(pair.first!!, pair.second ?: "隐私政策")
            }
            return Pair(
                cdnBaseUrl() + "/pe-fe-statics/agreement/charging-privacy.html",
                "隐私政策"
            )

        }

        fun privacyPolicyPair() = privacyAgreement()
        fun privacyPolicyLink() = privacyAgreement()
        fun getPrivacyPolicyLink() = privacyAgreement()

        /**
         * Ignores the remote config and points at a baseUrl() page, so it can differ from the URL
         * privacyAgreement() returns.
         */
        fun privacyUrl(): String {
            return baseUrl() + "/pe-app/agreement/pe-privacy"
        }

        // 用户协议
        const val powerServicesAgreementKey = "pe_power_services_agreement"
        fun powerServicesAgreement(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(powerServicesAgreementKey)
            if (pair != null && pair.first != null) {
                return Pair(pair.first!!, pair.second ?: "用户协议")
            }
            return Pair(
                baseUrl() + "/pe-app/agreement/pe-powerServicesAgreement",
                "用户协议"
            )
        }

        fun userAgreementPair() = powerServicesAgreement()
        fun userAgreementLink() = powerServicesAgreement()
        fun getUserAgreementLink() = powerServicesAgreement()

        /**
         * Builds the same URL as powerServicesAgreement()'s fallback but never consults the remote
         * config.
         */
        fun powerServicesAgreementUrl(): String {
            return baseUrl() + "/pe-app/agreement/pe-powerServicesAgreement"
        }

        const val chargeHelpMpKey = "charge_help_mp"
        fun chargeHelpMp(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(chargeHelpMpKey)
            if (pair != null && pair.first != null) {
                try {
                    // 确保 URL 中包含 wv=lg 参数
                    val url = Uri.parse(pair.first!!)
                        .buildUpon()
                        .appendQueryParameter("wv", "lg")
                        .build()
                        .toString()

                    return Pair(url, pair.second ?: "充电帮助")
                } catch (e: Exception) {
                    // URL 解析失败，使用默认值
                }
            }
            // The default already carries wv=lg and is_nav_show=false in its query.
            return Pair(
                baseUrl() + "/pe/h5/static/helpagreement?wv=lg&is_nav_show=false",
                "充电帮助"
            )
        }

        const val groupShareProtocolKey = "private_charger_group_share_protocol"
        fun privateChargerGroupShareProtocol(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(groupShareProtocolKey)
            // isNullOrEmpty makes an empty configured URL fall back as well, which the null-only
            // checks in the other lookups do not do.
            if (pair != null && !pair.first.isNullOrEmpty()) {
                return Pair(pair.first!!, pair.second ?: "专属桩共享协议")
            }
            return Pair(
                "${baseUrl()}/private-charger-group-share-protocol",
                "专属桩共享协议"
            )
        }

        const val scanSwapProtocolKey = "scan_swap_protocol"
        fun scanSwapProtocol(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(scanSwapProtocolKey)
            return if (pair == null || pair.first.isNullOrEmpty()) {
                Pair(
                    "${helpUrlForEnv()}/protocol?device=android",
                    "换电服务规则"
                )
            } else {
                Pair(
                    appendQuery(pair.first!!, "device=android"),
                    pair.second ?: "扫码换电协议"
                )
            }
        }

        // 社区帖子详情页地址，按环境区分（开发环境为 http）
        fun postDetailUrl(postId: String, postType: Int?): String {
            if (isDev) {
                return "http://dev.app.example/pe/h5/community/post/detail/$postId?postType=${postType ?: 0}"
            } else if (isTest) {
                return "https://test.app.example/pe/h5/community/post/detail/$postId?postType=${postType ?: 0}"
            } else if (isStaging) {
                return "https://stg.app.example/pe/h5/community/post/detail/$postId?postType=${postType ?: 0}"
            } else {
                return "https://app.example/pe/h5/community/post/detail/$postId?postType=${postType ?: 0}"
            }
        }

        // 充电服务协议
        const val chargingServicesProtocolKey = "charging_services_protocol"
        /**
         * Falls back to a CDN page, like privacyAgreement().
         */
        fun chargingServicesProtocol(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(chargingServicesProtocolKey)
            if (pair != null && pair.first != null) {
                return Pair(pair.first!!, pair.second ?: "充电服务规则")
            }
            return Pair(
                cdnBaseUrl() + "/pe-fe-statics/agreement/charging-services-protocol",
                "充电服务规则"
            )
        }

        /**
         * Alias names do not always match their targets: getPowerServiceLink and
         * powerServiceAgreementPair go to chargingServicesProtocol(), not
         * powerServicesAgreement(). The three invite getters each go to a different invite lookup.
         */
        fun powerServiceAgreementPair() = chargingServicesProtocol()
        fun getPowerServiceLink() = chargingServicesProtocol()
        fun getInviteChargingLink() = invite()
        fun getPowerShareRegisterLink() = invitationInfo()
        fun getPowerShareRegisterNotUsercenterLink() = notUserInvite()
        fun getPowerUpPlanHelpLink() = privateChargingHelp()

        // 社区管理规范
        const val communityRuleKey = "community_rule"
        fun communityRuleProtocol(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(communityRuleKey)
            // pair?.first != null is the same test as the longer null checks above.
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "社区管理规范")
            }
            return Pair(
                baseUrl() + "/pe/h5/static/agreement/community",
                "社区管理规范"
            )
        }

        fun communityManagerPair() = communityRuleProtocol()

        /**
         * Same page as communityRuleProtocol()'s fallback, without the remote override.
         */
        fun communityAgreementUrl(): String {
            return baseUrl() + "/pe/h5/static/agreement/community"
        }

        // android协议
        fun androidAgreementUrl(): String {
            // This is also openSourceStatement()'s fallback page; remote config can replace that
            // one, while this URL stays fixed.
            return baseUrl() + "/pe/h5/static/agreement/android"
        }

        // 开源软件声明协议
        const val openSourceStatementKey = "opensource_statement"
        fun openSourceStatement(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(openSourceStatementKey)
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "开源软件声明")
            }
            return Pair(
                baseUrl() + "/pe/h5/static/agreement/android",
                "开源软件声明"
            )
        }

        fun softwareStatementPair() = openSourceStatement()

        // 获取邀请详情
        const val inviteKey = "invite"
        /**
         * The invite lookups give an empty title both to a remote pair that lacks one and to the
         * fallback.
         */
        fun invite(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(inviteKey)
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "")
            }
            return Pair(
                baseUrl() + "/pe-app/invite?paastenant=usercenter",
                ""
            )
        }

        // 非用户邀请
        const val notUserInviteKey = "not_user_invite"
        /**
         * Uses the same invite page path as invite(), but its query hides the navigator instead of
         * passing paastenant=usercenter.
         */
        fun notUserInvite(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(notUserInviteKey)
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "")
            }
            return Pair(
                baseUrl() + "/pe-app/invite?show_navigator=false",
                ""
            )
        }

        // 邀请信息
        const val invitationInfoKey = "invitation_info"
        fun invitationInfo(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(invitationInfoKey)
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "")
            }
            return Pair(
                baseUrl() + "/pe-app/invitation-info",
                ""
            )
        }

        //共享私桩充电帮助
        const val privateChargingHelpKey = "private_charging_help"
        /**
         * The fallback is a static FAQ page with type=private-charger and hide=1 in its query.
         */
        fun privateChargingHelp(): Pair<String, String> {
            val pair = ConfigSwitchManager.getLinkPair(privateChargingHelpKey)
            if (pair?.first != null) {
                return Pair(pair.first!!, pair.second ?: "共享私桩充电帮助")
            }
            return Pair(
                baseUrl() + "/pe/biz/swapfaq/static/index.html?type=private-charger&hide=1",
                "共享私桩充电帮助"
            )
        }

        // 批量开票 URL：优先 ConfigSwitchManager.getInvoicing()，否则 baseUrl + "/pe/hybrid/batchinvoices?wv=lg&is_nav_show=false"
        fun batchInvoicesUrl(): String? {
            // The elvis falls back to the baseUrl() page only when getInvoicing() returns null, so
            // the result is never null despite the String? return type.
            val fromConfig = ConfigSwitchManager.getInvoicing()
            return fromConfig ?: (baseUrl() + "/pe/hybrid/batchinvoices?wv=lg&is_nav_show=false")
        }

    }

}
