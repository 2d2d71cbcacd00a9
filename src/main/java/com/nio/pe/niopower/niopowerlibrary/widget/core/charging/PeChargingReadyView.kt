/*
 * Renders a charging-ready screen as a ConstraintLayout that inflates one bound layout and
 * forwards every user action to a PeChargingReadyActionProtocol. A caller usually sets the
 * protocol with withPeChargingReadyProtocol and then calls withPeChargingReadyUIData, which wires
 * all listeners and then renders through updateView. Later refreshes go through updateView or the
 * individual update methods. Click handlers read peChargingReadyUIData and peChargingReadyProtocol
 * only when a click happens, so cacheUIData or a new protocol changes what the next click does
 * without re-rendering. The two use-info recyclers share a single adapter, and updateWorkInfoList
 * decides which of their sections is visible.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.ext.showToast
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyLabelItemBinding
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyUseinfoItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.ChargingmapItemCardBottomNoticeBinding
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerPeChargingReadyViewBinding
import com.nio.pe.niopower.niopowerlibrary.widget.CardBottomNoticeAdapter

/**
 * Kotlin runs property initializers and the init block in source order. The adapters and binding
 * must stay above init, because init attaches them to the recyclers.
 */
class PeChargingReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 充电页面动作协议
     */
    var peChargingReadyProtocol: PeChargingReadyActionProtocol? = null

    /**
     * 充电准备页面数据
     */
    var peChargingReadyUIData: PeChargingReadyViewUIData? = null

    /**
     * Pixel values are computed once per instance from the application context's density.
     * PADDING_20DP is the scroll threshold for swapping title bars, and PADDING_10DP is added to
     * the bottom inset.
     */
    val PADDING_20DP: Int = UiUtils.dp2px(AppContext.getApp(), 20f)
    val PADDING_10DP: Int = UiUtils.dp2px(AppContext.getApp(), 10f)

    /**
     * Total horizontal gap budget for one three-column row. The item decorations in init split it
     * so that every column loses the same width.
     */
    val space: Int = UiUtils.dp2px(AppContext.getApp(), 55f)

    /**
     * 充电基础信息
     */
    var mChargingReadyBasicInfoAdapter: BaseAdapter<ChargeBasicInfo, PeScanChargingReadyLabelItemBinding> =
        object : BaseAdapter<ChargeBasicInfo, PeScanChargingReadyLabelItemBinding>() {
            // Arrow and notice visibility are set on every bind so that recycled rows never keep
            // state from an earlier item. The click is forwarded to the protocol whether or not
            // linkUrl is present.
            override fun bindItem(
                holder: BaseViewHolder<PeScanChargingReadyLabelItemBinding>,
                position: Int,
                info: ChargeBasicInfo?
            ) {
                holder.bind.currentLabel.text = info?.key
                holder.bind.currentValue.text = info?.value
                // The arrow shows only when linkUrl is non-null and non-empty.
                holder.bind.arrowsRight.visibility =
                    if (info?.linkUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                holder.bind.notice.visibility =
                    if (info != null && info.showNotice) View.VISIBLE else View.GONE
                holder.bind.notice.text = info?.notice
                // NoDoubleClickListener wraps the row click, and the item captured at bind time is
                // what reaches onBasicInfoClick.
                holder.bind.root.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(view: View?) {
                        info?.let { peChargingReadyProtocol?.onBasicInfoClick(it) }
                    }
                })
            }

            override fun createBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): PeScanChargingReadyLabelItemBinding {
                // The item is inflated with attachToParent false, because RecyclerView adds the
                // view itself.
                return PeScanChargingReadyLabelItemBinding.inflateViewWithParent(layoutInflater, parent, false)
            }
        }

    /**
     * 使用信息
     */
    var mChargingReadyUseInfoAdapter: BaseAdapter<WorkInfo, PeScanChargingReadyUseinfoItemBinding> =
        object : BaseAdapter<WorkInfo, PeScanChargingReadyUseinfoItemBinding>() {
            override fun bindItem(
                holder: BaseViewHolder<PeScanChargingReadyUseinfoItemBinding>,
                position: Int,
                data: WorkInfo?
            ) {
                holder.bind.gridTitle.text = data?.key
                holder.bind.gridValue.text = data?.value
            }

            override fun createBinding(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ): PeScanChargingReadyUseinfoItemBinding {
                return PeScanChargingReadyUseinfoItemBinding.inflateViewWithParent(layoutInflater, parent, false)
            }
        }

    /**
     * The layout is inflated straight into this view with attachToParent true, so binding.root
     * belongs to this ConstraintLayout.
     */
    private var binding: NiopowerPeChargingReadyViewBinding =
        NiopowerPeChargingReadyViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var viewRoot: View = binding.root

    /**
     * Both use-info recyclers get the same adapter instance. Whichever section updateWorkInfoList
     * makes visible shows the items from its last setItems call.
     */
    init {
        binding.chargerBasicInfoList.adapter = mChargingReadyBasicInfoAdapter
        binding.chargerUseInfoRecycler.adapter = mChargingReadyUseInfoAdapter
        binding.chargerUseTwoInfoRecycler.adapter = mChargingReadyUseInfoAdapter
        binding.refreshLayout.setColorSchemeResources(R.color.lg_widget_core_bs1_back)
        // The spinner scales in, and its offsets are in raw pixels, not dp: it starts at 150px and
        // rests at 400px.
        binding.refreshLayout.setProgressViewOffset(true, 150, 400)
        // 每行3列，均分间距
        binding.chargerUseInfoRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Worked example with space = 165px. Column 0 gets left 0 and right 110, column 1
                // gets 55 and 55, and column 2 gets 110 and 0. Every item gives up 110px in total,
                // and each gap between neighbours is 110 + 55 = 165px.
                val column = parent.getChildAdapterPosition(view) % 3
                outRect.left = space * column / 3
                outRect.right = space - (column + 1) * space / 3
            }
        })
        // This uses the same three-column split as above. With only two items, the second still
        // takes the column-1 offsets.
        binding.chargerUseTwoInfoRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val column = parent.getChildAdapterPosition(view) % 3
                outRect.left = space * column / 3
                outRect.right = space - (column + 1) * space / 3
            }
        })
        // The bottom button row sits 10dp above the bottom system inset. Only the bottom value of
        // the callback is used.
        UiUtils.addInsetsListener(context, false) { _: Int, bottom: Int ->
            val params = binding.bottomBtnLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottom + PADDING_10DP
            binding.bottomBtnLayout.layoutParams = params
        }
    }

    /**
     * Sends a banner exposure event for the newly selected page only while some part of
     * operationBanner is on screen. Pages selected while it is scrolled away are not counted.
     */
    private val pageCallback =
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding.operationBanner?.getGlobalVisibleRect(Rect()) == true) {
                    // getOrNull skips the event when the position is outside bannerList, for
                    // example while the list is being replaced.
                    binding.operationBanner.bannerList?.getOrNull(position)?.let { model ->
                        TrackerEvent.sendEvent(
                            TrackerEventItem("banner_expo", "chargegundetailpage").apply {
                                set("adtitle", model.title)
                            })
                    }
                }
            }
        }

    /**
     * The extension check is case-sensitive, so only ".webp" and ".WEBP" take the WebP branch. Any
     * other casing loads through the plain branch.
     */
    fun updateChargingStatusImage(chargeImageUrl: String) {
        if (chargeImageUrl.endsWith(".webp") || chargeImageUrl.endsWith(".WEBP")) {
            // A single FitCenter is shared by static bitmaps and animated WebpDrawable frames, so
            // both scale the same way.
            val fitCenter = FitCenter()
            Glide.with(context)
                .load(chargeImageUrl)
                .placeholder(R.drawable.pe_icon_charging_ready_backgroud)
                .error(R.drawable.pe_icon_charging_ready_backgroud)
                .optionalTransform(fitCenter)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(fitCenter)
                )
                .into(binding.backImage)
        } else {
            // 处理普通图片
            Glide.with(context)
                .load(chargeImageUrl)
                .placeholder(R.drawable.pe_icon_charging_ready_backgroud)
                .error(R.drawable.pe_icon_charging_ready_backgroud)
                .listener(object : RequestListener<Drawable> {
                    // Returning false from both callbacks lets Glide go on as usual and put the
                    // error drawable or the loaded resource into backImage. The listener only
                    // observes.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(binding.backImage)
        }
    }

    /**
     * Handles three states. A reason on a hidden panel fills the text and slides the panel in. A
     * reason on a visible panel only updates the text, without animating again. A null info or an
     * empty reason hides the panel.
     */
    fun updateRecommendInfo(info: RecommendChargerInfo?) {
        with(binding) {
            if (info != null && !info.recommendReason.isNullOrEmpty() && !recommendInfoUseInfoPanel.isVisible) {
                recommendInfoReason.text = info.recommendReason
                recommendInfoText.text = info.recommendText
                recommendInfoUseInfoPanel.visibility = View.VISIBLE
                // The animation is attached to the panel and then started. The set from
                // getAnimationSet keeps its end state, because fillAfter is true.
                recommendInfoUseInfoPanel.animation = getAnimationSet()
                recommendInfoUseInfoPanel.animation.start()
                return
            }
            if (info != null && !info.recommendReason.isNullOrEmpty() && recommendInfoUseInfoPanel.isVisible) {
                // 已显示时仅更新文案
                recommendInfoReason.text = info.recommendReason
                recommendInfoText.text = info.recommendText
                return
            }
            recommendInfoUseInfoPanel.visibility = View.GONE
        }
    }

    /**
     * Banner auto-scroll follows window visibility, so it stops while the screen is in the
     * background and resumes when it returns.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == VISIBLE) {
            binding.chargerBannerInfoPanel.startAutoScroll()
        } else {
            binding.chargerBannerInfoPanel.stopAutoScroll()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onDetachedFromWindow() {
        // The banner panel is released before the base class detaches. A view that is attached
        // again after this relies on the banner panel's own setup to restart.
        binding.chargerBannerInfoPanel.release()
        super.onDetachedFromWindow()
    }

    /**
     * Both title bars get the same two icons in the same order, so the same actions are available
     * whichever bar the scroll listener shows. When data or batteryPercent is null, the icon falls
     * back to the help icon.
     */
    fun updateTitleBar(data: PeChargingReadyViewUIData?) {
        val iconRes = data?.batteryPercent ?: R.drawable.lg_widget_core_icon_help_28
        with(binding) {
            // The menus are cleared first, so repeated calls do not pile up icons. This also
            // replaces the icons that initActionActionProtocol added.
            titleBar.clearMenu()
            secondaryTitleBar.clearMenu()
            titleBar.addIconButton(R.drawable.lg_widget_core_icon_financialdetail_m) {
                onSecondaryHelpClick(it)
            }
            secondaryTitleBar.addIconButton(R.drawable.lg_widget_core_icon_financialdetail_m) {
                onSecondaryHelpIconClick(it)
            }
            titleBar.addIconButton(iconRes) { onHelpClick(it) }
            secondaryTitleBar.addIconButton(iconRes) { onHelpIconClick(it) }
        }
    }

    private fun onHelpClick(view: View) {
        peChargingReadyProtocol?.onHelpClick()
    }

    private fun onHelpIconClick(view: View) {
        peChargingReadyProtocol?.onHelpClick()
    }

    private fun onSecondaryHelpClick(view: View) {
        peChargingReadyProtocol?.onFinancialDetailClick()
    }

    private fun onSecondaryHelpIconClick(view: View) {
        peChargingReadyProtocol?.onFinancialDetailClick()
    }

    /**
     * Shows the status line only when statusText is non-empty, and then updates the recommend-time
     * label and the use-info sections.
     */
    fun bindAll(uiData: PeChargingReadyViewUIData) {
        binding.chargerUseInfoPower.apply {
            visibility =
                if (uiData.statusText.isNotNullOrEmpty())
                    View.VISIBLE else View.GONE
        }
        binding.chargerUseInfoPower.text = uiData.statusText
        updateChargingTimeRecommend(uiData.orderId)

        // update use info list
        updateWorkInfoList(uiData.workInfos)
    }

    /**
     * Runs as part of updateView and fills the notice bar, vehicle number, tip text and background
     * image from the given fields.
     */
    private fun bindData(uiData: PeChargingReadyViewUIData) {
        updateNotifyInfo(uiData.errorMessage)
        updateVehicleNumber(uiData.subtitle)
        // A null hintText becomes an empty string, because updateChargeStatus takes a non-null
        // String.
        updateChargeStatus(uiData.hintText.orEmpty(), uiData.statusColor)
        updateChargingStatusImage(uiData.buttonText)
    }

    /**
     * The whole list is replaced and then refreshed with notifyDataSetChanged, so rows are fully
     * rebound rather than diffed.
     */
    fun updateBasicInfoList(uiData: PeChargingReadyViewUIData) {
        mChargingReadyBasicInfoAdapter.setItems(uiData.chargeInfoList)
        mChargingReadyBasicInfoAdapter.notifyDataSetChanged()
    }

    fun updateSelectionState(uiData: PeChargingReadyViewUIData) {
        binding.agreementText.text = uiData.labelPair.first
        binding.agreementLinkText.text = uiData.labelPair.second
        // isSelected and isChecked are both driven by the same flag. The checked state is what
        // handleAction tests before it allows the gated actions.
        binding.agreementCheckBox.isSelected = uiData.isLoading
        binding.agreementCheckBox.isChecked = uiData.isLoading
    }

    /**
     * The left button always receives values. The middle and right buttons take nullable
     * arguments, and a null leaves that property unchanged.
     */
    fun updateButtons(uiData: PeChargingReadyViewUIData) {
        updateLeftButton(uiData.isAuthorized, uiData.title, uiData.isPrepaid)
        updateMiddleButton(uiData.isStartEnabled, uiData.locationText, uiData.isVip)
        updateRightButton(uiData.isSupportPay, uiData.pileName, uiData.isReserved)
    }

    /**
     * A null list becomes an empty list, so setData is always called and the panel is hidden
     * whenever there is nothing to show.
     */
    fun updateBannerInfo(list: List<BannerInfo>?) {
        binding.chargerBannerInfoPanel.visibility =
            if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.chargerBannerInfoPanel.setData(list ?: arrayListOf())
    }

    fun updateChargingTimeRecommend(recommendTimeStr: String?) {
        with(binding) {
            chargingTimeRecommend.isVisible = recommendTimeStr.isNotNullOrEmpty()
            chargingTimeRecommend.text = recommendTimeStr
        }
    }

    /**
     * The when is used as an expression, so it must cover every ChargeStatusColor constant. Adding
     * a constant makes this stop compiling until a colour is chosen for it.
     */
    fun updateChargeStatus(chargeStatus: String, chargeStatusColor: ChargeStatusColor) {
        binding.tipText.text = chargeStatus
        binding.tipText.setTextColor(
            when (chargeStatusColor) {
                ChargeStatusColor.HIGHLIGHT ->
                    ContextCompat.getColor(
                        context,
                        R.color.lg_widget_core_color_text_basic_active
                    )

                ChargeStatusColor.WARRNING ->
                    ContextCompat.getColor(
                        context,
                        R.color.lg_widget_core_color_support_error_4
                    )

                ChargeStatusColor.NORMAL ->
                    ContextCompat.getColor(
                        context,
                        R.color.lg_widget_core_color_text_primary
                    )
            }
        )
    }

    /**
     * hideLoading runs first, so every button update ends a loading state that the left button
     * click started. The button style is always the secondary style, whatever the arguments are.
     */
    fun updateLeftButton(enabled: Boolean, leftBtnText: String, visible: Boolean) {
        binding.leftLoadingBtn.hideLoading()
        binding.leftLoadingBtn.isEnabled = enabled
        binding.leftLoadingBtn.btnText = leftBtnText
        binding.leftLoadingBtn.visibility = if (visible) View.VISIBLE else View.GONE
        binding.leftLoadingBtn.buttonStyle = R.style.LgWidgetCoreButtonBase_Secondary
    }

    /**
     * Lets the host end or restart the left button spinner on its own, without a full data update.
     */
    fun setLeftButtonLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.leftLoadingBtn.showLoading()
        } else {
            binding.leftLoadingBtn.hideLoading()
        }
    }

    /**
     * A null list hides the notice list. An empty list still shows it, with no rows. A new adapter
     * is created on every call.
     */
    fun updateMemberNotice(list: List<CardBottomNoticeAdapter.Data>?) {
        if (list != null) {
            val adapter: BaseAdapter<CardBottomNoticeAdapter.Data, ChargingmapItemCardBottomNoticeBinding> =
                CardBottomNoticeAdapter()
            binding.memberNotice.visibility = View.VISIBLE
            binding.memberNotice.layoutManager = LinearLayoutManager(context)
            binding.memberNotice.adapter = adapter
            val decoration = DividerItemDecorationNoLast(context, RecyclerView.VERTICAL)
            decoration.setDrawable(ResUtils.getDrawable(R.drawable.niopower_list_item_decoration_horizontal))
            // The divider is added only when the list has no decorations yet, so repeated calls do
            // not stack dividers.
            if (binding.memberNotice.itemDecorationCount == 0) binding.memberNotice.addItemDecoration(decoration)
            adapter.setItems(list)
        } else {
            binding.memberNotice.visibility = View.GONE
        }
    }

    /**
     * Each argument is applied only when it is non-null, so callers can change one property and
     * leave the others as they are.
     */
    private fun updateMiddleButton(enabled: Boolean?, text: String?, visible: Boolean?) {
        if (enabled != null) {
            binding.middleBtn.isEnabled = enabled
        }
        if (text != null) {
            binding.middleBtn.text = text
        }
        if (visible != null) {
            binding.middleBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun updateRightButton(enabled: Boolean?, text: String?, visible: Boolean?) {
        if (enabled != null) {
            binding.rightBtn.isEnabled = enabled
        }
        if (text != null) {
            binding.rightBtn.text = text
        }
        if (visible != null) {
            binding.rightBtn.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps one optional reason string to a visibility value. The reason is shown only when it is
     * non-null and non-empty.
     */
    data class Data(
        val chargerStatusReason: String? = null,
    ) {
        fun getReasonVisibility() = if (chargerStatusReason.isNotNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null or empty status hides the bar. Otherwise the text is set and the clickable state is
     * chosen after layout.
     */
    fun updateNotifyInfo(statusInfo: String?) {
        with(binding) {
            if (statusInfo.isNullOrEmpty()) {
                chargerNotifyInfo.visibility = View.GONE
            } else {
                chargerNotifyInfo.visibility = View.VISIBLE
                // The check is posted because the TextView has no usable layout until the new text
                // has been measured. The text is set before queuing, so the posted check runs
                // after the new text has been laid out.
                chargerNotifyInfoText.text = statusInfo
                chargerNotifyInfoText.post { applyNotifyInfoClickState() }
            }
        }
    }

    /**
     * 文本被截断时显示右箭头并可点击，需在布局完成后(post)执行
     */
    private fun applyNotifyInfoClickState() {
        // When the text is truncated, the full message is reachable only through the protocol. The
        // bar becomes clickable and shows a right arrow.
        if (isTextEllipsized(binding.chargerNotifyInfoText)) {
            binding.chargerNotifyInfo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    peChargingReadyProtocol?.onNotifyInfoClick()
                }
            })
            val rightDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.lg_widget_core_icon_arrows_right_16
            )
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
            // minimum size first. Without them the arrow would not be sized.
            rightDrawable?.setBounds(
                0,
                0,
                rightDrawable.minimumWidth,
                rightDrawable.minimumHeight
            )
            binding.chargerNotifyInfoText.setCompoundDrawables(
                null,
                null,
                rightDrawable,
                null
            )
        } else {
            // When the text fits, the arrow is removed and the protocol listener is replaced. A
            // bar that was once truncated therefore stops forwarding clicks.
            binding.chargerNotifyInfoText.setCompoundDrawables(null, null, null, null)
            binding.chargerNotifyInfo.setOnClickListener {
                onNotifyInfoClick(it)
            }
        }
    }

    private fun onNotifyInfoClick(it: View?) {

    }

    /**
     * The vehicle number and its icon are shown or hidden together, based on the same non-empty
     * check.
     */
    fun updateVehicleNumber(vehicleNumber: String?) {
        with(binding) {
            this.vehicleNumber.isVisible = vehicleNumber.isNotNullOrEmpty()
            vehicleNumberIcon.isVisible = vehicleNumber.isNotNullOrEmpty()
            this.vehicleNumber.text = vehicleNumber
        }
    }

    /**
     * 更新使用信息列表
     */
    fun updateWorkInfoList(workInfos: List<WorkInfo>?) {
        // 无信息 不显示
        if (workInfos == null || workInfos.isEmpty()) {
            // No items hides all three sections.
            binding.chargerUseInfoList.visibility = View.GONE
            binding.chargerUseInfoOnePanel.visibility = View.GONE
            binding.chargerUseTwoInfo.visibility = View.GONE
            return
        } else if (workInfos.size == 1) {
            // 1单位信息
            binding.apply {
                chargerUseInfoList.visibility = View.GONE
                chargerUseTwoInfo.visibility = View.GONE
                // One item uses the single panel instead of a list. key and value are turned into
                // text with toString.
                chargerUseInfoOnePanel.visibility = View.VISIBLE
                this.stationText.text = workInfos[0].key.toString()
                stationAddressText.text = workInfos[0].value.toString()
            }
        } else if (workInfos.size == 2) {
            // 2单位信息
            binding.apply {
                chargerUseInfoList.visibility = View.GONE
                chargerUseInfoOnePanel.visibility = View.GONE
                // Two items use the second recycler. It shares its adapter with the three-or-more
                // list, so setItems below feeds whichever section is visible.
                chargerUseTwoInfo.visibility = View.VISIBLE
            }
            mChargingReadyUseInfoAdapter.setItems(workInfos)
            mChargingReadyUseInfoAdapter.notifyDataSetChanged()
        } else if (workInfos.size > 2) {
            // 3单位及以上信息
            binding.apply {
                // Three or more items fill the three-column list. The branch condition is always
                // true at this point, because the earlier branches took sizes 0 to 2.
                chargerUseInfoList.visibility = View.VISIBLE
                chargerUseInfoOnePanel.visibility = View.GONE
                chargerUseTwoInfo.visibility = View.GONE
            }
            mChargingReadyUseInfoAdapter.setItems(workInfos)
            mChargingReadyUseInfoAdapter.notifyDataSetChanged()
        }
    }


    /**
     * 处理用户点击的事件
     */
    fun handleAction(actionType: ActionType?) {
        // STARTCHARGING, DISCHARGE, PREPAYSTARTCHARGING and PAYTYPECHOICECHARGING reach the
        // protocol only when the agreement box is checked, and show a toast otherwise. OPENWX and
        // UNLOCK are never gated. A null or any other type goes to onDefaultAction.
        when (actionType) {
            ActionType.STARTCHARGING -> {
                if (binding.agreementCheckBox.isChecked) {
                    peChargingReadyProtocol?.onStartCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }

            ActionType.DISCHARGE -> {
                if (binding.agreementCheckBox.isChecked) {
                    peChargingReadyProtocol?.onDischarge()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }

            ActionType.OPENWX -> {
                // 唤起微信小程序
                peChargingReadyProtocol?.onOpenWx()
            }

            ActionType.UNLOCK -> {
                // 解锁逻辑
                peChargingReadyProtocol?.onUnlock()
            }

            ActionType.PREPAYSTARTCHARGING -> {
                // 启动预付费启动充电
                if (binding.agreementCheckBox.isChecked) {
                    peChargingReadyProtocol?.onPrepayStartCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }

            ActionType.PAYTYPECHOICECHARGING -> {
                // 启动支付方式选择
                if (binding.agreementCheckBox.isChecked) {
                    peChargingReadyProtocol?.onPayTypeChoiceCharging()
                } else {
                    showToast("请勾选充电服务协议")
                }
            }

            else -> {
                peChargingReadyProtocol?.onDefaultAction()
            }
        }
    }

    /**
     * False only where handleAction shows the agreement toast instead of reaching the protocol, as
     * nothing would then end the loading state.
     */
    private fun startsRequest(actionType: ActionType?): Boolean = when (actionType) {
        // This list must match the gated branches of handleAction. If a gated type is missing
        // here, the left button keeps spinning after the toast. If an ungated type is added here,
        // it never spins.
        ActionType.PREPAYSTARTCHARGING, ActionType.PAYTYPECHOICECHARGING,
        ActionType.STARTCHARGING, ActionType.DISCHARGE -> binding.agreementCheckBox.isChecked
        else -> true
    }

    /**
     * Slides in from the right while fading from half to full opacity. The 900ms duration set on
     * the set applies to both children, and fillAfter keeps the final position.
     */
    fun getAnimationSet(): AnimationSet? {
        val animationSet = AnimationSet(false)
        // TranslateAnimation with ABSOLUTE takes pixels, so the dp distance is turned into pixels.
        // With a 24dp status bar, the panel starts 24 + 24 / 3 = 32dp to the right.
        val despX: Float = computeSlideDistance(this.context)
        val translateFromRight = TranslateAnimation(
            Animation.ABSOLUTE,
            despX,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        )
        // The fade starts at 0.5 rather than 0, so the panel is partly visible from the first
        // frame.
        val alphaAnim = AlphaAnimation(0.5f, 1.0f)
        animationSet.addAnimation(translateFromRight)
        animationSet.addAnimation(alphaAnim)
        animationSet.fillAfter = true
        animationSet.duration = 900
        return animationSet
    }

    /**
     * The status bar height is turned into whole dp, and a third of it is added with integer
     * division before scaling back to pixels. For example, a 25dp bar gives 25 + 8 = 33dp, which
     * is 99px at density 3.
     */
    private fun computeSlideDistance(context: Context): Float {
        val density = context.resources.displayMetrics.density
        val statusBarHeight: Int = UiUtils.px2dp(context, UiUtils.getStatusBarHeight(context))
        return (statusBarHeight + statusBarHeight / 3) * density
    }

    /**
     * 判断文本是否被截断
     * @param textView
     */
    fun isTextEllipsized(textView: TextView?): Boolean {
        // A null view, a view that has not been laid out yet (null layout) or empty text all count
        // as not truncated. This is why the caller defers the check with post.
        if (textView == null) {
            return false
        }
        val layout: Layout? = textView.layout
        if (layout != null) {
            val lines: Int = layout.lineCount
            if (lines > 0) {
                // Only the last line is checked, because with maxLines truncation any ellipsis
                // falls on the final visible line.
                val ellipsisCount: Int = layout.getEllipsisCount(lines - 1)
                if (ellipsisCount > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Wires listeners and title bar icons. withPeChargingReadyUIData calls it on every use, and
     * each call replaces the click listeners that were set before.
     */
    fun initActionActionProtocol() {
        binding.vehicleNumber.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                peChargingReadyProtocol?.onVehicleNumberClick()
            }
        })

        binding.agreementLinkText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                peChargingReadyProtocol?.onAgreementClick()
            }
        })

        // A plain OnClickListener is used here, so every tap reports the new checked state.
        // NoDoubleClickListener, used elsewhere, could drop a quick second toggle.
        binding.agreementCheckBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (view is CheckBox) {
                    peChargingReadyProtocol?.onAgreementCheckChanged(view.isChecked)
                }
            }
        })

        binding.recommendInfoUseInfoPanel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                peChargingReadyProtocol?.onRecommendInfoClick()
            }
        })

        // button1
        binding.leftLoadingBtn.onLoadingButtonClick = onLoadingButtonClick@{
            // While the button is loading, taps are ignored, so one request cannot be sent twice.
            // The spinner is ended by updateLeftButton or by setLeftButtonLoading(false).
            if (binding.leftLoadingBtn.isLoading()) {
                return@onLoadingButtonClick
            }
            // The action is read when the tap happens, so data stored by cacheUIData takes effect
            // on the next tap.
            val action = peChargingReadyUIData?.primaryAction
            // The spinner starts before handleAction only when the action will reach the protocol.
            // A blocked agreement check leaves the button idle.
            if (startsRequest(action)) binding.leftLoadingBtn.showLoading()
            handleAction(action)
        }

        // button2
        binding.middleBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                handleAction(peChargingReadyUIData?.secondaryAction)
            }
        })

        // button3
        binding.rightBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                handleAction(peChargingReadyUIData?.actionType)
            }
        })

        // Title Bar
        binding.titleBar.setNavigationOnClickListener { onBackClick(it) }
        // Both bars send back navigation to the same protocol call, so behaviour does not depend
        // on which bar is showing.
        binding.secondaryTitleBar.setNavigationOnClickListener { onBackIconClick(it) }
        // These icons stay only until updateView runs updateTitleBar with non-null data, which
        // clears both menus and adds its own icons.
        binding.titleBar.addIconButton(R.drawable.lg_widget_core_icon_financialdetail_m) {
            onSecondaryClick(it)
        }
        binding.secondaryTitleBar.addIconButton(R.drawable.lg_widget_core_icon_financialdetail_m) {
            onSecondaryIconClick(it)
        }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Refresh is delegated to the protocol. The spinner is stopped by updateView or by
            // setRefreshing(false).
            onRefreshRequested()
        }

        // The banner info is passed through as it is, and it may be null.
        binding.chargerBannerInfoPanel.bannerClick = { info: BannerInfo? ->
            peChargingReadyProtocol?.onBannerInfoClick(info)
        }

        // 滚动view滚动监听
        binding.scrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                //当滑动到达一定值，改变导航栏样式
                if (scrollY > PADDING_20DP) {
                    // The visibility check makes the 200ms fade-in start only once, when the
                    // threshold is first crossed, and not on every scroll event after it.
                    if (binding.secondaryTitleBar.visibility != View.VISIBLE) with(binding.secondaryTitleBar) {
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(200)
                    }
                    binding.titleBar.visibility = View.GONE
                } else {
                    // Below the threshold the secondary bar is hidden at once, and the main bar is
                    // shown again.
                    with(binding.secondaryTitleBar) {
                        alpha = 1f
                        visibility = View.GONE
                        animate().alpha(0f).setDuration(200)
                    }
                    binding.titleBar.visibility = View.VISIBLE
                }
            }
        })
        // The exposure callback is registered here, so no banner_expo events are sent until this
        // method has run.
        binding.operationBanner.setPageChangeCallback(pageCallback)
        // Each banner tap is forwarded to the protocol with its link and then tracked. A null
        // model sends an empty title.
        binding.operationBanner.setBannerClickListener { model: BannerActivityModel? ->
            peChargingReadyProtocol?.onOperationBannerClick(model?.linkUrl)
            TrackerEvent.sendEvent(
                TrackerEventItem("banner_click", "chargegundetailpage").apply {
                    set("adtitle", model?.title ?: "")
                })
        }
    }

    private fun onRefreshRequested() {
        peChargingReadyProtocol?.refresh()
    }

    private fun onSecondaryClick(view: View) {
        peChargingReadyProtocol?.onFinancialDetailClick()
    }

    private fun onSecondaryIconClick(view: View) {
        peChargingReadyProtocol?.onFinancialDetailClick()
    }

    private fun onBackIconClick(view: View) {
        peChargingReadyProtocol?.onBackClick()
    }

    private fun onBackClick(view: View) {
        peChargingReadyProtocol?.onBackClick()
    }

    /**
     * Stores the data, wires listeners and renders in that order, and returns this so calls can be
     * chained. Calling it again wires the listeners again and re-renders.
     */
    fun withPeChargingReadyUIData(uiData: PeChargingReadyViewUIData): PeChargingReadyView {
        peChargingReadyUIData = uiData
        initActionActionProtocol()
        updateView(uiData)
        return this
    }

    /**
     * The protocol is read with ?. only at event time. It can be set before or after the data, and
     * while it is null every click does nothing.
     */
    fun withPeChargingReadyProtocol(protocol: PeChargingReadyActionProtocol?): PeChargingReadyView {
        peChargingReadyProtocol = protocol
        return this
    }

    fun updateView(data: PeChargingReadyViewUIData?) {
        // The refresh spinner is stopped before the null check, so any update call, even with null
        // data, ends a pull-to-refresh.
        setRefreshing(false)
        if (data != null) {
            updateTitleBar(data)
            bindData(data)
            bindAll(data)
            updateBasicInfoList(data)
            updateSelectionState(data)
            updateButtons(data)
            updateBannerInfo(data.banners)
            // The full object is also handed to the bound layout, so any binding expressions in
            // the layout see the same data.
            binding.setUiData(data)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }


    /**
     * Entries with a null or blank positionAddress are dropped. The other null text fields become
     * empty strings, and every entry gets the CUSTOM link type.
     */
    fun updateOperationBanner(operationInfoList: List<Banner>?) {
        val resultList = operationInfoList?.mapNotNull {
            when {
                it.positionAddress.isNullOrBlank() -> {
                    null
                }

                else -> BannerActivityModel(
                    it.positionCode ?: "",
                    "",
                    it.positionAddress ?: "",
                    it.linkAddress,
                    BannerActivityModel.LinkType.CUSTOM,
                    "",
                    "",
                    it.title ?: "",
                    ""
                )

            }
        }
        binding.operationBanner.updateBanner(resultList, flag = false)
        // A null input, or a list whose entries were all dropped, hides the banner. updateBanner
        // is still called first with that value.
        if (resultList.isNullOrEmpty()) {
            binding.operationBanner.visibility = View.GONE
        } else {
            binding.operationBanner.visibility = View.VISIBLE
        }
    }

    /**
     * Stores only non-null data and does not re-render. The click handlers then use the new
     * actions on their next event.
     */
    fun cacheUIData(uiData: PeChargingReadyViewUIData?) {
        uiData?.let {
            this.peChargingReadyUIData = it
        }
    }

    /**
     * The hint is shown only when it is non-empty, and its text is set either way.
     */
    private fun updateReasonHint(reasonHint: String?) {
        binding.chargerReasonHintText.apply {
            visibility =
                if (reasonHint.isNotNullOrEmpty())
                    View.VISIBLE else View.GONE
        }
        binding.chargerReasonHintText.text = reasonHint
    }

}
