/*
 * Shows a live charging session inside a ConstraintLayout and sends the user's taps out through a
 * PeChargingActionProtocol. bindUiData keeps the PeChargingUIData, wires click and scroll
 * listeners, and builds the four list adapters. renderUiData then passes each section of that data
 * to its own update method. The adapters and uiData are shared by the bind path and the public
 * update methods, so those methods only affect lists after bindUiData has run. A single pollingJob
 * redraws the elapsed duration once a second on the main thread until cancelPolling runs or the
 * view is detached.
 */
package com.nio.pe.lib.charging.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import cn.com.evsano.chargingmap.qos.TouchQos
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.ext.setUnderline
import com.nio.lego.widget.dialog.LgCustomDialog2
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.SystemUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.charging.protocol.PeChargingActionProtocol
import com.nio.pe.lib.chargingsdk.R
import com.nio.pe.lib.chargingsdk.databinding.ChargingRuntimeInfoItemBinding
import com.nio.pe.lib.chargingsdk.databinding.ChargingTipsViewItemBinding
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingBannerBinding
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingHelpInfoBinding
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingOrderItemBinding
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingRecommendSocInfoViewBinding
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingViewBinding
import com.nio.pe.lib.v2g.protocol.CharingRuntimeProgressKVInfo
import com.nio.pe.lib.v2g.protocol.HelpInfo
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.lib.widget.core.recyclerview.adapter.SpacesItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PeChargingView : ConstraintLayout {
    /**
     * Receives every user action; while it is null, clicks still run but nothing is forwarded.
     */
    private var protocol: PeChargingActionProtocol? = null
    /**
     * Latest bound data, read later by click handlers such as the bottom button and the
     * recommend-SoC panel, so it must be set before those are tapped.
     */
    private var uiData: PeChargingUIData? = null
    /**
     * The four adapters stay null until initRecyclerViews runs; the update methods call them with
     * ?. so an earlier update leaves the lists unchanged.
     */
    private var orderAdapter: BaseAdapter<CharingKVInfo, PeOnChargingOrderItemBinding>? = null
    private var bannerAdapter: BaseAdapter<ChargingBanner, PeOnChargingBannerBinding>? = null
    private var tipsAdapter: BaseAdapter<ChargingTipItemInfo, ChargingTipsViewItemBinding>? = null
    private var runtimeInfoAdapter: BaseAdapter<CharingRuntimeProgressKVInfo, ChargingRuntimeInfoItemBinding>? = null

    // 相关字段声明
    private var pollingJob: Job? = null
    /**
     * Kept so a new help dialog can dismiss the one already showing, which keeps at most one open
     * from this view.
     */
    private var helpDialog: LgCustomDialog2? = null
    // 标题切换的滚动阈值（px）
    private val scrollThresholdPx: Int = UiUtils.dp2px(AppContext.getApp(), 20f)

    // 条目间距（px）
    private val itemSpacingPx: Int = UiUtils.dp2px(AppContext.getApp(), 10f)

    /**
     * Inflated with attachToRoot true during construction, so the layout's views become children
     * of this ConstraintLayout and are ready before any public method is called.
     */
    private val binding = PeOnChargingViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val rootView: View = binding.root

    /**
     * Derived in initRecyclerViews from the screen width as a third of the width left after 80dp
     * of spacing.
     */
    private var itemWidth: Float? = null

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    )

    /**
     * 初始化监听
     */
    fun initActionListeners() {
        //底部按钮点击
        binding.bottomBtn.onLoadingButtonClick = {
            uiData?.button?.let { protocol?.onActionClick(it.actionType) }
        }

        // The back button forwards onAttach to the protocol, as onNavBackClick shows.
        binding.titleBar.setNavigationOnClickListener {
            onNavBackClick(it)
        }

        // Uses uiData.chargePercent as a drawable resource when present, else the help icon; it is
        // read at call time, so it reflects whatever uiData held when this method ran.
        val endIcon = uiData?.chargePercent ?: R.drawable.lg_widget_core_icon_help_28
        val endIcon2 = R.drawable.lg_widget_core_icon_financialdetail_m
        // The same two icons are added to both title bars because only one bar is visible at a
        // time, depending on scroll position, and each must offer the same actions.
        binding.titleBar.addIconButton(endIcon2) { view ->
            onLeftActionClick(view)
        }
        binding.titleBar.addIconButton(endIcon) { view ->
            onRightActionClick(view)
        }
        binding.whiteTileBar.addIconButton(endIcon2) { view ->
            onLeftHelpClick(view)
        }
        binding.whiteTileBar.addIconButton(endIcon) { view ->
            onRightHelpClick(view)
        }
        // NoDoubleClickListener filters rapid repeat taps so the recommend-SoC dialog is not
        // stacked; it reads uiData at tap time, so updateRecommendSoc's write-back is what it
        // shows.
        binding.recommendSocInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showRecommendSocDialog(uiData?.recommendSoc)
            }
        })
        // Swaps title bars around the 20dp threshold; for example scrollY 61px with a threshold of
        // 60px shows the white bar, and scrollY 60px keeps the original one.
        binding.scrollContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > scrollThresholdPx) {
                // 超过阈值显示白色背景 title
                binding.whiteTileBar.visibility = VISIBLE
                binding.titleBar.visibility = GONE
            } else {
                // 否则显示当前 title
                binding.whiteTileBar.visibility = GONE
                binding.titleBar.visibility = VISIBLE
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun showRecommendSocDialog(recommendSoc: RecommendSocInfo?) {
        // With no recommend-SoC data there is nothing to show, so no dialog is built.
        val dialogInfo = recommendSoc ?: return
        val dialogBinding =
            PeOnChargingRecommendSocInfoViewBinding.inflate(LayoutInflater.from(context))
        val dialog = LgCustomDialog2(context).apply {
            // Falls back to a default confirm label when the server text is null, and to an empty
            // title.
            confirmText = dialogInfo.buttonTextValue ?: "知道了"
            title = dialogInfo.titleValue ?: ""
            contentView = dialogBinding.root
        }
        dialog.apply {
            dialogBinding.subtitleText.text = dialogInfo.subtitleValue
            dialogBinding.recommendSocTitle.text = dialogInfo.recommendSocTitleValue
            dialogBinding.recommendSocTimeTitle.text = dialogInfo.recommendSocTimeTitleValue
            dialogBinding.noticeText.text = dialogInfo.noticeValue
            // A new RecommendSocAdapter is built for each dialog, so its list reflects only this
            // call's recommendSocListValue.
            val adapter = RecommendSocAdapter()
            dialogBinding.recommendSocList.adapter = adapter
            adapter.setItems(dialogInfo.recommendSocListValue)
        }
        // The dialog is a local value, so unlike the help dialog it is not tracked and not
        // dismissed by later calls.
        dialog.showFromContext()
    }

    private fun onNavBackClick(view: View) {
        // Back navigation is forwarded as onAttach on the protocol.
        protocol?.onAttach()
    }

    /**
     * Both title bars map their first icon to onDetach and their second to onRefresh, which keeps
     * the two bars' behavior the same.
     */
    private fun onLeftActionClick(view: View) {
        protocol?.onDetach()
    }

    private fun onRightActionClick(view: View) {
        protocol?.onRefresh()
    }

    private fun onLeftHelpClick(view: View) {
        protocol?.onDetach()
    }

    private fun onRightHelpClick(view: View) {
        protocol?.onRefresh()
    }

    /**
     * Builds the adapters for order info, banners, tips and runtime values, and attaches them to
     * their RecyclerViews; bindUiData calls it before renderUiData so the update methods find
     * non-null adapters.
     */
    fun initRecyclerViews() {
        orderAdapter =
            object : BaseAdapter<CharingKVInfo, PeOnChargingOrderItemBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup,
                    viewType: Int
                ): PeOnChargingOrderItemBinding {
                    return PeOnChargingOrderItemBinding.inflate(layoutInflater, parent, false)
                }

                override fun bindItem(
                    holder: BaseViewHolder<PeOnChargingOrderItemBinding>,
                    position: Int,
                    item: CharingKVInfo?
                ) {
                    // Rows with a subValue show key, underlined value and subValue, and tapping
                    // copies the subValue; rows without one show the value in the subValue slot
                    // instead.
                    if (isNotNullOrEmpty(item?.subValue)) {
                        holder.bind.keyText.text = item?.key
                        holder.bind.valueText.text = item?.value
                        holder.bind.valueText.visibility = View.VISIBLE
                        holder.bind.subValue.visibility = View.VISIBLE
                        holder.bind.subValue.text = item?.subValue
                        holder.bind.valueText.setUnderline(true)
                        holder.bind.valueTextLine.visibility = View.VISIBLE
                        holder.bind.root.setOnClickListener {
                            // Copies an empty string when subValue is null, then confirms the copy
                            // with a toast.
                            SystemUtils.copyToClipboard(this@PeChargingView.context, item?.subValue ?: "")
                            ToastUtil.showToast("复制成功")
                        }
                    } else {
                        // Every visibility and click listener is reset in this branch because
                        // holders are recycled and may still carry the state of a copyable row.
                        holder.bind.valueText.visibility = View.GONE
                        holder.bind.valueTextLine.visibility = View.GONE
                        holder.bind.keyText.text = item?.key
                        holder.bind.subValue.visibility = View.VISIBLE
                        holder.bind.subValue.text = item?.value
                        holder.bind.root.setOnClickListener(null)
                    }
                }

            }
        // Adds 10dp spacing through the second SpacesItemDecoration argument between order rows.
        binding.orderInfoView.addItemDecoration(
            SpacesItemDecoration(
                0, itemSpacingPx,
                0, 0, 0
            )
        )
        binding.orderInfoView.adapter = orderAdapter

        bannerAdapter =
            object : BaseAdapter<ChargingBanner, PeOnChargingBannerBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup,
                    viewType: Int
                ): PeOnChargingBannerBinding {
                    return PeOnChargingBannerBinding.inflate(layoutInflater, parent, false)
                }

                @SuppressLint("SetTextI18n")
                override fun bindItem(
                    holder: BaseViewHolder<PeOnChargingBannerBinding>,
                    position: Int,
                    item: ChargingBanner?
                ) {
                    // Loads the banner image from positionAddress and falls back to the same
                    // placeholder while loading or on error.
                    Glide.with(this@PeChargingView.context)
                        .load(item?.positionAddress)
                        .placeholder(R.drawable.charging_map_place_holder_icon)
                        .error(R.drawable.charging_map_place_holder_icon)
                        .into(holder.bind.bannerImage)
                    holder.bind.root.setOnClickListener {
                        // Only banners with a linkAddress are forwarded on tap; others ignore
                        // clicks but still receive a listener.
                        if (item != null && item.linkAddress != null) {
                            protocol?.onBannerClick(item)
                        }
                    }
                }

            }
        // Reuses scrollThresholdPx (20dp) as the fourth spacing argument for banners, so changing
        // the title threshold also changes banner spacing.
        binding.bannerInfoView.addItemDecoration(
            SpacesItemDecoration(
                0, 0,
                0, scrollThresholdPx, 0
            )
        )
        binding.bannerInfoView.adapter = bannerAdapter
        tipsAdapter =
            object : BaseAdapter<ChargingTipItemInfo, ChargingTipsViewItemBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup,
                    viewType: Int
                ): ChargingTipsViewItemBinding {
                    return ChargingTipsViewItemBinding.inflate(layoutInflater, parent, false)
                }

                @SuppressLint("SetTextI18n")
                override fun bindItem(
                    holder: BaseViewHolder<ChargingTipsViewItemBinding>,
                    position: Int,
                    item: ChargingTipItemInfo?
                ) {
                    // Icon priority: a non-empty iconUrl is loaded remotely, else a local drawable
                    // resource id is used, else the icon is hidden.
                    holder.bind.tipsItemDesc.text = item?.text
                    val iconUrl = item?.iconUrl ?: ""
                    val icon = item?.icon
                    if (item != null && isNotNullOrEmpty(iconUrl)) {
                        holder.bind.tipsTypeIcon.visibility = View.VISIBLE
                        Glide.with(this@PeChargingView.context)
                            .load(item.iconUrl)
                            .placeholder(R.drawable.lg_nio_share_placeholder_drawable)
                            .error(R.drawable.lg_nio_share_placeholder_drawable)
                            .into(holder.bind.tipsTypeIcon)
                    } else if (icon != null) {
                        holder.bind.tipsTypeIcon.visibility = View.VISIBLE
                        holder.bind.tipsTypeIcon.setImageResource(icon)
                    } else {
                        holder.bind.tipsTypeIcon.visibility = View.GONE
                    }
                    // The arrow and click handler appear only when the tip has a non-empty
                    // linkUrl; otherwise both are cleared so a recycled holder drops the previous
                    // tip's click.
                    if (item != null && isNotNullOrEmpty(item.linkUrl)) {
                        holder.bind.tipsItemSelect.visibility = View.VISIBLE
                        holder.bind.root.setOnClickListener {
                            protocol?.onTipItemClick(item)
                        }
                    } else {
                        holder.bind.tipsItemSelect.visibility = View.GONE
                        holder.bind.root.setOnClickListener(null)
                    }
                }
            }
        binding.chargingTipsView.adapter = tipsAdapter
        runtimeInfoAdapter =
            object : BaseAdapter<CharingRuntimeProgressKVInfo, ChargingRuntimeInfoItemBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    parent: ViewGroup,
                    viewType: Int
                ): ChargingRuntimeInfoItemBinding {
                    return ChargingRuntimeInfoItemBinding.inflate(layoutInflater, parent, false)
                }

                // Binds one cell of the runtime grid and uses its position to decide which side of
                // the parent the cell attaches to.
                override fun bindItem(
                    holder: BaseViewHolder<ChargingRuntimeInfoItemBinding>,
                    position: Int,
                    item: CharingRuntimeProgressKVInfo?
                ) {
                    // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET: position 0 pins to the
                    // start edge, position 1 is constrained to both edges and so centered, and
                    // positions 2 and later pin to the end edge.
                    val (startId, endId) = when {
                        position == 0 -> 0 to -1
                        (position == 1) -> 0 to 0
                        else -> -1 to 0
                    }
                    val params =
                        holder.bind.gridLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.startToStart = startId
                    params.endToEnd = endId
                    // The params are assigned back so the view requests a new layout with the
                    // changed constraints.
                    holder.bind.gridLayout.layoutParams = params
                    holder.bind.gridTitle.text = item?.key ?: ""
                    if (isNotNullOrEmpty(item?.subkey)) {
                        holder.bind.gridSubTitle.visibility = View.VISIBLE
                        holder.bind.gridSubTitle.text = item?.subkey ?: ""
                    } else {
                        holder.bind.gridSubTitle.visibility = View.GONE
                    }

                    // The help icon shows whenever helpInfo exists, while the dialog below opens
                    // only if its content is non-empty, so an icon with empty content does nothing
                    // on tap.
                    holder.bind.gridSubHelp.visibility =
                        if ((item != null) && item?.helpInfo.isNotNull()) View.VISIBLE else View.GONE
                    holder.bind.root.setOnClickListener {
                        if (isNotNullOrEmpty(item?.helpInfo?.content)) {
                            showHelpDialog(item?.helpInfo)
                        }
                    }
                    holder.bind.gridValue.text = item?.value ?: ""
                    holder.bind.twoSubValue.text = item?.subvalue ?: ""
                    holder.bind.subValueTag.text = item?.valueTag ?: ""
                }
            }
        //itemWidth 算法=（屏幕宽度-80dp）/3
        val dm = Resources.getSystem().displayMetrics
        // Example: a width of 1080px at densityDpi 440 gives a density of 2.75, so 1080 minus 220
        // is 860, divided by 3 is about 286.67px.
        itemWidth =
            (dm.widthPixels - ((Resources.getSystem().displayMetrics.densityDpi / 160f) * (4 * 20))) / 3

        // The runtime list's decoration uses all-zero spacing, so cells sit next to each other and
        // their placement comes from the constraints set in bindItem.
        binding.chargingRuntimeInfo.adapter = runtimeInfoAdapter
        binding.chargingRuntimeInfo.addItemDecoration(
            SpacesItemDecoration(
                0, 0,
                0, 0, 0
            )
        )
    }

    /**
     * 设置Protocol
     */
    fun setProtocol(protocol: PeChargingActionProtocol?): PeChargingView {
        // Returns this so calls can be chained, for example setProtocol(p).bindUiData(data).
        this.protocol = protocol
        return this
    }

    fun bindUiData(uiData: PeChargingUIData): PeChargingView {
        // The order matters: uiData must be stored before the listeners read it, and the adapters
        // must exist before renderUiData fills them.
        this.uiData = uiData
        initActionListeners()
        initRecyclerViews()
        renderUiData(uiData)
        return this
    }

    private fun onVinHintClick(view: View) {
        // The add-car hint's tap is forwarded as onStop on the protocol.
        protocol?.onStop()
    }


    /**
     * A null startTime leaves the duration text as it is and starts no polling.
     */
    private fun updateDuration(startTime: Long?) {
        startTime?.let {
            startLongPolling(it) { formattedDuration ->
                binding.durationValue.text = formattedDuration
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds with two-digit padding, for example 3725
     * gives 01:02:05; hours of 100 or more print all their digits.
     */
    public fun formatDuration(durationSeconds: Long): String {
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60

        val formattedHours = if (hours < 10) "0$hours" else "$hours"
        val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
        val formattedSeconds = if (seconds < 10) "0$seconds" else "$seconds"

        return "$formattedHours:$formattedMinutes:$formattedSeconds"
    }

    /**
     * While a job is still active this returns at once, so a new startTime is ignored until
     * cancelPolling runs.
     */
    fun startLongPolling(startTime: Long, call: (String) -> Unit) {
        // runBlocking returns quickly because launchIn starts the collection in a separate scope
        // instead of waiting for it.
        runBlocking {
            if (pollingJob?.isActive == true) {
                return@runBlocking
            } else {
                Log.d("Polling", "启动轮询")
            }
            cancelPolling()
            // The baseline is taken from elapsedRealtime, which does not jump when the wall clock
            // is changed.
            val lastestTime = SystemClock.elapsedRealtime()
            // Example: startTime 100 and 2.5 seconds since the baseline gives 2 whole passed
            // seconds and so the text 00:01:42.
            pollingJob = flow {
                // 在起始时长上累加轮询启动后经过的秒数，每秒发送一次
                while (true) {
                    val passedSeconds = (SystemClock.elapsedRealtime() - lastestTime) / 1000
                    emit(this@PeChargingView.formatDuration(startTime + passedSeconds))
                    delay(1000)
                }
            }.flowOn(Dispatchers.IO).onEach { call(it) }
                .launchIn(CoroutineScope(Dispatchers.Main))
            pollingJob?.start()
        }

    }

    public fun cancelPolling() {
        // Setting the job to null after cancelling lets the next startLongPolling start again,
        // since its guard checks isActive.
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * A null progress leaves both bars unchanged; otherwise both get the same value and the
     * animated bar restarts its alpha animation.
     */
    private fun updateProgress(progress: Int?) {
        if (progress != null) {
            binding.currentSocValueBar.setProgress(progress.toFloat())
            binding.currentSocValueAnimationBar.setProgress(progress.toFloat())
            binding.currentSocValueAnimationBar.startAlphaAnimation()
        }
    }

    private fun updateOrderList(kvItems: List<CharingKVInfo>?) {
        // setItems is followed by notifyDataSetChanged so the whole list is redrawn.
        orderAdapter?.setItems(kvItems)
        orderAdapter?.notifyDataSetChanged()
    }

    /**
     * When the indicator is hidden the click listener is removed as well, so the hidden layout
     * keeps no handler.
     */
    fun updateAddCarVinHint(isBindCarIndicatorShow: Boolean, addCarInfo: AddCarInfo?) {
        if (isBindCarIndicatorShow) {
            binding.addCarVinHintLayout.visibility = View.VISIBLE
            binding.hintText.text = addCarInfo?.hintText ?: ""
            binding.addCardText.text = addCarInfo?.hintAddButtonText ?: ""
            binding.addCarVinHintLayout.setOnClickListener { v ->
                onVinHintClick(v)
            }
        } else {
            binding.addCarVinHintLayout.visibility = View.GONE
            binding.addCarVinHintLayout.setOnClickListener(null)
        }
    }

    fun updateBannerList(banners: List<ChargingBanner>?) {
        // Null and empty lists both hide the whole banner panel; the adapter keeps its old items
        // in that case.
        if (banners.isNullOrEmpty()) {
            binding.chargingBannerPanel.visibility = View.GONE
        } else {
            binding.chargingBannerPanel.visibility = View.VISIBLE
            bannerAdapter?.setItems(banners)
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    fun updateRecommendSoc(recommendSoc: RecommendSocInfo?) {
        binding.recommendSocInfo.visibility =
            if (recommendSoc != null && recommendSoc.hasRecommendText == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.recommendSoc.text = recommendSoc?.recommendTextValue

        binding.progressGuideline.visibility =
            if (recommendSoc != null && recommendSoc.hasRecommendSoc == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The SoC value is used directly as guidePercent, which ConstraintLayout reads as a
        // fraction of the parent.
        recommendSoc?.recommendSocValue?.let {
            val guidelinePercent = it.toFloat()
            val params = binding.progressGuideline.layoutParams as? ConstraintLayout.LayoutParams
            // This changes the existing params object in place and does not assign layoutParams
            // back.
            params?.guidePercent = guidelinePercent
        }
        // Writes the new value back into uiData so the recommend-SoC dialog shows the latest data
        // instead of the first bound value.
        if (uiData?.recommendSoc != recommendSoc) {
            uiData?.recommendSoc = recommendSoc
        }
    }

    /**
     * A null button leaves visibility, text and enabled state as they were; a null buttonDesc
     * keeps the current text.
     */
    private fun updateBottomButton(button: ButtonInfo?) {
        if (button != null) {
            binding.bottomBtn.visibility = if (button.isShow) View.VISIBLE else View.GONE
        }
        button?.buttonDesc?.let { binding.bottomBtn.btnText = it }
        if (button != null) {
            binding.bottomBtn.isEnabled = button.available
        }
    }

    private fun loadChargingStatusImage(imageUrl: String?) {
        // Only the exact suffixes .webp and .WEBP count; other casings and null URLs take the
        // plain path.
        val isWebpImage = imageUrl?.endsWith(".webp") == true || imageUrl?.endsWith(".WEBP") == true
        val placeholderImageResId = R.drawable.pe_icon_charging_ready_backgroud

        if (!isWebpImage) {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderImageResId)
                .error(placeholderImageResId)
                .listener(object : RequestListener<Drawable> {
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
                .into(binding.statusImage)
        } else {
            // One FitCenter is applied both to static images and, through
            // WebpDrawableTransformation, to animated WebP frames, so both are scaled the same
            // way.
            val fitCenter = FitCenter()
            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholderImageResId)
                .error(placeholderImageResId)
                .optionalTransform(fitCenter)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(fitCenter))
                .into(binding.statusImage)
        }
    }

    /**
     * Refreshes only the runtime summary and runtime grid, so it can be called often without
     * resetting the other sections.
     */
    fun updateChargingInfo(uiData: PeChargingUIData) {
        updateRuntimeDesc(uiData.runtimeDesc)
        updateRuntimeList(uiData.progressItems)
    }

    fun updateRuntimeDesc(chargingRuntimeDescInfo: ChargingRuntimeDescInfo) {
        // Starts the ticking duration only if no polling job is already active.
        updateDuration(chargingRuntimeDescInfo.startTime)
        updateProgress(chargingRuntimeDescInfo.soc)
        binding.feeValue.text = chargingRuntimeDescInfo.price
        binding.powerValue.text = chargingRuntimeDescInfo.power
        // The expected-duration view is hidden for null or empty text and shown otherwise.
        binding.expectedDuration.visibility =
            if (isNotNullOrEmpty(chargingRuntimeDescInfo.expectedDuration)) View.VISIBLE else View.GONE
        binding.expectedDuration.text = chargingRuntimeDescInfo.expectedDuration
        // A soc of 0 or null shows the label SoC with no unit; for example soc 45 shows 45 and %.
        if (chargingRuntimeDescInfo.soc != null && chargingRuntimeDescInfo.soc!! > 0) {
            binding.currentSocValue.text = chargingRuntimeDescInfo.soc.toString()
            binding.currentSocValueUnit.text = "%"
        } else {
            binding.currentSocValue.text = "SoC"
            binding.currentSocValueUnit.text = ""
        }
    }

    /**
     * 渲染UI
     */
    private fun renderUiData(uiData: PeChargingUIData?) {
        // A null uiData renders nothing and leaves the views unchanged.
        if (uiData == null) {
            return
        }
        // 更新各个UI
        binding.chargingStatus.text = uiData.title  // 充电中标题
        // Every section is updated on each render; the banner and tips sections hide their panels
        // when their lists are empty.
        updateChargingInfo(uiData)
        updateOrderList(uiData.kvItems)
        updateBannerList(uiData.banners)
        updateActivityTips(uiData.tipItems)
        // The message field is passed as the status image URL.
        loadChargingStatusImage(uiData.message)
        updateRecommendSoc(uiData.recommendSoc)
        updateBottomButton(uiData.button)
    }

    private fun updateRuntimeList(runtimeInfoItems: List<CharingRuntimeProgressKVInfo>?) {
        // A null list is passed straight to setItems, and the adapter then decides what is shown.
        runtimeInfoAdapter?.setItems(runtimeInfoItems)
        runtimeInfoAdapter?.notifyDataSetChanged()
    }

    fun updateActivityTips(tipItems: List<ChargingTipItemInfo>?) {
        // Works like updateBannerList: null or empty hides the activity panel and leaves the
        // adapter's old items.
        if (tipItems.isNullOrEmpty()) {
            binding.chargingActivityPanel.visibility = View.GONE
        } else {
            binding.chargingActivityPanel.visibility = View.VISIBLE
            tipsAdapter?.setItems(tipItems)
            tipsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Loading state is controlled only by the caller; nothing in this view calls these methods on
     * its own.
     */
    fun showBottomButtonLoading() {
        binding.bottomBtn.showLoading()
    }

    fun hideBottomButtonLoading() {
        binding.bottomBtn.hideLoading()
    }

    @SuppressLint("SetTextI18n")
    public fun showHelpDialog(helpInfo: HelpInfo?) {
        // Any exception while building or showing the dialog is caught and reported to TouchQos
        // instead of being thrown to the caller.
        try {
            // The previous dialog is dismissed first; with a null helpInfo this only dismisses and
            // builds no new dialog.
            helpDialog?.dismiss()
            val dialogBinding =
                PeOnChargingHelpInfoBinding.inflate(LayoutInflater.from(context))
            helpInfo?.let {
                helpDialog = LgCustomDialog2(context).apply {
                    // Unlike the recommend-SoC dialog, the confirm label here is always the fixed
                    // text.
                    confirmText = "知道了"
                    title = it.title ?: ""
                    contentView = dialogBinding.root
                }
                dialogBinding.subtitleText.text = it.subTitle
                dialogBinding.contentText.text = it.content
                helpDialog?.showFromContext()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat66", e)
        }
    }

    /**
     * Stopping the polling here keeps the ticking flow from updating a view that is no longer on
     * screen, and lets a later attach start a new timer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // View从window中移除时，取消定时器
        cancelPolling()
    }
}
