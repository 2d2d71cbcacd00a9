/*
 * Keeps the views of a charging pile screen and tracks which one is on display: a countdown
 * "ready" view, a charging-state progress view, and a separately built charging view.
 * resolveViewForState maps the work state in a ChargingInfo to a view, tells stateListener about
 * the change, and creates the state view the first time it is needed. The protocols and click
 * listeners are only read when a view is created, so they must be set before the matching create
 * call. spotName and operatorName are filled by createReadyView or bindChargingOrder, and later
 * pushed into the state view when charging is resolved.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.map.R
import com.nio.pe.lib.charging.protocol.PeChargingActionProtocol
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.lib.charging.ui.PeChargingView
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.niopowerlibrary.widget.CardBottomNoticeAdapter
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyActionProtocol
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView

class ChargingPileViewManagerKt(context: Context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // 状态数据变化监听者
    private var stateListener: PileWorkStateListener? = null

    private var backClickListener: View.OnClickListener? = null
    private var stopClickListener: View.OnClickListener? = null

    // 点枪中倒计时页面
    private var readyView: PeChargingReadyView? = null
    private var readyActionProtocol: PeChargingReadyActionProtocol? = null

    // 充电中的扇形进度条
    private var stateView: ChargingStateView? = null

    // 充电中页面
    private var chargingView: PeChargingView? = null
    private var chargingActionProtocol: PeChargingActionProtocol? = null

    private var spotName = ""
    private var operatorName = ""

    /**
     * Holds whichever view resolveViewForState returns. It points at readyView or stateView, never
     * at chargingView. refreshStateView compares against it by reference.
     */
    private var currentView: View? = null

    fun getCurrentView(): View? = currentView

    fun setCurrentView(currentView: View?) {
        this.currentView = currentView
    }

    fun getReadyView() = readyView

    fun setReadyView(readyView: PeChargingReadyView?) {
        this.readyView = readyView
    }

    fun getReadyActionProtocol() = readyActionProtocol

    fun getStateListener() = stateListener

    fun getBackClickListener() = backClickListener

    fun getStopClickListener() = stopClickListener

    fun getStateView() = stateView

    fun setStateView(stateView: ChargingStateView?) {
        this.stateView = stateView
    }

    fun getChargingView() = chargingView

    fun setChargingView(chargingView: PeChargingView?) {
        this.chargingView = chargingView
    }

    fun getChargingActionProtocol() = chargingActionProtocol

    fun setChargingActionProtocol(chargingActionProtocol: PeChargingActionProtocol?) {
        this.chargingActionProtocol = chargingActionProtocol
    }

    fun getSpotName() = spotName

    fun setSpotName(spotName: String) {
        this.spotName = spotName
    }

    fun getOperatorName() = operatorName

    fun setOperatorName(operatorName: String) {
        this.operatorName = operatorName
    }

    /**
     * 进入点枪倒计时页面
     */
    fun createReadyView(
        uiChargingReady: UiChargingReady,
        spotName: String,
        operatorName: String
    ): View {
        // The protocol is passed as it is at this moment. A later setReadyActionProtocol only
        // changes the field and does not reach this view.
        readyView = PeChargingReadyView(layoutInflater.context)
            .withPeChargingReadyProtocol(readyActionProtocol)
        readyView?.withPeChargingReadyUIData(uiChargingReady)
        // Each call builds a new ready view and makes it current. Any earlier ready view is
        // dropped, not reused.
        currentView = readyView
        try {
            // These names are later applied to the state view in the STATE_CHARGING branch, but
            // only when they are non-empty.
            this.spotName = spotName
            this.operatorName = operatorName
        } catch (e: Exception) {
            this.spotName = ""
            this.operatorName = ""
        }
        return readyView!!
    }

    private fun createStateView(): ChargingStateView {
        // The layout is inflated with no parent and cast, so its root must be a ChargingStateView.
        // The back and stop listeners are copied only here, so setting them after this call has no
        // effect on an existing state view.
        stateView = layoutInflater.inflate(R.layout.layout_charging_pile_progress, null) as ChargingStateView
        stateView?.setBackClick(backClickListener)
        stateView?.setFinishClick(stopClickListener)
        return stateView!!
    }

    /**
     * Reuses the state view or creates it, makes it current, then binds the order into it. The
     * state view is returned, so the caller gets a non-null view.
     */
    fun showChargingOrder(chargingOrder: ChargingOrder): View {
        if (stateView == null) {
            stateView = createStateView()
        }
        if (stateView != currentView) {
            currentView = stateView
        }
        bindChargingOrder(chargingOrder)
        return stateView!!
    }

    /**
     * 绑定充电订单
     */
    fun bindChargingOrder(chargingOrder: ChargingOrder) {
        // These override any names set by createReadyView, so a later STATE_CHARGING resolution
        // shows the order's group and operator names.
        spotName = chargingOrder.mGroupName
        operatorName = chargingOrder.mOperatorName
        // Before any state view exists, only the two names are stored and the order itself is not
        // kept.
        stateView?.bindOrder(chargingOrder)
    }

    // 设置点枪倒计时页面的状态回调
    fun setReadyActionProtocol(protocol: PeChargingReadyActionProtocol?) {
        this.readyActionProtocol = protocol
    }

    fun setStateListener(stateListener: PileWorkStateListener?) {
        this.stateListener = stateListener
    }

    /**
     * 用于更新点枪倒计时页面的通告显示
     */
    fun updateNotices(noticeList: List<CardBottomNoticeAdapter.Data>?) {
        // Does nothing until createReadyView has run. The same holds for updateBanners.
        readyView?.updateMemberNotice(noticeList)
    }

    fun updateBanners(banners: List<Banner>?) {
        readyView?.updateOperationBanner(banners)
    }

    /**
     * 更新充电中的信息
     */
    fun updateChargingInfo(chargingInfo: ChargingInfo) {
        // Unlike showChargingOrder, this creates the state view if needed but leaves currentView
        // unchanged.
        if (stateView == null) {
            stateView = createStateView()
        }
        stateView?.setChargingInfo(chargingInfo)
    }

    /**
     * Only state views created after this call get the listener, because createStateView copies it
     * once.
     */
    fun setMBackClickListener(backClickListener: View.OnClickListener?) {
        this.backClickListener = backClickListener
    }

    fun setMStopClickListener(stopClickListener: View.OnClickListener?) {
        this.stopClickListener = stopClickListener
    }

    /**
     * 根据订单状态显示对应的View
     */
    fun resolveViewForState(chargingInfo: ChargingInfo, mChargingPileInfo: ChargingPileInfo?): View? {
        val state = chargingInfo.workState
        when (state) {
            // A started pile reports onEnd and switches back to the ready view. If createReadyView
            // was never called, readyView is null and the method returns null.
            SpotWorkState.STATE_STARTED -> {
                stateListener?.onEnd()
                currentView = readyView
            }
            SpotWorkState.STATE_CHARGING -> {
                stateListener?.onCharging()
                if (stateView == null) {
                    stateView = createStateView()
                }
                currentView = stateView
                stateView?.groupId = mChargingPileInfo?.spot?.groupId

                // An empty orderId leaves whatever order id the state view already had.
                if (!TextUtils.isEmpty(chargingInfo.orderId)) {
                    stateView?.orderId = chargingInfo.orderId
                }

                stateView?.setState(state)
                stateView?.setChargingInfo(chargingInfo)
                // Charger details are applied only when pile info is given. The names set earlier
                // are applied only when non-empty, so otherwise the view keeps its previous text.
                mChargingPileInfo?.let {
                    stateView?.setChargerInfo(it)
                }
                if (spotName.isNotEmpty()) {
                    stateView?.setChargingInfoSpotName(spotName)
                }
                if (operatorName.isNotEmpty()) {
                    stateView?.setChargingInfoSpotDescription(operatorName)
                }
            }
            // Both END and EXPECT_END report onCanceled, while STATE_CANCELED below reports
            // nothing to the listener.
            SpotWorkState.STATE_END, SpotWorkState.STATE_EXPECT_END -> {
                stateListener?.onCanceled()
                if (stateView == null) {
                    stateView = createStateView()
                }
                currentView = stateView
                stateView?.setState(state)
            }
            SpotWorkState.STATE_STOPPED -> {
                if (stateView == null) {
                    stateView = createStateView()
                }
                // Unlike the other branches, the view is ensured before the listener hears
                // onFinished.
                stateListener?.onFinished()
                currentView = stateView
                stateView?.setState(chargingInfo.workState)
            }
            SpotWorkState.STATE_CANCELED -> {
                if (stateView == null) {
                    stateView = createStateView()
                }
                stateView?.setState(SpotWorkState.STATE_CANCELED)
                currentView = stateView
            }
            else -> {
            }
        }
        // For any state not listed above, currentView is returned unchanged.
        return currentView
    }

    fun createChargingView(uiData: PeChargingUIData): PeChargingView? {
        // The view is built from uiData and the protocol set at this moment. It never becomes
        // currentView, so resolveViewForState and refreshStateView ignore it.
        chargingView = PeChargingView(layoutInflater.context)
            .bindUiData(uiData)
            .setProtocol(chargingActionProtocol)
        return chargingView
    }

    fun refreshStateView() {
        if (currentView == null) return
        // showComment runs only while the state view is the one on display.
        if (currentView == stateView) {
            stateView?.showComment()
        }
    }
}
