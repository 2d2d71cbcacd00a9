/*
 * Runs a membership purchase panel: a single-select list of membership card types, the chosen
 * type's price with an expandable list of price items, and a pay button that leads to an order and
 * the payment screen. All of it is driven by memberData. Each emission rebuilds the card list with
 * the first card selected, then calls refreshPriceView. A card tap also goes through
 * refreshPriceView, which updates the price, re-applies the detail state and notifies registered
 * refresh listeners. The container width is read after layout so each card can take about a third
 * of the row.
 */
package com.nio.pe.niopower.member.component

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.paymentv2.data.bean.PayParams
import com.nio.paymentv2.ui.activity.NioPayContainerActivity
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder
import com.nio.pe.niopower.kts.adapter.interfaces.IHeaderFooterListAdapter
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseListAdapter
import com.nio.pe.niopower.kts.bean.SingleSelectedListBeanWrapper
import com.nio.pe.niopower.kts.bean.setSelectedPosition
import com.nio.pe.niopower.kts.bean.wrapToSingleSelectedListBean
import com.nio.pe.niopower.kts.exts.global.postMainWithLifecycle
import com.nio.pe.niopower.kts.exts.global.showMessageToast
import com.nio.pe.niopower.kts.exts.view.selectedPosition
import com.nio.pe.niopower.kts.exts.view.selectPosition
import com.nio.pe.niopower.kts.ld.MyLiveData
import com.nio.pe.niopower.kts.start.StartActivityForResultHelper
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.utils.SpacesItemDecoration2
import com.nio.pe.niopower.kts.utils.touch.TouchUtils
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.data.resp.MemberPaymentInfoResp
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtBuyAdapterBinding
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtBuyBinding
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtBuyDiscountDetailAdapterBinding
import com.nio.pe.niopower.member.util.CountdownUtil
import com.nio.pe.niopower.member.util.ensureLoggedIn
import com.nio.pe.niopower.member.vm.MemberKtVM
import com.nio.pe.niopower.utils.Router
import java.util.LinkedList

/**
 * preSource is only sent as a tracking attribute on the pay click. memberData is the one source
 * for the card list, the protocol text and the selected equity. Members such as ktActivity and
 * lifecycle come from the delegated ui context.
 */
