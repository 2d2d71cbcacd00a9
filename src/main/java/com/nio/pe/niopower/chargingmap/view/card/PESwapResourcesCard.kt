/*
 * Shows a swap resource's details in a bottom sheet card and drives its whole load cycle. onShow
 * records the map entry and calls loadInfo. loadInfo resets the card, queries ResourcesViewModel
 * for a LiveData response and observes it, so that loading, fail and success drive the status
 * adapter and bindData. bindData fills the header, tags, images, banner, tip rows and bottom
 * actions from one PowerSwapCardData, and null clears them. The card shares cardData,
 * resourceLiveData, refreshAction and collectionAction between these paths. onCardHidden clears
 * them, and onResumeEvent replays the last two only for logged-in users.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingpile.data.model.PeResTip
import cn.com.evsano.chargingpile.data.model.PowerSwapCardData
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCardBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity
import com.nio.pe.niopower.chargingmap.home.view.ResourceOpeningHoursActivity
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceDefaultUnits
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappCardStatus
import com.nio.pe.niopower.chargingmap.view.card.adapter.CardLoadingErrorStatusViewAdapter
import com.nio.pe.niopower.chargingmap.view.card.adapter.ChargingPileTipsLayoutABindingViewDataHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.IconTextArrowrightLayoutViewDataHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.PECardPeekHeightAdapter
import com.nio.pe.niopower.chargingmap.view.card.adapter.PeChargingpileImageitemLayoutViewHolder
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.httpschema.HttpSchemaManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.utils.GridSpacingItemDecoration
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.SpacesItemDecoration

/**
 * The card listens to its own clicks for the header icon, the notice text and the scan button. The
 * context must be a CommonBaseActivity, because both the activity field and the view model
 * provider cast it.
 */
