/*
 * Shows a success page whose text comes from one of two launch paths: launch sets a success
 * message and launchWithTips sets tips text. showTips picks the text to display, and both buttons
 * close the page with RESULT_OK. The back key is ignored, so the page can close only through its
 * buttons.
 */
package com.nio.paymentsdk.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import com.nio.paymentsdk.R
import com.nio.paymentsdk.databinding.ActivityNioPaySuccessBinding
import kotlin.jvm.JvmStatic

/**
 * 支付成功页面
 * 
 * @deprecated 使用PayCommResultActivity替换
 */
@Deprecated("使用PayCommResultActivity替换")
class PaySuccessActivity : BasePayActivity<ActivityNioPaySuccessBinding>() {

    private var successMessage: String? = null
    private var tipsText: String? = null

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): ActivityNioPaySuccessBinding {
        return ActivityNioPaySuccessBinding.inflate(inflater)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // 获取传递的参数
        successMessage = intent?.getStringExtra("SUCCESS_MESSAGE")
        // Each launcher sets only one of these two extras, so one of them is normally null.
        tipsText = intent?.getStringExtra("TIPS_TEXT")
        
        // 初始化视图
        v.apply {
            // 显示提示文字（如果有）
            showTips(tipsText ?: "")

            // 左按钮点击事件（继续充值）
            flLeftButton.setOnClickListener {
                // Both buttons report RESULT_OK with no data, so the caller cannot tell which one
                // was pressed.
                setResult(RESULT_OK)
                finish()
            }

            // 右按钮点击事件（完成）
            flRightButton.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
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
     * 显示提示文字
     */
    private fun showTips(tips: String) {
        // The text is taken in this order: non-empty tips, then successMessage, then the default
        // string. For example, launch(ctx, "Done", l) leaves tips empty and shows "Done".
        v.messageText.text = tips.ifEmpty { successMessage ?: getString(R.string.nio_pay_success) }
        v.doneButton.setText(R.string.nio_pay_finish)
    }

    companion object {
        /**
         * 启动支付成功页面
         * @param context 上下文
         * @param successMessage 成功信息
         * @param launcher 结果监听器
         */
        @JvmStatic
        fun launch(context: Context, successMessage: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, PaySuccessActivity::class.java).apply {
                putExtra("SUCCESS_MESSAGE", successMessage)
            }
            launcher.launch(intent)
        }

        /**
         * 启动支付成功页面（带提示文字）
         * @param context 上下文
         * @param tipsText 提示文字
         * @param launcher 结果监听器
         */
        @JvmStatic
        fun launchWithTips(context: Context, tipsText: String, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, PaySuccessActivity::class.java).apply {
                // Unlike launch, this sets no SUCCESS_MESSAGE, so an empty tipsText shows the
                // default success string.
                putExtra("TIPS_TEXT", tipsText)
            }
            launcher.launch(intent)
        }
    }
}
