/*
 * Shows one charging station in a bottom-sheet card. showCard or loadinfo starts a view-model
 * query, and each response goes through bindCardData, which fills the header, tag row, summary
 * tiles, photo grid, action list, comments, banner and bottom buttons from one
 * ChargerStationCardData. The active query is kept in cardLiveData and the last bound data in
 * cardData; both are replaced on each load and cleared when the sheet is hidden. loadinfo installs
 * refreshAction and collectionFunc, and onResumeEvent runs them again only while the user is
 * logged in. refreshCardData rebinds without fetching the bottom notices again. Taps go to
 * activities, ARouter paths and tracking events, and public lambda hooks let the host react to
 * hide, show, scan, close and load success.
 */
package com.nio.pe.niopower.chargingmap.view.card

import com.nio.pe.niopower.utils.PEContext
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.ChargingPileActivityModel
import cn.com.evsano.chargingpile.data.model.PeResTip
import cn.com.evsano.chargingpile.data.model.RecommendationLevel
import cn.com.evsano.chargingpile.ui.ChargerStationInfoListActivity
import cn.com.evsano.chargingpile.ui.ChargerStationInfoPrivateUserMessage
import cn.com.evsano.chargingpile.ui.DividerItemDecorationNoLast
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewChargerStationCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.ext.show
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity
import com.nio.pe.niopower.chargingmap.home.view.ResourceOpeningHoursActivity
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatDistanceDefaultUnits
import com.nio.pe.niopower.chargingmap.home.view.viewdata.formatPrice
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.HomeTrackInfo
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappCardStatus
import com.nio.pe.niopower.chargingmap.view.card.adapter.CardLoadingErrorStatusViewAdapter
import com.nio.pe.niopower.chargingmap.view.card.adapter.ChargingPileTipsLayoutABindingViewDataHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.IconTextArrowrightLayoutViewDataHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.PECardPeekHeightAdapter
import com.nio.pe.niopower.chargingmap.view.card.adapter.PeChargingpileImageitemLayoutViewHolder
import com.nio.pe.niopower.chargingmap.view.card.adapter.PrivatechargetotalNumLayoutBindingViewHolder
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.commonbusiness.share.ShareViewModel
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.ext.replaceFirstColorSpan
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.notice.Notice
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.httpschema.HttpSchemaManager
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogFragmentV2
import com.nio.pe.niopower.niopowerlibrary.widget.CardBottomNoticeAdapter
import com.nio.pe.niopower.utils.GridSpacingItemDecoration
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.SpacesItemDecoration
import com.nio.pe.niopower.utils.absoluteSize
import com.nio.pe.niopower.utils.bold
import com.nio.pe.niopower.utils.color
import com.nio.pe.lib.widget.core.UserCardPanel
import com.nio.pe.niopower.utils.relativeSize
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

/**
 * The context must be a CommonBaseActivity, because the activity field casts it during
 * construction. Both view models and the share dialog's fragment manager come from that activity.
 * Every LiveData observation here uses viewLifecycleOwner, so observers end with that owner as
 * well as through the explicit removeObservers calls.
 */
