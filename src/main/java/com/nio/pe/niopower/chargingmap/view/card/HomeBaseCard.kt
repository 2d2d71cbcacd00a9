/*
 * Drives a bottom-sheet card on the map home screen. It wraps a PeBottomSheetBehaviorCardLayout,
 * turns its status callbacks into a 0/1/2 state plus open hooks, and sends show, hide and collapse
 * commands through safe casts to PeBottomSheetCardLayout or PeBottomSheetHeaderListCardLayout.
 * onPauseCard records the layout as a pending action that runPendingAction replays later. It also
 * offers shared card actions: login gating, sharing to a chat, binding favorite status to a
 * checked view, a navigation dialog and tracking events. The context must be a CommonBaseActivity,
 * because the constructor casts it.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.OnLifecycleEvent
import cn.com.evsano.chargingmap.ui.fragment.ChargingMapResourceCollectionListViewModel
import cn.com.evsano.chargingpile.ChooseNaviDialog
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.PeBottomSheetBehaviorCardLayout
import com.nio.pe.lib.widget.core.PeBottomSheetCardLayout
import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappCardStatus
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.view.NioCheckedTextView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

open class HomeBaseCard(hcontext: Context, view: PeBottomSheetBehaviorCardLayout) : LifecycleObserver {
    val context: Context = hcontext
    val cardLayout: PeBottomSheetBehaviorCardLayout = view

    /**
     * Looks up the phone number for one-key login. A non-empty number starts one-key login; a null
     * bean or empty number falls back to the general login. Either way, the popup transition is
     * applied when the context is an Activity.
     */
    val goOneKeyLogin: (() -> Unit) = {
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                if (bean != null && !bean.mNumber.isNullOrEmpty()) {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                } else {
                    PeAccountManager.goLogin()
                }
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
                }
            }

        })
    }
    /**
     * Set by onPauseCard or resumeToSmallCard and run by runPendingAction. It is never cleared, so
     * each run replays the last stored action.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Throws ClassCastException for any other context type. This activity is the ViewModel scope,
     * the LifecycleOwner for every observer below and the host for result listeners, so it must be
     * declared before collectionViewModel.
     */
    private val activity = context as CommonBaseActivity
    val collectionViewModel = ViewModelProvider(activity).get(ChargingMapResourceCollectionListViewModel::class.java)
    /**
     * Holds the latest check-status LiveData so its observers can be removed before the next check
     * starts.
     */
    var collectionLiveData: LiveData<out Result<Map<String, Any>>>? = null

    /** 0: small or hidden, 1: big, 2: expanded. */
    var state: Int = 0
        private set
    /**
     * Read from init, so a subclass override runs before the subclass's own fields are initialized
     * and must not depend on them.
     */
    open val backgroundRes: Int get() = R.drawable.homecardbg_write
    /**
     * Attached as the previous-page parameter to every event built by getEventCommonPager.
     */
    var prePage: String? = null

    /** Bottom sheet states: 3 expanded, 4 collapsed, 6 half expanded. */
    val stateTag: String? get() = when (cardLayout.behavior.state) {
        3 -> "big"
        4, 6 -> "small"
        else -> null
    }

    init {
        cardLayout.bottomsheetbehaviorLayout.setBackgroundResource(backgroundRes)
        // A collapse counts as big (1) for PeBottomSheetCardLayout but as small (0) for other
        // layouts. onStateSettled follows only collapse and half-expand, never expand or hide.
        cardLayout.addCardStatusListener(object : PeBottomSheetBehaviorCardLayout.CardStatusListener {
            override fun onExpanded() { onCardExpanded(); dispatchState(2) }
            override fun onCollapsed() {
                if (cardLayout is PeBottomSheetCardLayout) { onCardBig(); dispatchState(1) }
                else { onCardSmall(); dispatchState(0) }
                onStateSettled()
            }
            override fun onHidden() { onCardHidden(); dispatchState(0) }
            override fun onHalfExpanded() { onCardBig(); dispatchState(1); onStateSettled() }
        })
        // Offsets between 5 and 100 fire neither hook, and either hook can fire on every scroll
        // event past its threshold.
        cardLayout.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 100) onScrolledDown()
            if (scrollY < 5) onScrolledToTop()
        })
    }

    open fun onCardExpanded() {}
    open fun onCardSmall() {}
    open fun onCardHidden() {}
    open fun onCardBig() {}
    open fun onStateSettled() {}

    /**
     * Repeated states are ignored. For example, 0→2 fires onVisibilityChanged(true), onCardShown
     * and onBigStateChanged(true); 2→1 fires only onBigStateChanged(false); 1→0 fires only
     * onVisibilityChanged(false).
     */
    private fun dispatchState(newState: Int) {
        if (state == newState) return
        val wasVisible = state > 0
        val wasBig = state == 2
        state = newState
        val isVisible = state > 0
        val isBig = state == 2
        if (wasVisible != isVisible) onVisibilityChanged(isVisible)
        if (!wasVisible && isVisible) onCardShown()
        if (wasBig != isBig) onBigStateChanged(isBig)
    }

    open fun onVisibilityChanged(visible: Boolean) {}
    open fun onCardShown() {}
    open fun onBigStateChanged(big: Boolean) {}
    open fun onScrolledDown() {}
    open fun onScrolledToTop() {}

    /**
     * Shows the big card on a PeBottomSheetCardLayout and expands a header-list layout; any other
     * layout type is left unchanged.
     */
    open fun collapseCard() {
        (cardLayout as? PeBottomSheetCardLayout)?.showBigCard()
        (cardLayout as? PeBottomSheetHeaderListCardLayout)?.expand()
    }

    /**
     * Returns a PeBottomSheetCardLayout to its default state and collapses a header-list layout.
     */
    open fun hideCard() {
        (cardLayout as? PeBottomSheetCardLayout)?.showDefaultState()
        (cardLayout as? PeBottomSheetHeaderListCardLayout)?.collapse()
    }

    /**
     * Half-expands a header-list layout; a PeBottomSheetCardLayout goes to its default state, as
     * in hideCard.
     */
    open fun showSmallCard() {
        (cardLayout as? PeBottomSheetHeaderListCardLayout)?.halfExpand()
        (cardLayout as? PeBottomSheetCardLayout)?.showDefaultState()
    }

    /**
     * Hides either layout type, which leads to onHidden and state 0.
     */
    fun closeCard() {
        (cardLayout as? PeBottomSheetHeaderListCardLayout)?.hide()
        (cardLayout as? PeBottomSheetCardLayout)?.hideCard()
    }

    fun refreshCollectionStatus(id: String, type: ResourceType, resourceCollection: NioCheckedTextView) {
        observeCollectionStatus(id, type, resourceCollection)
    }

    /** 5: hidden. */
    fun isNotHidden(): Boolean = cardLayout.behavior.state != 5
    /**
     * True when dragging is enabled on either layout type; always false for other layout types.
     */
    fun isAtTop(): Boolean = (cardLayout as? PeBottomSheetHeaderListCardLayout)?.isDraggable == true
        || (cardLayout as? PeBottomSheetCardLayout)?.isDraggable == true

    /**
     * Later checks overwrite earlier ones, so the priority is hidden, then collapsed, then big,
     * then small. For a PeBottomSheetCardLayout the collapsed flag reuses issmall, so a small card
     * of that type stores hideCard. If no flag is set, the previous action stays.
     */
    fun onPauseCard() {
        val headerLayout = cardLayout as? PeBottomSheetHeaderListCardLayout
        val bottomLayout = cardLayout as? PeBottomSheetCardLayout
        val issmall = headerLayout?.issmall == true || bottomLayout?.issmall == true
        val isbig = bottomLayout?.isbig == true || headerLayout?.isbig == true
        val iscollapsed = bottomLayout?.issmall == true || headerLayout?.iscollapsed == true
        val ishiden = bottomLayout?.ishiden == true || headerLayout?.ishiden == true
        if (issmall) pendingAction = { showSmallCard() }
        if (isbig) pendingAction = { collapseCard() }
        if (iscollapsed) pendingAction = { hideCard() }
        if (ishiden) pendingAction = { hideCard() }
    }

    /**
     * Does nothing until an action has been stored.
     */
    open fun runPendingAction() { pendingAction?.invoke() }

    fun setCardDraggable(draggable: Boolean) {
        (cardLayout as? PeBottomSheetHeaderListCardLayout)?.isDraggable = draggable
        (cardLayout as? PeBottomSheetCardLayout)?.isDraggable = draggable
    }

    /**
     * The hook fires before the scroll, so it runs even when the view is already at the top.
     */
    open fun scrollToTop() {
        onScrolledToTop()
        cardLayout.nestedScrollView.fullScroll(View.FOCUS_UP)
    }

    /**
     * Builds an event tagged with the given pager, by default "resourceDetail", plus the resource
     * type and prePage. Callers still have to send it.
     */
    fun getEventCommonPager(eventID: String, type: ResourceType?, pagerTag: String = "resourceDetail"): TrackerEventItem {
        return TrackerEventItem(eventID, pagerTag).apply {
            setResourceTypeParameter(type)
            setPrePageParameter(this@HomeBaseCard.prePage)
        }
    }

    fun sendFavoriteEvent(eventID: String, resourceType: ResourceType) {
        getEventCommonPager(eventID, resourceType).sendEvent()
    }

    /** Puts the card back to its hidden, scrolled-to-top layout when it leaves the card stack. */
    open fun resetLayouts() {
        cardLayout.nestedScrollView.scrollTo(0, 0)
        closeCard()
    }

    /**
     * Overwrites whatever onPauseCard stored, so the next runPendingAction shows the small card.
     */
    fun resumeToSmallCard() {
        pendingAction = { showSmallCard() }
    }

    fun runIfLoggedIn(isLogin: () -> Unit) {
        // The block runs only when goLoginIfAbsent returns false. When it returns true, nothing
        // else happens here.
        if (!PeAccountManager.goLoginIfAbsent()) isLogin()
    }

    /**
     * Stops when a login screen was opened. Otherwise it registers a listener for request code 100
     * before launching the chat picker with that same code. On RESULT_OK a dialog appears: the
     * left button only dismisses, and the right button dismisses and routes to the chat named by
     * the result's extras.
     */
    fun shareActionCommon(getChargingResourceShareInfo: () -> ChargingResourceShareInfo) {
        if (PeAccountManager.goLoginIfAbsent()) return
        activity.addonActivityResultLisenter(object : CommonBaseActivity.onActivityResultLisenter(100) {
            override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
                if (resultCode == Activity.RESULT_OK) {
                    val ctx = this.context
                    CommonAlertDialog.Builder(ctx)
                        .setContent("分享成功")
                        .setLeftButton("留在此页", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                        .setRightButton("前往聊天", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                ARouter.getInstance().build("/community/chat")
                                    .withString("im_userid", result?.getStringExtra("im_userid"))
                                    .withSerializable("conversation_type", result?.getSerializableExtra("conversation_type"))
                                    .withString("title", result?.getStringExtra("title"))
                                    .withString("avatar", result?.getStringExtra("avatar"))
                                    .navigation(ctx)
                            }
                        }).build().show()
                }
            }
        })
        // The share info is built only after the login check passes. The picker text is a fixed
        // label followed by the info's title.
        val info = getChargingResourceShareInfo()
        ARouter.getInstance().build("/community/ChoiceChatUserActivity")
            .withString("context_str", "[加电资源]${info.title}")
            .withString("action", "Share")
            .withSerializable("choice_chatorchat_activity_share_content", info)
            .navigation(context as Activity, 100)
    }

    /**
     * Default empty status, sent with collection-click tracking when the status check fails.
     */
    open fun createCardStatus(): PeappCardStatus = PeappCardStatus()
    open fun onCreateEvent() {}
    open fun onStartEvent() {}
    open fun onStopEvent() {}
    open fun onResumeEvent() {}
    open fun onPauseEvent() {}
    open fun onDestroyEvent() {}
    open fun onAnyEvent() {}
    /**
     * These take effect once the card is registered as an observer on a Lifecycle. ON_ANY fires
     * alongside each specific event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY) fun onAny() { onAnyEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) fun onCreate() { onCreateEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart() { onStartEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop() { onStopEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun onDestroy() { onDestroyEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onResume() { onResumeEvent() }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onPause() { onPauseEvent() }

    /**
     * Removing the old observers keeps a slower earlier check from overwriting the view. Clicking
     * stays disabled until a result arrives.
     */
    private fun observeCollectionStatus(detailsId: String, resourceType: ResourceType, resourceCollection: NioCheckedTextView) {
        collectionLiveData?.removeObservers(activity)
        resourceCollection.isClickable = false
        collectionLiveData = collectionViewModel.checkCollectionStatus(detailsId, resourceType.isSwapCloneParamForResourceCollection())
        collectionLiveData?.observe(activity) { result ->
            resourceCollection.isChecked = (result?.dataifExit as? Map<*, *>)?.get("flag")?.let { it == true } == true
            resourceCollection.isClickable = true
            resourceCollection.isEnabled = true
            // With data present, a click toggles the favorite; with an error, the click at 285
            // retries the check instead.
            if (result?.dataifExit != null) {
                resourceCollection.setOnClickListener(NoDoubleClickListener.newInstance {
                    // The event is chosen from the state before toggling: an unchecked view sends
                    // "favoritebtn_click".
                    sendFavoriteEvent(if (!resourceCollection.isChecked) "favoritebtn_click" else "unfavoritebtn_click", resourceType)
                    if (!PeAccountManager.goLoginIfAbsent()) {
                        resourceCollection.isClickable = false
                        resourceCollection.isEnabled = false
                        // Captured before the flip at 281, so true means a bind request and picks
                        // the matching success toast.
                        val isRequested = !resourceCollection.isChecked
                        // Each click observes a new LiveData, and the view stays disabled until
                        // that response, success or error, re-enables it.
                        collectionViewModel.bindOrUnbindResource(detailsId, isRequested, resourceType).observe(activity) {
                            if (it is Result.SuccessNew<*>) {
                                ToastUtil.showToast(context, if (isRequested) "收藏成功" else "已取消收藏")
                            }
                            it?.toUIError()?.let { error ->
                                ToastUtil.showToast(context, error.message)
                            }
                            resourceCollection.isClickable = true
                            resourceCollection.isEnabled = true
                        }
                        // The view flips immediately, before the request's result arrives.
                        resourceCollection.isChecked = !resourceCollection.isChecked
                    }
                })
            }
            if (result?.toUIError() != null) {
                resourceCollection.setOnClickListener(NoDoubleClickListener.newInstance {
                    MapTrackEvent.sendCsCardCollectionClick(context, createCardStatus())
                    // A click while logged out only opens login; otherwise the status check
                    // restarts, which also re-registers this listener.
                    if (PeAccountManager.goLoginIfAbsent()) return@newInstance
                    observeCollectionStatus(detailsId, resourceType, resourceCollection)
                })
            }
        }
    }

    /**
     * Opens the web chat bridge and only logs the LOGIN, ERROR and SUCCESS statuses; other
     * statuses are ignored.
     */
    open fun openXiaoNeng(contextStr: String?, action: String?, avatar: String?, shareInfo: ChargingResourceShareInfo?) {
        WebimBridgeIntent.toWebim(context, context as? Activity) { status ->
            when (status) {
                WebimBridgeIntent.Status.LOGIN -> Log.d("资源卡片小能聊天", "LOGIN")
                WebimBridgeIntent.Status.ERROR -> Log.d("资源卡片小能聊天", "ERROR")
                WebimBridgeIntent.Status.SUCCESS -> Log.d("资源卡片小能聊天", "SUCCESS")
                else -> {}
            }
        }
    }

    /**
     * Does nothing when the coordinates are null. Otherwise it shows the navigation chooser with
     * the name and coordinates as the destination, a null first option and the optional tracking
     * event.
     */
    fun openNaviFun(name:String,lng: LatLng?, address:String?,flag: Boolean=false, trackEventItem: TrackerEventItem?=null) {
        if (lng != null) {
            ChooseNaviDialog.showDialog(
                context,
                NaviParaOption(
                    null,
                    NaviParaOption.NavNamePointItem(
                        name,
                        lng
                    ),
                    trackEventItem
                )
            )
        }

    }

    var mapData: HomeMapData? = null

    /**
     * Each read recasts cardLayout, giving null when the layout is the other type.
     */
    private val bottomSheetCardLayout: PeBottomSheetCardLayout?
        get() = cardLayout as? PeBottomSheetCardLayout
    private val headerListCardLayout: PeBottomSheetHeaderListCardLayout?
        get() = cardLayout as? PeBottomSheetHeaderListCardLayout

    /** Starts the card hidden; a host shows it once it has a resource to load. */
    open fun initCard() {
        closeCard()
    }
}
