/*
 * Gates startup on privacy consent. onCreate either forwards at once or shows an uncancellable
 * dialog whose agree button records consent, runs initSdks at most once per process and then
 * forwards. forward lets SchemeManager take a deep link or shortcut first; otherwise it starts the
 * welcome guide or MainActivity with the Intent data and finishes. payEnv turns the backend
 * environment into the number the pay network uses.
 */
package com.nio.pe.niopower.view

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jaychang.st.OnTextClickListener
import com.meizu.cloud.pushsdk.PushManager
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig.INSTANCE as PrivacyHookConfig
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.LgProvider
import com.nio.pe.niopower.community.article.utils.CommunityConfig
import com.nio.pe.niopower.community.im.input.DefaultExtensionModule
import com.nio.pe.niopower.community.im.input.InputExtensionManager
import com.nio.pe.niopower.community.article.utils.MomentConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.nio.lego.widget.map.tencent.LgTencentMapInitializer
import com.nio.paymentsdk.net.PayNetUtil
import com.nio.paymentsdk.net.PayNetUtilKt
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.R
import com.nio.pe.niopower.app.NioPowerApp
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.app.SchemeManager
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.push.PrivateConstants
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.DialogUtils
import com.nio.pe.niopower.utils.DeviceBrandUtil
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.PEPrivacy
import com.nio.pe.niopower.utils.TrackEventUtil
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Launcher: asks for privacy consent until the current version is agreed, then initialises the
 * SDKs and forwards to a deep link or shortcut target, the first-launch guide or MainActivity.
 */
