/*
 * Shows a bottom-sheet card for a swap-station clone resource: it loads the card data through a
 * shared view model, binds it to header, center and bottom bindings, and reacts to lifecycle,
 * scroll and sheet-state events from the base card. loadResource starts a full load, and loadInfo
 * then installs refreshAction and onCollectionAction. onResumeEvent replays both of them, and
 * onCardHidden clears them. cardLiveData holds the query currently being observed. Each new query
 * removes the previous observers first, so only one response stream updates the views at a time.
 * bindData is the single place where views are filled or blanked, and a null argument hides the
 * content.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingpile.data.model.PowerSwapCardData
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardBinding
import cn.com.evsano.map.databinding.CardslideheaderLayoutBinding
import cn.com.evsano.map.databinding.ChargingmapViewPowerswapCloneCardCenterBinding
import cn.com.evsano.map.databinding.SimpleSwapMapBottomOperatinglayoutBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceWithUnits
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
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.utils.SpacesItemDecoration
import com.nio.pe.niopower.utils.click
import com.nio.pe.niopower.utils.color

/**
 * The card doubles as the click listener for the header close icon and the notice text, and both
 * are routed through onClick by view id.
 */
class PeSwapCloneResourcesCard(
    context: Context,
    viewLifecycleOwner: LifecycleOwner,
    bind : ChargingmapViewPowerswapCloneCardBinding
) : HomeBaseCard(context, bind.cardLayout),View.OnClickListener{
    var cardContext: Context = context
    val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
    var binding: ChargingmapViewPowerswapCloneCardBinding = bind

    val statusAdapter: CardLoadingErrorStatusViewAdapter by lazy {
        CardLoadingErrorStatusViewAdapter(binding.statusBinding)
    }
    /**
     * The header root and the center root layout are the views handed over for peek-height
     * calculation, and updatePeekHeight is called after every bind.
     */
    private val peekHeightAdapter = PECardPeekHeightAdapter(
        cardContext,
        bind.cardLayout,
        arrayListOf(bind.slideHeaderBinding.root,bind.centerBinding.rootLayout)
    )
    /**
     * The view model is scoped to the hosting activity, so the context passed in must be a
     * CommonBaseActivity or the first access fails with a cast exception.
     */
    val viewModel: ResourcesViewModel by lazy {
        ViewModelProvider(cardContext as CommonBaseActivity)[ResourcesViewModel::class.java]
    }

    private val headerBinding: CardslideheaderLayoutBinding = bind.slideHeaderBinding
    private val centerBinding: ChargingmapViewPowerswapCloneCardCenterBinding = bind.centerBinding
    private val bottomBinding: SimpleSwapMapBottomOperatinglayoutBinding = bind.operatingBinding

    /**
     * These callbacks start as no-ops and are set by the owner of the card; the bottom-sheet
     * callback in init fires the hidden and show actions.
     */
    var onCardHiddenAction: () -> Unit = {}
    var onCardShowAction: () -> Unit = {}
    var onCardCloseAction: () -> Unit = {}
    var onLoadSuccessAction: (PowerSwapCardData) -> Unit = { _: PowerSwapCardData -> }
    private var onCollectionAction: () -> Unit = {}

    var cardData: PowerSwapCardData? = null

    private val pictureAdapter = DataBindRecycleViewAdapter()
    private val serviceAdapter = DataBindRecycleViewAdapter()
    private val tagAdapter = DataBindRecycleViewAdapter()

    /**
     * This is the query currently being observed; loadInfo, refresh and onCardHidden each remove
     * its observers before replacing or dropping it.
     */
    var cardLiveData: LiveData<BaseResponse<PowerSwapCardData>>? = null
    /**
     * This stays a no-op until the first load finishes, success or failure, so onResumeEvent
     * cannot start a second query while the first is still pending.
     */
    var refreshAction: () -> Unit = {}

    init {
        headerBinding.iconView.setOnClickListener(this)
        headerBinding.checkedTextView.setOnClickListener(this)
        centerBinding.tagList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        centerBinding.tagList.adapter = tagAdapter
        // The guard keeps a second spacing decoration from being stacked onto a list that already
        // has one, which would double the 5 dp gaps between tags.
        if (centerBinding.tagList.itemDecorationCount == 0) {
            val spacing = DisplayUtil.dipToPx(context.resources, 5f).toInt()
            val itemDecoration = SpacesItemDecoration(0, 0, spacing, spacing, 0)
            centerBinding.tagList.addItemDecoration(itemDecoration)
        }
        // The three-column grid matches the take(3) in bindData, so the thumbnails always fit in a
        // single row.
        centerBinding.imageList.layoutManager = GridLayoutManager(cardContext, 3)
        centerBinding.imageList.adapter = pictureAdapter
        centerBinding.actionList.layoutManager = LinearLayoutManager(cardContext, RecyclerView.VERTICAL, false)
        centerBinding.actionList.adapter = serviceAdapter

        bind.cardLayout.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state other than STATE_HIDDEN, including dragging and settling, counts as
                // shown, so onCardShowAction can fire several times during one gesture.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onCardHiddenAction()
                } else {
                    onCardShowAction()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }

    /**
     * A missing detail id yields a link built from an empty string, and a missing arrival
     * description yields an empty desc. The arguments are passed positionally as desc, type, link,
     * title.
     */
    private fun buildShareInfo(data: PowerSwapCardData?): ChargingResourceShareInfo {
        val type = "ps_clone"
        val id = data?.detail?.id
        val link = HttpSchemaManager.ChargingMapFakePowerDetailActivity.buildDetailUrl(id ?: "")
        val desc = data?.detail?.swapClone?.arrived_description ?: ""
        val title = "Voltara Energy 换电站会客点"
        return ChargingResourceShareInfo(
            desc,
            type,
            link,
            title
        )
    }

    /**
     * A full load resets the card first: it scrolls to the top, unchecks the collection toggle,
     * detaches the old query and blanks the views before querying again. A failure shows an error
     * whose retry calls loadInfo again with the same arguments.
     */
    private fun loadInfo(
        groupId: String,
        homemapdata: HomeMapData
    ) {
        scrollToTop()
        bottomBinding.resourceCollection.isChecked = false
        cardLiveData?.removeObservers(lifecycleOwner)
        // The old refresh is cleared before the new one is built, so a resume that happens during
        // loading does nothing.
        refreshAction = {}
        val newRefreshAction = { refresh(groupId, homemapdata)}
        bindData(null)
        cardLiveData = viewModel.querySwapInfo(groupId, homemapdata)
        cardLiveData?.show(lifecycleOwner) {
            loading {
                statusAdapter.showLoading()
            }
            fail {
                refreshAction = newRefreshAction
                statusAdapter.showError(it.displayMsg) {
                    loadInfo(groupId, homemapdata)
                }
            }
            success {
                refreshAction = newRefreshAction
                statusAdapter.hide()
                bindData(it.data)
                // onLoadSuccessAction runs only on a full load with non-null data; refresh never
                // calls it.
                it.data?.let { data -> onLoadSuccessAction(data) }
            }
        }
        // The collection-status check is stored so that onResumeEvent can repeat it for the same
        // group id, and it is also run once right away.
        onCollectionAction = {
            refreshCollectionStatus(
                groupId,
                ResourceType.FAKEPOWER_SWAP,
                bottomBinding.resourceCollection
            )
        }
        onCollectionAction.invoke()
    }

    /**
     * A silent refresh keeps the content already on screen. The loading indicator and the error
     * view appear only when cardData is null, meaning nothing has been bound yet.
     */
    private fun refresh(
        groupId: String,
        homemapdata: HomeMapData
    ) {
        cardLiveData?.removeObservers(lifecycleOwner)
        cardLiveData = viewModel.querySwapInfo(groupId, homemapdata)
        cardLiveData?.show(lifecycleOwner) {
            loading {
                if (cardData == null) {
                    statusAdapter.showLoading()
                } else {
                    statusAdapter.hide()
                }
            }
            fail {
                // When data is already shown, a failed refresh hides the status view and leaves
                // the old content as it was.
                if (cardData != null) {
                    statusAdapter.hide()
                } else {
                    statusAdapter.showError(it.displayMsg) {
                        loadInfo(groupId, homemapdata)
                    }
                }
            }
            success {
                statusAdapter.hide()
                bindData(it.data)
            }
        }
    }

    /**
     * mapData is stored before loading because createCardStatus reads the source page, rank and
     * titles from it.
     */
    fun loadResource(groupid: String, homemapdata: HomeMapData) {
        mapData = homemapdata
        loadInfo(groupid, homemapdata)
    }

    override fun onScrolledDown() {
        super.onScrolledDown()
        headerBinding.titleText.maxLines = 1
    }

    override fun onScrolledToTop() {
        super.onScrolledToTop()
        headerBinding.titleText.maxLines = 2
    }

    override fun onResumeEvent() {
        super.onResumeEvent()
        // Collection status and data are refreshed on resume only for a logged-in user, and only
        // when a load has already installed these actions.
        if (PeAccountManager.isLogin2()) {
            onCollectionAction()
            refreshAction()
        }
    }

    /**
     * Clearing both actions means that a resume after the card is hidden issues no queries for a
     * resource that is no longer shown.
     */
    override fun onCardHidden() {
        super.onCardHidden()
        cardLiveData?.removeObservers(lifecycleOwner)
        bindData(null)
        onCollectionAction = {}
        refreshAction = {}
    }

    override fun onClick(v: View?) {
        v?.apply {
            // The tapped view is disabled for 300 ms to swallow rapid repeat taps, and it is
            // re-enabled through a posted runnable.
            isClickable = false
            postDelayed({ isClickable = true }, 300)
        }
        val id = v?.id
        when (id) {
            headerBinding.iconView.id -> {
                resetLayouts()
                onCardCloseAction()
            }
            headerBinding.checkedTextView.id -> {
                // The notice screen opens only when the notice view shows its right drawable;
                // tapping it otherwise does nothing.
                if (headerBinding.checkedTextView.showdrawableright) {
                    sendFavoriteEvent(
                        "announcement_click",
                        ResourceType.FAKEPOWER_SWAP
                    )
                    NoticeActivity.start(
                        cardContext, "临时公告", headerBinding.checkedTextView.text.toString()
                    )
                }
            }
        }
    }

    /**
     * Passing null sets cardData to null and hides the center and bottom areas with INVISIBLE, not
     * GONE, so the status view can sit over the space they keep. All lists and texts are then
     * reset to empty.
     */
    fun bindData(data: PowerSwapCardData?) {
        cardData = data
        centerBinding.root.visibility = if (data == null) View.INVISIBLE else View.VISIBLE
        bottomBinding.root.visibility = if (data == null) View.INVISIBLE else View.VISIBLE

        // 标题区域
        headerBinding.titleText.text = data?.detail?.swapClone?.clone_name ?: ""
        headerBinding.checkedTextView.text = data?.detail?.notification ?: ""
        // The notice line is removed from the layout when the notification is null or empty.
        headerBinding.checkedTextView.visibility = if (data?.detail?.notification?.isNotEmpty() == true) View.VISIBLE else View.GONE

        tagAdapter.setItems(data?.tags?.filterNotNull()?.map {
            val info = ChargingPileTipsLayoutABindingViewDataHolder.Data()
            info.name = it.tagName
            info.foregroundTextcolor = Color.parseColor("#363C54")
            info.backgroundColor = Color.parseColor("#F0F1F2")
            ChargingPileTipsLayoutABindingViewDataHolder(info)
        })

        // 基础信息
        centerBinding.addressText.text = "距${data?.detail?.originPoi} ${data?.detail?.distanceToOrigin?.let { formatDistanceWithUnits(it) }}"
        centerBinding.addressText.visibility = if (data?.detail?.originPoi.isNullOrEmpty() || data?.detail?.distanceToOrigin == null) View.GONE else View.VISIBLE
        var descText = data?.detail?.swapClone?.highLightStr ?: ""
        var guideText = data?.detail?.swapClone?.guide ?: ""
        // guideText is the full paragraph. descText is handed to the color and click span helpers
        // as the part to highlight and to make tappable, and tapping it opens the dialer with the
        // staff phone number.
        centerBinding.infoText.text = SpannableString(guideText)
            .color(descText, Color.parseColor("#00BEBE")).click(descText) {
                cardContext.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data?.staff?.phone}")))
            }

        val images = data?.detail?.swapClone?.images
        // Only the first three images are shown, but each holder receives the whole list, so the
        // tap handler can reach images past the third.
        pictureAdapter.setItems(images?.take(3)?.map {
            PeChargingpileImageitemLayoutViewHolder(
                images,
                images,
                PeChargingpileImageitemLayoutViewHolder.Data(it)
            ) {
                sendFavoriteEvent("findResourcePicture_click", ResourceType.FAKEPOWER_SWAP)
            }
        })

        // The list always has three rows. The location and arrival rows have no arrow, and only
        // the last row, customer service, has a click handler.
        serviceAdapter.setItems(arrayListOf(
            IconTextArrowrightLayoutViewDataHolder(
                IconTextArrowrightLayoutViewDataHolder.Data<Any?>(null).apply {
                    iconRes = R.drawable.nio_location
                    text = data?.detail?.swapClone?.description ?: ""
                    showArrow = false
                }
            ),
            IconTextArrowrightLayoutViewDataHolder(
                IconTextArrowrightLayoutViewDataHolder.Data<Any?>(null).apply {
                    iconRes = R.drawable.icon_service_support
                    text = data?.detail?.swapClone?.arrived_description ?: ""
                    showArrow = false
                }
            ),
            IconTextArrowrightLayoutViewDataHolder(
                IconTextArrowrightLayoutViewDataHolder.Data<Any?>().apply {
                    iconRes = R.drawable.niopower_call_customer_service
                    text = "咨询加电客服"
                    showArrow = true
                    click = {
                        sendFavoriteEvent(
                            "contactService_click",
                            ResourceType.FAKEPOWER_SWAP
                        )
                        openXiaoNeng(
                            "fake",
                            data?.detail?.name,
                            data?.detail?.id,
                            data?.let { buildShareInfo(it) }
                        )
                    }
                }
            )
        ))
        bottomBinding.scanButton.text = "导航"
        bottomBinding.scanButton.maxLevel = 4
        bottomBinding.messageText.visibility = View.GONE
        bottomBinding.resourceShareButton.setOnClickListener(NoDoubleClickListener.newInstance {
            // The share listener is replaced on every bind. When data is null, as after
            // onCardHidden, a tap sends no event and opens no share sheet.
            if (data != null) {
                sendFavoriteEvent("share_click", ResourceType.FAKEPOWER_SWAP)
                shareActionCommon {
                    buildShareInfo(data)
                }
            }
        })

        bottomBinding.scanButton.setOnClickListener(NoDoubleClickListener.newInstance{
            val name = data?.detail?.swapClone?.address ?: ""
            // The destination comes from the clone's own address and location string, not from the
            // resource detail name, while the id is the detail id.
            val latLng = LocationUtils.parseLatLng(data?.detail?.swapClone?.location)
            val id = data?.detail?.id
            openNaviFun(
                name, latLng, id,
                trackEventItem = getEventCommonPager(
                    "navigationSoftwareSelect_click",
                    ResourceType.FAKEPOWER_SWAP
                )
            )
        })

        // The peek height is recalculated 200 ms later on the root view, after the content bound
        // above has had time to lay out.
        binding.root.postDelayed({
            peekHeightAdapter.updatePeekHeight(false)
        }, 200)
    }

    /**
     * Builds the tracking payload for this card. Resource id and distance come from the loaded
     * data, ranking context comes from mapData, algorithm fields come from the global
     * HomeTrackInfo, and the visitor-point flag is always true for this card type.
     */
    override fun createCardStatus(): PeappCardStatus {
        return PeappCardStatus().apply {
            this.sourcepage = mapData?.fromType?.fromname
            this.resourcesid = cardData?.detail?.id
            this.isvisitorpoints = true
            this.cscardmodel = stateTag
            this.sortmodel = HomeTrackInfo.sortmodel?.sortText
            this.sort = mapData?.count?.toString()
            this.position = mapData?.subtitle
            this.distance = cardData?.detail?.distanceToOrigin?.toString()
            this.recreasons = mapData?.title
            this.recallalgorithm = HomeTrackInfo.recallalgorithm
            this.sortalgorithm = HomeTrackInfo.sortalgorithm
            this.request_id = HomeTrackInfo.request_id
            this.recommend_resort_names = HomeTrackInfo.recommend_resort_names
            this.poiTag = HomeTrackInfo.poi_tag
            this.sceneInfo = HomeTrackInfo.sceneInfo
        }
    }
}
