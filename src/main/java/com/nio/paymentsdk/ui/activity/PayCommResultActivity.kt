/*
 * Shows a single result page for either success or failure, chosen by a flag passed in the launch
 * Intent. launch packs the flag, the message and the optional button labels into extras. onCreated
 * copies these extras into fields, and initViews and showDescription then turn them into the icon,
 * the text and the labels. The page can close only through its buttons or its close icon, and the
 * launcher's callback receives the outcome.
 */
package com.nio.paymentsdk.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import com.nio.paymentsdk.R
import com.nio.paymentsdk.databinding.ActivityNioPayResultBinding
import kotlin.jvm.JvmStatic

/**
 * 通用支付结果页面Activity
 * 支持成功/失败两种状态展示
 */
class PayCommResultActivity : BasePayActivity<ActivityNioPayResultBinding>() {

    private var isSuccess: Boolean = false
    private var description: String? = null
    private var leftText: String? = null
    private var rightText: String? = null

    override fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): ActivityNioPayResultBinding {
        return ActivityNioPayResultBinding.inflate(inflater)
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // 获取传递的参数
        intent?.let {
            isSuccess = it.getBooleanExtra(EXTRA_IS_SUCCESS, false)
            description = it.getStringExtra(EXTRA_DESCRIPTION)
            leftText = it.getStringExtra(EXTRA_LEFT_TEXT)
            rightText = it.getStringExtra(EXTRA_RIGHT_TEXT)
        }
        
        // The fields are filled before this call because showDescription reads them.
        initViews()
    }

    /**
     * super is not called, so the back key neither closes the page nor touches actStack.
     */
    override fun onBackPressed() {
        // 禁用返回键，避免用户回退
        // 可以通过左按钮或右按钮进行操作
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        v.apply {
            // 设置关闭按钮
            ivClose.setOnClickListener {
                // Finishes without setResult, so the launcher gets Android's default
                // RESULT_CANCELED with no data, the same code the right button sends.
                this@PayCommResultActivity.finish()
            }

            // 设置描述文字（主标题）
            showDescription(description ?: "")

            // 左按钮点击事件
            flLeftButton.setOnClickListener {
                // The left button reports RESULT_OK and the right button RESULT_CANCELED; neither
                // attaches data.
                setResult(RESULT_OK)
                finish()
            }

            // 右按钮点击事件
            flRightButton.setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * 显示描述信息
     */
    private fun showDescription(description: String) {
        v.messageText.text = description
        // isSuccess selects the icon and the default left label (finish or retry). Caller labels
        // override these defaults. For example, isSuccess=false with leftText null shows the retry
        // string, and a null description shows empty text.
        v.iconImage.setImageResource(if (isSuccess) R.drawable.nio_pay_ic_success else R.drawable.nio_pay_ic_failed)
        v.confirmButton.text = leftText ?: getString(if (isSuccess) R.string.nio_pay_finish else R.string.nio_pay_retry)
        v.closeButton.text = rightText ?: getString(R.string.nio_pay_cancel)
    }

    companion object {
        // Intent参数key
        private const val EXTRA_IS_SUCCESS = "IS_SUCCESS"
        private const val EXTRA_DESCRIPTION = "DESCRIPTION"
        private const val EXTRA_LEFT_TEXT = "LEFT_TEXT"
        private const val EXTRA_RIGHT_TEXT = "RIGHT_TEXT"

        /**
         * 启动支付结果页面（有结果监听）
         * @param context 上下文
         * @param isSuccess 是否成功
         * @param description 文字描述
         * @param leftText 左按钮文字（可选）
         * @param rightText 右按钮文字（可选）
         * @param launcher 结果监听器
         */
        @JvmStatic
        fun launch(
            context: Context,
            isSuccess: Boolean,
            description: String?,
            leftText: String?,
            rightText: String?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, PayCommResultActivity::class.java).apply {
                putExtra(EXTRA_IS_SUCCESS, isSuccess)
                // Null strings are stored as null extras and read back as null, so the page falls
                // back to its default labels.
                putExtra(EXTRA_DESCRIPTION, description)
                putExtra(EXTRA_LEFT_TEXT, leftText)
                putExtra(EXTRA_RIGHT_TEXT, rightText)
            }
            launcher.launch(intent)
        }
    }
}
