/*
 * Shows the about screen: the app name, a version string built from the installed package plus
 * build-type and hotfix suffixes, a marker shown when the version manager reports a needed
 * upgrade, and links to seven agreement documents. Each document's URL and title come as a pair
 * from H5Link, computed once per activity instance; the title labels the link text, and both
 * values go to the /myinfo/agreement_info route when tapped. onCreate must run first, since it
 * creates the binding and version manager the other methods use. The report entry opens the web IM
 * bridge and sends logged-out users to login instead.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityAboutBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.PEContext

@Route(path = "/myinfo/about")
class AboutActivity : TransBaseActivity() {

    /**
     * Assigned in onCreate; any method reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MyinfoActivityAboutBinding

    /**
     * Null until onCreate creates it; updateVersion force-unwraps it, so it must not be called
     * earlier.
     */
    private var versionManager: PowerVersionManager? = null

    private var loadingDialog : FragmentDialogLoading = FragmentDialogLoading.newInstance()

    /**
     * Each of these lazies calls H5Link only on first access and returns the same pair afterwards;
     * the click handlers use first as the URL and second as the page title.
     */
    private val softwareStatementLazy = lazy {
        H5Link.softwareStatementPair()
    }

    private val communityManagerLazy = lazy {
        H5Link.communityManagerPair()
    }

    private val powerServiceAgreementLazy = lazy {
        H5Link.powerServiceAgreementPair()
    }

    private val oneClickPowerServiceAgreementLazy = lazy {
        H5Link.oneClickPowerServiceAgreementPair()
    }

    private val chargingRuleLazy = lazy {
        H5Link.chargingRulePair()
    }

    private val privacyPolicyLazy = lazy {
        H5Link.privacyPolicyPair()
    }

    private val userAgreementLazy = lazy {
        H5Link.userAgreementPair()
    }


    /**
     * Every agreement handler follows this pattern: the View argument is unused, and
     * overridePendingTransition runs right after navigation so the popup enter animation applies
     * to the page just opened.
     */
    fun onOpenSoftwareStatementClick(view : View) {
        getSoftwareStatementPair().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "开源软件声明")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun communityManagerClick(view : View) {
        getCommunityManagerPair().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "社区管理规范")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun chargingRuleClick(view : View) {
        getChargingRule().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "充值规则")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun privacyPolicyClick(view : View) {
        getPrivacyPolicy().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "隐私政策")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun userAgreementClick(view : View) {
        getUserAgreement().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "用户协议")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before getVersionName and initAboutText, which both write into this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.myinfo_activity_about)
        binding.setLifecycleOwner(this)
        binding.titleBar.setBackListener {
            onBackPressed()
        }
        binding.titleBar.setTitle("关于")
        versionManager = PowerVersionManager(this)
        getVersionName()
        // Hidden by default so the upgrade marker appears only once the observer reports true.
        binding.setVisible(false)
        // Reads back the title getVersionName just set; if no version name was found or the lookup
        // threw, it is null, no upgrade check is observed and the marker stays hidden.
        binding.getTitle()?.let {
            versionManager?.doesNeedUpgrade(it)?.observe(this,
                Observer<Boolean> { needUpgrade ->
                    if (needUpgrade != null && needUpgrade) {
                        binding.setVisible(true)
                    } else {
                        binding.setVisible(false)
                    }
                })
        }
        initAboutText()
    }

    fun onPowerAgreementClick(v: View) {
        getPowerServiceAgreement().let {
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", it.second ?: "充电服务规则")
                    .withString("url", it.first)
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun onClickPowerRuleClick(v: View) {
        getOneClickPowerServiceAgreement().let {
            // Extras are keyed, so the url-before-title order here differs from the other handlers
            // without effect.
            ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("url", it.first)
                    .withString("title", it.second ?: "单次一键加电服务规则")
                    .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        }
    }

    fun updateVersion(v: View) {
        // Runs the upgrade check silently through the manager created in onCreate.
        versionManager!!.checkUpgradeSilently()
    }

    fun getVersionName() {
        try {
            // Set before the package lookup, so the app name still shows if that lookup throws.
            binding.setSubtitle(
                resources.getString(R.string.app_name));
            var versionName: String? = packageManager.getPackageInfo(packageName, 0).versionName
            if (versionName != null) {
                // Debug wins over the dev-tools check. Example: "3.2.0" becomes "3.2.0.D" in
                // debug, or "3.2.0.THF" with dev tools active and not debug; a test hotfix of "7"
                // then gives "3.2.0.D.7".
                if (PEContext.isDebug()) {
                    versionName = versionName + ".D"
                }else  if (PEContext.isDevToolsActive()){
                    versionName = versionName + ".THF"
                }
                if (TimeRecorder.getTestHotfix().isNullOrEmpty()) {
                    binding.setTitle(versionName)
                } else {
                    binding.setTitle(versionName + "." + TimeRecorder.getTestHotfix())
                }
            }
        } catch (e: Exception) {
            // Failures are reported under this category instead of crashing; the title is then
            // left unset.
            TouchQos.reportThrowable("cat26", e)
        }
    }

    fun goOneKeyLogin(){
        // The loading indicator stays up until the phone-info callback arrives, which hides it
        // first.
        showFragmentLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface{
            override fun onekeyLoginPhoneNumberListener(mLoginBean: LoginQuickBindBean?) {
                hideFragmentLoading()
                // A missing bean or an empty phone number falls back to the regular login page;
                // only a bean with a number goes to one-key login.
                if (mLoginBean == null){
                    PeAccountManager.goLogin()
                }else{
                    if (mLoginBean.mNumber.isNullOrEmpty()){
                        PeAccountManager.goLogin()
                    }else {
                        AccountManager.getInstance().goOnkeyLogin(mLoginBean)
                    }
                }
                // Applied after whichever of the three branches ran, animating the login page that
                // was opened.
                overridePendingTransition(R.anim.activity_popup_enter_in,R.anim.activity_popup_silent)

            }

        })

    }

    fun initAboutText(){
        // Titles are wrapped in 《》 marks. Reading every pair here forces all seven H5Link lookups
        // during onCreate, so later clicks reuse cached values.
        binding.openSoftwareStatement.text = "《${getSoftwareStatementPair().second}》"
        binding.communityManager.text = "《${getCommunityManagerPair().second}》"
        binding.powerServiceAgreement.text = "《${getPowerServiceAgreement().second}》"
        binding.oneClickPowerServiceAgreement.text = "《${getOneClickPowerServiceAgreement().second}》"
        binding.chargingRule.text = "《${getChargingRule().second}》"
        binding.privacyPolicy.text = "《${getPrivacyPolicy().second}》"
        binding.userAgreement.text = "《${getUserAgreement().second}》"
        // The report entry's listener is set here in code, unlike the agreement links, which are
        // handled by the public methods above.
        binding.report.setOnClickListener {
            openWebimBridgeIntent()
        }
    }

    fun openWebimBridgeIntent() {
        // A logged-out user is sent to login and the method returns; the IM page is not opened
        // afterwards by this call.
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }
        // The returned status is only logged; statuses other than the three listed are ignored.
        WebimBridgeIntent.toWebim(this, this) { status ->
            when (status) {
                WebimBridgeIntent.Status.SUCCESS -> Log.d("个人中心", "SUCCESS")
                WebimBridgeIntent.Status.ERROR -> Log.d("个人中心", "ERROR")
                WebimBridgeIntent.Status.LOGIN -> Log.d("个人中心", "LOGIN")
                else -> {
                }
            }
        }
    }

    /**
     * These accessors return the cached pair from the matching lazy, computing it on first call.
     */
    fun getSoftwareStatementPair(): Pair<String, String> = softwareStatementLazy.value

    fun getCommunityManagerPair(): Pair<String, String> = communityManagerLazy.value

    fun getPowerServiceAgreement(): Pair<String, String> = powerServiceAgreementLazy.value

    fun getOneClickPowerServiceAgreement(): Pair<String, String> = oneClickPowerServiceAgreementLazy.value

    fun getChargingRule(): Pair<String, String> = chargingRuleLazy.value

    fun getPrivacyPolicy(): Pair<String, String> = privacyPolicyLazy.value

    fun getUserAgreement(): Pair<String, String> = userAgreementLazy.value
}
