/*
 * Drives a bottom-sheet card through the inherited BottomSheetBehavior, moving it between hidden,
 * collapsed, half-expanded and expanded states. onFinishInflate configures the behavior and
 * registers one callback. Its onStateChanged shows or hides this layout and bottomLayout, then
 * reports the new state to cardStatusFunction and cardStatusListeners. Its onSlide recomputes the
 * slide heights, moves bottomLayout and followLayout, and fades a dark mask as the sheet nears
 * full height. expand, collapse, halfExpand and hide each go through setBehaviorState, and isbig,
 * iscollapsed, ishiden and issmall read the behavior's current state.
 */
package com.nio.pe.lib.widget.core

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class PeBottomSheetHeaderListCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PeBottomSheetBehaviorCardLayout(context, attrs, defStyleAttr) {

    // Height of the half-expanded sheet, computed on the first slide
    private var halfExpandedHeight: Int = -1

    /**
     * Gets the mask color from each onSlide call; until setBackgroundChangeListener is called it
     * is null and no color is sent.
     */
    private var backgroundColorListener: IBackgroundColorListener? = null

    /**
     * Always true; a value set is ignored.
     */
    override var isListCard: Boolean
        get() = true
        set(z) {}

    /**
     * Any exception thrown by the behavior's state setter is caught here, so callers of the public
     * state methods never see it.
     */
    private fun setBehaviorState(state: Int) {
        try {
            behavior.state = state
        } catch (e: Exception) {
        }
    }

    /**
     * Runs from onFinishInflate because it reads peekHeight and halfExpandedRatio and uses
     * bottomLayout. Turning off fit-to-contents lets the behavior stop at the half-expanded height
     * given by halfExpandedRatio.
     */
    private fun initBehavior() {
        this.behavior.peekHeight = this.peekHeight
        this.behavior.isHideable = false
        this.behavior.isFitToContents = false
        this.behavior.halfExpandedRatio = this.halfExpandedRatio
        // bottomLayout has no height until layout, so the post waits for it and then shifts the
        // view down by its whole height.
        this.bottomLayout.post {
            bottomLayout.translationY = bottomLayout.height.toFloat()
        }
        this.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                var alpha = 1
                // Only the hidden state hides this layout and bottomLayout and pushes bottomLayout
                // down. Every other state, including dragging and settling, shows them again and
                // turns hideability off, so after hide() the user cannot drag the sheet back to
                // hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }
                    bottomLayout.translationY = bottomLayout.height.toFloat()
                    alpha = 0
                } else {
                    this@PeBottomSheetHeaderListCardLayout.behavior.isHideable = false
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                if (alpha == 1) {
                    bottomLayout.visibility = View.VISIBLE
                } else {
                    bottomLayout.visibility = View.GONE
                }
                notifyCardStatus(view, newState)
            }

            // slideHeight is how much of the sheet shows above its bottom edge. Example: a view
            // height of 2000 and a ratio of 0.5 give a halfExpandedHeight of 1000, set on the
            // first call only. A top of 1400 gives a slideHeight of 600, which becomes
            // smallCardHeight, and bottomLayout is shifted down by 1000 - 600 = 400. From
            // half-expanded upward its shift is 0.
            override fun onSlide(view: View, slideOffset: Float) {
                val slideHeight = view.height - view.top
                if (this@PeBottomSheetHeaderListCardLayout.halfExpandedHeight < 0) {
                    this@PeBottomSheetHeaderListCardLayout.halfExpandedHeight = (view.height * this@PeBottomSheetHeaderListCardLayout.behavior.halfExpandedRatio).toInt()
                }
                // smallCardHeight follows the slide only up to the half-expanded height and keeps
                // its last value above that.
                if (slideHeight <= this@PeBottomSheetHeaderListCardLayout.halfExpandedHeight) {
                    this@PeBottomSheetHeaderListCardLayout.smallCardHeight = slideHeight.toFloat()
                }
                val halfHeight = this@PeBottomSheetHeaderListCardLayout.halfExpandedHeight
                val height = view.height
                this@PeBottomSheetHeaderListCardLayout.slideOffsetHeight = slideHeight.toFloat()
                val bottomLayout: FrameLayout = this@PeBottomSheetHeaderListCardLayout.bottomLayout
                val layout = this@PeBottomSheetHeaderListCardLayout
                if (layout.slideOffsetHeight < layout.halfExpandedHeight.toFloat()) {
                    bottomLayout.translationY = layout.halfExpandedHeight.toFloat() - layout.slideOffsetHeight
                } else {
                    bottomLayout.translationY = 0.0f
                }
                val followLayout: FrameLayout = this@PeBottomSheetHeaderListCardLayout.followLayout
                val layout2 = this@PeBottomSheetHeaderListCardLayout
                if (layout2.slideOffsetHeight >= layout2.smallCardHeight) {
                    followLayout.translationY = 0.0f
                } else if (layout2.slideOffsetHeight > layout2.smallCardHeight) {
                    followLayout.translationY = layout2.slideOffsetHeight - layout2.smallCardHeight
                }
                // followLayout's height follows the visible sheet height. Assigning layoutParams
                // back to itself requests a new layout, and the check skips that when the height
                // has not changed.
                if (followLayout.layoutParams.height != this@PeBottomSheetHeaderListCardLayout.slideOffsetHeight.toInt()) {
                    followLayout.layoutParams.height = this@PeBottomSheetHeaderListCardLayout.slideOffsetHeight.toInt()
                    followLayout.layoutParams = followLayout.layoutParams
                }
                var backgroundColor = 0
                // Above 60 percent of the slide range a black mask fades in. Example: a
                // slideOffset of 0.8 gives a progress of 0.5 and a maskAlpha of 0.15, which is
                // applied to alphablack and the status bar view. The listener then gets alpha (85
                // * 0.15).toInt() = 12. At 1.0 the mask reaches 0.3 and the alpha reaches 25.
                if (slideOffset > 0.6f) {
                    this@PeBottomSheetHeaderListCardLayout.alphablack.visibility = View.VISIBLE
                    val progress = (slideOffset - 0.6f) / 0.4f
                    val maskAlpha = progress * 0.3f
                    this@PeBottomSheetHeaderListCardLayout.alphablack.alpha = maskAlpha
                    val layout4 = this@PeBottomSheetHeaderListCardLayout
                    val statusBarBg = layout4.statusBarBgView
                    if (statusBarBg != null) {
                        statusBarBg.visibility = View.VISIBLE
                    }
                    val statusBarBg2 = layout4.statusBarBgView
                    if (statusBarBg2 != null) {
                        statusBarBg2.setBackgroundColor(Color.BLACK)
                    }
                    val statusBarBg3 = layout4.statusBarBgView
                    if (statusBarBg3 != null) {
                        statusBarBg3.alpha = maskAlpha
                    }
                    backgroundColor = Color.argb((85 * maskAlpha).toInt(), 0, 0, 0)
                } else {
                    this@PeBottomSheetHeaderListCardLayout.alphablack.alpha = 0.0f
                    this@PeBottomSheetHeaderListCardLayout.alphablack.visibility = View.GONE
                    val layout6 = this@PeBottomSheetHeaderListCardLayout
                    val statusBarBg4 = layout6.statusBarBgView
                    if (statusBarBg4 != null) {
                        statusBarBg4.alpha = 0.0f
                    }
                    val statusBarBg5 = layout6.statusBarBgView
                    if (statusBarBg5 != null) {
                        statusBarBg5.visibility = View.GONE
                    }
                }
                val iBackgroundColorListener = this@PeBottomSheetHeaderListCardLayout.backgroundColorListener
                if (iBackgroundColorListener != null) {
                    iBackgroundColorListener.setBackgroundColor(backgroundColor)
                }
            }
        })
        // In the layout editor the card shows expanded; at runtime it starts hidden.
        if (this.isInEditMode) {
            expand()
        } else {
            hide()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initBehavior()
    }

    /**
     * Each settled state maps to one cardStatusFunction call and one callback per listener; other
     * states, such as dragging and settling, notify nothing.
     */
    private fun notifyCardStatus(view: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            this.cardStatusFunction?.invokePrimary()
            this.cardStatusListeners?.forEach { it.onExpanded() }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.cardStatusFunction?.invokeQuaternary()
            this.cardStatusListeners?.forEach { it.onCollapsed() }
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.cardStatusFunction?.invokeTertiary()
            this.cardStatusListeners?.forEach { it.onHidden() }
        } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            this.cardStatusFunction?.invokeSecondary()
            this.cardStatusListeners?.forEach { it.onHalfExpanded() }
        }
    }

    /**
     * These getters read the behavior's live state, so all of them are false while the sheet is
     * dragging or settling.
     */
    val isbig: Boolean
        get() = this.behavior.state == BottomSheetBehavior.STATE_EXPANDED

    val iscollapsed: Boolean
        get() = this.behavior.state == BottomSheetBehavior.STATE_COLLAPSED

    val ishiden: Boolean
        get() = this.behavior.state == BottomSheetBehavior.STATE_HIDDEN

    val issmall: Boolean
        get() = this.behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED

    fun expand() {
        setBehaviorState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun hide() {
        // The behavior enters the hidden state only while hideable, so this is set first; when a
        // layout is pending, it is set again after that pass.
        behavior.isHideable = true
        if (this.isLayoutRequested) {
            this.post {
                behavior.isHideable = true
            }
        }
        setBehaviorState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun setBackgroundChangeListener(backgroundColorListener: IBackgroundColorListener) {
        this.backgroundColorListener = backgroundColorListener
    }

    fun halfExpand() {
        setBehaviorState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }
}