class MemberKtBuyComponent(
    ui: IUIContext,
    vb: MemberActivityMemberKtBuyBinding,
    private val preSource: String,
    private val memberData: MyLiveData<MemberInfoResp>
) : IUIContext by ui {

    private val binding: MemberActivityMemberKtBuyBinding = vb
    /**
     * Scoped to the activity through ViewModelProvider, so every user of MemberKtVM in the same
     * activity shares this instance.
     */
    private val viewModel: MemberKtVM = ViewModelProvider(ktActivity).get(MemberKtVM::class.java)

    /**
     * Remembers whether the price detail list is open, so a new selection re-applies the same
     * state. It only changes when the selected equity has price items.
     */
    private var priceExpanded = false

    /**
     * Usually 0 at construction because the root is not yet laid out. While it stays 0, cards get
     * no minimum width. It is refreshed after layout in refreshContainerWidth.
     */
    private var containerWidth: Int = binding.root.width

    /**
     * Items are wrapped for single selection. The selected index is read and changed through the
     * selectedPosition and selectPosition extensions and compared against the bound position on
     * each bind.
     */
    private val equityAdapter = object :
        PowerBaseListAdapter<MemberActivityMemberKtBuyAdapterBinding, SingleSelectedListBeanWrapper<MemberInfoResp.EquityTypesResp>>(null) {
        override fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<MemberActivityMemberKtBuyAdapterBinding> {
            return PowerBaseViewHolder(
                MemberActivityMemberKtBuyAdapterBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindItem(
            holder: PowerBaseViewHolder<MemberActivityMemberKtBuyAdapterBinding>,
            item: SingleSelectedListBeanWrapper<MemberInfoResp.EquityTypesResp>
        ) {
            val itemBinding = holder.binding as MemberActivityMemberKtBuyAdapterBinding
            val data = item.data

            //倒计时
            if (data.activityPriceTime > 0) {
                itemBinding.flCardCountdown.visibility = View.VISIBLE
                CountdownUtil.addCountdownObserver(itemBinding.tvCardCountdown, this@MemberKtBuyComponent) {
                    val remainTimeMillis = data.getRemainTimeMillis()
                    if (remainTimeMillis <= 0) {
                        viewModel.postReload()
                        CountdownUtil.removeObserver(itemBinding.tvCardCountdown)
                    }
                    // Example: 90,061,000 ms gives 1 day, 1 h, 1 min, 1 s and shows "1天01:01:01".
                    // 3,661,000 ms shows "01:01:01", and 61,000 ms shows "01:01". Exactly 0 also
                    // falls through to "00:00".
                    itemBinding.tvCardCountdown.text = run {
                        if (remainTimeMillis < 0) {
                            "00:00"
                        } else {
                            val day = remainTimeMillis / (1000 * 60 * 60 * 24)
                            val hour =
                                remainTimeMillis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                            val minute = remainTimeMillis % (1000 * 60 * 60) / (1000 * 60)
                            val second = remainTimeMillis % (1000 * 60) / 1000
                            if (day > 0) {
                                String.format(
                                    "%d天%02d:%02d:%02d",
                                    day,
                                    hour,
                                    minute,
                                    second
                                )
                            } else if (hour > 0) {
                                String.format(
                                    "%02d:%02d:%02d",
                                    hour,
                                    minute,
                                    second
                                )
                            } else {
                                String.format(
                                    "%02d:%02d",
                                    minute,
                                    second
                                )
                            }
                        }
                    }
                }
            } else {
                // A recycled holder may still carry an observer from an earlier timed item, so it
                // is removed when this item has no countdown.
                itemBinding.flCardCountdown.visibility = View.GONE
                CountdownUtil.removeObserver(itemBinding.tvCardCountdown)
            }
            itemBinding.tvCardType.text = data.typeDesc

            // Each card shows both price and dealPrice, while the panel header later shows only
            // price.
            itemBinding.puvPrice.setPrice(data.price, data.dealPrice)

            // INVISIBLE rather than GONE keeps the tip's layout space when the item has no
            // description.
            itemBinding.tvDiscountTip.visibility =
                if (data.priceDesc.isEmpty()) View.INVISIBLE else View.VISIBLE
            itemBinding.tvDiscountTip.text = data.priceDesc
            // 设置点击事件
            itemBinding.root.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (itemBinding.root.isClickable && (currentTime - lastClickTime >= 300L)) {
                        val bindingAdapter = holder.bindingAdapter
                        val position =
                            if (holder.layoutPosition < 0) holder.bindingAdapterPosition else holder.layoutPosition
                        if (selectPosition(
                                if (bindingAdapter is IHeaderFooterListAdapter<*>) position - bindingAdapter.headerCount else position
                            )
                        ) {
                            refreshPriceView()
                        }
                    }
                    lastClickTime = currentTime
                }
            })

            // Uses the same position arithmetic as the click handler so the highlight matches the
            // selected index.
            val bindingAdapter = holder.bindingAdapter
            val position =
                if (holder.layoutPosition < 0) holder.bindingAdapterPosition else holder.layoutPosition
            // The selected card gets a warning-colored stroke, a weak warning background and the
            // pressed tip colors. Other cards get a disabled border on white.
            if ((if (bindingAdapter is IHeaderFooterListAdapter<*>) position - bindingAdapter.headerCount else position) == getSelectedPosition()) {
                itemBinding.flShape.getBuilder().setStrokeColor(
                    ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_text_warning_default))
                itemBinding.flShape.getBuilder()
                    .setColorRes(R.color.lg_widget_core_color_bg_warning_weak_default)
                itemBinding.tvDiscountTip.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.tvDiscountTip.context,
                        R.color.lg_widget_core_color_text_warning_press
                    )
                )
                itemBinding.tvDiscountTip.getBuilder()
                    .setColorRes(R.color.lg_widget_core_color_bg_warning_weak_press)
            } else {
                itemBinding.flShape.getBuilder().setStrokeColor(
                    ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_border_disabled))
                itemBinding.flShape.getBuilder().setColorRes(R.color.lg_widget_core_color_white)
                itemBinding.tvDiscountTip.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.tvDiscountTip.context,
                        R.color.lg_widget_core_color_text_warning_default
                    )
                )
                itemBinding.tvDiscountTip.getBuilder()
                    .setColorRes(R.color.lg_widget_core_color_bg_warning_weak_default)
            }

            // Example: containerWidth 1080 px at density 3 gives 25 dp = 75 px, and (1080 − 75) /
            // 3 = 335 px minimum per card. Both minWidth and minimumWidth are set.
            if (containerWidth > 0) {
                val width =
                    (containerWidth - (25 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()) / 3
                itemBinding.root.minWidth = width
                itemBinding.root.minimumWidth = width
            }
        }

    }

    /**
     * Plain rows of item name and item price for the selected equity's priceItems, filled only
     * when the detail is expanded.
     */
    private val discountAdapter =
        object : PowerBaseListAdapter<MemberActivityMemberKtBuyDiscountDetailAdapterBinding, MemberInfoResp.PriceItemsResp>(null) {
            override fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<MemberActivityMemberKtBuyDiscountDetailAdapterBinding> {
                return PowerBaseViewHolder(
                    MemberActivityMemberKtBuyDiscountDetailAdapterBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            override fun onBindItem(
                holder: PowerBaseViewHolder<MemberActivityMemberKtBuyDiscountDetailAdapterBinding>,
                item: MemberInfoResp.PriceItemsResp
            ) {
                val itemBinding = holder.binding as MemberActivityMemberKtBuyDiscountDetailAdapterBinding
                itemBinding.tvDiscountTitle.text = item.itemName
                itemBinding.tvDiscountPrice.text = item.itemPrice
            }
        }

    /**
     * Callbacks run after each price refresh that finds a selected equity. None are ever removed.
     */
    private val refreshListeners = LinkedList<()->Unit>()

    init {
        // 10 dp is converted to pixels with rounding. At density 3 that is 30 px of spacing.
        binding.rvCardType.addItemDecoration(
            SpacesItemDecoration2((Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt())
        )
        binding.rvCardType.adapter = equityAdapter

        binding.rvDiscountDetail.addItemDecoration(
            SpacesItemDecoration2((Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt())
        )
        binding.rvDiscountDetail.adapter = discountAdapter

        TouchUtils.expandToParentLevel(
            binding.llPrice, 1, (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt()
        )
        // Toggles the price detail with the same 300 ms click debounce as the cards.
        binding.llPrice.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (binding.llPrice.isClickable && (currentTime - lastClickTime >= 300L)) {
                    updateDiscountDetail(!priceExpanded)
                }
                lastClickTime = currentTime
            }
        })
        TouchUtils.expandToParentLevel(
            binding.tvPay, 1, (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt()
        )
        // The order of checks is: protocol checkbox, then a selected equity, then tracking, then
        // login, then the order request. Any failed step stops the flow, and the checkbox failure
        // shows a toast.
        binding.tvPay.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (binding.tvPay.isClickable && (currentTime - lastClickTime >= 300L)) {

                    if (!binding.cbProtocol.isChecked) {
                        "请勾选会员协议".showMessageToast()
                    } else {
                        val data = getSelectedEquity()
                        if (data != null) {
                            TrackerEvent.sendEvent(
                                TrackerEventItem("memberopen_click", "membershippage").apply {
                                    set("preSource", preSource)
                                    set("membertime", data.type)
                                }
                            )
                            // Login state is captured before ensureLoggedIn. If the user was
                            // logged out at click time, the callback reloads all data. The
                            // purchase continues only when ensureLoggedIn returns true.
                            val isLogin = PeAccountManager.isLogin2()
                            ensureLoggedIn(this@MemberKtBuyComponent) {
                                if (!isLogin) {
                                    viewModel.loadAll()
                                }
                            }.let {
                                if (it) {

                                    // Sends the selected typeId and activity codes. The first
                                    // callback shows its message in a non-dismissable dialog whose
                                    // button reloads member data. The second receives payment info
                                    // and opens the payment screen.
                                    viewModel.buyMember(
                                        data.typeId,
                                        data.buyActivityCodes,
                                        {
                                            LgCommonDialog(ktActivity).apply {
                                                this.showCharMessageWithRightButton(it, "", "知道了", {
                                                    viewModel.loadMember()
                                                })
                                                setCanceledOnTouchOutside(false)
                                            }
                                        },
                                        {
                                            startPayment(
                                                it, data
                                            )
                                        })
                                }
                            }
                        }
                    }
                }
                lastClickTime = currentTime
            }
        })
        TouchUtils.expandToParentLevel(
            binding.cbProtocol, 2, (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        )

        // Each emission resets the selection to index 0, including reloads after a countdown ends
        // or after payment. Links in the protocol text open through Router.
        memberData.observeThis {
            equityAdapter.setItems(
                it.vipInfo.vipEquity.equityTypes.wrapToSingleSelectedListBean().apply {
                    this.setSelectedPosition(0)
                })
            binding.tvProtocol.text = it.getProtocolText {
                Router.openUrlOrWebView(ktActivity, it)
            }
            refreshPriceView()
        }

        // Without LinkMovementMethod, the clickable spans in the protocol text would not respond
        // to taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        // Deferred with post so the width is read after the root has been through layout.
        binding.root.post {
            refreshContainerWidth()
        }
    }

    /**
     * 刷新 专区宽
     */
    private fun refreshContainerWidth() {
        // Rebinding every card reruns the width calculation in onBindItem. This is skipped while
        // the adapter reports it is loading more.
        containerWidth = binding.root.width
        if(!equityAdapter.isLoadingMore()) {
            equityAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds PayParams from the order's merchant number and pay order number, then opens the
     * payment container with them under "payInfo". Only RESULT_OK is handled. "finish" shows
     * success and reloads everything, "cancel" does nothing, and "failed" or a missing status
     * shows an error. Any other status or result code is ignored.
     */
    private fun startPayment(
        payResp: MemberPaymentInfoResp,
        selectedEquity: MemberInfoResp.EquityTypesResp
    ) {

        val payInfo = PayParams.Builder()
            //获取payInfo时，返回的商户号
            .setMerchantNo(payResp.merchantNo)
            //支付订单号
            .setPayOrderNo(payResp.payOrderNo)
            .build()
        StartActivityForResultHelper.startActivityForResult(
            ktActivity, Intent(AppContext.getApp(), NioPayContainerActivity::class.java).apply {
                putExtra("payInfo", payInfo)
            }) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    when (it.data?.getStringExtra("payResultStatusCode")) {
                        "finish" -> {
                            // With no gift coupons, a success toast is shown and dismissed after
                            // 3000 ms. Otherwise a dialog tells the user the coupons were issued.
                            if (selectedEquity.activityCouponInfos.isEmpty()) {
                                val toast = LgToastLoading(ktActivity)
                                toast.showSuccess("支付成功")
                                // Dismissal is posted with the component's lifecycle, so it runs
                                // on the main thread after 3000 ms.
                                postMainWithLifecycle(lifecycle, 3000L) {
                                    toast.dismiss()
                                }
                            } else {
                                LgCommonDialog(ktActivity).apply {
                                    showCharMessageWithRightButton("支付成功", "赠送卡券已发放至券包", "知道了")
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                            // Reloading everything makes memberData emit again, which resets the
                            // card selection to the first item.
                            viewModel.loadAll()
                        }

                        "cancel" -> {

                        }

                        "failed", null -> {
                            val toast = LgToastLoading(ktActivity)
                            toast.showError("支付失败")
                            postMainWithLifecycle(lifecycle, 3000L) {
                                toast.dismiss()
                            }
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * With no price items, both the arrow and the list are hidden and priceExpanded is left
     * unchanged, so the earlier state returns for the next equity that has items. Expanded shows a
     * down arrow and fills the list; collapsed shows an up arrow and hides it.
     */
    private fun updateDiscountDetail(expand: Boolean) {
        val item = getSelectedEquity()?.priceItems
        binding.ivDiscountDetail.visibility =
            if (item.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (item.isNullOrEmpty()) {
            binding.rvDiscountDetail.visibility = View.GONE
            return
        }
        priceExpanded = expand
        if (expand) {
            binding.ivDiscountDetail.setImageResource(R.drawable.lg_widget_core_icon_arrows_down_2xs)
            binding.rvDiscountDetail.visibility = View.VISIBLE
            discountAdapter.setItems(item)
        } else {
            binding.ivDiscountDetail.setImageResource(R.drawable.lg_widget_core_icon_arrows_top_2xs)
            binding.rvDiscountDetail.visibility = View.GONE
        }
    }

    /**
     * Does nothing when there is no selected equity. The header shows only price. The detail state
     * is re-applied for the new selection, and then each listener runs in insertion order.
     */
    private fun refreshPriceView() {
        getSelectedEquity()?.let {
            binding.puvPrice.setPrice(it.price)
            updateDiscountDetail(priceExpanded)
            refreshListeners.forEach { it.invoke() }
        }
    }

    /**
     * The listener runs once immediately so the caller starts in sync, then runs again on every
     * later price refresh.
     */
    fun addRefreshListener(listener: () -> Unit) {
        listener.invoke()
        refreshListeners.add(listener)
    }

    /**
     * −1 means nothing is selected.
     */
    @IntRange(from = -1)
    fun getSelectedPosition(): Int = equityAdapter.selectedPosition

    /**
     * Returns null when member data has not arrived, any level of the path is null, or the index
     * is −1 or out of range, because getOrNull handles those cases.
     */
    fun getSelectedEquity() = memberData.value?.vipInfo?.vipEquity?.equityTypes?.getOrNull(getSelectedPosition())
}
