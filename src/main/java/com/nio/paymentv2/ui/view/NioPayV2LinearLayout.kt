/*
 * A vertical payment-channel picker. initLayout inflates the layout and keeps its sections. Each
 * call to e appends a NioPayChannelView to the top section and to channelViews, and only the first
 * one added becomes selected through setChannel. A tap on a channel goes through onClickChannel,
 * which updates channel and every view's selection and then notifies the IOnChannelChange
 * listener. autoPayStatus and getChannel read that same channel field; the bank, finance and async
 * variants are external.
 */
package com.nio.paymentv2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.nio.paymentsdk.PayModeEnum
import com.nio.paymentsdk.ui.view.NioPayChannelView
import com.nio.paymentv2.databinding.NioPayLinearLayoutV2Binding
import shellsuperv.vmppro

class NioPayV2LinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These four views are assigned once in initLayout, so they are non-null after construction.
     */
    private var payLayout: LinearLayout? = null
    private var bankLayout: LinearLayout? = null
    private var tipLayout: RelativeLayout? = null
    private var iconView: ImageView? = null
    interface IOnChannelChange {
        /**
         * 支付渠道改变
         * @param paymode 具体的支付渠道，如wechat_app
         */
        fun onChannelChanged(paymode: String?)
    }

    private var isAutoPay = false
    /**
     * The value "wechat_app" stays in force until the first e or setChannel; getChannel returns it
     * even when no channel views exist.
     */
    private var channel = "wechat_app"
    /**
     * Only onClickChannel notifies this listener. setChannel, including the first-channel
     * selection in e, never does.
     */
    private var channelChangeListener: IOnChannelChange? = null

    /**
     * Kept in add order; used for selection and for autoPayStatus.
     */
    private val channelViews: MutableList<NioPayChannelView> = ArrayList()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so channelViews
        // already exists when initLayout runs.
        initLayout(context)
    }

    /**
     * 支付方式
     */
    fun getChannel(): String = channel

    private fun initLayout(context: Context?) {
        // Set before inflating so the inflated sections stack vertically.
        orientation = VERTICAL
        val binding = NioPayLinearLayoutV2Binding.inflate(LayoutInflater.from(context), this, true)
        payLayout = binding.topLayout
        bankLayout = binding.bottomLayout
        tipLayout = binding.itemLayout
        iconView = binding.iconImage
    }

    /**
     * 添加一个支付渠道，channel为渠道文案；第一个渠道默认选中
     */
    fun e(
        payMode: PayModeEnum?,
        channel: String?
    ) {
        // A null mode adds nothing and leaves the selection unchanged.
        payMode ?: return
        val channelView = NioPayChannelView(context)
        // The channel argument is the display text; the pay mode decides identity.
        channelView.setView(payMode, channel)
        // Taps on the view go through companion onClickChannel with this layout.
        channelView.setOnClickListener { onClickChannel(this, channelView, it) }
        channelViews.add(channelView)
        payLayout?.addView(channelView)
        // Only the first add selects. After adding A then B, channel is A's value and B's view is
        // left in its initial state.
        if (channelViews.size == 1) {
            setChannel(payMode.channel)
        }
    }

    /**
     * 获取自动支付状态
     */
    val autoPayStatus: Int?
        get() = channelViews.firstOrNull { it.payMode == channel }?.autoPayStatus

    external fun p(isOrderAsyn: Boolean)

    external fun l(): Boolean

    external fun h(
        payMode: PayModeEnum?,
        channel: String?,
        automaticPay: Boolean,
        disable: Boolean,
        financePay: Boolean,
        financeChannel: String?,
        pay2: String?,
        channelCallback: ((String?) -> Unit)?,
        orderNumber: String?,
        filterMode: Int?,
        singleBank: Int?
    )

    /**
     * Passing null removes the listener, so later taps change the selection silently.
     */
    fun setOnChannelChange(channelChangeListener: IOnChannelChange?) {
        this.channelChangeListener = channelChangeListener
    }

    fun setChannel(channel: String) {
        this.channel = channel
        // Every view is updated. If channel matches none, all views are deselected but the value
        // is still stored.
        channelViews.forEach { it.selected(it.payMode == channel) }
    }

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(1125)
            vmppro.init(1124)
            vmppro.init(1123)
            vmppro.init(1122)
            vmppro.init(1121)
            vmppro.init(1120)
            vmppro.init(1119)
            vmppro.init(1118)
            vmppro.init(1117)
            vmppro.init(1116)
            vmppro.init(1115)
            vmppro.init(1114)
            vmppro.init(1113)
            vmppro.init(1112)
            vmppro.init(1111)
            vmppro.init(1110)
            vmppro.init(1109)
            vmppro.init(1108)
            vmppro.init(1107)
            vmppro.init(1106)
            vmppro.init(1105)
        }

        @JvmStatic
        private external fun notifyChannelTap(
            callback: (String?) -> Unit,
            channelView: NioPayChannelView,
            notify: Boolean
        )

        @JvmStatic
        private external fun onPayTap(
            layout: NioPayV2LinearLayout,
            channelView: NioPayChannelView,
            view: View
        )

        @JvmStatic
        private external fun onLayoutTap(
            layout: NioPayV2LinearLayout,
            view: View
        )

        @JvmStatic
        private external fun onChannelTap(
            layout: NioPayV2LinearLayout,
            channelView: NioPayChannelView,
            view: View
        )

        @JvmStatic
        fun onClickChannel(
            layout: NioPayV2LinearLayout,
            channelView: NioPayChannelView,
            view: View
        ) {
            // A view with no payMode is ignored entirely.
            val payMode = channelView.payMode ?: return
            // Selection is updated before notifying, so the listener already sees the new
            // getChannel(); re-tapping the current channel still notifies.
            layout.setChannel(payMode)
            layout.channelChangeListener?.onChannelChanged(payMode)
        }

        @JvmStatic
        external fun notifyChannel(
            callback: (String?) -> Unit,
            channelView: NioPayChannelView,
            notify: Boolean
        )

        @JvmStatic
        external fun onBankClick(
            layout: NioPayV2LinearLayout,
            view: View
        )

        @JvmStatic
        external fun onClickPay(
            layout: NioPayV2LinearLayout,
            channelView: NioPayChannelView,
            view: View
        )

        @JvmStatic
        external fun f(
            layout: NioPayV2LinearLayout,
            payMode: PayModeEnum?,
            channel: String?,
            defaultMask: Int,
            marker: Any?
        )

        @JvmStatic
        external fun i(
            layout: NioPayV2LinearLayout,
            payMode: PayModeEnum?,
            channel: String?,
            automaticPay: Boolean,
            disable: Boolean,
            financePay: Boolean,
            financeChannel: String?,
            pay2: String?,
            channelCallback: ((String?) -> Unit)?,
            orderNumber: String?,
            filterMode: Int?,
            singleBank: Int?,
            defaultMask: Int,
            marker: Any?
        )

        @JvmStatic
        external fun q(
            layout: NioPayV2LinearLayout,
            isOrderAsyn: Boolean,
            defaultMask: Int,
            marker: Any?
        )
    }
}