class PESwapResourcesCard constructor(
    context: Context,
    viewLifecycleOwner: LifecycleOwner,
    bind: ChargingmapViewPowerswapCardBinding
) : HomeBaseCard(context, bind.cardLayout), LifecycleObserver,
    View.OnClickListener {
    var cardContext = context
    val lifecycleOwner = viewLifecycleOwner

    var binding: ChargingmapViewPowerswapCardBinding = bind

    /**
     * Lazy, so the status adapter over statusBinding is built the first time loading, error or
     * hide is requested.
     */
    val loadingStatusAdapter by lazy {
        CardLoadingErrorStatusViewAdapter(binding.statusBinding)
    }

    /**
     * The header root and the top of the center section are handed over as the views to measure.
     * bindData asks this adapter to update the peek height after every bind.
     */
    private val peekHeightAdapter = PECardPeekHeightAdapter(
        cardContext,
        binding.cardLayout,
        arrayListOf(binding.slideHeaderBinding.root, binding.centerBinding.centerTop)
    )

    /**
     * The cast runs during construction, so any other kind of context throws ClassCastException at
     * once.
     */
    private val activity = context as CommonBaseActivity

    /**
     * The owner assigns these callbacks. Each defaults to a no-op, so the card works without them.
     */
    var onCardHiddenAction: () -> Unit = {}
    var onCardShowAction: () -> Unit = {}
    var cardCloseNowAction: () -> Unit = {}
    var loadSuccessAction: (data: PowerSwapCardData) -> Unit = {}
    /**
     * loadInfo sets this to refresh the favorite state of the current group id. onCardHidden
     * resets it to a no-op, so a later resume does nothing for a hidden card.
     */
    private var collectionAction: () -> Unit = {}
    val swapChargeAction: () -> Unit = {}
    /**
     * Scoped to the activity, so every card created on the same activity gets the same
     * ResourcesViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(cardContext as CommonBaseActivity).get(ResourcesViewModel::class.java)
    }

    private val headerBinding = binding.slideHeaderBinding
    private val centerBinding = binding.centerBinding
    private val bottomBinding = binding.operatingBinding

    private val tagAdapter = DataBindRecycleViewAdapter()
    private val imageAdapter = DataBindRecycleViewAdapter()
    private val tipAdapter = DataBindRecycleViewAdapter()

    init {
        val tagRecyclerView = centerBinding.tagView
        tagRecyclerView.layoutManager = FlexboxLayoutManager(cardContext, FlexDirection.ROW)
        tagRecyclerView.adapter = tagAdapter
        // The decoration is added only when none exists, so spacing is not stacked if the same
        // RecyclerView already carries one.
        if (tagRecyclerView.itemDecorationCount == 0) {
            val spacing = DisplayUtil.dipToPx(cardContext.resources, 5f).toInt()
            tagRecyclerView.addItemDecoration(
                SpacesItemDecoration(
                    0,
                    0,
                    spacing,
                    spacing,
                    0
                )
            )
        }
        // Three columns match the take(3) in bindData, so every image shown fits on a single row.
        val gridLayoutManager = GridLayoutManager(cardContext, 3)
        val imageRecyclerView = centerBinding.imageListViewChargerStation
        val spacing = DisplayUtil.dipToPx(cardContext.resources, 5f).toInt()
        imageRecyclerView.layoutManager = gridLayoutManager
        imageRecyclerView.adapter = imageAdapter
        imageRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))

        centerBinding.recyclerAction.layoutManager =
            LinearLayoutManager(cardContext, LinearLayoutManager.VERTICAL, false)
        centerBinding.recyclerAction.adapter = tipAdapter

        headerBinding.iconView.setOnClickListener(this)
        headerBinding.checkedTextView.setOnClickListener(this)
        bottomBinding.scanButton.setOnClickListener(this)

        // Only STATE_HIDDEN maps to onCardHiddenAction. Every other state, including dragging and
        // settling, calls onCardShowAction, so that callback can fire many times during one drag.
        binding.cardLayout.behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onCardHiddenAction()
                    }
                    else -> {
                        onCardShowAction()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * This is the last bound data and is null while the card is cleared or a fresh load is
     * running. fetchData reads it to decide whether to show the loading and error states or keep
     * the current content.
     */
    var cardData: PowerSwapCardData? = null

    /**
     * This stays a no-op until loadInfo's request succeeds or fails. From then on it points to
     * fetchData for the same group id, which refreshes the card without clearing it first.
     */
    var refreshAction: () -> Unit = {}

    @SuppressLint("SetTextI18n", "VisibleForTests")
    fun bindData(data: PowerSwapCardData?) {
        this.cardData = data

        binding.operatingBinding.root.isInvisible = data == null
        binding.centerBinding.root.isInvisible = data == null

        headerBinding.titleText.text = data?.detail?.name ?: ""

        headerBinding.checkedTextView.text = data?.detail?.notification ?: ""
        // The notification text takes up space only when it is non-empty.
        headerBinding.checkedTextView.visibility =
            if (data?.detail?.notification?.isNotEmpty() == true) View.VISIBLE else View.GONE

        centerBinding.tagView.run {
            // Null tags are dropped. A charging tag with an empty name gets fixed fallback text,
            // and all tags use the same fixed text and background colors. When data is null, the
            // adapter receives null.
            val tagData = data?.tags?.filterNotNull()?.map {
                val tagData = ChargingPileTipsLayoutABindingViewDataHolder.Data()
                tagData.name =
                    if (it.icon == PeResTip.IconType.charging.name && it.tagName.isEmptyObject()) "暂无数据，以实际收取为准" else it.tagName
                tagData.foregroundTextcolor = Color.parseColor("#363C54")
                tagData.backgroundColor = Color.parseColor("#F0F1F2")
                ChargingPileTipsLayoutABindingViewDataHolder(tagData)
            }
            tagAdapter.setItems(tagData)
        }

        centerBinding.addressDistance.run {
            // The text is the prefix, the origin name and the formatted distance. It is visible
            // only when the origin is not empty and a distance exists, so a partial value is never
            // shown.
            text = "距${data?.detail?.originPoi ?: ""} ${
                data?.detail?.distanceToOrigin?.formatDistanceDefaultUnits() ?: ""
            }"
            this.isVisible = !data?.detail?.originPoi.isEmptyObject()
                    && data?.detail?.distanceToOrigin != null
        }
        centerBinding.guideBookEnter.run {
            this.isVisible = data?.roadbook_v2?.show == true
        }
        centerBinding.locationDesc.text = data?.detail?.address ?: ""
        centerBinding.locationName.text = data?.detail?.guide ?: ""

        // Navigation needs both detail and a location that parses to a LatLng. If parsing returns
        // null, the click sends the event and nothing else. The label falls back from address to
        // guide to "".
        centerBinding.chargingLocation.setOnClickListener(NoDoubleClickListener.newInstance { view ->
            data?.run {
                detail?.let {
                    val resourceType = ResourceType.POWER_SWAP
                    sendFavoriteEvent("navigation_click", resourceType)
                    val latLng = LocationUtils.parseLatLng(it.location)
                    latLng?.run {
                        openNaviFun(
                            it.address ?: (it.guide ?: ""),
                            latLng,
                            it.id,
                            roadbook_v2?.show == true,
                            getEventCommonPager(
                                "navigationSoftwareSelect_click",
                                resourceType
                            )
                        )
                    }
                }
            }
        })

        bindPosters(data)

        centerBinding.imageListViewChargerStation.run {
            isVisible = !data?.detail?.imageList.isEmptyObject()
        }

        centerBinding.imageListViewChargerStation.run {
            // At most the first three images are shown. Each holder also receives the full image
            // list, and its click sends the picture event.
            val dataList = data?.detail?.imageList?.take(3)?.map {
                PeChargingpileImageitemLayoutViewHolder(
                    data?.detail?.imageList,
                    data?.detail?.imageList,
                    PeChargingpileImageitemLayoutViewHolder.Data(it),
                    ViewUtil.dp2px(cardContext, 2f)
                ) { sendFavoriteEvent("findResourcePicture_click", ResourceType.POWER_SWAP) }
            }
            imageAdapter.setItems(dataList)
        }

        centerBinding.guideBookEnter.run {
            setOnClickListener(View.OnClickListener { view ->
                cardData?.let {
                    it.detail?.id?.let {
                        sendFavoriteEvent("findResourceBtn_click", ResourceType.POWER_SWAP)
                        val intent = Intent(cardContext, GuideBookDetailActivity::class.java)
                        intent.putExtra("data", it)
                        cardContext.startActivity(intent)
                    }
                }
            })
        }

        centerBinding.recyclerAction.run {
            tipAdapter.setItems(buildRecyclerItems(data))
        }

        bottomBinding.run {
            bindBottomAction(data)
        }

        // The call is posted with a 200 ms delay so the peek height is measured after the new
        // content has been laid out.
        binding.root.postDelayed({
            peekHeightAdapter.updatePeekHeight(false)
        }, 200)

    }

    private fun bindPosters(data: PowerSwapCardData?) {
        // The banner container is shown only for a non-null, non-empty poster list. updateBanner
        // still receives the raw list, even if it is null.
        centerBinding.bannerLayout.isVisible = !(data?.posterList.isNullOrEmpty())
        centerBinding.operationBanner.updateBanner(data?.posterList)
    }

    private fun bindBottomAction(data: PowerSwapCardData?) {
        // Every bind disables the scan button. The message row is hidden whenever unscannableDesc
        // is missing or empty.
        bottomBinding.scanButton.isEnabled = false
        bottomBinding.messageText.text = data?.detail?.unscannableDesc ?: ""
        bottomBinding.messageText.isGone = bottomBinding.messageText.text.isEmpty()
        bottomBinding.resourceShareButton.setOnClickListener(NoDoubleClickListener.newInstance { view ->
            data?.let { shareData ->
                sendFavoriteEvent("share_click", ResourceType.POWER_SWAP)
                // shareActionCommon receives a builder lambda, so the share info is built from
                // shareData only when that lambda is invoked.
                shareActionCommon { buildShareInfo(shareData) }
            }
        })
    }

    /**
     * The share info is made from the address, the fixed type code "ps", a detail URL built from
     * the id and type name, and the name. Each null part becomes "".
     */
    private fun buildShareInfo(data: PowerSwapCardData): ChargingResourceShareInfo {
        return ChargingResourceShareInfo(
            data.detail?.address ?: "",
            "ps",
            HttpSchemaManager.ChargingMapResourceDetailActivityKt.buildSourceUrl(
                data.detail?.id,
                data.detail?.type?.strname
            ) ?: "",
            data.detail?.name ?: ""
        )
    }

    /**
     * Rows are built in a fixed order: one opening-hours row, one row per tip, then a customer
     * service row that is always present, even when data is null.
     */
    private fun buildRecyclerItems(data: PowerSwapCardData?): MutableList<BindViewDataHolder<Any, ViewDataBinding>> {
        val out = mutableListOf<BindViewDataHolder<Any, ViewDataBinding>>()

        //营业时间
        if (data?.detail?.openingHour == null) {
            // With no opening-hour data, the row shows fixed fallback text with no arrow and no
            // click handler.
            val opening = IconTextArrowrightLayoutViewDataHolder.Data<Any>().run {
                iconRes = R.drawable.icon_open_time_pile_link
                text = "暂无数据，以线下实际运营为准"
                badgeRes = R.drawable.common_arrow_right
                showArrow = false
                this
            }
            out.add((IconTextArrowrightLayoutViewDataHolder(opening) as BindViewDataHolder<Any, ViewDataBinding>))
        } else{
            //营业时间
            val canClick = !(data?.detail?.openingHour?.hoursList.isNullOrEmpty())
            val opening = IconTextArrowrightLayoutViewDataHolder.Data<Any>().run {
                iconRes = R.drawable.icon_open_time_pile_link
                text = data?.detail?.openingHour?.currentOpeningPeriodDesc
                badgeRes = R.drawable.common_arrow_right
                showArrow = canClick
                click = {
                    ResourceOpeningHoursActivity.start(cardContext, data?.detail?.openingHour?.hoursList)
                    sendFavoriteEvent("businessHour_click", ResourceType.POWER_SWAP)

                }
                this
            }
            out.add((IconTextArrowrightLayoutViewDataHolder(opening) as BindViewDataHolder<Any, ViewDataBinding>))

        }

        //文字tips
        out.addAll(
            data?.detail?.tips?.map { resource ->
                val tips = IconTextArrowrightLayoutViewDataHolder.Data(resource).run {
                    iconRes = resource?.iconResId
                    // A charging tip with empty text gets the same fallback text as the charging
                    // tag in bindData.
                    text = if (resource?.icon == PeResTip.IconType.charging && resource?.text.isEmptyObject()) "暂无数据，以实际收取为准" else resource?.text
                    imageUrl = resource?.iconImage
                    badgeRes = R.drawable.common_arrow_right
                    showArrow = false
                    click = {
                        resource?.let {
                            // The tip's own action runs first. The parking-fee event is sent
                            // afterwards, and only for that icon type.
                            onTipClick(it)
                            // 停车费点击
                            if (it.icon == PeResTip.IconType.parking_fee) {
                                sendFavoriteEvent("parkingFee_click", ResourceType.CHARGE_STATION)
                            }
                        }

                    }
                    this
                }
                IconTextArrowrightLayoutViewDataHolder(tips) as BindViewDataHolder<Any, ViewDataBinding>
            } ?: emptyList()
        )

        out.addAll(emptyList())

        //客服
        val service = IconTextArrowrightLayoutViewDataHolder.Data<Any>().run {
            iconRes = R.drawable.niopower_call_customer_service
            text = "咨询加电客服"
            showArrow = true
            // The share info is built only when data is non-null. Otherwise null is passed along
            // with the null type name, name and id.
            click = {
                sendFavoriteEvent("contactService_click", ResourceType.CHARGE_STATION)
                openXiaoNeng(data?.detail?.type?.strname, data?.detail?.name, data?.detail?.id, data?.let { buildShareInfo(it) })
            }
            this
        }
        out.add((IconTextArrowrightLayoutViewDataHolder(service) as BindViewDataHolder<Any, ViewDataBinding>))

        return out
    }

    override fun onScrolledDown() {
        super.onScrolledDown()
        // The title shrinks to one line when the sheet scrolls down and goes back to two lines at
        // the top.
        headerBinding.titleText.maxLines = 1
    }

    override fun onScrolledToTop() {
        super.onScrolledToTop()
        headerBinding.titleText.maxLines = 2
    }

    override fun onResumeEvent() {
        super.onResumeEvent()
        // Both actions are no-ops before the first load result and after the card is hidden, so
        // resume only refreshes a card that is showing.
        if (PeAccountManager.isLogin2()) {
            collectionAction()
            refreshAction()
        }
    }

    /**
     * A non-empty link opens through the router if it is an app scheme or an http URL. Any other
     * link, or an empty one, falls through to a notice screen titled with the icon's typename. For
     * example, linkContent "abc" matches neither check, so the notice opens.
     */
    fun onTipClick(tip: PeResTip) {
        if (!tip.linkContent.isEmptyObject()) {
            if (Router.isNioScheme(tip.linkContent!!, cardContext)) {
                Router.openUrlOrWebView(cardContext, tip.linkContent)
                return
            }
            if (Router.isHttpUrl(tip.linkContent!!)) {
                Router.openUrlOrWebView(cardContext, tip.linkContent)
                return
            }
        }
        val title = tip.icon?.typename ?: ""
        NoticeActivity.start(
            cardContext,
            title,
            tip.text,
            tip.specialText
        )
    }

    fun onShow(groupid: String, homemapdata: HomeMapData) {
        // mapData is set before the view event so createCardStatus can read its fields.
        mapData = homemapdata
        MapTrackEvent.sendCsCardView(cardContext, createCardStatus())
        loadInfo(groupid, homemapdata)
    }

    /**
     * This is a full reset: scroll to top, uncheck favorite, clear the card and detach the
     * previous query's observers. Detaching means a late response for an earlier group cannot bind
     * here. refreshAction stays empty until this request returns.
     */
    fun loadInfo(groupid: String, homemapdata: HomeMapData) {
        scrollToTop()
        bottomBinding.resourceCollection.isChecked = false
        bindData(null)
        resourceLiveData?.removeObservers(lifecycleOwner)
        refreshAction = {}

        val reload = { fetchData(groupid, homemapdata) }

        val liveData = viewModel.querySwapInfo(groupid, homemapdata)
        resourceLiveData = liveData
        liveData?.show(lifecycleOwner) {
            loading {
                loadingStatusAdapter.showLoading()
            }
            fail {
                // After a failure, a resume retries quietly through fetchData. The error view's
                // retry calls loadInfo, which resets the card again.
                refreshAction = reload
                loadingStatusAdapter.showError(
                    msg = it.displayMsg,
                    listener = View.OnClickListener {
                        loadInfo(groupid, homemapdata)
                    }
                )
            }
            success {
                refreshAction = reload
                loadingStatusAdapter.hide()
                bindData(it.data)
                // loadSuccessAction fires only when the response carries data. A success with null
                // data just clears the card.
                it.data?.run {
                    loadSuccessAction(this)
                }
            }
        }

        // The favorite refresh is stored for later resumes and also run once right away.
        this.collectionAction = {
            refreshCollectionStatus(
                groupid,
                ResourceType.POWER_SWAP,
                bottomBinding.resourceCollection
            )
        }
        collectionAction()

    }

    fun setFooterVisible(visible: Boolean) {
        centerBinding.chargingLocation.isVisible = visible
    }

    /**
     * This holds the current query so loadInfo, fetchData and onCardHidden can detach its
     * observers before replacing or dropping it.
     */
    var resourceLiveData: LiveData<BaseResponse<PowerSwapCardData>>? = null

    override fun onCardHidden() {
        super.onCardHidden()
        // Observers are detached before clearing, so a response arriving after hide cannot refill
        // the card. Clearing both actions stops onResumeEvent from refetching.
        resourceLiveData?.removeObservers(lifecycleOwner)
        bindData(null)
        collectionAction = {}
        refreshAction = {}
    }

    override fun onClick(v: View?) {
        // The tapped view ignores taps for 300 ms, which drops rapid repeat clicks.
        v?.isClickable = false
        v?.postDelayed({
            v.isClickable = true
        }, 300)
        when (v?.id) {
            headerBinding.iconView.id -> {
                resetLayouts()
                cardCloseNowAction()
                MapTrackEvent.sendCsCardBackClick(cardContext, createCardStatus())
            }

            headerBinding.checkedTextView.id -> {
                // The notice opens only when the text view reports showdrawableright. Its title is
                // a fixed string and its body is the current notice text.
                if (headerBinding.checkedTextView.showdrawableright) {
                    sendFavoriteEvent("announcement_click", ResourceType.POWER_SWAP)
                    NoticeActivity.start(
                        cardContext,
                        "临时公告",
                        headerBinding.checkedTextView.text.toString()
                    )
                }
            }

            bottomBinding.scanButton.id -> {
                swapChargeAction()
            }
        }
    }

    /**
     * This is a quiet refresh. While cardData is non-null, loading and failure hide the status
     * view and keep the content already shown. Only an empty card gets the loading or error
     * states. Unlike loadInfo it neither clears the card nor calls loadSuccessAction, and its
     * error retry falls back to the full loadInfo.
     */
    private fun fetchData(swapId: String, data: HomeMapData) {
        resourceLiveData?.removeObservers(lifecycleOwner)

        val liveData = viewModel.querySwapInfo(swapId, data)
        resourceLiveData = liveData
        liveData?.show(lifecycleOwner) {
            loading {
                if (cardData == null) {
                    loadingStatusAdapter.showLoading()
                } else {
                    loadingStatusAdapter.hide()
                }
            }
            fail {
                if (cardData == null) {
                    loadingStatusAdapter.showError(
                        msg = it.displayMsg,
                        listener = View.OnClickListener {
                            loadInfo(swapId, data)
                        }
                    )
                } else {
                    loadingStatusAdapter.hide()
                }
            }
            success {
                loadingStatusAdapter.hide()
                bindData(it.data)
            }
        }
    }

    // 卡片事件追踪所需的CardStatus实体类
    override fun createCardStatus() = PeappCardStatus().apply {
        // Map fields are null until onShow sets mapData, and resource fields are null while
        // cardData is empty. The algorithm, request and scene fields come from the shared
        // HomeTrackInfo, not from this card.
        sourcepage = mapData?.fromType?.fromname
        resourcesid = cardData?.detail?.id
        isvisitorpoints = false
        // The current state tag of this card is recorded as the card model.
        cscardmodel = this@PESwapResourcesCard.stateTag
        sortmodel = HomeTrackInfo.sortmodel?.sortText
        sort = mapData?.count?.toString()
        position = mapData?.subtitle
        distance = cardData?.detail?.distanceToOrigin?.toString()
        recreasons = mapData?.title
        this.recallalgorithm = HomeTrackInfo.recallalgorithm
        this.sortalgorithm = HomeTrackInfo.sortalgorithm
        this.request_id = HomeTrackInfo.request_id
        this.recommend_resort_names = HomeTrackInfo.recommend_resort_names
        this.poiTag = HomeTrackInfo.poi_tag
        this.sceneInfo = HomeTrackInfo.sceneInfo
    }

}
