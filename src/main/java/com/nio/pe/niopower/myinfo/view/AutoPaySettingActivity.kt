/*
 * Manages two linked payment settings on one screen: Alipay password-free payment and "charge
 * first, pay later" auto-pay, which can only be switched on once password-free payment is open.
 * onCreated registers observers on the SettingViewModel results, wires the two tap targets and
 * loads the current setting. Every user action goes through a confirmation dialog, then a view
 * model request, and the outcome comes back through one of the observers. Opening password-free
 * payment takes a sign payload from the view model to Alipay's OpenAuthTask and then polls for the
 * result on a countdown. The single polling subscription is kept in disposable, and the
 * needRefresh flag is shared between the Alipay callback and onResume.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.OpenAuthTask
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import com.nio.pe.niopower.coremodel.user.SignData
import com.nio.pe.niopower.myinfo.databinding.AutoPaySettingActivityBinding
import com.nio.pe.niopower.myinfo.utils.RxCountDown
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.HashMap

@Route(path = "/myinfo/autopaysetting")
class AutoPaySettingActivity : BaseActivity<AutoPaySettingActivityBinding>()  {
    /**
     * Holds the one active countdown subscription. Starting either poll disposes the previous one,
     * and the two password-free result observers and onDestroy also dispose it, so polling stops
     * once a final answer arrives or the screen ends.
     */
    var disposable: Disposable? = null
    /**
     * Set just before handing off to Alipay and cleared by the auth callback. If the activity
     * resumes while it is still true, onResume starts the open-result poll itself.
     */
    var needRefresh = false
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this).get(SettingViewModel::class.java)
    }
      /**
       * Shown only when password-free payment is already open. Choosing its item closes the dialog
       * and moves on to the close confirmation.
       */
      private val bottomDialog: AutoPayBottomDialog by lazy {
          AutoPayBottomDialog(this).apply {
              setOnDialogItemClickListener {
                  dismiss()
                  closeAliNsPay()
              }
          }
    }
    override fun getViewBinding(inflater: LayoutInflater, container: Bundle?): AutoPaySettingActivityBinding {
        return AutoPaySettingActivityBinding.inflate(inflater)
    }

    override fun onCreated(container: Bundle?) {
        // Observers are registered before initData starts the first load, so the loaded info
        // reaches updatePaySettingInfo.
        v.lifecycleOwner = this
        v.viewModel = viewModel
        initObserve()
        initListener()
        initData()
        recordAndBroadcastShowForMyInfoBadge()
    }

    fun initData() {
        updateAutoPaySetting()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if(needRefresh){
            // The flag is cleared before polling starts so that a later resume does not start
            // another poll.
            needRefresh = false
            looperCheckOpenSearchResult()
        }
    }
    /**
     * Most observers hide the loading indicator that was shown when the request began. The
     * exceptions are a successful password-free close and a successful open, where further polling
     * or a reload still follows.
     */
    fun initObserve() {
       viewModel.getAutoPayInfo().observe(this, { autoPayInfo ->
            hideLoading()
            updatePaySettingInfo(autoPayInfo)
        })


        viewModel.getOpenAutoPayResult().observe(this, { response ->
            hideLoading()
            // first is the success flag and second is an optional message. The switch is set
            // explicitly in both branches so that it matches the server outcome rather than the
            // tap.
            if (response.first) {
                AutoPayManager.initAutoPaySettingToSharedPreferences()
                v.autoPaySwitch.isChecked = true
                showToast("先充电后支付已打开")
            } else {
                v.autoPaySwitch.isChecked = false

                response.second?.let { showToast(it) }
            }
        })
        viewModel.getCloseAutoPayResult().observe(this, { response ->
            hideLoading()
            if (response.first) {
                AutoPayManager.initAutoPaySettingToSharedPreferences()
                v.autoPaySwitch.isChecked = false
                // After auto-pay is closed, the full setting is reloaded so the row texts refresh.
                updateAutoPaySetting()
                showToast("先充电后支付已关闭")
            } else {
                v.autoPaySwitch.isChecked = true
                showSingleButtonDialog(response.second ?: "先充电后支付关闭失败")
            }
        })

        // A successful close request only starts polling. Loading stays visible until the poll
        // finishes or getAliNsPayClosed reports.
        viewModel.getCloseAliNsPayResult().observe(this, { response ->
            if (response.first) {
                looperCheckCloseSearchResult()
            } else {
                hideLoading()
                showSingleButtonDialog(response.second ?: "免密关闭失败")
            }
        })

        viewModel.getSignData().observe(this, { signData ->
            hideLoading()
            // A null value means there is no sign payload to hand to Alipay.
            if (signData != null) {
                openAliNsPayPage(signData)
            }else {
                showToast("免密开通失败")
            }
           })

        viewModel.getAliNsPayClosed().observe(this,{
            // Disposing stops the remaining ticks, so the poll's onComplete never runs. The
            // loading indicator is cleared by the reload that follows on success, or by
            // hideLoading here on failure.
            disposable?.dispose()
            if (it) {
               AutoPayManager.initAutoPaySettingToSharedPreferences()
               updateAutoPaySetting()
           } else {
               hideLoading()
               showToast("免密关闭失败")
           }
       })
        viewModel.getAliNsPayOpened().observe(this,{
            // On success the reload runs without showing loading again, because the poll's
            // indicator is still visible. The autoPayInfo observer hides it when the reloaded info
            // arrives.
            disposable?.dispose()
            if (it) {
                updateOpenAlipayNsPayAutoPaySetting()
                AutoPayManager.initAutoPaySettingToSharedPreferences()
                showToast("支付宝免密开通成功，可继续开通先充电后支付")
            } else {
                hideLoading()
            }
        })
    }


    fun closeAliNsPay(){
        showTowButtonDialog("确定关闭支付宝免密支付？免密关闭后将同时关闭先充电后支付", "再想想", "确定关闭", object : OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                showLoading()
                viewModel.closeAliNsPay(alipayChannel)
            }
        })
    }

    fun openAliNsPay(){
        showLoading()
        viewModel.openAliNsPay(alipayChannel)
    }

    // Polls the open result on every tick; the last tick (0) marks the final check
    fun looperCheckOpenSearchResult(){
        // Any earlier poll, whether for open or close, is disposed so that only one countdown
        // drives the view model at a time.
        disposable?.dispose()
        showLoading()
        RxCountDown.countdown(openCountDownSeconds).subscribe(object : Observer<Int> {
            override fun onNext(t: Int) {
                viewModel.startCheckOpenAliNsPayResult(t == 0)
            }

            override fun onError(e: Throwable) {
                disposable?.dispose()
                hideLoading()
            }

            override fun onSubscribe(d: Disposable) {
                // The handle is kept so the result observers and onDestroy can stop this poll.
                disposable = d
            }

            override fun onComplete() {
                // This runs only if nothing disposed the subscription earlier. It hides the
                // loading shown when the poll started.
                disposable?.dispose()
                hideLoading()
            }

        })
    }
    // Polls the close result on every tick; the last tick (0) marks the final check
    fun looperCheckCloseSearchResult(){
        // This works the same way as the open poll, but it calls the close check and uses
        // closeCountDownSeconds.
        disposable?.dispose()
        showLoading()
        RxCountDown.countdown(closeCountDownSeconds).subscribe(object : Observer<Int> {
            override fun onNext(t: Int) {
                viewModel.startCheckCloseAliNsPayResult(t == 0)
            }

            override fun onError(e: Throwable) {
                disposable?.dispose()
                hideLoading()
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onComplete() {
                disposable?.dispose()
                hideLoading()
            }

        })
    }

    /**
     * Precondition: the auto-pay info must already be loaded. The contentContainer listener checks
     * this before calling.
     */
    fun isOpenAliNsPay() = viewModel.getAutoPayInfo().value!!.isOpenAlipayNsPay()

    fun initListener() {
        v.navigationBar.setBackListener {
            onBackPressed()
        }

        // This is the password-free row. With no info loaded it refuses to act; when the feature
        // is open it offers to close it; otherwise it asks for confirmation and then starts
        // opening.
        v.contentContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                if(viewModel.getAutoPayInfo() == null || viewModel.getAutoPayInfo().value == null){
                    showToast("未知的免密状态，暂时无法操作")
                    return
                }
                if(isOpenAliNsPay()){bottomDialog.show()}else{
                    showTowButtonDialog("正在开通“支付宝免密支付”，即将跳转到「支付宝」完成协议签署和功能开通。", "暂不开通", "继续开通",object :
                        OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            openAliNsPay()
                        }

                    })
                }
            }

        })

        v.titleText.setOnClickListener(object : NoDoubleClickListener() {

            override fun onViewClick(view: View?) {
                // The switch's current state decides the action. Checked leads to the close
                // confirmation, and unchecked leads to openAutoPay, which first requires
                // password-free payment.
                val isChecked = v.autoPaySwitch.isChecked
                if(isChecked){closeAutoPay(alipayChannel)}else{openAutoPay(alipayChannel)}
            }

        })
    }

    fun openAliNsPayPage(sign : SignData){
        val bizParams: MutableMap<String, String> = HashMap()
        // The view model's sign string is passed to Alipay under the sign_params key.
        bizParams["sign_params"] = sign.sign
        // The callback holds only a weak reference, so a result that arrives after the activity is
        // gone is ignored.
        val weakActivity = WeakReference(this)

        val task = OpenAuthTask(this)
        // This is set before execute, so returning to the screen triggers a poll even if the
        // callback has not run.
        needRefresh = true
        task.execute("nspay_alipay_result_activity", OpenAuthTask.BizType.Deduct, bizParams,
            { resultCode: Int, memo: String?, result: Bundle? ->
                needRefresh = false
                val mActivity = weakActivity.get()
                if (mActivity != null) {
                    // 9000 means the authorization succeeded
                    if (resultCode == 9000) {
                        mActivity.looperCheckOpenSearchResult()
                    } else {
                        mActivity.showToast("开通失败, 请稍后重试")
                    }
                }
            }, true
        )

    }

    fun closeAutoPay(channel: String){
      showTowButtonDialog("确定关闭先充电后支付？关闭后需预充值金额才可开启充电", "再想想", "确定关闭", object : OnClickListener {
           override fun onClick(dialog: DialogInterface, which: Int) {
               dialog.dismiss()
               showLoading()
               viewModel.closeAutoPay(channel)
          }

      })
    }

    fun openAutoPay(channel :String){
        // When no info is loaded, the tap does nothing.
        viewModel.getAutoPayInfo()?.value?.let {
            // If password-free payment is not open, the user is sent to open it first. After
            // opening succeeds, a toast tells them to continue with auto-pay.
            if(it.isOpenAlipayNsPay()){
                showLoading()
                viewModel.openAutoPay(channel)
            }else{
                showTowButtonDialog("需先开通“免密支付”才可开启先充电后支付，即将跳转到「支付宝」完成协议签署和功能开通。", "暂不开通", "继续开通",object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        openAliNsPay()
                    }

                })
            }
        }
    }

    /**
     * This differs from updateOpenAlipayNsPayAutoPaySetting only in showing the loading indicator.
     * The autoPayInfo observer hides it.
     */
    fun updateAutoPaySetting(){
        showLoading()
        viewModel.loadAutoPaySetting()
    }


    fun updateOpenAlipayNsPayAutoPaySetting(){
        viewModel.loadAutoPaySetting()
    }

    fun updatePaySettingInfo(paySettingInfo : AutoPayInfo?){
        // Null info leaves the views unchanged. When alipayDesc is null, statusText falls back to
        // the default label, and valueText shows whether the feature is open or still to be
        // opened.
        paySettingInfo?.let {
            val hasAlipay = it.hasAlipay
            v.autoPaySwitch.isChecked = it.isOpenAutoPay()
            v.statusText.text = it.alipayDesc?:"支付宝免密支付"
            v.valueText.text = if (it.isOpenAlipayNsPay()) "已开通" else "去开通"
        }
    }

    /**
     * 将转态信息记录到本地，同时发送消息通知我的信息页面刷新
     */
    fun recordAndBroadcastShowForMyInfoBadge() {
        // The badge is cleared only when both the stored badge flag and the stored auto-pay switch
        // are true. Storing false first means this happens once, and the broadcast then carries
        // false to the listening page.
        if (SharedPreferencesUtil.getShowMyInfoTabBadge(this) && SharedPreferencesUtil.getAutoPaySwitch(this)) {
            SharedPreferencesUtil.storeShowMyInfoTabBadge(this, false)
            LocalGloalBroadcastManager.getInstance().sendBooleanBroadcast(
                LocalGloalBroadcastManager.badgeAction,
                LocalGloalBroadcastManager.badgeValueAction,
                false
            )
        }
    }


    /**
     * Only the right button gets an action. It is the listener's job to dismiss the dialog.
     */
    fun showTowButtonDialog(message: String, leftBt: String, right: String, rightButtonClick: OnClickListener) {
        CommonAlertDialog.Builder(this)
            .setContent(message)
            .setLeftButton(leftBt, null)
            .setRightButton(right, rightButtonClick)
            .build().show()
    }
    /**
     * This is used for failure messages that need acknowledgment rather than a toast.
     */
    fun showSingleButtonDialog(message: String) {
        CommonAlertDialog.Builder(this)
            .setContent(message)
            .setSingleButton("我知道了", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            .build().show()
    }
    fun showToast(message: String) {
        ToastUtil.showToastInMiddle(this, message)
    }

    /**
     * Each poll starts one countdown of this length, and every tick triggers one status check.
     */
    companion object {
        val alipayChannel: String = "alipay"
        val closeCountDownSeconds: Int = 8
        val openCountDownSeconds: Int = 8
    }
}
