package com.nio.pe.niopower.chargingmap.view

import android.hardware.SensorManager
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.com.evsano.chargingmap.data.MapresourceFilterViewData
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.ui.ChargingPileLoadingView
import cn.com.evsano.link.InputParser
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomeMap
import com.nio.pe.niopower.chargingmap.pemap.homemap.PowerHomePowerHomeMapHelper
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.coremodel.chargingmap.RecallParam
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.user.LoginInfo
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

/**
 * Home map fragment. The cards shown over the map are kept in cardStack, with the base recommend
 * card at the bottom and at most one resource card on top; triggerCardAction pushes and pops them.
 */
@Route(path = "/chargingmap/homefragment")
class ChargingMapFragment : MainFragment(), TencentLocationListener,
    EasyPermissions.PermissionCallbacks, PeChargingBusinessDispatcher.Callback {

    companion object {
        /**
         * 0b1111100 is 124 in decimal.
         */
        const val REQUEST_CODE2 = 0b1111100
        /**
         * This lives in the companion, so one value is shared by every instance of this fragment.
         */
        private var isCardShowing: Boolean = false
        private const val WEBVIEW_KEY = "webview"

        // Keeps the view 137dp above the bottom system window inset.
        private fun applyBottomInsets(v: View, insets: WindowInsets): WindowInsets {
            // When the view's params are not ConstraintLayout params, the margin is left alone.
            // The insets are returned unchanged, not consumed.
            val params = v.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                params.bottomMargin = insets.systemWindowInsetBottom + ViewUtil.dpToPx(137.0f)
            }
            return insets
        }
    }

    /**
     * SHOW_*_BIG actions call collapseCard on the target card and SHOW_*_SMALL actions call
     * showSmallCard. Both publish it as the current card.
     */
    enum class CardAction {
        INIT,
        SHOW_HOME_RECOMMEND_MORE,
        SHOW_CHARGER_STATION_BIG_CARD,
        SHOW_CHARGER_STATION_SMALL_CARD,
        SHOW_POWER_SWAP_BIG_CARD,
        SHOW_POWER_SWAP_SMALL_CARD,
        SHOW_POWER_SWAP_CLONE_BIG_CARD,
        SHOW_POWER_SWAP_CLONE_SMALL_CARD,
        HIDE_CURRENT_CARD
    }

    private val cardMargin = ViewUtil.dpToPx(10.0f)

    private lateinit var binding: ChargingmapFragmentChargingmapBinding
    private val viewModel by lazyViewModelProvider<ChargingMapFragmentViewModel>()
    lateinit var mapHelper: PowerHomePowerHomeMapHelper
    private var firstRecallDone = false
    private var hasPermission = false
    private var versionManager: PowerVersionManager? = null
    private val disposables: CompositeDisposable? = CompositeDisposable()
    private val cardStack = Stack<HomeBaseCard>()
    private val homeMap = PowerHomeMap()
    private lateinit var chargerResourcesCardLazy: Lazy<PEChargerResourcesCard>
    private lateinit var homeRecommendCardLazy: Lazy<HomeRecommendCard>
    private lateinit var homeMoreRecommendCardLazy: Lazy<HomeMoreRecommendCard>
    private var loadingView: ChargingPileLoadingView? = null
    private var titleView: TextView? = null
    private var activityCallback: MainFragment.MainActivityCallback? = null
    private lateinit var clickListener: NoDoubleClickListener
    private var pendingRunnable: Runnable? = null
    private var cardShowing = false
    private var cityCode3: String? = null
    private var businessDispatcher: PeChargingBusinessDispatcher? = null
    private var filterViewData: MapresourceFilterViewData? = null

    private var persistenceManager: PersistenceManager? = null
    private var refreshReceiver: RefreshPageReceiver? = null
    private var sensorManager: SensorManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var tencentMap: TencentMap? = null


    /**
     * Each read goes through the getter. The === and == checks against cardStack assume it returns
     * the same instance every time.
     */
    private val swapCloneResourcesCard: PeSwapCloneResourcesCard
        get() = getSwapCloneResourcesCard()

    private val swapResourcesCard: PESwapResourcesCard
        get() = getSwapResourcesCard()

    private val chargerResourcesCard: PEChargerResourcesCard
        get() = getChargerResourcesCard()

    private val homeMoreRecommendCard: HomeMoreRecommendCard
        get() = getHomeMoreRecommendCard()

    private val homeRecommendCard: HomeRecommendCard
        get() = getHomeRecommendCard()


    private fun initObserver() {
        // A null recall still reaches both recommend cards and the card-switch branch below. Only
        // marker drawing is skipped.
        viewModel.recallInfo().observe(viewLifecycleOwner) {
            if (it != null) {
                val pair = mapHelper.buildMarkers(it)
                if (pair != null) {
                    mapHelper.showMarkers(pair.first)
                    // The previous job is cancelled before the field is replaced, so only the
                    // newest recall keeps running against the markers just shown.
                    cancelJobs()
                    job = lifecycleScope.launch {
                        recallInfoCoroutine(it, pair)
                    }
                    val recallParam = it.recallParam
                    if (recallParam?.isFirstRecall == true) {
                        // The pin-draw mark is set only on the first recall and only when markers
                        // were built. The recommend-draw mark below does not depend on markers.
                        TimeRecorder.Recall.markPinDrawEnd()
                    }
                }
            }
            homeRecommendCard.onRecallInfo(it)
            homeMoreRecommendCard.onRecallInfo(it)
            if (it?.recallParam?.isFirstRecall == true) {
                TimeRecorder.Recall.markRecommendDrawEnd()
                EventBus.getDefault().post(EventObject(EventID.App.APP_ID))
            }
            if ((it != null) && it.showMoreResourceCard) {
                triggerCardAction(
                    CardAction.SHOW_HOME_RECOMMEND_MORE,
                    it.recallParam?.isResourceOrPoiSearch == true
                )
            } else {
                // When the more-recommend sheet's behavior reports state 4, that sheet is shown
                // small again. Any other state falls back to the base recommend card.
                if (homeMoreRecommendCard.binding.bottomSheet.getBehavior()
                        .getState() == 4
                ) {
                    homeMoreRecommendCard.showSmallCard()
                } else {
                    homeRecommendCard.showSmallCard()
                }
            }

            if (it?.recallParam?.showRoutePlanning == true) {
                getHomeMoreRecommendCard().setRoutePlanningVisible(true)
            } else {
                getHomeMoreRecommendCard().setRoutePlanningVisible(false)
            }
        }
        viewModel.currentCard().observe(viewLifecycleOwner) {
            // The overlay is hidden only while one of the three resource cards is current. Any
            // other value, null included, shows it.
            if (it != chargerResourcesCard && it != swapResourcesCard && it != swapCloneResourcesCard) {
                binding.mapOverlayLayout.visibility = View.VISIBLE
            } else {
                binding.mapOverlayLayout.visibility = View.GONE
            }
        }
        viewModel.resourceFilters().observe(viewLifecycleOwner) {
            // A filter change re-recalls around the current map center without moving the camera.
            // It is skipped while the center is unknown.
            val lng = homeMap.centerLatLng()
            if (lng != null) {
                val param = RecallParam()
                param.doNotMoveCamera = true
                if (viewModel.currentCard().value == homeMoreRecommendCard) {
                    param.currentInMoreResourceCard = true
                } else {
                    param.currentInMoreResourceCard = false
                }
                recallResources(lng, param)
            }
        }
        viewModel.targetLatLng().observe(viewLifecycleOwner) {
            // A null target means moving back to the user's own location.
            if (it != null) {
                homeMap.moveCamera(it)
            } else {
                homeMap.moveToMyLocation()
            }
        }
        AccountManager.getInstance().loginLiveData.observe(viewLifecycleOwner) { loginInfo: LoginInfo? ->
            if (loginInfo != null) {
                // A blank city code is ignored and kept. A non-blank one is parsed once per login
                // emission and is cleared only if a context is attached; without one it stays
                // pending for the next emission.
                cityCode3?.takeIf { it.isNotBlank() }?.let { city ->
                    val scanner = object : InputParser() {}
                    context?.let { ctx ->
                        scanner.parse(ctx, city)
                            .compose(Rx2Helper.applyIoToMainThread<Any>())
                            .subscribe({ result ->
                                scanSuccess(ctx, result)
                            }, { error: Throwable ->
                                scanError(ctx, error)
                            })
                        // This is cleared as soon as the parse is subscribed, before any result
                        // arrives, so a failed parse is not retried.
                        cityCode3 = null
                    }

                }
            }
        }
    }


    /**
     * 页面卡片切换
     */
    private fun triggerCardAction(cardAction: CardAction?, isResourceOrPoiSearch: Boolean) {
        // Every exception here, including the EmptyStackException that Stack.peek throws on an
        // empty stack, is reported to TouchQos under "cat165" and swallowed, so a SHOW_* action
        // before INIT leaves the cards as they were. A null action falls through to the empty else
        // branch.
        try {
            when (cardAction) {
                CardAction.INIT -> {
                    // INIT makes the base recommend card the bottom of the stack, and hides it at
                    // once.
                    cardStack.push(homeRecommendCard)
                    homeRecommendCard.hideCard()
                    viewModel.currentCard().value = (homeRecommendCard)
                }
                CardAction.SHOW_HOME_RECOMMEND_MORE -> {
                    activityCallback?.hideBottomNavView()

                    // The more card is pushed only once. Repeated calls just show it small again
                    // and republish it as current.
                    val top = cardStack.peek()
                    if (top != homeMoreRecommendCard) {
                        cardStack.push(homeMoreRecommendCard)
                        homeRecommendCard.bindStateActions()

                        // Only for a resource or POI search is the base card prepared to come back
                        // small.
                        if (isResourceOrPoiSearch) {
                            homeRecommendCard.prepareResumeToSmall()
                        }
                        homeRecommendCard.hideCard()
                        // top was peeked before the push, so this resets the card that was
                        // showing, not the more card.
                        top?.resetLayouts()
                    }
                    homeMoreRecommendCard.showSmallCard()
                    viewModel.currentCard().value = (homeMoreRecommendCard)
                }
                CardAction.SHOW_CHARGER_STATION_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    // Resource cards replace one another at the top, so at most one of them sits
                    // above the recommend cards. From a recommend card, the resource card is
                    // pushed on top so that HIDE_CURRENT_CARD returns to it. If the top is none of
                    // these five cards, nothing is pushed, yet the card is still shown and made
                    // current.
                    if (top !== chargerResourcesCard) {
                        if (swapResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(chargerResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(chargerResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    chargerResourcesCard.collapseCard()
                    viewModel.currentCard().value = (chargerResourcesCard)
                }
                CardAction.SHOW_CHARGER_STATION_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== chargerResourcesCard) {
                        if (swapResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(chargerResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(chargerResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    chargerResourcesCard.showSmallCard()
                    viewModel.currentCard().value = (chargerResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapResourcesCard) {
                        if (chargerResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapResourcesCard.collapseCard()
                    viewModel.currentCard().value = (swapResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapResourcesCard) {
                        if (chargerResourcesCard === top || swapCloneResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapResourcesCard.showSmallCard()
                    viewModel.currentCard().value = (swapResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_CLONE_BIG_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapCloneResourcesCard) {
                        if (chargerResourcesCard === top || swapResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapCloneResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapCloneResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapCloneResourcesCard.collapseCard()
                    viewModel.currentCard().value = (swapCloneResourcesCard)
                }
                CardAction.SHOW_POWER_SWAP_CLONE_SMALL_CARD -> {
                    activityCallback?.hideBottomNavView()

                    val top = cardStack.peek()
                    if (top !== swapCloneResourcesCard) {
                        if (chargerResourcesCard === top || swapResourcesCard === top) {
                            cardStack.pop().resetLayouts()
                            cardStack.push(swapCloneResourcesCard)
                        } else if (homeRecommendCard === top || homeMoreRecommendCard === top) {
                            cardStack.push(swapCloneResourcesCard)
                            if (top == homeRecommendCard) {
                                homeRecommendCard.bindStateActions()
                                homeRecommendCard.hideCard()
                            } else if (top == homeMoreRecommendCard) {
                                homeMoreRecommendCard.bindStateActions()
                                homeMoreRecommendCard.hideCard()
                            }
                        }
                    }
                    swapCloneResourcesCard.showSmallCard()
                    viewModel.currentCard().value = (swapCloneResourcesCard)
                }
                CardAction.HIDE_CURRENT_CARD -> {
                    if (cardStack.size == 0) {
                        return
                    }
                    // Popping the recommend card at the bottom empties the stack. Later SHOW_*
                    // actions then fail in peek until INIT runs again.
                    cardStack.pop().resetLayouts()
                    if (cardStack.size > 0) {
                        // Returning to the base recommend card brings the bottom nav back.
                        // Returning to the more card runs its pending action but leaves the nav
                        // hidden. Any other top leaves currentCard unchanged.
                        val current = cardStack.peek()
                        if (current == homeRecommendCard) {
                            activityCallback?.showBottomNavView()
                            homeRecommendCard.runPendingAction()
                            viewModel.currentCard().value = (homeRecommendCard)
                        } else if (current == homeMoreRecommendCard) {
                            homeMoreRecommendCard.runPendingAction()
                            viewModel.currentCard().value = (homeMoreRecommendCard)
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat165", e)
        }
    }

}