class PEChargerResourcesCard(
    context: Context,
    val viewLifecycleOwner: LifecycleOwner,
    var bind: ChargingmapViewChargerStationCardBinding
) : HomeBaseCard(context, bind.cardLayout), LifecycleObserver, View.OnClickListener {

    /**
     * Kept so the previous query's observers can be removed before a new query starts or when the
     * card hides. Without this, a late response for an earlier station could rebind the card over
     * the current one.
     */
    var cardLiveData: LiveData<BaseResponse<ChargerStationCardData>>? = null
    /**
     * Last value passed to bindCardData. It is null while loading and after hiding. Click
     * handlers, banner tracking and createCardStatus read it when the event happens, so they
     * always see the station that is currently bound.
     */
    var cardData: ChargerStationCardData? = null
    private val bottomNoticeAdapter: CardBottomNoticeAdapter =
        CardBottomNoticeAdapter() //底部通告adapter

    /**
     * Tag backgrounds picked in bindCardData. A negative tag always gets this color, even if it is
     * also exclusive. Exclusive tags get exclusiveTagColor, and any other tag gets the neutral
     * color.
     */
    val negativeTagColor = Color.parseColor("#FDE5E3")
    val neutralTagColor = Color.parseColor("#F0F1F2")
    var exclusiveTagColor = Color.parseColor("#0E999E")

    /**
     * Works out the collapsed height of the sheet from the slide header and the top part of the
     * center block. bindCardData asks it to recompute after every bind.
     */
    private val peekHeightAdapter: PECardPeekHeightAdapter = PECardPeekHeightAdapter(
        context,
        bind.cardLayout,
        arrayListOf(bind.slideHeader.root, bind.powerChargerCenter.centerTop)
    )


    /**
     * Unchecked cast: building the card with any other Context type throws at construction.
     */
    private val activity: CommonBaseActivity = context as CommonBaseActivity

    /**
     * Scoped to the activity, so cards built on the same activity share one instance. It is
     * created on first use, when the first station query or notice request is made.
     */
    private val resourcesViewModelLazy = lazy {
        ViewModelProvider(activity).get(ResourcesViewModel::class.java)
    }

    /**
     * Same activity scope as the resources view model; read through shareViewModel.
     */
    private val shareViewModelLazy = lazy {
        ViewModelProvider(activity).get(ShareViewModel::class.java)
    }
    val shareViewModel: ShareViewModel get() = shareViewModelLazy.value
    val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner
    val loadingAdapter get() = loadingStatusAdapterLazy.value


    /**
     * Re-reads the collection state of the loaded station into firstCheckedText. loadinfo sets it
     * for each station, and onCardHidden resets it to a no-op, so a resume after hiding does
     * nothing.
     */
    private var collectionFunc: (() -> Unit) = {}
    /**
     * Host hooks, all no-ops until assigned. cardHiddenAction runs on STATE_HIDDEN. cardShowAction
     * runs on every other state change, so it can run several times while the sheet is dragged and
     * settles.
     */
    var cardHiddenAction: (() -> Unit) = {}
    var cardShowAction: (() -> Unit) = {}
    var scanQrAction: (() -> Unit) = {}
    var closeNowAction: (() -> Unit) = {}
    /**
     * Called with the new data only after a successful loadinfo with non-null data.
     * refreshCardData never calls it.
     */
    var loadSuccessAction: ((ChargerStationCardData) -> Unit) = {}

    private val headerBinding = bind.slideHeader
    private val center = bind.powerChargerCenter
    private val bottomAction = bind.bottomOperatingLayout

    /**
     * Loading and error view over statusLayout, built the first time loadinfo or refreshCardData
     * needs it.
     */
    private val loadingStatusAdapterLazy = lazy {
        CardLoadingErrorStatusViewAdapter(bind.statusLayout)
    }

    /**
     * Comment section view, bound with the station and prePage on every bindCardData.
     */
    private var commentView = PEChargerResourcesCardComment(context, center.commentLayout)
    private val tagsAdapter: DataBindRecycleViewAdapter =
        DataBindRecycleViewAdapter()
    /**
     * Feeds the summary tile row. It is attached to chargeInfoList on each bind, not in init.
     */
    private val totalNumAdapter: DataBindRecycleViewAdapter = DataBindRecycleViewAdapter()
    private val imageAdapter: DataBindRecycleViewAdapter =
        DataBindRecycleViewAdapter()
    private val itemsAdapter: DataBindRecycleViewAdapter =
        DataBindRecycleViewAdapter()

    /**
     * Wires each list once. Tags flow left to right with 5 dp gaps, photos sit in a three-column
     * grid with 5 dp spacing, actions stack vertically, and bottom notices get a divider after
     * every item except the last.
     */
    init {
        // Lets data-binding expressions in the card layout observe LiveData against the view
        // owner.
        bind.setLifecycleOwner(viewLifecycleOwner)

        center.tagRecycler.apply {
            layoutManager = FlexboxLayoutManager(this@PEChargerResourcesCard.context, FlexDirection.ROW)
            adapter = tagsAdapter
            // Adds the spacing decoration only when the tag recycler has none, so spacing is not
            // stacked twice on the same view.
            if (itemDecorationCount == 0) {
                val decoration =
                    DisplayUtil.dipToPx(this@PEChargerResourcesCard.context.resources, 5f).toInt().let {
                        SpacesItemDecoration(
                            0, 0, it, it, 0
                        )
                    }
                addItemDecoration(decoration)
            }
        }
        center.imageListView.apply {
            val span = DisplayUtil.dipToPx(this@PEChargerResourcesCard.context.resources, 5f).toInt()
            layoutManager = GridLayoutManager(this@PEChargerResourcesCard.context, 3)
            adapter = imageAdapter
            val itemDecoration = GridSpacingItemDecoration(3, span, false)
            addItemDecoration(itemDecoration)
        }
        center.actionRecycler.apply {
            layoutManager =
                LinearLayoutManager(this@PEChargerResourcesCard.context, LinearLayoutManager.VERTICAL, false)
            adapter = itemsAdapter
        }
        // Any state other than hidden counts as shown, including dragging and settling.
        bind.cardLayout.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        cardHiddenAction.invoke()
                    } else {
                        cardShowAction.invoke()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        // These three views share onClick, which tells them apart by view id. initBottomAction can
        // later replace firstLevelButton's listener.
        bind.slideHeader.iconView.setOnClickListener(this)
        headerBinding.checkedTextView.setOnClickListener(this)
        bottomAction.firstLevelButton.setOnClickListener(this)
        bottomAction.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PEChargerResourcesCard.context)
            adapter = bottomNoticeAdapter

            addItemDecoration(DividerItemDecorationNoLast(this@PEChargerResourcesCard.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ResUtils.getDrawable(R.drawable.niopower_list_item_decoration_horizontal))
            })

        }
    }

    /**
     * Reloads the current station. It stays empty until a load has succeeded or failed, so a
     * resume during the first load does not start a second query.
     */
    var refreshAction: (() -> Unit) = {}

    /**
     * Sends a banner exposure event for the selected page only while the banner is at least partly
     * on screen, which getGlobalVisibleRect reports as true. A position with no matching poster in
     * cardData sends nothing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (center.operationBanner?.getGlobalVisibleRect(Rect()) == true) {
                val poster = cardData?.posterList?.getOrNull(position)
                if (poster != null) {
                    val event = TrackerEventItem("banner_expo", "resourceDetail")
                    event.set("adtitle", poster.title)
                    TrackerEvent.sendEvent(event)
                }
            }
        }
    }

    /**
     * The tapped view is disabled and re-enabled 300 ms later through postDelayed, then the tap is
     * handled by view id. Closing also runs closeNowAction and sends the back-click event with the
     * current card status.
     */
    override fun onClick(v: View?) {
        //防止短时间内重复点击
        v?.isClickable = false
        v?.postDelayed({ v.isClickable = true }, 300L)
        when (v?.id) {
            headerBinding.iconView.id -> {
                closeCard()
                closeNowAction.invoke()
                MapTrackEvent.sendCsCardBackClick(context, createCardStatus())
            }

            headerBinding.checkedTextView.id -> {
                // The notification opens in a notice screen only while the header text shows its
                // right-hand drawable. Otherwise the tap does nothing.
                if (headerBinding.checkedTextView.showdrawableright) {
                    sendFavoriteEvent("announcement_click", ResourceType.CHARGE_STATION)
                    NoticeActivity.start(
                        context,
                        "\u4e34\u65f6\u516c\u544a",
                        headerBinding.checkedTextView.text.toString()
                    )
                }
            }

            // Reached only while onClick is the button's listener, which initBottomAction sets up
            // when isNIOVPCPrivate is not true.
            bottomAction.firstLevelButton.id -> {
                scanQrAction.invoke()
                sendFavoriteEvent("scanbtn_click", ResourceType.CHARGE_STATION)
            }
        }
    }

    /**
     * Fills every section from one station. Passing null blanks the card; loadinfo and
     * onCardHidden do this. With isRefresh true the bottom-notice request is skipped. Every
     * adapter gets a new item list on each call, with no diffing. Click listeners capture t from
     * this call, except the guidebook entry, which reads cardData.
     */
    fun bindCardData(t: ChargerStationCardData?, isRefresh: Boolean = false) {
        cardData = t
        // INVISIBLE, unlike GONE, keeps the bottom actions and center block in the layout while
        // there is no data.
        bottomAction.root.visibility = if (t == null) View.INVISIBLE else View.VISIBLE
        center.root.visibility = if (t != null) View.VISIBLE else View.INVISIBLE
        headerBinding.titleText.text = t?.name ?: ""
        headerBinding.checkedTextView.text = t?.notification ?: ""
        headerBinding.checkedTextView.visibility =
            if (t?.notification?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // Null tags are dropped. Exclusive tags get light text and the other tags dark text. The
        // background follows the negative, then exclusive, then neutral order.
        tagsAdapter.setItems(t?.tags?.filterNotNull()?.map {
            ChargingPileTipsLayoutABindingViewDataHolder(
                ChargingPileTipsLayoutABindingViewDataHolder.Data().apply {
                    name = it.tagName
                    foregroundTextcolor = if (it.isExclusive)
                        Color.parseColor("#FFFFFF")
                    else
                        Color.parseColor("#363C54")
                    backgroundColor =
                        if (it.isNegativeTag) negativeTagColor else (
                                if (it.isExclusive) exclusiveTagColor else neutralTagColor)
                }
            )
        })

        centerBinding_setDistance(t)

        center.chargeInfoBg.loadUrlWithPlaceholder(t?.backgroundImage, R.drawable.radius_bg)

        val chargerNumList = center.chargeInfoList
        // A DC or AC tile appears when either its total or its free count is present. When both
        // are missing, that tile is left out completely.
        val dcTotalEmpty = t?.chargerTotalDC.isNullOrEmpty()
        val dcFreeEmpty = t?.chargerFreeDC.isNullOrEmpty()
        val nioPrivate = t?.isNIOPrivate ?: false
        val showDC = !(dcFreeEmpty && dcTotalEmpty)
        val acTotalEmpty = t?.chargerTotalAC.isNullOrEmpty()
        val acFreeEmpty = t?.chargerFreeAC.isNullOrEmpty()
        val showAC = !(acFreeEmpty && acTotalEmpty)
        val numItems = ArrayList<PrivatechargetotalNumLayoutBindingViewHolder<*>>()
        // The rating tile comes first, and only for stations with data that are not private. Any
        // level outside the three listed ones shows as a dash.
        if (t != null && !nioPrivate) {
            val levelItem = PrivatechargetotalNumLayoutBindingViewHolder.Data("")
            val level = when (t.recommendationLevel) {
                RecommendationLevel.GENERAL -> "\u4e00\u822c"
                RecommendationLevel.HIGH -> "\u4f18\u8d28"
                RecommendationLevel.LOW -> "\u8f83\u5dee"
                else -> "-"
            }
            levelItem.title = SpannableString(level).relativeSize(level, 1.5f).bold(level)
            levelItem.subtitle = SpannableString("\u6869\u7fa4\u8bc4\u7ea7")
            numItems.add(PrivatechargetotalNumLayoutBindingViewHolder(levelItem))
        }
        // Example: free 3 and total 10 give the title 3/10, with the 3 enlarged 1.5 times and
        // bold, under the idle subtitle. With only a total of 10 the title is 10 under the total
        // subtitle. With only a free count the title is a dash.
        if (showDC) {
            val dcItem = PrivatechargetotalNumLayoutBindingViewHolder.Data("")
            if (!dcTotalEmpty && !dcFreeEmpty) {
                val total = t?.chargerTotalDC ?: ""
                val free = t?.chargerFreeDC ?: ""
                dcItem.title = SpannableString("$free/$total").relativeSize(free, 1.5f).bold(free)
                dcItem.subtitle = "\u76f4\u6d41\u7a7a\u95f2"
            } else if (!dcTotalEmpty && dcFreeEmpty) {
                val total = t?.chargerTotalDC ?: "-"
                dcItem.title = SpannableString(total).relativeSize(total, 1.5f).bold(total)
                dcItem.subtitle = "\u76f4\u6d41\u603b\u6570"
            } else if (dcTotalEmpty && !dcFreeEmpty) {
                dcItem.title = SpannableString("-").relativeSize("-", 1.5f).bold("-")
                dcItem.subtitle = "\u76f4\u6d41"
            } else if (dcTotalEmpty && dcFreeEmpty && !nioPrivate) {
                dcItem.title = SpannableString("-").relativeSize("-", 1.5f).bold("-")
                dcItem.subtitle = "\u76f4\u6d41"
            }
            numItems.add(PrivatechargetotalNumLayoutBindingViewHolder(dcItem))
        }
        if (showAC) {
            val acItem = PrivatechargetotalNumLayoutBindingViewHolder.Data("")
            if (!acTotalEmpty && !acFreeEmpty) {
                val total = t?.chargerTotalAC ?: ""
                val free = t?.chargerFreeAC ?: ""
                acItem.title = SpannableString("$free/$total").relativeSize(free, 1.5f).bold(free)
                acItem.subtitle = "\u4ea4\u6d41\u7a7a\u95f2"
            } else if (!acTotalEmpty && acFreeEmpty) {
                val total = t?.chargerTotalAC ?: "-"
                acItem.title = SpannableString(total).relativeSize(total, 1.5f).bold(total)
                acItem.subtitle = "\u4ea4\u6d41\u603b\u6570"
            } else if (acTotalEmpty && !acFreeEmpty) {
                acItem.title = SpannableString("-").relativeSize("-", 1.5f).bold("-")
                acItem.subtitle = "\u4ea4\u6d41"
            } else if (acTotalEmpty && acFreeEmpty && !nioPrivate) {
                acItem.title = SpannableString("-").relativeSize("-", 1.5f).bold("-")
                acItem.subtitle = "\u4ea4\u6d41"
            }
            numItems.add(PrivatechargetotalNumLayoutBindingViewHolder(acItem))
        }
        // The fee tile is always added, even for null data, so the row always has at least one
        // tile.
        val feeItem = PrivatechargetotalNumLayoutBindingViewHolder.Data("")
        // Only charging_discount and graded_charging_activity entries count here. If any are
        // present, the fee subtitle changes and the discount icon is added.
        val discountActivities = t?.activities?.filter {
            it?.activity_type == "charging_discount" || it?.activity_type == "graded_charging_activity"
        }
        // For a null fee, feeText takes the split path, which shows a dash for each price.
        feeItem.title = feeText(t?.fee)
        feeItem.subtitle = if (!discountActivities.isEmptyObject()) "\u6d3b\u52a8\u4f18\u60e0" else "\u5f53\u524d\u6536\u8d39"
        feeItem.iconRes = if (!discountActivities.isEmptyObject()) R.drawable.chargingmap_discount_activity else null
        numItems.add(PrivatechargetotalNumLayoutBindingViewHolder(feeItem))
        // A new single-line Flexbox manager is set on each bind. It spreads the tiles to both
        // edges with equal gaps, and NOWRAP keeps them on one line.
        chargerNumList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            flexWrap = FlexWrap.NOWRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        center.chargeInfoList.adapter = totalNumAdapter
        totalNumAdapter.setItems(numItems)

        // The guidebook entry is shown only when roadbook_v2.show is true; null data hides it.
        center.guideBookEnter.visibility = if (t?.roadbook_v2?.show == true) View.VISIBLE else View.GONE
        center.locationName.text = t?.address ?: ""
        center.locationDesc.text = t?.guide ?: ""
        center.locationDesc.visibility = if (t?.guide.isNullOrBlank()) View.GONE else View.VISIBLE
        // If the location string does not parse to coordinates, nothing opens, though the
        // navigation event has already been sent. The label uses address, then guide, then an
        // empty string.
        center.chargingLocationLayout.setOnClickListener(NoDoubleClickListener.newInstance {
            if (t != null) {
                val type = ResourceType.CHARGE_STATION
                sendFavoriteEvent("navigation_click", type)
                val latLng = LocationUtils.parseLatLng(t.location)
                if (latLng != null) {
                    openNaviFun(
                        t.address ?: t.guide ?: "",
                        latLng,
                        t.id,
                        t.roadbook_v2?.show == true,
                        getEventCommonPager("navigationSoftwareSelect_click", type)
                    )
                }
            }
        })
        val imageList = t?.imageList
        center.imageListView.visibility =
            if (imageList != null && !imageList.isEmptyObject()) View.VISIBLE else View.GONE
        // Only the first three photos get tiles, but each tile also receives the full small and
        // large image lists along with its own URL.
        imageAdapter.setItems(t?.imageList?.filterIndexed { index, _ -> index < 3 }?.map { url ->
            PeChargingpileImageitemLayoutViewHolder(
                t.imageList,
                t.imageLargeList,
                PeChargingpileImageitemLayoutViewHolder.Data(url),
                ViewUtil.dp2px(context, 2f)
            ) {
                sendFavoriteEvent("findResourcePicture_click", ResourceType.CHARGE_STATION)
            }
        })
        // Reads cardData at tap time, not the captured t, so it follows whichever station is bound
        // when tapped. With no id the tap does nothing.
        center.guideBookEnter.setOnClickListener {
            val id = cardData?.id
            if (id != null) {
                sendFavoriteEvent("findResourceBtn_click", ResourceType.CHARGE_STATION)
                val intent = Intent(context, GuideBookDetailActivity::class.java)
                intent.putExtra("data", id)
                context.startActivity(intent)
            }
        }
        // Rebuilds the vertical action list; see recyclerAction for the row order.
        itemsAdapter.setItems(recyclerAction(t))
        commentView.bindStation(t, prePage)
        initBottomAction(t)
        // Peek height is recomputed 200 ms later on the root view's queue, not measured during
        // binding.
        bind.root.postDelayed({ peekHeightAdapter.updatePeekHeight(false) }, 200L)
        // The owner panel is filled only for stations with isOwnerInfo and hidden for other
        // stations. A null t leaves the panel as it was.
        if (t != null) {
            if (t.isOwnerInfo) {
                updateNioPrivateChargeStationInfo(t)
            } else {
                center.userPanelView.visibility = View.GONE
            }
        }
        // Runs for null data too, which hides the banner group.
        updateBanner(t)
        // Refresh binds keep the current notices. Every other bind, including the blank bind at
        // the start of loadinfo, starts a new notice request.
        if (!isRefresh) {
            getBottomNotice(t?.unscannableDesc)
        }
    }

    /**
     * Shows how far the station is from the origin point, and only when both parts are known.
     */
    private fun centerBinding_setDistance(t: ChargerStationCardData?) {
        // The text is built even when the fields are null; the visibility check below hides that
        // case. With originPoi X and a distance, the text is the fixed prefix, X, a space, then
        // the distance formatted by formatDistanceDefaultUnits.
        center.addressDistance.text =
            "\u8ddd" + t?.originPoi + " " + t?.distanceToOrigin?.formatDistanceDefaultUnits()
        center.addressDistance.visibility =
            if (!t?.originPoi.isEmptyObject() && t?.distanceToOrigin != null) View.VISIBLE else View.GONE
    }

    /**
     * Builds the action rows in a fixed order: discount or coupon-gift activities, opening hours,
     * one fee row, plug charging, tips (with the connector row right after a power tip), chat, and
     * customer service last. Null data still produces the opening-hours notice, the empty fee row
     * and the service row.
     */
    private fun recyclerAction(data: ChargerStationCardData?): List<BindViewDataHolder<Any, ViewDataBinding>> {
        val list = ArrayList<BindViewDataHolder<Any, ViewDataBinding>>()
        data?.activities?.forEach { model ->
            if (model != null && (model.isDiscountActivity || model.isCouponGiftActivity)) {
                list.add(generateDiscountActivityTip(model))
            }
        }
        // Without an openingHour object, a fixed notice with no arrow is shown. Otherwise the
        // arrow appears only when hoursList has entries, but the click to the hours screen is
        // attached either way.
        if (data?.openingHour == null) {
            val openingHourTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
            openingHourTip.iconRes = R.drawable.icon_open_time_pile_link
            openingHourTip.text = "\u6682\u65e0\u6570\u636e\uff0c\u4ee5\u7ebf\u4e0b\u5b9e\u9645\u8fd0\u8425\u4e3a\u51c6"
            openingHourTip.showArrow = false
            list.add(IconTextArrowrightLayoutViewDataHolder(openingHourTip) as BindViewDataHolder<Any, ViewDataBinding>)
        } else {
            val hasHours = data?.openingHour?.hoursList?.isNotEmpty() == true
            val openingHourTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
            openingHourTip.iconRes = R.drawable.icon_open_time_pile_link
            openingHourTip.text = data?.openingHour?.currentOpeningPeriodDesc
            openingHourTip.showArrow = hasHours
            openingHourTip.click = {
                ResourceOpeningHoursActivity.start(context, data?.openingHour?.hoursList)
                sendFavoriteEvent("businessHour_click", ResourceType.CHARGE_STATION)
            }
            list.add(IconTextArrowrightLayoutViewDataHolder(openingHourTip) as BindViewDataHolder<Any, ViewDataBinding>)
        }
        // Exactly one fee row is added. It uses the single-fee form when isOneCurrentFee is true
        // and the split electricity and service form otherwise. A fixed notice is used when data
        // or fee is null.
        val fee = data?.fee
        if (data != null && fee != null) {
            if (fee.isOneCurrentFee()) {
                list.add(initOneCurrentFee(data, fee))
            } else {
                list.add(initElecAndServiceFee(data, fee))
            }
        } else {
            list.add(initEmptyFee())
        }
        // Added only when plugCharging is present, as plain text with no arrow and no click.
        data?.plugCharging?.let { plugCharging ->
            val plugTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
            plugTip.iconRes = R.drawable.icon_plug_charging_link
            plugTip.text = plugCharging.text
            plugTip.showArrow = false
            list.add(IconTextArrowrightLayoutViewDataHolder(plugTip) as BindViewDataHolder<Any, ViewDataBinding>)
        }
        if (data != null) {
            // Each tip is first checked for a coupon-list link for tracking, then turned into a
            // row. A charging tip with empty text gets a fixed fallback, and the arrow appears
            // only when the tip has link content.
            data.tips?.forEach { tip ->
                trackCouponText(tip)
                val tipItem = IconTextArrowrightLayoutViewDataHolder.Data(tip)
                val text = if (tip.icon == PeResTip.IconType.charging && tip.text.isEmptyObject())
                    "\u6682\u65e0\u6570\u636e\uff0c\u4ee5\u5b9e\u9645\u6536\u53d6\u4e3a\u51c6"
                else tip.text
                val arrowRight = R.drawable.common_arrow_right
                tipItem.iconRes = tip.iconResId
                tipItem.imageUrl = tip.iconImage
                tipItem.text = text
                tipItem.showArrow = !tip.linkContent.isEmptyObject()
                // Every tip tap goes through onTipClick. Parking-fee tips also send their own
                // event.
                tipItem.click = { clicked: PeResTip? ->
                    if (clicked != null) {
                        onTipClick(clicked)
                        if (clicked.icon == PeResTip.IconType.parking_fee) {
                            sendFavoriteEvent("parkingFee_click", ResourceType.CHARGE_STATION)
                        }
                    }
                }
                list.add(IconTextArrowrightLayoutViewDataHolder(tipItem) as BindViewDataHolder<Any, ViewDataBinding>)
                //功率提示下追加充电枪信息
                if (tip.icon == PeResTip.IconType.power) {
                    // A connector row follows a power tip only when the connector info reports
                    // detail. Tapping it opens the station list for this id. With a missing id the
                    // tap only sends the event.
                    if (data.chargeConnectorInfo?.hasChargeConnectorInfoDetail == true) {
                        val connectorTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
                        connectorTip.iconRes = R.drawable.connect_info
                        connectorTip.imageUrl = tip.iconImage
                        connectorTip.text = data.chargeConnectorInfo?.connectorSummaryDesc ?: ""
                        connectorTip.showArrow = true
                        if (data.chargeConnectorInfo?.hasChargeConnectorInfoDetail == true) {
                            connectorTip.click = {
                                sendFavoriteEvent("chargeGunList_click", ResourceType.CHARGE_STATION)
                                data.id?.let { id ->
                                    openStationList(context, id)
                                }
                            }
                        }
                        list.add(IconTextArrowrightLayoutViewDataHolder(connectorTip) as BindViewDataHolder<Any, ViewDataBinding>)
                    }
                }
            }
        }
        // The chat row is added only when chatInfo exists, and it is built with this card and the
        // chat row layout.
        if (data != null) {
            val chatInfo = data.chatInfo
            if (chatInfo != null) {
                val chatinfoView = PEChargerResourcesCardChatInfoHolder(chatInfo, this, R.layout.icon_text_chat_arrowright_layout)
                list.add(chatinfoView as BindViewDataHolder<Any, ViewDataBinding>)
            }
        }
        // The customer-service row is always last and always has an arrow. For null data,
        // openXiaoNeng receives nulls and no share info.
        val serviceTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
        serviceTip.iconRes = R.drawable.niopower_call_customer_service
        serviceTip.text = "\u54a8\u8be2\u52a0\u7535\u5ba2\u670d"
        serviceTip.showArrow = true
        serviceTip.click = {
            sendFavoriteEvent("contactService_click", ResourceType.CHARGE_STATION)
            openXiaoNeng(
                data?.type?.strname,
                data?.name,
                data?.id,
                data?.let { getShareInfo(it) }
            )
        }
        list.add(IconTextArrowrightLayoutViewDataHolder(serviceTip) as BindViewDataHolder<Any, ViewDataBinding>)
        return list
    }

    /**
     * The arrow shows when a link exists, or else when the explanation is not blank. On tap the
     * link wins over the explanation, and the explanation opens a notice only when there is no
     * link. With neither, only the details-click event is sent.
     */
    private fun generateDiscountActivityTip(model: ChargingPileActivityModel): BindViewDataHolder<Any, ViewDataBinding> {
        val activityTip = IconTextArrowrightLayoutViewDataHolder.Data(model)
        activityTip.iconRes = R.drawable.chargingmap_discount_activity
        activityTip.text = model.activityTipDesc
        activityTip.showArrow = if (model.activity_link.isEmptyObject()) {
            !model.activityExplanation.isNullOrBlank()
        } else {
            true
        }
        activityTip.click = { clicked: ChargingPileActivityModel? ->
            MapTrackEvent.sendCsCardActivityDetailsClick(context, createCardStatus())
            val link = clicked?.activity_link
            val explanation = clicked?.activityExplanation
            if (!link.isNullOrBlank()) {
                Router.openUrlOrWebView(context, link)
            } else if (!explanation.isNullOrBlank()) {
                sendFavoriteEvent("activity_click", ResourceType.CHARGE_STATION)
                NoticeActivity.start(context, "\u6d3b\u52a8\u89c4\u5219", explanation)
            }
        }
        return (IconTextArrowrightLayoutViewDataHolder(activityTip) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * Joins the electricity and service prices with a small ' + ' in the primary text color.
     * priceText never returns null, so both parts and the separator always appear, with a dash for
     * any missing price.
     */
    private fun elecAndServicePrice(
        elecFee: Float?,
        elecUnit: String?,
        serviceFee: Float?,
        serviceUnit: String?
    ): CharSequence {
        val builder = SpannableStringBuilder()
        val elecText = priceText(elecFee, elecUnit)
        val serviceText = priceText(serviceFee, serviceUnit)
        if (elecText != null) {
            builder.append(elecText)
        }
        if (serviceText != null) {
            builder.append(
                SpannableString(" + ").absoluteSize(" + ", 10).color(
                    " + ",
                    PEContext.getContext().getColor(R.color.lg_widget_core_color_text_primary)
                )
            )
            builder.append(serviceText)
        }
        return builder
    }

    /**
     * Builds a prefix symbol at size 10, the formatPrice text at size 16 in bold, then '/unit' at
     * size 10, all in one color. For price 1.5 and unit kWh the parts are the symbol, the
     * formatted 1.5 and /kWh. A null price gives a bold dash, and a null unit drops the suffix.
     */
    private fun priceText(price: Float?, unit: String?): CharSequence? {
        val color = PEContext.getContext().getColor(R.color.lg_widget_core_mb1_back)
        if (price == null) {
            return SpannableString("-").absoluteSize("-", 16).color("-", color).bold("-")
        }
        val builder = SpannableStringBuilder()
        builder.append(SpannableString("\u00a5").absoluteSize("\u00a5", 10).color("\u00a5", color))
        val priceStr = price.formatPrice()
        builder.append(
            SpannableString(priceStr).absoluteSize(priceStr, 16).color(priceStr, color).bold(priceStr)
        )
        if (unit != null) {
            val unitStr = "/$unit"
            builder.append(SpannableString(unitStr).absoluteSize(unitStr, 10).color(unitStr, color))
        }
        return builder
    }

    /**
     * needTotal picks a single total price, using currentFee with the electricity unit. Otherwise,
     * including when the fee is null, the split electricity plus service form is used.
     */
    private fun feeText(fee: ResourceFee?): CharSequence? {
        return if (fee != null && fee.needTotal) {
            priceText(fee.currentFee?.toFloat(), fee.electricityFeeUnit)
        } else {
            elecAndServicePrice(
                fee?.currentElecFee?.toFloat(),
                fee?.electricityFeeUnit,
                fee?.currentServiceFee?.toFloat(),
                fee?.serviceFeeUnit
            )
        }
    }

    /**
     * An empty account id shows a toast and stops. Otherwise it opens the community user-center
     * route with account_id.
     */
    private fun openUserCenter(accountId: String?) {
        if (accountId.isEmptyObject()) {
            ToastUtil.showToast("\u6682\u65e0\u7528\u6237\u4fe1\u606f")
            return
        }
        ARouter.getInstance().build("/community/usercenter").withString("account_id", accountId).navigation()
    }

    /**
     * The banner group is hidden when there are no posters, yet the banner still receives the
     * possibly null list with the station id and type. The click listener and page callback are
     * set again on every bind.
     */
    private fun updateBanner(data: ChargerStationCardData?) {
        val posterList = data?.posterList
        center.operationBannerGroup.visibility =
            if (posterList != null && !posterList.isEmptyObject()) View.VISIBLE else View.GONE
        center.operationBanner.updateBanner(data?.posterList, data?.id, data?.type?.simplename)
        center.operationBanner.setBannerClickListener { onBannerClick(it) }
        center.operationBanner.setPageChangeCallback(pageChangeCallback)
    }

    /**
     * Copies the owner info into a new panel model, falling back to empty strings, fixed labels or
     * false for missing fields. When anonymousAvailable is true, the avatar is null.
     */
    private fun updateNioPrivateChargeStationInfo(data: ChargerStationCardData) {
        center.userPanelView.visibility = View.VISIBLE
        var mUserCardPanelData = UserCardPanel().apply {
            userTitleMessage = (data.ownerInfo?.remark ?: "")
            userName = (data.ownerInfo?.nickName ?: "")
            message = (data.ownerInfo?.remark ?: "")
            phone = (data.ownerInfo?.phone ?: "")
            identityDesc = (data.ownerInfo?.identityDesc ?: "")
            contactAvailable = (data.ownerInfo?.isPhoneContact ?: false)
            disContactDesc = (
                data.ownerInfo?.disContactDesc
                    ?: "\u6869\u4e3b\u8bbe\u7f6e\u4e86\u514d\u6253\u6270\uff0c\u6682\u4e0d\u652f\u6301\u8054\u7cfb\u6869\u4e3b"
            )
            //匿名时不展示真实昵称和头像
            userName = (
                if (data.ownerInfo?.anonymousAvailable == true) "\u661f\u6cb3\u7528\u6237"
                else data.ownerInfo?.nickName ?: "\u661f\u6cb3\u7528\u6237"
            )
            userImage = (
                if (data.ownerInfo?.anonymousAvailable == true) null
                else data.ownerInfo?.avatar ?: ""
            )
            wxname = (data.ownerInfo?.wxname ?: "\u6869\u4e3b\u5fae\u4fe1")
            wxnumber = (data.ownerInfo?.wxnumber ?: "")
        }
        // bind returns the view whose callbacks are set here. The chat and message taps both pass
        // the same panel model object, and the avatar tap does nothing.
        val view = center.userPanelView.bind(mUserCardPanelData)
        view.userChatClick = { openUserChart(mUserCardPanelData) }
        view.userMessage = { openUserMessage(mUserCardPanelData) }
        view.userAvatar = { }
    }

    /**
     * Observes one notice request per call. unscannableDesc, when not blank, is placed before the
     * server notices. Failure and loading callbacks do nothing, so on failure the list keeps its
     * previous items and visibility.
     */
    private fun getBottomNotice(unscannableDesc: String?) {
        resourcesViewModelLazy.value.getBottomNotice().observeResponse(
            viewLifecycleOwner,
            object : LiveDataListener<PEResponse<Notice>> {
                override fun success(data: PEResponse<Notice>) {
                    // Cleared first on success, so notices from an earlier station never mix with
                    // the new ones.
                    bottomNoticeAdapter.clear()
                    val notice = data.data
                    if (notice != null) {
                        val list = ArrayList<CardBottomNoticeAdapter.Data>()
                        // The station's unscannable description comes first, as a plain row with
                        // no button.
                        if (!unscannableDesc.isNullOrBlank()) {
                            list.add(CardBottomNoticeAdapter.Data(unscannableDesc))
                        }
                        notice.noticeItemList?.forEach { item ->
                            var detail: CharSequence? = item.detail
                            //用高亮色替换详情中的占位符
                            item.detailValueList?.forEach { value ->
                                val valueText = value.value
                                if (!valueText.isNullOrBlank()) {
                                    detail = detail?.replaceFirstColorSpan(valueText, value.color)
                                }
                            }
                            // The button shows only when buttonDesc is not blank. Its tap opens
                            // linkAddress through the router.
                            val noButton = item.buttonDesc.isNullOrBlank()
                            list.add(
                                CardBottomNoticeAdapter.Data(
                                    detail,
                                    !noButton,
                                    item.buttonDesc,
                                    rightClick = { Router.openUrlOrWebView(context, item.linkAddress) }
                                )
                            )
                        }
                        // Cleared again when nothing was collected, so the size check below hides
                        // the list.
                        if (list.isNotEmpty()) {
                            bottomNoticeAdapter.setItems(list)
                        } else {
                            bottomNoticeAdapter.clear()
                        }
                    }
                    // Runs after every success, including one with a null notice, so an empty
                    // adapter hides the list.
                    bottomAction.recyclerView.visibility =
                        if (bottomNoticeAdapter.items.size > 0) View.VISIBLE else View.GONE
                }

                override fun fail(data: PEResponse<Notice>) {
                }

                override fun loading() {}
            })
    }

    /**
     * Share payload for the customer-service row and other callers. The detail URL is built from
     * the station id and type name, and a missing address or name becomes an empty string.
     */
    fun getShareInfo(data: ChargerStationCardData): ChargingResourceShareInfo {
        val url = HttpSchemaManager.ChargingMapResourceDetailActivityKt.buildDetailUrl(
            data.id,
            data.type?.strname
        )
        return ChargingResourceShareInfo(data.address ?: "", "cs", url, data.name ?: "")
    }

    /**
     * Sends the coupon-list event only for links containing /couponlist; other links are ignored.
     */
    private fun trackCouponList(link: String, context: Context) {
        if (link.contains("/couponlist")) {
            TrackerEvent.chargerCardCouponListEvent(context)
        }
    }

    /**
     * Same coupon-list check applied to a tip's link while the rows are built, sending the tip
     * text (or an empty string) with the event.
     */
    private fun trackCouponText(tip: PeResTip) {
        if (!tip.linkContent.isEmptyObject()) {
            if (tip.linkContent!!.contains("/couponlist")) {
                TrackerEvent.chargerCardCouponTextEvent(context, tip.text ?: "")
            }
        }
    }

    /**
     * Rebuilds the bottom buttons for each bind, including the blank one. The first button
     * defaults to scanning and is enabled only when isScannable is true. The drop-lock button
     * opens the station list in auto-search mode.
     */
    private fun initBottomAction(data: ChargerStationCardData?) {
        bottomAction.operatingLayout.visibility = View.VISIBLE
        bottomAction.secondLevelButton.setOnClickListener(NoDoubleClickListener.newInstance {
            sendFavoriteEvent("dropLock_click", ResourceType.CHARGE_STATION)
            data?.id?.let { id ->
                openStationList(context, id, true)
            }
        })
        bottomAction.firstLevelButton.visibility = View.VISIBLE
        bottomAction.firstLevelButton.text = "\u626b\u7801"
        // maxLevel follows the second button below: 2 when the drop-lock button is shown, 3 when
        // it is hidden.
        bottomAction.firstLevelButton.maxLevel = 2
        bottomAction.firstLevelButton.isEnabled = data?.isScannable ?: false
        if (data?.parkLockAvailable == true) {
            bottomAction.firstLevelButton.maxLevel = 2
            bottomAction.secondLevelButton.visibility = View.VISIBLE
        } else {
            bottomAction.firstLevelButton.maxLevel = 3
            bottomAction.secondLevelButton.visibility = View.GONE
        }
        // Private owner stations turn the first button into a contact action, enabled by
        // vpcOwnerAvailable. The else branch sets onClick again, because an earlier private
        // station may have replaced the listener on this same button.
        if (data?.isNIOVPCPrivate == true) {
            bottomAction.firstLevelButton.visibility = View.VISIBLE
            bottomAction.firstLevelButton.text = "\u8054\u7cfb\u6869\u4e3b"
            bottomAction.firstLevelButton.isEnabled = data.vpcOwnerAvailable ?: false
            bottomAction.firstLevelButton.setOnClickListener {
                openUserCenter(data?.ownerId)
                sendFavoriteEvent("scanbtn_click", ResourceType.CHARGE_STATION)
            }
        } else {
            bottomAction.firstLevelButton.setOnClickListener(this)
        }
        // Opens a share menu with two items, each running its share action with this card and the
        // captured data. Null data makes the tap do nothing.
        bottomAction.thirdCheckedText.setOnClickListener(NoDoubleClickListener.newInstance {
            if (data != null) {
                sendFavoriteEvent("share_click", ResourceType.CHARGE_STATION)
                val shareItems = ArrayList<ShareDialogFragmentV2.ShareItem>()
                val shareToWxMiniProgram = {
                    ShareWxMiniProgramAction(this, data).invoke()
                }
                val shareToAppChat = {
                    ShareToAppChatAction(this, data).invoke()
                }
                val wechatItem = ShareDialogFragmentV2.ShareItem(
                    R.drawable.niopower_wechat,
                    "\u5fae\u4fe1",
                    shareToWxMiniProgram
                )
                val chatItem = ShareDialogFragmentV2.ShareItem(
                    R.drawable.niopower_pechat,
                    "\u804a\u5929",
                    shareToAppChat
                )
                shareItems.add(wechatItem)
                shareItems.add(chatItem)
                ShareDialogFragmentV2.newInstance(shareItems)
                    ?.show((context as CommonBaseActivity).supportFragmentManager, "share_menu")
            }
        })
        // The scroll target is containerFrame.top plus 10 dp, read when the delayed task runs, not
        // when the button is tapped.
        bottomAction.secondCheckedText.setOnClickListener(NoDoubleClickListener.newInstance {
            collapseCard()
            //等卡片展开后再滚动到评论区域
            center.commentLayout.root.postDelayed({
                bind.cardLayout.nestedScrollView.smoothScrollTo(
                    0,
                    center.containerFrame.top + ViewUtil.dp2px(context, 10f)
                )
            }, 500L)
            sendFavoriteEvent("commentbtn_click", ResourceType.CHARGE_STATION)
        })
    }

    /**
     * Starts loading a station. In order, it scrolls to the top, unchecks the collection box,
     * stops observing the old query, blanks the card, observes a new query, and then refreshes the
     * collection state. The fail and success handlers both install refreshAction, so a resume
     * after either one reloads through refreshCardData.
     */
    fun loadinfo(groupid: String, homemapdata: HomeMapData) {
        scrollToTop()
        bottomAction.firstCheckedText.isChecked = false
        cardLiveData?.removeObservers(viewLifecycleOwner)
        // Emptied until this query settles, so a resume during the load does not start a parallel
        // query.
        refreshAction = {}
        val newrefushaction = { refreshCardData(groupid, homemapdata) }
        // The blank bind shows the empty state before the response arrives. Because isRefresh is
        // false, it also starts a notice request.
        bindCardData(null)
        cardLiveData = resourcesViewModelLazy.value.queryChargerStations(groupid, homemapdata)
        cardLiveData?.show(viewLifecycleOwner) {
            loading {
                loadingStatusAdapterLazy.value.showLoading()
            }
            fail {
                // Retrying from the error view runs the full loadinfo again, including
                // scroll-to-top and the blank bind.
                refreshAction = newrefushaction
                loadingStatusAdapterLazy.value.showError(it.displayMsg) { loadinfo(groupid, homemapdata) }
            }
            success {
                loadingStatusAdapterLazy.value.hide()
                refreshAction = newrefushaction
                bindCardData(it.data)
                // loadSuccessAction runs only when the response carries data; a success with null
                // data only binds the blank card.
                it.data?.let { data -> loadSuccessAction.invoke(data) }
            }
        }
        // Captures this groupid, so the resume hook refreshes the collection state of this station
        // until another load or a hide.
        collectionFunc = {
            refreshCollectionStatus(groupid, ResourceType.CHARGE_STATION, bottomAction.firstCheckedText)
        }
        collectionFunc.invoke()
    }

    /**
     * Clears userTitleMessage on the panel model itself before routing, so the model keeps the
     * cleared value after the tap.
     */
    fun openUserChart(t: UserCardPanel) {
        t.apply {
            userTitleMessage = ("")
            ARouter.getInstance()
                .build("/chargingmap/stationinfo/userchart")
                .withSerializable(ChargerStationInfoPrivateUserMessage.getUserDataExtraKey(), this)
                .navigation()
        }
    }

    private fun openUserMessage(t: UserCardPanel) {
        t.apply {
            userTitleMessage = ("")
            ARouter.getInstance()
                .build("/chargingmap/stationinfo/usermessage")
                .withSerializable(ChargerStationInfoPrivateUserMessage.getUserDataExtraKey(), this)
                .navigation()
        }
    }

    /**
     * Shows or hides the whole navigation row; bindCardData does not reset this.
     */
    fun setNavigationVisible(visible: Boolean) {
        center.chargingLocationLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sends the banner-click event with the poster title, then passes the poster, the charge-card
     * banner source and share-click data holding the current station id to the shared banner
     * handler.
     */
    fun onBannerClick(model: BannerActivityModel?) {
        model?.let {
            val adapter = (center.operationBanner as Any) as? OperationBannerAdapter
            adapter?.items?.indexOf(it)?.toString()
            val eventData = NIOPowerWebView3Activity.ShareClickEventData(
                "resourcecardbanner",
                it.id,
                it.linkUrl,
                cardData?.id
            )
            val event = TrackerEventItem("banner_click", "resourceDetail")
            event.set("adtitle", it.title)
            TrackerEvent.sendEvent(event)
            BannerActivityModelAction.handleBannerClick(
                context,
                it,
                AppPreSourceEnum.SOURCE_CHARGE_CARD_BANNER,
                shareClickEventData = eventData
            )
        }
    }

    /**
     * Queries again without blanking the card or resetting refreshAction. Success binds with
     * isRefresh so the notices stay as they are, and failure offers a retry through the full
     * loadinfo. loadSuccessAction is not called here.
     */
    private fun refreshCardData(groupid: String, homemapdata: HomeMapData) {
        cardLiveData?.removeObservers(viewLifecycleOwner)
        cardLiveData = resourcesViewModelLazy.value.queryChargerStations(groupid, homemapdata)
        cardLiveData?.show(viewLifecycleOwner) {
            loading {
                loadingStatusAdapterLazy.value.showLoading()
            }
            fail {
                loadingStatusAdapterLazy.value.showError(it.displayMsg) { loadinfo(groupid, homemapdata) }
            }
            success {
                loadingStatusAdapterLazy.value.hide()
                bindCardData(it.data, true)
            }
        }
    }

    /**
     * Collapsed card limits the title to one line; the expanded state allows two.
     */
    override fun onCardSmall() {
        super.onCardSmall()
        headerBinding.titleText.maxLines = 1
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
        headerBinding.titleText.maxLines = 2
    }

    /**
     * Only logged-in users get the collection and data refresh on resume. Both lambdas are no-ops
     * before a load and after a hide.
     */
    override fun onResumeEvent() {
        super.onResumeEvent()
        if (PeAccountManager.isLogin2()) {
            collectionFunc.invoke()
            refreshAction.invoke()
        }
    }

    /**
     * Stops observing, blanks the card, and empties both lambdas, so nothing from the hidden
     * station runs on a later resume.
     */
    override fun onCardHidden() {
        super.onCardHidden()
        cardLiveData?.removeObservers(viewLifecycleOwner)
        bindCardData(null)
        collectionFunc = {}
        refreshAction = {}
    }

    /**
     * An empty link opens a notice with the tip text. A link that is neither an app scheme nor an
     * http URL is shown as notice text itself. Any other link opens through the router, after the
     * coupon-list tracking check.
     */
    fun onTipClick(tip: PeResTip) {
        val isEmpty = tip.linkContent.isEmptyObject()
        if (!isEmpty) {
            trackCouponList(tip.linkContent!!, context)
            if (!Router.isNioScheme(tip.linkContent!!, context)) {
                if (!Router.isHttpUrl(tip.linkContent!!)) {
                    NoticeActivity.start(
                        context,
                        tip.icon?.typename ?: "",
                        tip.linkContent,
                        tip.specialText
                    )
                    return
                }
            }
            Router.openUrlOrWebView(context, tip.linkContent)
        } else {
            NoticeActivity.start(context, tip.icon?.typename ?: "", tip.text, tip.specialText)
        }
    }

    /**
     * Builds the split fee row. A price that is discounted shows the original price struck through
     * and grey at 12 dp, followed by the current price and unit. For example, original 1.2 and
     * current 0.9 with unit kWh give the struck 1.2, a space, then 0.9/kWh. Otherwise only the
     * current price is shown. A blank unit adds no slash.
     */
    fun initElecAndServiceFee(data: ChargerStationCardData, feeInfo: ResourceFee): BindViewDataHolder<Any, ViewDataBinding> {
        val elecFee = SpannableStringBuilder()
        val serviceFee = SpannableStringBuilder()
        val currentElecFee = feeInfo.currentElecFee
        val originalElecFee = feeInfo.originalElecFee
        val elecUnit = if (feeInfo.electricityFeeUnit.isNullOrBlank()) "" else "/" + feeInfo.electricityFeeUnit
        //有优惠时原价划线展示
        if (currentElecFee != null && originalElecFee != null && originalElecFee > currentElecFee) {
            val original = AssetUtil.formatDecimal(originalElecFee)
            val current = AssetUtil.formatDecimal(currentElecFee)
            elecFee.color(Color.parseColor("#9B9DA9")) {
                strikeThrough {
                    // The size span covers 0 to the builder's current length, which holds only the
                    // original price because the builder starts empty here.
                    append("\u00a5$original").setSpan(
                        AbsoluteSizeSpan(12, true),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            elecFee.append(" \u00a5$current$elecUnit")
        } else {
            elecFee.append("\u00a5" + AssetUtil.formatDecimal(currentElecFee) + elecUnit)
        }
        val currentServiceFee = feeInfo.currentServiceFee
        val originalServiceFee = feeInfo.originalServiceFee
        val serviceUnit = if (feeInfo.serviceFeeUnit.isNullOrBlank()) "" else "/" + feeInfo.serviceFeeUnit
        if (currentServiceFee != null && originalServiceFee != null && originalServiceFee > currentServiceFee) {
            val original = AssetUtil.formatDecimal(originalServiceFee)
            val current = AssetUtil.formatDecimal(currentServiceFee)
            serviceFee.color(Color.parseColor("#9B9DA9")) {
                strikeThrough {
                    append("\u00a5$original").setSpan(
                        AbsoluteSizeSpan(12, true),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            serviceFee.append(" \u00a5$current$serviceUnit")
        } else {
            serviceFee.append("\u00a5" + AssetUtil.formatDecimal(currentServiceFee) + serviceUnit)
        }
        // Labels the electricity and service parts and separates them with ' | ' in its own color.
        val feeText = SpannableStringBuilder().append("\u7535\u8d39:").append(elecFee)
            .color(Color.parseColor("#F0F1F2")) { append(" | ") }
            .append("\u670d\u52a1\u8d39:").append(serviceFee)
        // When both current fees are empty, a fixed notice replaces the whole fee text.
        val showText = if (currentElecFee.isEmptyObject() && currentServiceFee.isEmptyObject())
            SpannableStringBuilder().append("\u6682\u65e0\u6570\u636e\uff0c\u4ee5\u5b9e\u9645\u6536\u53d6\u4e3a\u51c6")
        else feeText
        // The fee detail list is the row payload. The arrow appears only when the list has
        // entries, and the seat-fee flags pass through unchanged.
        val feeTip = IconTextArrowrightLayoutViewDataHolder.Data(data.fee?.detailList)
        feeTip.iconRes = R.drawable.icon_charging_pile_link
        feeTip.text = showText
        feeTip.showArrow = data.fee?.detailList?.isNotEmpty() == true
        feeTip.hasSeatFee = data.fee?.hasSeatFee == true
        feeTip.seatFeeOutShow = data.fee?.seatFeeOutShow
        feeTip.click = {
            sendFavoriteEvent("chargingFee_click", ResourceType.CHARGE_STATION)
        }
        return (IconTextArrowrightLayoutViewDataHolder(feeTip) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * Fixed notice row with no arrow and no click, used when data or fee is missing.
     */
    fun initEmptyFee(): BindViewDataHolder<Any, ViewDataBinding> {
        val feeTip = IconTextArrowrightLayoutViewDataHolder.Data<Any>()
        feeTip.iconRes = R.drawable.icon_charging_pile_link
        feeTip.text = "\u6682\u65e0\u6570\u636e\uff0c\u4ee5\u5b9e\u9645\u6536\u53d6\u4e3a\u51c6"
        feeTip.showArrow = false
        return (IconTextArrowrightLayoutViewDataHolder(feeTip) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * currentFee is appended as it is, while the split form runs values through formatDecimal. An
     * empty currentFee gives the fixed notice instead.
     */
    fun initOneCurrentFee(data: ChargerStationCardData, feeInfo: ResourceFee): BindViewDataHolder<Any, ViewDataBinding> {
        val feeTip = IconTextArrowrightLayoutViewDataHolder.Data(feeInfo.detailList)
        feeTip.iconRes = R.drawable.icon_charging_pile_link
        feeTip.text = if (feeInfo.currentFee.isEmptyObject())
            "\u6682\u65e0\u6570\u636e\uff0c\u4ee5\u5b9e\u9645\u6536\u53d6\u4e3a\u51c6"
        else "\u5f53\u524d\u6536\u8d39\uff1a\u00a5" + feeInfo.currentFee
        feeTip.showArrow = data.fee?.detailList?.isNotEmpty() == true
        feeTip.click = {
            sendFavoriteEvent("chargingFee_click", ResourceType.CHARGE_STATION)
        }
        return (IconTextArrowrightLayoutViewDataHolder(feeTip) as BindViewDataHolder<Any, ViewDataBinding>)
    }

    /**
     * mapData has to be set before createCardStatus runs, because the view event reads the source
     * page, sort and position from it.
     */
    fun showCard(groupid: String, homemapdata: HomeMapData) {
        mapData = homemapdata
        MapTrackEvent.sendCsCardView(context, createCardStatus())
        loadinfo(groupid, homemapdata)
    }

    /**
     * Combines the map entry (mapData), the bound station (cardData), the card state tag and the
     * shared HomeTrackInfo values into one tracking record. Fields are null when mapData or
     * cardData is not yet set.
     */
    override fun createCardStatus(): PeappCardStatus {
        val status = PeappCardStatus()
        status.sourcepage = mapData?.fromType?.fromname
        status.resourcesid = cardData?.id
        status.cscardmodel = stateTag
        val info = HomeTrackInfo
        status.sortmodel = info.sortmodel?.sortText
        status.sort = mapData?.count?.toString()
        status.position = mapData?.subtitle
        status.distance = cardData?.distanceToOrigin?.toString()
        status.recreasons = mapData?.title
        status.recallalgorithm = info.recallalgorithm
        status.sortalgorithm = info.sortalgorithm
        status.request_id = info.request_id
        status.recommend_resort_names = info.recommend_resort_names
        status.poiTag = info.poi_tag
        status.sceneInfo = info.sceneInfo
        return status
    }

    /**
     * Called by the connector row and the drop-lock button. fromAutoSearch is true only for the
     * drop-lock button.
     */
    companion object {
        /**
         * 打开充电站列表页面
         */
        fun openStationList(context: Context, groupid: String, fromAutoSearch: Boolean = false) {
            ChargerStationInfoListActivity.start(context, groupid, fromAutoSearch)
        }
    }
}
