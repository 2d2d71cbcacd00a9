/*
 * Shows the one-key login screen. The phone number and an optional operator agreement come from a
 * LoginQuickBindBean in the fragment arguments. Taps lead to the agreement pages, to the phone
 * login screen, or to the host activity's loginAuth. onViewCreated loads the arguments and fills
 * the view before it binds the button listeners. A login tap goes ahead only when the agreement
 * radio button is checked and today's attempt count in preferences is below maxAttempts. Most
 * handlers catch exceptions and report them through TouchQos.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityOneKeyLoginFragmentBinding
import com.nio.pe.niopower.niopowerlibrary.base.fragment.BaseBindingFragment
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.PrefsUtils
import java.text.SimpleDateFormat

/**
 * 一键登录
 * @Description OneKeyLoginFragment
 *
 */
class OneKeyLoginFragment : BaseBindingFragment<ActivityOneKeyLoginFragmentBinding>() {


    /**
     * Mirrors the checkButton state so that a second tap can clear it; it starts unchecked for
     * each new fragment instance.
     */
    var agreementChecked = false
    /**
     * Holds the bean read from the arguments. initView and openServiceAgreement read it through
     * value, so they see nothing until loadArguments has set it.
     */
    var quickBindData = MutableLiveData<LoginQuickBindBean>()
    var messageData = MutableLiveData<String>()
    /**
     * Daily cap used by checkLoginLimit; a stored count equal to or above it blocks the login.
     */
    var maxAttempts = 10

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ActivityOneKeyLoginFragmentBinding {
        // Inflates through the activity's LayoutInflater rather than the passed one, with
        // attachToRoot false, because the fragment manager adds the returned root view itself.
        return ActivityOneKeyLoginFragmentBinding.inflate(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )
    }

