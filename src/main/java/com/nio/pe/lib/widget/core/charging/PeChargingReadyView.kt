/*
 * Shows a pre-charging screen inside a ConstraintLayout and turns user taps into calls on a
 * PeChargingReadyActionProtocol. A caller sets the protocol with withProtocol, then passes a
 * PeChargingReadyViewUIData to bindUiData, which stores it, wires every listener and runs
 * bindData. bindData splits the data across the update methods: title bars, notice, status,
 * use-info panels, basic-info list, agreement, buttons and banner. Button listeners read
 * peChargingReadyUIData when tapped, so cacheUiData can change which action a button fires without
 * rebinding. Four of the actions reach the protocol only while the agreement checkbox is ticked.
 */
package com.nio.pe.lib.widget.core.charging

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.ext.showToast
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeChargingReadyViewBinding
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyLabelItemBinding
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyUseinfoItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

/**
 * The constructor inflates the binding, attaches the adapters and item decorations, and sets the
 * navigation-bar margin. It adds no click listeners; those come from initActionListeners, which
 * bindUiData calls.
 */
class PeChargingReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives every user action. While it is null, taps and refreshes do nothing apart from the
     * agreement toast.
     */
    var peChargingReadyProtocol: PeChargingReadyActionProtocol? = null

    /**
     * init view binding
     */
    var binding: PeChargingReadyViewBinding

    /**
     * Scroll distance in pixels past which the collapsed white title bar replaces the normal title
     * bar.
     */
    val PADDING_20DP = UiUtils.dp2px(AppContext.getApp(), 20f)
    /**
     * Extra gap kept below the bottom button panel on top of the navigation bar height.
     */
    val PADDING_10DP = UiUtils.dp2px(AppContext.getApp(), 10f)

    /**
     * Total horizontal gap, in pixels, that each row of three use-info items shares out between
     * its items.
     */
    val space = UiUtils.dp2px(AppContext.getApp(), 55f)

    /**
     * view root
     */
    var viewRoot: View

    /**
     * UI data currently bound to the view
     */
    var peChargingReadyUIData: PeChargingReadyViewUIData? = null

    /**
     * Binds one ChargeBasicInfo row. A null item gives null texts with the arrow and notice
     * hidden.
     */
    var mChargingReadyBasicInfoAdapter: BaseAdapter<ChargeBasicInfo, PeScanChargingReadyLabelItemBinding> =
        object : BaseAdapter<ChargeBasicInfo, PeScanChargingReadyLabelItemBinding>() {
            override fun createBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup, viewType: Int
            ): PeScanChargingReadyLabelItemBinding {
                return PeScanChargingReadyLabelItemBinding.inflateViewWithParent(
                    layoutInflater,
                    parent,
                    false
                )
            }

            override fun bindItem(
                holder: BaseViewHolder<PeScanChargingReadyLabelItemBinding>,
                position: Int, info: ChargeBasicInfo?
            ) {
                // Null-safe reads, so a missing item shows empty label and value texts.
                holder.bind.currentLabel.text = info?.key
                holder.bind.currentValue.text = info?.value
                // The arrow is shown only when the item has a non-empty linkUrl.
                holder.bind.arrowsRight.visibility =
                    if (info?.linkUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                // The notice shows only when showNotice is exactly true; null counts as false.
                holder.bind.notice.visibility = if (info?.showNotice == true) View.VISIBLE else View.GONE
                holder.bind.notice.text = info?.notice
                // A fresh listener is created on each bind, so a recycled row never keeps the
                // previous item's data.
                holder.bind.root.setOnClickListener(BasicInfoClickListener(info, this@PeChargingReadyView))
            }
        }

    /**
     * One adapter instance serves two RecyclerViews. setItems therefore changes what both lists
     * show, and updateWorkInfos makes only one of their containers visible at a time.
     */
    var mChargingReadyUseInfoAdapter: BaseAdapter<WorkInfo, PeScanChargingReadyUseinfoItemBinding> =
        UseInfoAdapter(context)

    init {
        // Attaches the inflated layout to this view (attachToRoot true), so the binding's root
        // sits inside this ConstraintLayout.
        binding = PeChargingReadyViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        viewRoot = binding.root
        binding.labelRecycleView.setAdapter(mChargingReadyBasicInfoAdapter)
        binding.useRecycleView.setAdapter(mChargingReadyUseInfoAdapter)
        // Uses the same adapter as useRecycleView, which means both lists always hold the same
        // items.
        binding.useTwoRecycleView.setAdapter(mChargingReadyUseInfoAdapter)
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.lg_widget_core_bs1_back)
            // Scales the spinner while it appears, moving it from 150 to 400 pixels down. These
            // arguments are raw pixels, not dp.
            setProgressViewOffset(true, 150, 400)
        }
        // Splits space across each row of three so that gaps between neighbours equal space and
        // the outer edges stay flush.
        binding.useRecycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The column comes from the adapter position modulo 3. A view whose position is
                // not yet known (NO_POSITION, -1) gives -1 here.
                val pos = parent.getChildAdapterPosition(view) % 3
                // With space = 165px, columns 0, 1 and 2 get left offsets of 0, 55 and 110. Their
                // right offsets, from the next line, are 110, 55 and 0. Each gap between
                // neighbours is then 110 + 55 = 165, and every item gives up 110px of width.
                outRect.left = space * pos / 3
                outRect.right = space - (pos + 1) * space / 3
            }
        })
        // Same three-column spacing as useRecycleView, applied to the two-item list.
        binding.useTwoRecycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view) % 3
                outRect.left = space * pos / 3
                outRect.right = space - (pos + 1) * space / 3
            }
        })
        // The callback runs when bar heights are reported. It lifts the bottom button panel above
        // the navigation bar; the status bar height is not used.
        UiUtils.observeBarHeight(context, false) { statusHeight: Int, navigationHeight: Int ->
            val bottomLayoutParams =
                binding.chargerButtonInfoPanel.layoutParams as MarginLayoutParams
            // For example, a 48px navigation bar plus 10dp of padding (30px at density 3) gives a
            // 78px bottom margin.
            bottomLayoutParams.bottomMargin = navigationHeight + PADDING_10DP
            binding.chargerButtonInfoPanel.layoutParams = bottomLayoutParams
        }
    }

    /**
     * Unlike the middle and right buttons, every argument here is non-null and is always applied.
     * The button style is also reset to Secondary on each call.
     */
    fun updateLeftButton(enable: Boolean, leftBtnText: String, leftBtnVisible: Boolean) {
        // New button data ends any loading spinner left over from an earlier tap.
        binding.leftLoadingBtn.hideLoading()
        binding.leftLoadingBtn.setEnabled(enable)
        binding.leftLoadingBtn.btnText = leftBtnText
        binding.leftLoadingBtn.visibility = if (leftBtnVisible) View.VISIBLE else View.GONE
        binding.leftLoadingBtn.buttonStyle = R.style.LgWidgetCoreButtonBase_Secondary
    }

    /**
     * Lets the caller end or restart the spinner that the left button's click handler may have
     * started.
     */
    fun setLeftLoading(loading: Boolean) {
        if (loading) {
            binding.leftLoadingBtn.showLoading()
        } else {
            binding.leftLoadingBtn.hideLoading()
        }
    }

    /**
     * Each null argument leaves that property of the middle button unchanged, so partial updates
     * are possible.
     */
    private fun updateMiddleButton(enable: Boolean?, middleBtnText: String?, middleBtnVisible: Boolean?) {
        enable?.let {
            binding.middleBtn.setEnabled(enable)
        }
        middleBtnText?.let {
            binding.middleBtn.text = middleBtnText
        }
        middleBtnVisible?.let {
            binding.middleBtn.visibility = if (middleBtnVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same partial-update rule as the middle button: a null argument keeps the current enabled
     * state, text or visibility.
     */
    fun updateRightButton(enable: Boolean?, rightBtnText: String?, rightBtnVisible: Boolean?) {
        enable?.let {
            binding.rightBtn.setEnabled(enable)
        }
        rightBtnText?.let {
            binding.rightBtn.text = rightBtnText
        }
        rightBtnVisible?.let {
            binding.rightBtn.visibility = if (rightBtnVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the icon buttons on both title bars so they match. Only one of the two bars is
     * visible at a time, depending on scroll position.
     */
    fun updateTitleBar(viewUiData: PeChargingReadyViewUIData?) {
        // Clearing first keeps repeated calls, including the icons added in initActionListeners,
        // from stacking duplicate buttons.
        binding.title.clearMenu()
        binding.whiteTile.clearMenu()
        @DrawableRes val financialDetail = R.drawable.lg_widget_core_icon_financialdetail_m
        binding.title.addIconButton(financialDetail) {
            peChargingReadyProtocol?.onFinancialDetailClick()
        }
        binding.whiteTile.addIconButton(financialDetail) {
            peChargingReadyProtocol?.onFinancialDetailClick()
        }

        // Uses viewUiData.progress as the drawable for the second icon and falls back to the help
        // icon when it is null. Tapping it always calls onHelpClick.
        @DrawableRes val titleIcon = viewUiData?.progress ?: R.drawable.lg_widget_core_icon_help_28
        binding.title.addIconButton(titleIcon) {
            peChargingReadyProtocol?.onHelpClick()
        }
        binding.whiteTile.addIconButton(titleIcon) {
            peChargingReadyProtocol?.onHelpClick()
        }
    }

    /**
     * A null or empty notice hides the whole notice row. Otherwise the text is set, and the arrow
     * and tap handling are decided after layout.
     */
    fun updateNotify(notifyInfo: String?) {
        if (notifyInfo.isNullOrEmpty()) {
            binding.chargerNotifyInfo.visibility = GONE
        } else {
            binding.chargerNotifyInfo.visibility = VISIBLE
            binding.chargerNotifyText.text = notifyInfo
            // Posted because the text has no layout until it is measured, and `layout` stays null
            // before then. The check runs after the text set above has been laid out.
            binding.chargerNotifyText.post {
                // The arrow and click-through are shown only when the last line is cut off with an
                // ellipsis, meaning there is more text to read.
                if (isEllipsized(binding.chargerNotifyText)) {
                    // Passes this view itself to the listener, so the listener can reach the
                    // protocol and the data.
                    binding.chargerNotifyInfo.setOnClickListener(NotifyInfoClickListener(this))
                    val rightDrawable = ContextCompat.getDrawable(
                        context, R.drawable.lg_widget_core_icon_arrows_right_16
                    )
                    rightDrawable?.setBounds(
                        /* left */ 0, /* top */ 0,
                        /* right */ rightDrawable.minimumWidth,
                        /* bottom */ rightDrawable.minimumHeight
                    )
                    binding.chargerNotifyText.setCompoundDrawables(
                        /* left */ null, /* top */
                        null, /* right */
                        rightDrawable, /* bottom */
                        null
                    )
                } else {
                    // Clears any arrow left from an earlier, longer notice.
                    binding.chargerNotifyText.setCompoundDrawables(
                        /*left=*/null, /*top=*/null, /*right=*/null, /*bottom=*/null
                    )
                    // An empty listener replaces one set by an earlier ellipsized notice, so a tap
                    // on a notice that fits does nothing.
                    binding.chargerNotifyInfo.setOnClickListener { }
                }
            }
        }
    }

    /**
     * There are three outcomes. The panel slides in when it first appears, its texts update in
     * place if it is already visible, and it is hidden when the data or the reason is null or
     * empty.
     */
    fun updateRecommendInfo(chargerData: RecommendChargerInfo?) {
        // Checking visibility makes the entrance animation play only on the change from hidden to
        // visible, not on every refresh.
        if (null != chargerData && chargerData.recommendReson?.isNotEmpty() == true &&
            binding.recommendInfoUseInfoPanel.visibility != VISIBLE
        ) {
            binding.recommendInfoAddress.text = chargerData.recommendReson
            binding.recommendInfoTitle.text = chargerData.recommendText
            binding.recommendInfoUseInfoPanel.visibility = VISIBLE
            // animationSet builds a new AnimationSet on each read, so each entrance starts from
            // the off-screen position.
            binding.recommendInfoUseInfoPanel.animation = animationSet
            binding.recommendInfoUseInfoPanel.animation.start()
        } else if (null != chargerData && chargerData.recommendReson?.isNotEmpty() == true &&
            binding.recommendInfoUseInfoPanel.visibility == VISIBLE
        ) {
            // The panel is already on screen, so only its texts change and no animation restarts.
            binding.recommendInfoAddress.text = chargerData.recommendReson
            binding.recommendInfoTitle.text = chargerData.recommendText
        } else {
            // Reached when the data is null or the reason is null or empty.
            binding.recommendInfoUseInfoPanel.visibility = GONE
        }
    }

    /**
     * Chooses one of three containers by item count. Exactly one of them is visible for counts of
     * 1 or more, and all three are hidden for null or an empty list.
     */
    fun updateWorkInfos(workInfos: List<WorkInfo>?) {
        when {
            workInfos.isNullOrEmpty() -> {
                binding.chargerUseInfoList.visibility = GONE
                binding.chargerUseInfoOnePanel.visibility = GONE
                binding.chargerUseTwoInfo.visibility = GONE
            }
            // A single item goes into the plain key/value panel instead of a list.
            workInfos.size == 1 -> {
                binding.chargerUseInfoList.visibility = GONE
                binding.chargerUseTwoInfo.visibility = GONE
                binding.chargerUseInfoOnePanel.visibility = VISIBLE
                // toString is applied to both key and value before they are shown.
                binding.chargerUseInfoOneText.text = workInfos[0].key.toString()
                binding.chargerUseInfoOneValue.text = workInfos[0].value.toString()
            }
            // Two items go into the two-item list. Because the adapter is shared, the longer list
            // gets the same items but stays hidden.
            workInfos.size == 2 -> {
                binding.chargerUseInfoList.visibility = GONE
                binding.chargerUseInfoOnePanel.visibility = GONE
                binding.chargerUseTwoInfo.visibility = VISIBLE
                mChargingReadyUseInfoAdapter.setItems(workInfos)
                mChargingReadyUseInfoAdapter.notifyDataSetChanged()
            }
            // Three or more items go into the full list, laid out three per row by the item
            // decoration.
            workInfos.size > 2 -> {
                binding.chargerUseInfoList.visibility = VISIBLE
                binding.chargerUseInfoOnePanel.visibility = GONE
                binding.chargerUseTwoInfo.visibility = GONE
                mChargingReadyUseInfoAdapter.setItems(workInfos)
                mChargingReadyUseInfoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the whole basic-info list and redraws every row.
     */
    fun updateBasicInfo(viewUiData: PeChargingReadyViewUIData) {
        mChargingReadyBasicInfoAdapter.setItems(viewUiData.chargeBasicInfos)
        mChargingReadyBasicInfoAdapter.notifyDataSetChanged()
    }

    /**
     * priceRange.first becomes the agreement title and priceRange.second its body text.
     */
    fun updateAgreement(viewUiData: PeChargingReadyViewUIData) {
        binding.chargerAgreementTitle.text = viewUiData.priceRange.first
        binding.chargerAgreementText.text = viewUiData.priceRange.second
        // Setting isChecked in code does not trigger the checkbox's click listener, so binding
        // data never reports an agreement change back to the protocol.
        binding.chargerAgreementCheckbox.isSelected = viewUiData.isSelected
        binding.chargerAgreementCheckbox.isChecked = viewUiData.isSelected
    }

    /**
     * The number and its icon appear or disappear together, depending on whether the text is null
     * or empty.
     */
    fun updateVehicleNumber(vehicleNum: String?) {
        binding.vehicleNumber.visibility = if (vehicleNum.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vehicleNumberIcon.visibility = if (vehicleNum.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.vehicleNumber.text = vehicleNum
    }

    /**
     * The status text comes from the caller. Its colour depends only on chargeStatusColor, and the
     * `when` covers each of its three values.
     */
    fun updateChargeStatus(chargeStatus: String, chargeStatusColor: ChargeStatusColor) {
        binding.chargingStatus.text = chargeStatus
        val color = when (chargeStatusColor) {
            ChargeStatusColor.WARRNING -> ContextCompat.getColor(
                context,
                R.color.lg_widget_core_color_support_error_4
            )
            ChargeStatusColor.HIGHLIGHT -> ContextCompat.getColor(
                context,
                R.color.lg_widget_core_color_text_basic_active
            )
            ChargeStatusColor.NORMAL -> ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
        }
        binding.chargingStatus.setTextColor(color)
    }

    /**
     * Hidden for null or empty text, shown with the text otherwise.
     */
    fun updateChargingTimeRecommend(chargingTimeRecommend: String?) {
        binding.chargingTimeRecommend.visibility =
            if (chargingTimeRecommend.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.chargingTimeRecommend.text = chargingTimeRecommend
    }

    /**
     * The subtitle line follows the same show-if-non-empty rule. The badge then goes to the time
     * recommendation, and workInfos picks the use-info layout.
     */
    fun updateUseInfo(uiDataState: PeChargingReadyViewUIData) {
        binding.chargerUseInfoPower.visibility =
            if (uiDataState.subtitle.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.chargerUseInfoPower.text = uiDataState.subtitle

        updateChargingTimeRecommend(uiDataState.badge)
        updateWorkInfos(uiDataState.workInfos)
    }

    /**
     * Sends the text and image fields to their widgets. buttonText becomes the status text,
     * footnote the reason hint, and label the image URL.
     */
    fun updateContent(uiDataState: PeChargingReadyViewUIData) {
        updateNotify(uiDataState.hint)
        updateVehicleNumber(uiDataState.title)

        updateChargeStatus(uiDataState.buttonText, uiDataState.statusColor)
        updateReasonHint(uiDataState.footnote)
        loadChargeImage(uiDataState.label)
    }

    /**
     * Each button's enabled state, text and visibility come from the three fields passed for it.
     * The middle and right buttons skip any of these that are null.
     */
    fun updateButtons(uiDataState: PeChargingReadyViewUIData) {
        updateLeftButton(uiDataState.isRechargeable, uiDataState.secondaryText, uiDataState.isExpanded)

        updateMiddleButton(
            uiDataState.isAutoCharging,
            uiDataState.action,
            uiDataState.isEnabled
        )

        updateRightButton(
            uiDataState.isWarning,
            uiDataState.description,
            uiDataState.isVisible
        )
    }

    /**
     * Called at the start of every bindData, so new data always stops the pull-to-refresh spinner.
     */
    fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * Hidden when the hint is null or empty.
     */
    fun updateReasonHint(reasonHint: String?) {
        binding.chargerReasonHintText.visibility =
            if (reasonHint.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.chargerReasonHintText.text = reasonHint
    }

    /**
     * Turns an action type into one protocol call. PREPAYSTARTCHARGING, PAYTYPECHOICECHARGING,
     * STARTCHARGING and DISCHARGE need the agreement checkbox ticked and show a toast otherwise.
     * UNLOCK and OPENWX are never gated.
     */
    fun handleAction(viewActionType: ActionType?) {
        // A null action, or any type not listed, falls through to onDefaultAction.
        when (viewActionType) {
            ActionType.UNLOCK -> {
                peChargingReadyProtocol?.onUnlock()
            }
            ActionType.PREPAYSTARTCHARGING -> {
                // The checkbox is read at tap time, so its state right now decides whether the
                // request goes out.
                if (binding.chargerAgreementCheckbox.isChecked) {
                    peChargingReadyProtocol?.onPrepayStartCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }
            ActionType.PAYTYPECHOICECHARGING -> {
                if (binding.chargerAgreementCheckbox.isChecked) {
                    peChargingReadyProtocol?.onPayTypeChoiceCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }
            // Not gated on the agreement checkbox.
            ActionType.OPENWX -> {
                peChargingReadyProtocol?.onOpenWx()
            }
            ActionType.STARTCHARGING -> {
                if (binding.chargerAgreementCheckbox.isChecked) {
                    peChargingReadyProtocol?.onStartCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }
            ActionType.DISCHARGE -> {
                if (binding.chargerAgreementCheckbox.isChecked) {
                    peChargingReadyProtocol?.onDischarge()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }
            else -> {
                // Also reached when the button has no action because peChargingReadyUIData is
                // null.
                peChargingReadyProtocol?.onDefaultAction()
            }
        }
    }

    /**
     * Wires every tap, refresh and scroll handler. It is meant to run once before data is shown;
     * bindUiData calls it each time it runs, and each call replaces the earlier listeners.
     */
    fun initActionListeners() {
        binding.vehicleNumber.setOnClickListener(object : NoDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                peChargingReadyProtocol?.onVehicleNumberClick()
            }
        })
        binding.chargerAgreementText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                peChargingReadyProtocol?.onAgreementClick()
            }
        })
        // A plain listener, not a double-click guard, so every toggle is reported.
        binding.chargerAgreementCheckbox.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // CompoundButton toggles before it calls its click listener, so isChecked here is
                // the new state.
                if (v is CheckBox) {
                    peChargingReadyProtocol?.onAgreementCheckedChange(v.isChecked)
                }
            }
        })
        binding.recommendInfoUseInfoPanel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                peChargingReadyProtocol?.onRecommendInfoClick()
            }
        })
        // Taps are ignored while the spinner shows, so a request cannot be sent twice.
        binding.leftLoadingBtn.onLoadingButtonClick = {
            if (!binding.leftLoadingBtn.isLoading()) {
                // The action is read from the cached data at tap time, not at bind time.
                val action = peChargingReadyUIData?.primaryAction
                // The spinner starts only when handleAction will reach the protocol. Otherwise the
                // toast path would leave it spinning with nothing to stop it.
                if (startsRequest(action)) binding.leftLoadingBtn.showLoading()
                handleAction(action)
            }
        }
        // Uses secondaryAction. The right button below uses actionType, and the left button uses
        // primaryAction.
        binding.middleBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                handleAction(peChargingReadyUIData?.secondaryAction)
            }
        })
        // Any action type is passed through, including null, which ends in onDefaultAction.
        binding.rightBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                handleAction(peChargingReadyUIData?.actionType)
            }
        })

        // Both title bars share the back behaviour, because either one may be showing.
        binding.title.setNavigationOnClickListener {
            peChargingReadyProtocol?.onBackClick()
        }

        binding.whiteTile.setNavigationOnClickListener {
            peChargingReadyProtocol?.onBackClick()
        }

        @DrawableRes val financialDetail = R.drawable.lg_widget_core_icon_financialdetail_m
        binding.title.addIconButton(financialDetail) {
            peChargingReadyProtocol?.onFinancialDetailClick()
        }

        binding.whiteTile.addIconButton(financialDetail) {
            peChargingReadyProtocol?.onFinancialDetailClick()
        }

        // The spinner keeps running until setRefreshing(false) is called, which happens at the
        // start of every bindData.
        binding.swipeRefresh.setOnRefreshListener {
            peChargingReadyProtocol?.refresh()
        }

        binding.chargerBannerInfoPanel.bannerClick = { info ->
            peChargingReadyProtocol?.onBannerClick(info)
        }
        // Crossfades between the two title bars once the content scrolls past 20dp.
        binding.svContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > PADDING_20DP) {
                // The visibility check means the fade-in starts only on the first scroll event
                // past the threshold, not on every one.
                if (binding.whiteTile.visibility != View.VISIBLE) binding.whiteTile.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(200)
                    binding.title.visibility = View.GONE
                }
            } else {
                // Back at or above the threshold, the white bar is hidden at once and the normal
                // title bar shown again.
                binding.whiteTile.apply {
                    alpha = 1f
                    visibility = View.GONE
                    animate()
                        .alpha(0f)
                        .setDuration(200)
                    binding.title.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * False only where handleAction shows the agreement toast instead of reaching the protocol, as
     * nothing would then end the loading state.
     */
    private fun startsRequest(actionType: ActionType?): Boolean = when (actionType) {
        // These are the same four actions that handleAction gates on the checkbox.
        ActionType.PREPAYSTARTCHARGING, ActionType.PAYTYPECHOICECHARGING,
        ActionType.STARTCHARGING, ActionType.DISCHARGE -> binding.chargerAgreementCheckbox.isChecked
        else -> true
    }

    /**
     * Returns this view so the call can be chained with bindUiData.
     */
    fun withProtocol(protocol: PeChargingReadyActionProtocol?) = apply {
        peChargingReadyProtocol = protocol
    }

    /**
     * Stores the data first because the listeners installed next read peChargingReadyUIData when
     * tapped.
     */
    fun bindUiData(viewUiData: PeChargingReadyViewUIData) = apply {
        peChargingReadyUIData = viewUiData
        // Runs before bindData. updateTitleBar then clears the title menus and adds the icon
        // buttons again.
        initActionListeners()
        bindData(viewUiData)
    }

    /**
     * Unlike bindUiData, this does not store the data or touch listeners. Buttons keep firing the
     * actions of the last stored or cached data.
     */
    fun bindData(viewUiData: PeChargingReadyViewUIData?) {
        setRefreshing(false)
        // With null data, only the refresh spinner is stopped and the screen keeps what it already
        // shows.
        if (null != viewUiData) {
            updateTitleBar(viewUiData)
            updateContent(viewUiData)
            updateUseInfo(viewUiData)
            updateBasicInfo(viewUiData)
            updateAgreement(viewUiData)
            updateButtons(viewUiData)
            updateBannerPanel(viewUiData.bannerInfos)
        }
    }

    /**
     * cache this time uiData state
     *
     * @param currentUiData cache ui data
     */
    fun cacheUiData(currentUiData: PeChargingReadyViewUIData?) {
        // Null is ignored, so the last non-null data stays in effect for button taps.
        currentUiData?.let { peChargingReadyUIData = it }
    }

    /**
     * Always shows the charging-ready background drawable while loading and if loading fails.
     */
    fun loadChargeImage(chargeImageUrl: String) {
        when {
            // The match is exact on case, so only ".webp" and ".WEBP" take the WebP path. Mixed
            // case such as ".Webp" takes the default path.
            chargeImageUrl.endsWith(".webp") || chargeImageUrl.endsWith(".WEBP") -> {
                val fitCenter = FitCenter()
                // FitCenter is applied twice, once for static images and once through
                // WebpDrawableTransformation for animated WebP frames.
                Glide.with(context).load(chargeImageUrl)
                    .placeholder(R.drawable.pe_icon_charging_ready_backgroud)
                    .error(R.drawable.pe_icon_charging_ready_backgroud)
                    .optionalTransform(fitCenter)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(fitCenter))
                    .into(binding.statusImage)
            }
            else -> {
                // The default path adds ChargeImageListener, which the WebP path does not.
                Glide.with(context).load(chargeImageUrl)
                    .placeholder(R.drawable.pe_icon_charging_ready_backgroud)
                    .error(R.drawable.pe_icon_charging_ready_backgroud)
                    .listener(ChargeImageListener())
                    .into(binding.statusImage)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The banner is released before the superclass finishes detaching.
        binding.chargerBannerInfoPanel.release()
        super.onDetachedFromWindow()
    }

    /**
     * Banner auto-scroll runs only while the window is visible and pauses for every other
     * visibility value.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == VISIBLE) {
            binding.chargerBannerInfoPanel.startAutoScroll()
        } else {
            binding.chargerBannerInfoPanel.stopAutoScroll()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Hidden when the list is null or empty.
     */
    fun updateBannerPanel(bannerInfos: List<BannerInfo>?) {
        binding.chargerBannerInfoPanel.visibility =
            if (bannerInfos.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null becomes an empty list, so setData is always given a list.
        binding.chargerBannerInfoPanel.setData(bannerInfos ?: arrayListOf())
    }

    /**
     * 从右向左滑动的进场动画
     */
    val animationSet: AnimationSet?
        get() {
            // false makes each child animation keep its own interpolator.
            val set = AnimationSet(false)
            // The slide starts about one and a third screen widths to the right, well beyond the
            // screen edge.
            val fromXValue = calcSlideDistance(context)
            val translateAnimation = TranslateAnimation(
                Animation.ABSOLUTE, fromXValue, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f
            )
            // The panel fades from half opacity to full while it slides in.
            val alphaAnimation = AlphaAnimation(0.5f, 1f)
            set.addAnimation(translateAnimation)
            set.addAnimation(alphaAnimation)
            // fillAfter keeps the panel at its final position and opacity once the animation ends.
            set.fillAfter = true
            set.duration = 900
            return set
        }

    /**
     * Works from the screen width in dp and returns pixels for the ABSOLUTE translate start.
     */
    private fun calcSlideDistance(context: Context): Float {
        // The px-to-dp step gives an Int, so the width loses any fraction before it is scaled back
        // by density.
        val density: Float = context.getResources().getDisplayMetrics().density
        val size: Int = UiUtils.px2dp(context, UiUtils.getScreenWidth(context))
        // Width in dp plus a third of it, using integer division. A 360dp screen gives 360 + 120 =
        // 480dp, turned into pixels for the ABSOLUTE start offset of the slide.
        return (size + size / 3) * density
    }

    /**
     * Returns false for a null view or one that has not been laid out yet. Only the last line is
     * checked for an ellipsis.
     */
    fun isEllipsized(textView: TextView?): Boolean {
        if (textView == null) return false
        val layout = textView.layout ?: return false
        // An empty layout, or a last line with no hidden characters, counts as not ellipsized.
        if (layout.lineCount == 0 || layout.getEllipsisCount(layout.lineCount - 1) <= 0) {
            return false
        }
        return true
    }

}
