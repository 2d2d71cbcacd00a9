/*
 * Shows a failure page with a reason passed through the launch Intent, then reports the user's
 * choice back to the launcher's callback. The back key is ignored, so the page can close only
 * through its two buttons or its close icon.
 */
package com.nio.paymentsdk.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import com.nio.paymentsdk.R
import com.nio.paymentsdk.databinding.ActivityNioPayFailedBinding
import kotlin.jvm.JvmStatic

/**
 * 失败页面
 * 
 * @deprecated 使用PayCommResultActivity替换
 */
@Deprecated("使用PayCommResultActivity替换")
class PayFailedActivity : BasePayActivity<ActivityNioPayFailedBinding>() {

    private var failureReason: String? = null

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): ActivityNioPayFailedBinding {
        return ActivityNioPayFailedBinding.inflate(inflater)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // 获取传递的参数
        failureReason = intent?.getStringExtra("FAILURE_REASON")
        
        // 初始化视图
        v.apply {
            // 显示失败原因
            showFailureReason(failureReason ?: "")

            // 左按钮点击事件（再试一次）
            flLeftButton.setOnClickListener {
                // The left button reports RESULT_OK and the right button RESULT_CANCELED. The
                // close icon finishes without setting a result.
                setResult(RESULT_OK)
                finish()
            }

            // 右按钮点击事件（取消）
            flRightButton.setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }

            // 关闭按钮点击事件
            ivClose.setOnClickListener { finish() }
        }
    }

    /**
     * super is not called, so the back key does nothing.
     */
    override fun onBackPressed() {
        // 禁用返回键，避免用户回退
        // 可以通过左按钮或右按钮进行操作
    }

    /**
     * 显示失败原因
     */
    private fun showFailureReason(failureReason: String) {
        // A null reason became "" in onCreated, so both null and empty show the default failure
        // string.
        v.messageText.text = failureReason.ifEmpty { getString(R.string.nio_pay_failed) }
        v.retryButton.setText(R.string.nio_pay_retry)
        v.backButton.setText(R.string.nio_pay_cancel)
    }

    companion object {
        /**
         * 启动失败页面
         * @param context 上下文
         * @param failureReason 失败原因
         * @param launcher 结果监听器
         */
        @JvmStatic
        fun launch(context: Context, failureReason: String?, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, PayFailedActivity::class.java).apply {
                // This key must match the literal read in onCreated. A null reason is accepted.
                putExtra("FAILURE_REASON", failureReason)
            }
            launcher.launch(intent)
        }
    }
}
