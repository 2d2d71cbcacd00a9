/*
 * Renders a charging order detail screen as one scrollable layout: order tips, order info, seat,
 * fee and service lists, plus comment, coupon, vehicle, invoice, parking, pay-button and seat-fee
 * sections. The init block builds one adapter per list, inflates the layout and wires each list to
 * its adapter. bindUiData stores the screen model first and then pushes each field into its update
 * method. Several update methods read the stored model's app type to choose a widget set. User
 * taps are forwarded to mActionProtocol, which is read at tap time. Two timers drive the seat
 * section: a CountDownTimer counts down and an Rx interval counts up, and each is cancelled before
 * its replacement starts.
 */
package com.nio.pe.lib.widget.core.charging

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.ext.isNull
import com.nio.lego.widget.core.badge.impl.DisplayUtil
import com.nio.lego.widget.core.ext.setTextBold
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.ChargingOrderTipsLayoutBinding
import com.nio.pe.lib.widget.core.databinding.ChargingorderviewBinding
import com.nio.pe.lib.widget.core.databinding.InvoiceItemViewBinding
import com.nio.pe.lib.widget.core.databinding.PowerchargingKeyvaluetextviewLayoutBinding
import com.nio.pe.lib.widget.core.databinding.PowerchargingSamplekeyvaluetextviewLayoutBinding
import com.nio.pe.lib.widget.core.databinding.PowerchargingSubKeyvaluetextviewLayoutBinding
import com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.lib.widget.core.recyclerview.adapter.SpacesItemDecoration
import com.nio.pe.lib.widget.core.view.PeOrderBannerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A ConstraintLayout subclass that owns the inflated charging order layout. It does not fetch data
 * itself: callers push models in through bindUiData or the update methods, and taps go out through
 * the action protocol.
 */
class PeChargingOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init only after all adapters are built, so no adapter code may touch it during
     * construction.
     */
    private var binding: ChargingorderviewBinding
    /**
     * Adapter for the tips strip at the top; its button tap is routed to the action protocol.
     */
    var orderTipsAdapter: BaseAdapter<ChargingOrderTips, ChargingOrderTipsLayoutBinding>
    var orderInfoAdapter: BaseAdapter<CharingKVInfo, PowerchargingSamplekeyvaluetextviewLayoutBinding>
    var mSeatInfoAdapter: BaseAdapter<CharingKVInfo, PowerchargingKeyvaluetextviewLayoutBinding>
    var mChargingResultInfoAdapter: BaseAdapter<CharingKVInfo, PowerchargingSubKeyvaluetextviewLayoutBinding>
    var mChargingInfoAdapter: BaseAdapter<CharingKVInfo, PowerchargingKeyvaluetextviewLayoutBinding>
    var invoiceinfoAdapter: BaseAdapter<Invoice, InvoiceItemViewBinding>
    /**
     * Holds the running seat countdown so that starting a new one or leaving the INIT state can
     * cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read lazily inside every click lambda, so listeners bound before this is set still reach the
     * protocol assigned later.
     */
    var mActionProtocol: PeChargingOrderActionProtocol? = null
    /**
     * Holds the Rx interval subscription for the seat billing timer. It is disposed before each
     * restart, and cancelTimer nulls it.
     */
    var mdDisposable: Disposable? = null
    /**
     * Screen model cached from the last bindUiData or setUiData. updateCoupon and updateVehicle
     * read its app type, and the scroll listener reads its title.
     */
    private var uiData: PeChargingOrderUIData? = null

    init {
        // Each tip row shows an icon, a description and an optional button.
        orderTipsAdapter = object : BaseAdapter<ChargingOrderTips, ChargingOrderTipsLayoutBinding>() {
            override fun createBinding(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): ChargingOrderTipsLayoutBinding {
                return ChargingOrderTipsLayoutBinding.inflate(layoutInflater, parent, false)
            }

            override fun bindItem(
                holder: BaseViewHolder<ChargingOrderTipsLayoutBinding>, position: Int, item: ChargingOrderTips?
            ) {
                // The same placeholder drawable is used while loading and on error, so a null or
                // broken icon URL still leaves a sized image.
                Glide.with(context).load(item?.icon).placeholder(R.drawable.charging_map_place_holder_icon)
                    .error(R.drawable.charging_map_place_holder_icon).into(holder.bind.tipsIcon)
                // A null description becomes an empty string, which clears text left over from a
                // recycled row.
                holder.bind.tipsDesc.text = item?.desc ?: ""

                // The button is shown and clickable only when buttonText is non-empty. Otherwise
                // its listener is removed so a recycled row cannot fire a tap for a previous item.
                if (item?.buttonText.isNotNullOrEmpty()) {
                    holder.bind.tipsButton.visibility = VISIBLE
                    holder.bind.tipsButton.text = item?.buttonText
                    holder.bind.tipsButton.setOnClickListener {
                        onTipsClick(item)
                    }
                } else {
                    holder.bind.tipsButton.visibility = GONE
                    holder.bind.tipsButton.setOnClickListener(null)
                }
            }


            private fun onTipsClick(item: ChargingOrderTips?) {
                mActionProtocol?.showOrderTips(item)
            }
        }

        // Order info rows use one of two layouts, chosen per item by whether subValue is present.
        orderInfoAdapter = object :
            BaseAdapter<CharingKVInfo, PowerchargingSamplekeyvaluetextviewLayoutBinding>() {
            override fun bindItem(
                holder: BaseViewHolder<PowerchargingSamplekeyvaluetextviewLayoutBinding>, position: Int, item: CharingKVInfo?
            ) {
                // With a subValue, for example key "A", value "B" and subValue "C", the row shows
                // A, a bold B and C, and tapping it passes "C" to showErrorMessage. Without a
                // subValue, the value column and its line are hidden and the value is shown in the
                // subValue slot.
                if (item?.subValue.isNotNullOrEmpty()) {
                    holder.bind.keyText.text = item?.key
                    holder.bind.valueText.text = item?.value
                    holder.bind.valueText.visibility = VISIBLE
                    holder.bind.subValue.visibility = VISIBLE
                    holder.bind.subValue.text = item?.subValue
                    holder.bind.valueText.setTextBold(true)
                    holder.bind.valueTextLine.visibility = VISIBLE
                    holder.bind.root.setOnClickListener {
                        onSampleClick(item)
                    }
                } else {
                    holder.bind.valueText.visibility = GONE
                    holder.bind.valueTextLine.visibility = GONE
                    holder.bind.keyText.text = item?.key
                    holder.bind.subValue.visibility = VISIBLE
                    holder.bind.subValue.text = item?.value
                    // The listener is cleared in the else branch because rows are recycled between
                    // the two layouts.
                    holder.bind.root.setOnClickListener(null)
                }
            }

            override fun createBinding(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): PowerchargingSamplekeyvaluetextviewLayoutBinding {
                return PowerchargingSamplekeyvaluetextviewLayoutBinding.inflate(layoutInflater, parent, false)
            }


            private fun onSampleClick(item: CharingKVInfo?) {
                // A null subValue is sent as an empty string, so the protocol never receives null
                // here.
                mActionProtocol?.showErrorMessage(item?.subValue ?: "")

            }
        }

        // Seat rows reuse the key/value layout but show only the key and value. The sub key,
        // struck-through value and error tip are always hidden.
        mSeatInfoAdapter =
            object : BaseAdapter<CharingKVInfo, PowerchargingKeyvaluetextviewLayoutBinding>() {
                override fun bindItem(
                    holder: BaseViewHolder<PowerchargingKeyvaluetextviewLayoutBinding>,
                    position: Int,
                    item: CharingKVInfo?
                ) {
                    holder.bind.valueText.text = item?.key
                    holder.bind.subtitleText.text = item?.value
                    holder.bind.subKeyText.visibility = GONE
                    holder.bind.valueTextinLine.visibility = GONE
                    holder.bind.errorTips.visibility = GONE

                }

                override fun createBinding(
                    layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
                ): PowerchargingKeyvaluetextviewLayoutBinding {
                    return PowerchargingKeyvaluetextviewLayoutBinding.inflate(layoutInflater, parent, false)
                }
            }

        // Fee rows: key, optional sub key, value, optional struck-through original value and
        // optional error tip, each shown only when non-empty.
        mChargingResultInfoAdapter = object :
            BaseAdapter<CharingKVInfo, PowerchargingSubKeyvaluetextviewLayoutBinding>() {
            override fun bindItem(
                holder: BaseViewHolder<PowerchargingSubKeyvaluetextviewLayoutBinding>,
                position: Int,
                item: CharingKVInfo?
            ) {
                holder.bind.keyText.text = item?.key
                holder.bind.subKeyText.visibility = if (item?.subkey.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.subKeyText.text = item?.subkey

                // A missing value shows "--" instead of a blank cell.
                holder.bind.valueText.text = item?.value ?: "--"
                holder.bind.valueTextinLine.visibility =
                    if (item?.subValue.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.valueTextinLine.text = item?.subValue
                // The strike-through flag is set on every bind whether or not a subValue exists.
                // Anti-aliasing is turned on only when the view has text to draw.
                holder.bind.valueTextinLine.paint.let {
                    val b = item?.subValue.isNotNullOrEmpty()
                    it.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    it.isAntiAlias = b //是否开启抗锯齿
                }
                holder.bind.errorTips.visibility = if (item?.errorTip.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.errorTips.text = item?.errorTip


                // Only the first row's value is bold. The else branch resets bold so a recycled
                // former first row does not keep it.
                if (position == 0) {
                    holder.bind.valueText.setTextBold(true)
                } else {
                    holder.bind.valueText.setTextBold(false)
                }
            }

            override fun createBinding(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): PowerchargingSubKeyvaluetextviewLayoutBinding {
                return PowerchargingSubKeyvaluetextviewLayoutBinding.inflate(layoutInflater, parent, false)
            }
        }


        // Service rows follow the same binding rules as the fee rows, with the value in
        // subtitleText, but no row is made bold.
        mChargingInfoAdapter = object :
            BaseAdapter<CharingKVInfo, PowerchargingKeyvaluetextviewLayoutBinding>() {
            override fun bindItem(
                holder: BaseViewHolder<PowerchargingKeyvaluetextviewLayoutBinding>, position: Int, item: CharingKVInfo?
            ) {
                holder.bind.valueText.text = item?.key
                holder.bind.subKeyText.visibility = if (item?.subkey.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.subKeyText.text = item?.subkey
                holder.bind.subtitleText.text = item?.value ?: "--"
                holder.bind.valueTextinLine.visibility = if (item?.subValue.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.valueTextinLine.text = item?.subValue

                holder.bind.valueTextinLine.paint.let {
                    val b = item?.subValue.isNotNullOrEmpty()
                    it.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    it.isAntiAlias = b //是否开启抗锯齿
                }

                holder.bind.errorTips.visibility = if (item?.errorTip.isNotNullOrEmpty()) VISIBLE else GONE
                holder.bind.errorTips.text = item?.errorTip

            }

            override fun createBinding(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): PowerchargingKeyvaluetextviewLayoutBinding {
                return PowerchargingKeyvaluetextviewLayoutBinding.inflate(layoutInflater, parent, false)
            }
        }

        // Invoice rows fall back to fixed Chinese labels when title or desc is null. The whole row
        // opens the invoice through the protocol.
        invoiceinfoAdapter = object : BaseAdapter<Invoice, InvoiceItemViewBinding>() {
            override fun bindItem(holder: BaseViewHolder<InvoiceItemViewBinding>, position: Int, item: Invoice?) {
                holder.bind.title.text = item?.title ?: "发票"
                holder.bind.value.text = item?.desc ?: "去查看"
                holder.bind.invoiceArrowsRight.visibility = VISIBLE
                // The click captures the item bound to this position, so the listener is replaced
                // on every bind.
                holder.bind.itemLayout.setOnClickListener {
                    onInvoiceClick(item)
                }
            }

            override fun createBinding(
                layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
            ): InvoiceItemViewBinding {
                return InvoiceItemViewBinding.inflate(layoutInflater, parent, false)
            }

            private fun onInvoiceClick(item: Invoice?) {
                mActionProtocol?.showInvoice(item)
            }
        }

        // Inflated with attachToParent true, so the layout's root views become direct children of
        // this ConstraintLayout.
        binding = ChargingorderviewBinding.inflate(LayoutInflater.from(context), this, true)

        // 15 dp is converted to pixels and passed as the decoration's fourth argument. The same
        // decoration instance is then shared by the service, tip and comment lists.
        val paddings = com.nio.pe.lib.base.util.DisplayUtil.dipToPx(context.resources, 15f).toInt()
        val spaceItem = SpacesItemDecoration(0, 0, 0, paddings, 0)
        binding.serviceList.setAdapter(mChargingInfoAdapter)
        binding.serviceList.addItemDecoration(spaceItem)
        // The fee, tips and invoice lists get no spacing decoration.
        binding.feeList.setAdapter(mChargingResultInfoAdapter)
        binding.tipList.setAdapter(mSeatInfoAdapter)
        binding.tipList.addItemDecoration(spaceItem)
        binding.commentList.setAdapter(orderInfoAdapter)
        binding.commentList.addItemDecoration(spaceItem)
        binding.chargingOrderTips.setAdapter(orderTipsAdapter)
        binding.couponList.setAdapter(invoiceinfoAdapter)
        // Sets the pull-to-refresh spinner colour and start/end offsets. The listener itself is
        // attached later in initActionProtocol.
        binding.refreshLayout.setColorSchemeResources(R.color.lg_widget_core_bs1_back)
        binding.refreshLayout.setProgressViewOffset(true, 150, 400)

        // Tapping the write-comment prompt asks the protocol to refresh the order, not to open an
        // editor.
        binding.orderNotCommentView.onCommentClick = {
            mActionProtocol?.refreshOrder()
        }
    }



    /**
     * Builds an HH:MM:SS string by integer division: 3725 gives 1 h, 2 min and 5 s, so "01:02:05".
     * Each field is zero-padded only below 10, so 100 or more hours prints three digits.
     */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return "${if (hours < 10) "0$hours" else hours}:${if (minutes < 10) "0$minutes" else minutes}:${if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds}"
    }

    //    停止刷新
    fun stopRefresh() {
        // Called from bindUiData and initActionProtocol, so new data or a new protocol always ends
        // a pending refresh animation.
        binding.refreshLayout.isRefreshing = false
    }


    /**
     * Hooks pull-to-refresh and scroll behaviour to the given protocol. It does not store the
     * protocol, so tap handlers keep using mActionProtocol; withActionProtocol sets both.
     */
    fun initActionProtocol(v: PeChargingOrderActionProtocol?) {
        stopRefresh()




        // A pull gesture calls setLoading(false) on the protocol; this view makes no request
        // itself.
        binding.refreshLayout.setOnRefreshListener {
            setProtocolRefreshing(v)
        }

        // Past 60 dp of scroll, the protocol gets the cached title through showToast. Scrolling
        // back above the threshold sends an empty string. The title is read on each scroll event,
        // so a later bindUiData takes effect without rebinding the listener.
        val start = DisplayUtil.dp2px(context, 60f)
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > start) {
                v?.showToast(uiData?.title ?: "")
            } else {
                v?.showToast("")
            }
        })


    }

    private fun setProtocolRefreshing(v: PeChargingOrderActionProtocol?) {
        v?.setLoading(false)
    }


    /**
     * Fluent wrapper over bindUiData that returns this view for chaining.
     */
    fun withUiData(v: PeChargingOrderUIData?): PeChargingOrderView {
        bindUiData(v)
        return this
    }

    /**
     * Stores the protocol for the adapters and click handlers, then attaches the refresh and
     * scroll listeners.
     */
    fun withActionProtocol(v: PeChargingOrderActionProtocol?): PeChargingOrderView {
        mActionProtocol = v
        initActionProtocol(v)
        return this
    }

    /**
     * Cancels any previous countdown before creating a new one, so at most one CountDownTimer
     * belonging to this view runs at a time.
     */
    fun starCountdown(timeInSeconds: Long, call: ((time: Long) -> Unit)) {
        // 取消现有的计时器
        cancelCountdown()

        // Ticks every second. The callback gets remaining whole seconds by truncation, so 59,999
        // ms left reports 59.
        countDownTimer = object : CountDownTimer(timeInSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                call(millisUntilFinished / 1000)
            }

            // When the countdown ends, the protocol is asked to show loading, presumably to
            // trigger a reload.
            override fun onFinish() {
                cancelCountdown()
                mActionProtocol?.setLoading(true)
            }
        }.start()
    }


    /**
     * Counts up from count. The interval emits 0, 1, 2… with the first value at once, so count 125
     * reports 125, 126, 127… once a second on the main thread.
     */
    fun startTimer(count: Long, call: ((time: Long) -> Unit)) {
        // An existing live subscription is disposed first so two timers never write to the same
        // text view.
        if (mdDisposable != null && !mdDisposable!!.isDisposed) {
            mdDisposable?.dispose()
        }
        mdDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ time ->
                call(count + time)
            }, { throwable ->

            })
    }

    /**
     * Cancels but keeps the reference. Calling it again, or with no timer running, is harmless.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    /**
     * Disposes the interval and clears the field so the next startTimer sees no previous
     * subscription.
     */
    fun cancelTimer() {
        mdDisposable?.dispose()
        mdDisposable = null
    }


    //    orderInfoAdapter
    fun updateOrderInfo(orderInfo: List<CharingKVInfo>?) {
        // The section is hidden for a null or empty list, but the adapter is still given the list
        // so stale rows are cleared.
        if (orderInfo.isNullOrEmpty()) {
            binding.orderInfo.visibility = View.GONE
        } else {
            binding.orderInfo.visibility = View.VISIBLE
        }
        orderInfoAdapter.setItems(orderInfo)
        orderInfoAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the model before any update call because updateCoupon and updateVehicle branch on
     * uiData's app type. Every section is redrawn from the model, and a null field hides or clears
     * its section. Seat runtime info and both banners are not part of this pass and need their own
     * update calls.
     */
    fun bindUiData(v: PeChargingOrderUIData?) {
        uiData = v
        stopRefresh()
        updateParkInfo(v?.parkInfo)
        updateTitle(v?.title, v?.subtitle)
        updateTopActionNotify(v?.actionNotify)
        updateInfoText(v?.remark)
        updateComment(v?.commentInfo)
        updateCoupon(v?.coupon)
        updateChargingInfo(v?.kvInfoC)
        updateChargingResultInfo(v?.kvInfoD)
        updateSeatList(v?.kvInfoB)
        updateSeatTotal(v?.noticePair)
        updateOrderInfo(v?.kvInfoA)
        updatePowerInfo(v?.spannableText)
        updateInvoice(v?.invoices)
        updatePayButton(v?.buttonInfo)
        updateVehicle(v?.vehicle)
        updateOrderTips(v?.orderTips)
    }

    /**
     * Caches the model without redrawing anything. It only affects later coupon and vehicle
     * updates and the scroll title.
     */
    fun setUiData(uiData: PeChargingOrderUIData) {
        this.uiData = uiData
    }


    /**
     * A banner tap sends its id, link and 1-based position as a string: the second banner gives
     * "2". A banner missing from the list gives "0", and a null list gives null.
     */
    fun updateChargingBannerInfo(banners: List<PeOrderBannerView.Data>?) {
        binding.chargingOrderBanner.bindBanners(banners)
        binding.chargingOrderBanner.bannerClick = {
            val size = banners?.indexOf(it)?.plus(1)?.toString()
            mActionProtocol?.showSettlementInfo(it.id, it.link, size)
        }
    }

    fun updateChargingInfo(data: List<CharingKVInfo>?) {
        // This section's visibility is never toggled here; an empty or null list just leaves the
        // list without rows.
        mChargingInfoAdapter.setItems(data)
        mChargingInfoAdapter.notifyDataSetChanged()
    }

    /**
     * For an empty list the strip is hidden but the adapter keeps its old items, which reappear
     * unless a new list is set.
     */
    fun updateOrderTips(list: List<ChargingOrderTips>?) {
        if (list.isNullOrEmpty()) {
            binding.chargingOrderTips.visibility = GONE
        } else {
            binding.chargingOrderTips.visibility = VISIBLE
            orderTipsAdapter.setItems(list)
            orderTipsAdapter.notifyDataSetChanged()
        }
    }


    /**
     * The comment area shows one of two views. VIEW shows the clickable summary with its arrow,
     * WRITE shows the write prompt, and any other type or a hidden flag hides both.
     */
    fun updateComment(info: CommentInfo?) {
        if (info?.isShowComment == true) {
            when (info.commentType) {
                CommentType.VIEW -> {
                    binding.orderNotCommentView.visibility = GONE
                    binding.llComment.visibility = VISIBLE
                    binding.discountText.text = info.commentDesc
                    binding.llComment.setOnClickListener {
                        onCommentClick(info)
                    }
                    binding.arrowsRight.visibility = VISIBLE
                }
                // The WRITE branch leaves llComment's listener and arrow as they were; only
                // visibility changes.
                CommentType.WRITE -> {
                    binding.llComment.visibility = GONE
                    binding.orderNotCommentView.visibility = VISIBLE
                }
                else -> {
                    binding.orderNotCommentView.visibility = GONE
                    binding.llComment.visibility = GONE
                    binding.llComment.setOnClickListener(null)
                    binding.arrowsRight.visibility = GONE
                }
            }
        } else {
            binding.orderNotCommentView.visibility = GONE
            binding.llComment.visibility = GONE
            binding.llComment.setOnClickListener(null)
        }
    }

    /**
     * Only the VIEW type reacts to a tap.
     */
    private fun onCommentClick(info: CommentInfo) {
        if (info.commentType == CommentType.VIEW) {
            mActionProtocol?.hideOrderDetail()
        }
    }

    /**
     * Draws the coupon row in one of two widget sets chosen by the cached app type. If the app
     * type is neither, or no model is cached yet, nothing changes. The selected argument affects
     * only the first app type.
     */
    fun updateCoupon(coupon: Coupon?, selected: Boolean = false) {
        if (uiData?.appType2?.isNIOApp() == true) {
            // Both the row and its divider follow isShowCoupon, so a null coupon hides them.
            binding.coupon.visibility = if (coupon?.isShowCoupon == true) VISIBLE else GONE
            binding.orderDivider2.visibility = if (coupon?.isShowCoupon == true) VISIBLE else GONE

            binding.energyText.text = coupon?.couponDesc

            binding.couponPeapp.visibility = GONE
            // A selectable coupon gets brand colours, a tap handler and an arrow. Otherwise the
            // text uses a hard-coded colour, the tap is removed and the arrow hidden.
            if (coupon?.isSelect == true) {
                binding.energyText.setTextColor(resources.getColor(R.color.lg_widget_core_color_text_inverse))
                binding.energyText.setBackgroundColor(resources.getColor(R.color.lg_widget_core_color_text_brand_default))
                binding.coupon.setOnClickListener {
                    onCouponClick(coupon)
                }
                binding.ccouponArrowsRight.visibility = VISIBLE
            } else {
                binding.energyText.setTextColor(Color.parseColor("#999DAE"))
                binding.energyText.setBackgroundColor(Color.TRANSPARENT)
                binding.coupon.setOnClickListener(null)
                binding.ccouponArrowsRight.visibility = GONE
            }

            // These colours are applied after the isSelect block and override it. A grey coupon
            // always gets the hard-coded colour. If not grey, selected == false gives brand
            // background with inverse text, and selected == true gives brand text on a clear
            // background.
            if (coupon?.isGray == true) {
                binding.energyText.setTextColor(Color.parseColor("#999DAE"))
                binding.energyText.setBackgroundColor(Color.TRANSPARENT)
            } else if (!selected) {
                binding.energyText.setTextColor(resources.getColor(R.color.lg_widget_core_color_text_inverse))
                binding.energyText.setBackgroundColor(resources.getColor(R.color.lg_widget_core_color_text_brand_default))
            } else {
                binding.energyText.setTextColor(resources.getColor(R.color.lg_widget_core_color_text_brand_default))
                binding.energyText.setBackgroundColor(Color.TRANSPARENT)
            }
            // The title is only set when non-empty, so a missing title keeps the text already in
            // the view.
            if (coupon?.title.isNotNullOrEmpty()) {
                binding.durationText.text = coupon?.title
            }
            binding.couponSubTitle.text = coupon?.subTitle
            binding.couponSubTitle.visibility = if (coupon?.subTitle.isNotNullOrEmpty()) VISIBLE else GONE

        } else if (uiData?.appType2?.isPEApp() == true) {
            // The second app type uses a separate coupon row and hides the first one and its
            // divider.
            binding.couponPeapp.visibility = if (coupon?.isShowCoupon == true) VISIBLE else GONE
            binding.costText.text = coupon?.couponDesc
            binding.coupon.visibility = GONE
            binding.orderDivider2.visibility = GONE
            if (coupon?.isSelect == true) {
                binding.costText.setTextColor(resources.getColor(R.color.lg_widget_core_bs1_front_light))
                binding.couponPeapp.setOnClickListener {
                    onSelectedCouponClick(coupon)
                }
                binding.ccouponArrowsRightPeapp.visibility = VISIBLE
            } else {
                binding.costText.setTextColor(Color.parseColor("#999DAE"))
                binding.couponPeapp.setOnClickListener(null)
                binding.ccouponArrowsRightPeapp.visibility = GONE
            }

            // The grey check again overrides the colour chosen from isSelect, so a selectable,
            // non-grey coupon and an unselectable, non-grey one end up with the same text colour.
            if (coupon?.isGray == true) {
                binding.costText.setTextColor(Color.parseColor("#999DAE"))
            } else {
                binding.costText.setTextColor(resources.getColor(R.color.lg_widget_core_bs1_front_light))
            }
            if (coupon?.title.isNotNullOrEmpty()) {
                binding.amountText.text = coupon?.title
            }
            binding.couponSubTitlePeapp.text = coupon?.subTitle
            binding.couponSubTitlePeapp.visibility = if (coupon?.subTitle.isNotNullOrEmpty()) VISIBLE else GONE
        }


    }

    /**
     * Both coupon click paths end in the same protocol call.
     */
    private fun onSelectedCouponClick(coupon: Coupon?) {
        mActionProtocol?.selectCoupon(coupon)
    }

    private fun onCouponClick(coupon: Coupon?) {
        mActionProtocol?.selectCoupon(coupon)
    }

    /**
     * Picks the vehicle row, text and icon for the cached app type and hides the other row. With
     * no known app type all three stay null, and every later step is skipped through safe calls.
     */
    fun updateVehicle(vehicle: Vehicle?) {
        var vLayout: View? = null
        var vehicelText: TextView? = null
        var closeIcon: View? = null
        if (uiData?.appType2?.isNIOApp() == true) {
            binding.currentVehiclePeapp.visibility = GONE
            vLayout = binding.currentVehicle
            vehicelText = binding.contactText
            closeIcon = binding.closeIcon
        } else if (uiData?.appType2?.isPEApp() == true) {
            binding.currentVehicle.visibility = GONE
            vLayout = binding.currentVehiclePeapp
            vehicelText = binding.cancelText
            closeIcon = binding.shareIcon
        }

        // A null vehicle hides the chosen row. Any non-null vehicle shows it even when all its
        // fields are empty.
        if (vehicle.isNull() && vLayout != null) {
            vLayout.visibility = GONE
        } else {
            vLayout?.visibility = VISIBLE
        }

        val vehicleNumber = vehicle?.vehicleNumber
        val vehicleNumberTmp = vehicle?.vehicleName
        val vehicleVin = vehicle?.vehicleVin
        val selected = vehicle?.isSelect == true
        // Display text falls back in order: plate number, then vehicle name, then VIN. With an
        // empty number and name "X", "X" is shown.
        val showDisplay =
            if (vehicleNumber.isNotNullOrEmpty()) {
                vehicleNumber
            } else {
                if (vehicleNumberTmp.isNotNullOrEmpty()) {
                    vehicleNumberTmp
                } else {
                    vehicleVin
                }
            }

        vehicelText?.text = showDisplay
        // The icon, dark text and tap handler appear only for a selectable vehicle. Otherwise the
        // text takes a hard-coded colour and the tap is removed.
        closeIcon?.visibility = if (selected) VISIBLE else GONE
        if (selected) {
            vehicelText?.setTextColor(Color.parseColor("#050B27"))
            vLayout?.setOnClickListener {
                onVehicleClick(vehicle)
            }
        } else {
            vehicelText?.setTextColor(Color.parseColor("#999DAE"))
            vLayout?.setOnClickListener(null)
        }


    }

    private fun onVehicleClick(vehicle: Vehicle?) {
        // A null vehicle is never forwarded to selectVehicle.
        vehicle?.let {
            mActionProtocol?.selectVehicle(it)
        }
    }

    /**
     * The remark is shown only when non-empty; an empty string hides the view just like null.
     */
    fun updateInfoText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.invoiceCheck.visibility = GONE
        } else {
            binding.invoiceCheck.visibility = VISIBLE
            binding.invoiceCheck.text = text
        }
    }

    fun updatePowerInfo(spannableText: SpannableStringBuilder?) {
        // Uses Kotlin's CharSequence isNullOrEmpty, so an empty builder hides the power section.
        if (spannableText.isNullOrEmpty()) {
            binding.power.visibility = GONE
        } else {
            binding.power.visibility = VISIBLE
            binding.agreementText.text = spannableText
        }
    }

    fun updateInvoice(invoices: List<Invoice>?) {
        // For an empty list the section is hidden, but old adapter items are kept.
        if (invoices.isNullOrEmpty()) {
            binding.invoiceInfo.visibility = GONE
        } else {
            binding.invoiceInfo.visibility = VISIBLE
            invoiceinfoAdapter.setItems(invoices)
            invoiceinfoAdapter.notifyDataSetChanged()
        }
    }


    fun updateParkInfo(parkInfo: ParkInfo?) {
        // The park view gets the model plus its own isNIO flag. A new fee listener replaces the
        // old one on every call and forwards the tapped data to the protocol.
        if (parkInfo.isNull()) {
            binding.park.visibility = GONE
        } else {
            binding.park.visibility = VISIBLE
            parkInfo?.let {
                binding.park.bindParkInfo(it, it.isNIO)
                binding.park.setOnParkingFeeClickListener(object : PeOrderParkingFeeView.OnParkingFeeListener {
                    override fun onParkingFeeClick(v: View, data: ParkInfo?) {
                        mActionProtocol?.showParkInfo(data)
                    }
                })
            }
        }
    }

    /**
     * A null button info hides the pay bar. Otherwise the bar shows only if isShow is true, and
     * missing fields fall back to fixed labels or "--".
     */
    fun updatePayButton(info: ButtonInfo?) {
        if (info.isNull()) {
            binding.btnPayLt.visibility = GONE
        } else {
            binding.btnPayLt.visibility = if (info?.isShow == true) VISIBLE else GONE
            binding.refundAmountText.text = info?.title ?: "金额"
            binding.refundText.text = info?.price ?: "--"
            binding.payButton.text = info?.buttonDesc ?: "支付"
            binding.payButton.setOnClickListener {
                onPayButtonClick(info)
            }
            // A null available flag leaves the button enabled; only an explicit false disables it.
            binding.payButton.isEnabled = info?.available ?: true
        }
    }

    private fun onPayButtonClick(info: ButtonInfo?) {
        mActionProtocol?.handleButtonClick(info)
    }

    fun updateChargingResultInfo(data: List<CharingKVInfo>?) {
        mChargingResultInfoAdapter.setItems(data)
        mChargingResultInfoAdapter.notifyDataSetChanged()
    }

    /**
     * Switches the seat card on the fee status and keeps exactly one timer type running. INIT
     * counts down, BILLING counts up, END or CANCEL hides the card, and any other status stops
     * both timers but leaves the card as it was. Not called by bindUiData.
     */
    fun updateSeatInfo(info: SeatRuntimeInfo?) {
        if (info.isNull()) {
            binding.seatContaint.visibility = GONE
            cancelCountdown()
            cancelTimer()
        } else {
            when (info?.seatFeeStatus) {
                // The up-counting timer is stopped first. The remaining time is drawn at once and
                // then refreshed by the countdown, which cancels any earlier countdown itself.
                SeatFeeStatus.INIT -> {
                    cancelTimer()
                    binding.seatContaint.visibility = VISIBLE
                    binding.billing.visibility = GONE
                    binding.init.visibility = VISIBLE
                    binding.cardTitleText.text = info?.statusDesc ?: "--"
                    binding.subSeatDesc.text = info?.subDesc ?: "--"
                    binding.footerRightText.text = "正在倒计时"
                    // With a null countdown the footer keeps its previous time text and no timer
                    // starts.
                    info?.countdown?.let {
                        val fm = formatDuration(it)
                        binding.footerLeftText.text = fm
                        starCountdown(it) {
                            val fk = formatDuration(it)
                            binding.footerLeftText.text = fk
                        }
                    }
                }
                // The down-counting timer is stopped first. The elapsed duration is drawn at once,
                // then the interval counts up from it; for example a duration of 59 shows
                // "00:00:59" and then "00:01:00".
                SeatFeeStatus.BILLING -> {
                    cancelCountdown()
                    binding.seatContaint.visibility = VISIBLE
                    binding.billing.visibility = VISIBLE
                    binding.init.visibility = GONE
                    binding.subSeatDesc.visibility = VISIBLE
                    binding.seatFeeLt.visibility = VISIBLE
                    binding.seatTimeLt.visibility = VISIBLE
                    binding.cardTitleText.text = info?.statusDesc
                    binding.cardDescText.text = info?.totalPrice
                    binding.subSeatDesc.text = info?.subDesc ?: "--"
                    binding.footerHintText.text = "占用时长"

                    info?.duration?.let {
                        val fm = formatDuration(it)
                        binding.footerNoteText.text = fm
                        startTimer(it) { time ->
                            val fk = formatDuration(time)
                            binding.footerNoteText.text = fk
                        }
                    }

                }
                SeatFeeStatus.END, SeatFeeStatus.CANCEL -> {
                    cancelCountdown()
                    cancelTimer()
                    binding.seatContaint.visibility = GONE
                }
                else -> {
                    cancelCountdown()
                    cancelTimer()
                }
            }
        }
    }

    fun updateSeatList(data: List<CharingKVInfo>?) {
        // An empty list hides the seat section without clearing the adapter.
        if (data.isNullOrEmpty()) {
            binding.seat.visibility = GONE
        } else {
            binding.seat.visibility = VISIBLE
            mSeatInfoAdapter.setItems(data)
            mSeatInfoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The subtitle is hidden when empty; the title is set even if null, which clears it.
     */
    fun updateTitle(title: String?, subtitle: String?) {
        binding.labelText.text = title
        binding.subTitle.visibility = if (subtitle.isNotNullOrEmpty()) VISIBLE else GONE
        binding.subTitle.text = subtitle

    }

    /**
     * Resets the notice bar's icon and click before deciding again, so a previous arrow or handler
     * never carries over. The bar is visible only for a non-null notice with isShow true.
     */
    private fun updateTopActionNotify(actionNotify: ActionNotifyInfo?) {
        val isShow = actionNotify.isNotNull()
        binding.topNoticeActionBar.visibility = if (isShow && actionNotify?.isShow == true) VISIBLE else GONE
        binding.topNoticeActionBar.text = actionNotify?.notifyInfoDesc
        binding.topNoticeActionBar.setCompoundDrawables(null, null, null, null)
        binding.topNoticeActionBar.setOnClickListener(null)

        if (!actionNotify.isNull() && !actionNotify?.notifyInfoDesc.isNullOrEmpty()) {
            // With both a link and a description, the bar gets an arrow and a tap that calls
            // dismissOrderTips.
            if (actionNotify?.notifyActionLink.isNotNullOrEmpty() && actionNotify?.notifyInfoDesc.isNotNullOrEmpty()) {
                val drawable = resources.getDrawable(R.drawable.lg_widget_core_icon_arrows_right_2xs)
                binding.topNoticeActionBar.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                binding.topNoticeActionBar.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View) {
                        mActionProtocol?.dismissOrderTips()
                    }
                })
            } else if (actionNotify?.notifyInfoDesc.isNotNullOrEmpty()) {
                val listener: ViewTreeObserver.OnGlobalLayoutListener =
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.topNoticeActionBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            this@PeChargingOrderView.onGlobalLayout(actionNotify)
                        }
                    }
                binding.topNoticeActionBar.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }


    }

    private fun onGlobalLayout(actionNotify: ActionNotifyInfo?) {
        // Posting to the view's queue runs the check after the current layout pass has finished.
        binding.topNoticeActionBar.post {
            checkTextEllipsis(actionNotify)
        }
    }

    // Shows the arrow and the detail click only when the last line is ellipsized
    private fun checkTextEllipsis(actionNotify: ActionNotifyInfo?) {
        // Before layout the Layout object is null, and the code falls through to clearing the
        // click handler.
        val layout = binding.topNoticeActionBar.layout
        if (layout != null) {
            val lineCount = layout.lineCount
            if (lineCount > 0 &&
                layout.getEllipsisCount(lineCount - 1) > 0
            ) {
                binding.topNoticeActionBar.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.lg_widget_core_icon_arrows_right_2xs), null)
                binding.topNoticeActionBar.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View) {
                        mActionProtocol?.showDialog("说明", actionNotify?.notifyInfoDesc ?: "")
                    }
                })
                return
            }
        }
        // Only the click is cleared here; the arrow was already removed by updateTopActionNotify.
        binding.topNoticeActionBar.setOnClickListener(null)
    }

    /**
     * A null pair hides the total row; null halves of a pair are shown as empty strings.
     */
    fun updateSeatTotal(value: Pair<String, String>?) {
        if (value.isNull()) {
            binding.seatTotalInfoView.visibility = GONE
        } else {
            binding.seatTotalInfoView.visibility = VISIBLE
            binding.seatTotalInfoView.keyText = value?.first ?: ""
            binding.seatTotalInfoView.valueText = value?.second ?: ""
        }
    }


    /**
     * Extra vertical padding grows with the banner count at 25 dp each: two banners give 50 dp
     * converted to pixels. An empty or null list passes null.
     */
    fun updateUnpaidBanner(banners: List<PeOrderBannerView.Data>?) {
        val paddingTopBottom =
            if (banners.isNullOrEmpty()) null else com.nio.pe.lib.base.util.DisplayUtil.dpToPxGlobal(25f) * banners.size
        binding.chargingOrderUnpaidBanner.bindBanners(
            banners, PeOrderBannerView.defaultRatio, paddingTopBottom
        )
        // A tap forwards the banner's adid and link to showPayInfo.
        binding.chargingOrderUnpaidBanner.bannerClick = {
            mActionProtocol?.showPayInfo(it.adid, it.link)
        }
    }


}