class SplashActivity : TransBaseActivity() {
    /**
     * Kept so that either button can dismiss the dialog; it is null until showPrivacyDialog runs.
     */
    private var privacyDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity_shell)
        if (PEPrivacy.isPrivacyAgreed()) {
            forward()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.splash_privacy_dialog_shell, null)
        val privacyText = view.findViewById<TextView>(R.id.splash_privacy_text)
        privacyText.text = buildPrivacyText(privacyText)
        // Agree closes the dialog, then records consent and forwards.
        view.findViewById<TextView>(R.id.splash_privacy_agree).setOnClickListener {
            privacyDialog?.dismiss()
            onPrivacyAgreed()
        }
        // Disagree finishes this activity without recording consent or setting up any SDK.
        view.findViewById<TextView>(R.id.splash_privacy_disagree).setOnClickListener {
            privacyDialog?.dismiss()
            finish()
        }
        privacyDialog = Dialog(this).apply {
            setContentView(view)
            // Back presses and outside touches can't close it, so only the two buttons end the
            // dialog.
            setCancelable(false)
            show()
        }
    }

    private fun buildPrivacyText(privacyText: TextView): CharSequence {
        val privacy = H5Link.privacyAgreement()
        val service = H5Link.powerServicesAgreement()
        // Each title is wrapped in 《》. The same string is both formatted into the text and passed
        // as the part to link, so the linked text matches. The service link comes before the
        // privacy link in both places.
        val privacyTitle = "《" + privacy.second + "》"
        val serviceTitle = "《" + service.second + "》"
        return DialogUtils.createDoubleLinkPrivacyText(
            privacyText,
            getString(R.string.splash_privacy_desc_shell, serviceTitle, privacyTitle),
            serviceTitle,
            privacyTitle,
            OnTextClickListener { _, _, _ -> openAgreement(service) },
            OnTextClickListener { _, _, _ -> openAgreement(privacy) }
        )
    }

    /**
     * The pair's first value is the page URL and its second is the title, matching how the
     * agreement route is given them.
     */
    private fun openAgreement(link: Pair<String, String>) {
        ARouter.getInstance().build("/myinfo/agreement_info")
            .withString("title", link.second)
            .withString("url", link.first)
            .navigation(this)
    }

    private fun onPrivacyAgreed() {
        PEPrivacy.acceptServerPrivacyVersion()
        // Consent is recorded and the privacy hook config is locked before any SDK is set up.
        PrivacyHookConfig.lock()
        // The flag lives in the companion and so spans the whole process; a second consent in the
        // same process skips initSdks.
        if (!isSdkInitialized) {
            initSdks(application)
            isSdkInitialized = true
        }
        forward()
    }

    private fun forward() {
        // || stops at the first handler that takes the intent. When one does, this activity is not
        // finished here; onActivityResult finishes it once a result for SchemeManager.requestCode
        // arrives.
        if (SchemeManager.handleSchemeIntent(this, intent) || SchemeManager.handleShortcutIntent(this)) {
            return
        }
        val target = if (PersistenceManager.getInstance().isFirstAppLaunch) {
            WelcomeGuideActivity::class.java
        } else {
            MainActivity::class.java
        }
        // A link no route takes goes on to MainActivity, whose Router.handleDeepLink reads it.
        startActivity(Intent(this, target).setData(intent.data))
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SchemeManager.requestCode) {
            finish()
        }
    }

    /**
     * Held in the companion so that the flag and initSdks outlive each SplashActivity and serve
     * the whole process.
     */
    companion object {
        /**
         * Set once initSdks has run in this process, by NioPowerApp or after consent here.
         */
        var isSdkInitialized = false

        /**
         * Sets up what the app needs once privacy is agreed: networks, account, one-key login,
         * map privacy, IM, Flutter, push and analytics.
         */
        fun initSdks(context: Context) {
            // The cast needs an Application context; any other context throws ClassCastException.
            val app = context.applicationContext as Application
            // Read once and used both for the main network and for the pay network's base URL.
            val env = PEContext.getBackendEnv2()
            AccountManager.init(app)
            AppEnv.instance.init(app)
            NioPowerNetwork.initNetwork(app, env)
            PENetSDK.getInstance().init(app, PENetAdapter(app), PEContext.isDebug())
            // Registers the pay network's factory under PayNetUtilKt.NETWORK_TAG. Its base URL
            // comes from the BackendEnv.BACKEND_URL_PROPERTY system property when that is set, and
            // otherwise from PayNetUtil.a for payEnv(env). Each Retrofit builder the factory makes
            // gets a Gson converter.
            LgNetwork.registerFactoryForKey(
                PayNetUtilKt.NETWORK_TAG,
                object : LgProvider.DefaultFactory(System.getProperty(BackendEnv.BACKEND_URL_PROPERTY) ?: PayNetUtil.a(payEnv(env))) {
                    override fun createRetrofitBuilder(baseUrl: String): Retrofit.Builder =
                        super.createRetrofitBuilder(baseUrl).addConverterFactory(GsonConverterFactory.create())
                }
            )
            LgTencentMapInitializer.instance.setPrivacyAgreed(true)
            AccountManager.getInstance().initShanyanSDK(app)
            TencentIMApplication.init(app, NioPowerApp.appDefaultScope)
            // The chat input's plugin board (picture, camera, place, coupon).
            InputExtensionManager.getInstance().registerExtensionModule(DefaultExtensionModule())
            // The community's post and video creation read their context from MomentConfig.
            CommunityConfig.Builder(app).applyMomentConfig(MomentConfig.Builder(app)).build()
            PEFlutterModule.getCurrent().init(app)
            // Only Xiaomi or Meizu devices register a push client here, with Xiaomi checked first.
            // Other brands, including the others that isSpecialBrand counts, register none in this
            // method.
            if (DeviceBrandUtil.isXiaomi()) {
                MiPushClient.registerPush(app, PrivateConstants.PUSH_APP_ID, PrivateConstants.PUSH_APP_KEY)
            } else if (DeviceBrandUtil.isMeizu()) {
                PushManager.register(app, PrivateConstants.PUSH_APP_ID_SECONDARY, PrivateConstants.PUSH_APP_SECRET)
            }
            TrackEventUtil.initTrackEvent(app)
        }

        /**
         * The pay network numbers its environments dev 0, test 1, stg 2, prod 3.
         */
        private fun payEnv(env: BackendEnv): Int = when (env) {
            // Example: BackendEnv.STAGING gives 2, and any value not listed falls to 3.
            BackendEnv.DEV -> 0
            BackendEnv.TEST -> 1
            BackendEnv.STAGING -> 2
            else -> 3
        }
    }
}
