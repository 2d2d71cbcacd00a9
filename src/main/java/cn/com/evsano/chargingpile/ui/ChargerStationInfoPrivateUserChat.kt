/*
 * Shows a private station owner's user card, a button to call the owner and an embedded help page.
 * onCreate must run parserData, initView and initHelpWebView in this order. parserData fills
 * userMessagePanelData, initView creates mBinding and binds the panel, and initHelpWebView uses
 * that binding. When the extra is missing, parserData calls finish(), but onCreate does not return
 * early, so the rest of the setup still runs with a null panel.
 */
package cn.com.evsano.chargingpile.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargerStationInfoPrivateUserchatBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.UserCardPanel
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.utils.WebViewUtil

/**
 * 用户连系页面
 */
@Route(path = "/chargingmap/stationinfo/userchart")
class ChargerStationInfoPrivateUserChat : TransBaseActivity() {

    companion object {
        /**
         * The extra is written under ChargerStationInfoPrivateUserMessage's key, which has the
         * same value, so this screen can read it.
         */
        private val userDataExtraKey: String = "PrivateUserData"

        fun getUserDataExtraKey(): String = userDataExtraKey
    }

    /**
     * Stays null until parserData finds a UserCardPanel extra.
     */
    var userMessagePanelData: UserCardPanel? = null
    /**
     * Set in initView. Reading it before initView runs throws.
     */
    lateinit var mBinding: ChargerStationInfoPrivateUserchatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parserData()
        initView()
        initHelpWebView()
    }

    /**
     * 解析数据
     */
    fun parserData() {
        val intentData = intent.getSerializableExtra(getUserDataExtraKey())
        // The is-check fails both for a missing extra (null) and for an extra of another type, and
        // both cases finish the screen.
        if (intentData is UserCardPanel) {
            this.userMessagePanelData = intentData
        } else {
            finish()
        }
    }

    /**
     * init View
     */
    fun initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.charger_station_info_private_userchat)
        // Setting the lifecycle owner lets observable values in the binding update the views while
        // the screen is active.
        mBinding.lifecycleOwner = this
        mBinding.userCardPanel = this.userMessagePanelData
        mBinding.navigationBar.setTitle("联系桩主")
        mBinding.navigationBar.setBackListener { onBackClick(it) }
        mBinding.actionButton.setOnClickListener { onCallOwnerClick(it) }
        // Tapping the avatar only shows a toast and opens no profile.
        mBinding.userPanel.userAvatar = {
            ToastUtil.showToast("暂不支持查看此用户信息")
        }
    }

    /**
     * 点击返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 联系桩主
     */
    private fun onCallOwnerClick(view: View) {
        // The tracking event is sent before the call. The phone number is null when no panel was
        // parsed.
        TrackerEvent.sendCallOwnerEvent(this)
        CustomerServiceUtil.callCustomerService(
            this, this.userMessagePanelData?.phone
        )
    }

    /**
     * 初始化帮助
     */
    fun initHelpWebView() {
        // The loading indicator is hidden when the page reports 100% progress, or at once without a link.
        showFragmentLoading()
        mBinding.helpWebView.settings.javaScriptEnabled = true
        // JavaScript is enabled for the help page, and file access is turned off through
        // WebViewUtil.
        WebViewUtil.disableFileAccess(mBinding.helpWebView.settings)
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only a progress of exactly 100 hides the loading indicator. Earlier progress
                // values are ignored.
                if (newProgress == 100) {
                    hideFragmentLoading()
                }
            }
        }
        mBinding.helpWebView.webChromeClient = webChromeClient
        // The FAQ event is sent and the first element is loaded only when a help link exists. The
        // let block returns Unit, so the elvis branch runs only when privateChargingHelp returns
        // null.
        H5Link.privateChargingHelp()?.let {
            TrackerEvent.sendFAQEvent(this)
            mBinding.helpWebView.loadUrl(it.first)
        } ?: hideFragmentLoading()
    }
}
