/*
 * Base class for a bottom sheet card that wraps a PeBottomSheetBehaviorCardLayout. The constructor
 * sets the layout's background and routes the layout's card status callbacks and the nested scroll
 * position to empty open hooks that subclasses override. Once an instance is registered as a
 * lifecycle observer, the annotated methods forward lifecycle events to further hooks. Commands
 * reach the layout through casts to the two concrete layout types, and each call does nothing when
 * its cast fails. setResumeToSmallCard or updatePendingAction records a deferred action, and
 * runPendingAction replays it later.
 */
package com.nio.pe.lib.widget.core

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class PeBottomSheetBaseCard(
    val context: Context,
    val layout: PeBottomSheetBehaviorCardLayout
) :
    LifecycleObserver {
    /**
     * Null until setResumeToSmallCard or updatePendingAction assigns it. Running it does not clear
     * it, so each runPendingAction call replays the same action.
     */
    private var pendingAction: (() -> Unit)? = null

    init {
        // getBackgroundRes is an open call made from init, so an override runs before the
        // subclass's own properties are initialized and must not read them.
        layout.bottomsheetbehaviorLayout.setBackgroundResource(getBackgroundRes())
        layout.addCardStatusListener(object : PeBottomSheetBehaviorCardLayout.CardStatusListener {
            override fun onExpanded() {
                onCardOpened()
            }

            // A PeBottomSheetCardLayout treats collapse as settled; any other layout treats it as
            // closed. Both cases then call onCardUpdated.
            override fun onCollapsed() {
                if (layout is PeBottomSheetCardLayout) {
                    onCardSettled()
                } else {
                    onCardClosed()
                }
                onCardUpdated()
            }

            override fun onHidden() {
                onCardMidState()
            }

            override fun onHalfExpanded() {
                onCardSettled()
                onCardUpdated()
            }
        })
        // Setting this listener replaces any earlier scroll listener on the view.
        layout.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            handleScroll(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
    }

    /**
     * Only vertical scroll counts. Above 100 px, onScrolledDown fires on every scroll event, and
     * below 5 px onScrolledToTop does; from 5 to 100 inclusive, neither fires.
     */
    private fun handleScroll(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > 100) {
            onScrolledDown()
        }
        if (scrollY < 5) {
            onScrolledToTop()
        }
    }

    private fun getCardLayout(): PeBottomSheetCardLayout? {
        return layout as? PeBottomSheetCardLayout
    }

    private fun getHeaderListCardLayout(): PeBottomSheetHeaderListCardLayout? {
        return layout as? PeBottomSheetHeaderListCardLayout
    }

    open fun runPendingAction() {
        pendingAction?.invoke();
    }

    open fun onCardOpened() {
        return;
    }

    open fun onCardClosed() {
        return;
    }

    open fun onCardMidState() {
        return;
    }

    open fun onCardSettled() {
        return;
    }

    open fun onScrolledDown() {
        return;
    }

    open fun onScrolledToTop() {
        return
    }

    open fun onAnyLifecycle() {
        return;
    }

    open fun onCreateLifecycle() {
        return
    }

    open fun onDestroyLifecycle() {
        return;
    }

    open fun onPauseLifecycle() {
        return;
    }

    open fun onResumeLifecycle() {
        return;
    }

    open fun onStartLifecycle() {
        return;
    }

    open fun onStopLifecycle() {
        return;
    }

    open fun onCardUpdated() {
        return;
    }


    /**
     * This only records the action; nothing moves until runPendingAction is called.
     */
    fun setResumeToSmallCard() {
        pendingAction = { resumeToSmallCard() };
    }


    /**
     * Affects the layout only if it is one of the two concrete types; any other subclass is left
     * unchanged.
     */
    fun setDraggable(isDraggable: Boolean) {
        getHeaderListCardLayout()?.isDraggable = isDraggable
        getCardLayout()?.isDraggable = isDraggable
    }

    open fun resumeToSmallCard() {
        getHeaderListCardLayout()?.halfExpand()
        getCardLayout()?.showDefaultState()
    }

    open fun scrollToTop() {
        // The hook fires before the scroll starts, not after it reaches the top.
        onScrolledToTop()
        layout.nestedScrollView.fullScroll(View.FOCUS_UP)
    }

    open fun getBackgroundRes(): Int {
        return R.drawable.pe_widget_basecardbg_white
    }

    open fun resetCardsToBig() {
        getCardLayout()?.showBigCard()
        getHeaderListCardLayout()?.expand()
    }

    /**
     * Expanded maps to "big", collapsed and half-expanded map to "small", and every other state
     * maps to null.
     */
    fun getCardState(): String? {
        val currentState = layout.behavior.state
        when (currentState) {
            BottomSheetBehavior.STATE_EXPANDED -> return "big"
            BottomSheetBehavior.STATE_COLLAPSED -> return "small"
            BottomSheetBehavior.STATE_HALF_EXPANDED -> return "small"
            BottomSheetBehavior.STATE_HIDDEN -> return null
            BottomSheetBehavior.STATE_SETTLING -> return null
            BottomSheetBehavior.STATE_DRAGGING -> return null
            else -> return null
        }
    }

    open fun resetCardsToSmall() {
        getCardLayout()?.showDefaultState()
        getHeaderListCardLayout()?.collapse()
    }

    /**
     * The card layout type is checked first; a layout of neither type reports false.
     */
    fun isHidden(): Boolean {
        if (getCardLayout() != null) {
            return getCardLayout()?.ishiden == true
        } else if (getHeaderListCardLayout() != null) {
            return getHeaderListCardLayout()?.ishiden == true
        }
        return false
    }

    /**
     * With true, it records an action that restores the current size before hiding the layouts;
     * with null or false, it hides them without recording anything.
     */
    fun refreshLayouts(isSaveState: Boolean? = null) {
        if (isSaveState == true) updatePendingAction();
        getHeaderListCardLayout()?.hide()
        getCardLayout()?.hideCard()
    }

    fun isExpanded(): Boolean {
        // True for every state except hidden, including collapsed, dragging and settling.
        return layout.behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    fun isAnyCardDisabled(): Boolean {
        val context: PeBottomSheetHeaderListCardLayout? = getHeaderListCardLayout()
        // True when either concrete layout type reports isDraggable.
        if ((context != null && context.isDraggable) || (getCardLayout()?.isDraggable == true)
        ) {
            return true;
        }
        return false;
    }

    // --- Lifecycle Observers ---
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny() {
        // ON_ANY is delivered for every event, so onAnyLifecycle runs in addition to the specific
        // hook on each transition.
        onAnyLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        onCreateLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onDestroyLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        onPauseLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        onResumeLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        onStartLifecycle();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        onStopLifecycle()
    }

    /**
     * The checks run in order and later ones overwrite earlier ones, so hidden beats collapsed,
     * collapsed beats big, and big beats small. For the card layout, issmall sets both isSmall and
     * isCollapsed, so it ends with resetCardsToSmall. If no flag is true, the previous action
     * stays.
     */
    fun updatePendingAction() {
        val headerListCardLayout: PeBottomSheetHeaderListCardLayout? = getHeaderListCardLayout()
        val cardLayout: PeBottomSheetCardLayout? = getCardLayout()

        val isSmall =
            headerListCardLayout?.issmall == true || cardLayout?.issmall == true
        val isBig =
            cardLayout?.isbig == true || headerListCardLayout?.isbig == true
        val isCollapsed =
            cardLayout?.issmall == true || headerListCardLayout?.iscollapsed == true
        val isHiden = cardLayout?.ishiden == true || headerListCardLayout?.ishiden == true
        if (isSmall) pendingAction = { resumeToSmallCard() };
        if (isBig) pendingAction = { resetCardsToBig() };
        if (isCollapsed) pendingAction = { resetCardsToSmall() };
        if (isHiden) pendingAction = { resetCardsToSmall() };
    }
}