    fun bindListeners() {
        try {
            bindView()?.let { binding ->
                binding.checkButton.setOnClickListener {
                    (it as? RadioButton)?.apply {
                        // A RadioButton does not uncheck on a plain click, so the state is flipped
                        // here from agreementChecked: a tap while checked clears it, and any other
                        // tap sets it.
                        if (agreementChecked) this.isChecked = false
                        else this.isChecked = true
                        agreementChecked = this.isChecked
                    }
                }
                binding.onekeyLogin.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        onLoginClick(v)
                    }
                })
                binding.otherLogin.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        openPhoneLogin()
                    }
                })
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat41", e)
        }


    }

    /**
     * Counts login attempts per calendar day in the PEAccount preferences and reports whether
     * today's cap was already reached. The key ends with the current date, so each day starts from
     * zero. The count is written back incremented even when the call is blocked: with maxAttempts
     * 10 and a stored 10, it shows the toast, stores 11 and returns true. Without a context it
     * reads and writes nothing and returns false.
     */
    fun checkLoginLimit(): Boolean {
        var isLimit = false
        val df = SimpleDateFormat("yyyy-MM-dd")
        val key = "quick_bind_max_time" + df.format(System.currentTimeMillis())
        context?.let {
            val loginTime: Int =
                PrefsUtils
                    .getPreferences(it, "PEAccount")
                    .getInt(key, 0)

            if (loginTime >= maxAttempts) {
                ToastUtil.showToastInMiddle(it, "登录过于频繁, 请稍后重试")
                isLimit = true
            }
            // commit writes synchronously, so the new count is stored before the caller goes on.
            PrefsUtils
                .edit(it, "PEAccount")
                .putInt(key, loginTime + 1)
                .commit()
        }
        return isLimit
    }

    /**
     * Called only after the agreement check in onLoginClick. It stops on the daily limit;
     * otherwise it hands authentication to the host, and it does nothing when the host is not
     * MobilePhoneLoginActivity.
     */
    fun startLoginAuth() {
        try {
            if (checkLoginLimit()) return
            if (activity is MobilePhoneLoginActivity) {
                (activity as MobilePhoneLoginActivity).loginAuth()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat42", e)
        }
    }

    /**
     * Fills the view only when the arguments carry a serializable under oneKeyLogin. A cast
     * failure or any other exception is caught without reporting, which leaves quickBindData unset
     * and the layout as inflated.
     */
    fun loadArguments() {
        try {
            if (arguments?.getSerializable("oneKeyLogin") != null) {
                val data = arguments?.getSerializable("oneKeyLogin") as LoginQuickBindBean
                quickBindData.value = data
                initView()
            }
        } catch (e: Exception) {

        }
    }

    fun openPrivacyAgreement() {
        try {
            // The link is a pair whose first value is used as the URL and second as the title;
            // when the pair is null, the default title and an empty URL are sent.
            val idPrivacy = H5Link.privacyPolicyLink()
            ARouter.getInstance()
                .build("/myinfo/agreement_info")
                .withString("title", idPrivacy?.second ?: "隐私政策")
                .withString("url", idPrivacy?.first ?: "")
                .navigation()
            // Replaces the default transition with the popup enter animation; it applies to the
            // navigation started just above, so it must come after it.
            activity?.overridePendingTransition(
                R.anim.activity_popup_enter_in,
                R.anim.activity_popup_silent
            )
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat43", e)
        }
    }

    fun openUserAgreement() {
        try {
            val userInfo = H5Link.userAgreementLink()
            ARouter.getInstance()
                .build("/myinfo/agreement_info")
                .withString("title", userInfo?.second ?: "用户协议")
                .withString("url", userInfo?.first ?: "").navigation()
            activity?.overridePendingTransition(
                R.anim.activity_popup_enter_in,
                R.anim.activity_popup_silent
            )

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat44", e)
        }
    }

    fun openServiceAgreement() {
        try {
            // Opens nothing when the bean or its protocol URL is null, so the operator agreement
            // link does nothing until arguments with a URL arrive.
            quickBindData.value?.mProtocolUrl?.let {
                ARouter.getInstance()
                    .build("/myinfo/agreement_info")
                    .withString("title", "服务条款协议")
                    .withString("url", it).navigation()
                activity?.overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                )
            }

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat45", e)
        }
    }

    fun initView() {
        quickBindData.value?.mNumber?.let {
            bindView()?.setPhone(it)
        }

        // The operator agreement link becomes visible only when both the protocol name and the URL
        // are present, and it shows the name inside 《》 brackets; otherwise its visibility stays as
        // set in the layout.
        quickBindData.value?.mProtocolName?.let {
            quickBindData.value?.mProtocolUrl?.let { url ->
                bindView()?.operatorAgreement?.let {
                    val teamName = quickBindData.value?.mProtocolName
                    it.visibility = View.VISIBLE
                    it.text = "《$teamName》"
                }
            }

        }

        // Click handlers are attached whatever the data holds; openServiceAgreement itself checks
        // for the URL.
        bindView()?.operatorAgreement?.let {
            it.setOnClickListener {
                openServiceAgreement()
            }
        }
        bindView()?.userAgreement?.let {
            it.setOnClickListener {
                openUserAgreement()
            }
        }
        bindView()?.privacyAgreement?.let {
            it.setOnClickListener {
                openPrivacyAgreement()
            }
        }
    }

    /**
     * Called from onLoginClick when the agreement is unchecked; plays anim_transla_nio_privacy on
     * the agreement row, loading it with the clicked view's context.
     */
    fun showAgreementHint(v: View?) {
        try {
            bindView()?.agreementLayout?.let {

                val shake: Animation = AnimationUtils.loadAnimation(v?.context, R.anim.anim_transla_nio_privacy)//加载动画资源文件
                it.startAnimation(shake) //给组件播放动画效果

            }

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat46", e)
        }
    }

    fun onLoginClick(v: View?) {
        try {
            bindView()?.let {
                // Consent is read from checkButton itself, not from agreementChecked. An unchecked
                // box shows a toast and the shake and returns before the attempt counter is
                // touched.
                if (!it.checkButton.isChecked) {
                    ToastUtil.showToastInMiddle(v?.context, "请先勾选隐私协议", Toast.LENGTH_SHORT)
                    showAgreementHint(v)
                    return
                }
                startLoginAuth()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat47", e)
        }
    }

    fun openPhoneLogin() {
        try {
            // Navigates only while the view binding exists, and passes the back drawable under the
            // key from MobilePhoneLoginActivity.getIconTypeKey.
            if (bindView() != null) {
                ARouter.getInstance()
                    .build("/myinfo/mobile_phone_login")
                    .withInt(MobilePhoneLoginActivity.getIconTypeKey(), R.drawable.niopower_back)
                    .navigation()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat48", e)
        }
    }


    /**
     * Arguments are loaded first, so initView fills the phone number and agreement link before
     * bindListeners wires the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadArguments()
        bindListeners()
    }

}
