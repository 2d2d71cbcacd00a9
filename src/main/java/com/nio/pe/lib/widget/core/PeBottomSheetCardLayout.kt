/*
 * Provides a bottom-sheet card view on top of a behavior base class. After inflation it sets the
 * collapsed peek height from the visible frame height and registers one callback. On every slide,
 * that callback resizes and offsets the bottom, follow and expand views and fades a black overlay;
 * on every state change it maps BottomSheetBehavior states to listener calls. The public methods
 * move the sheet between expanded, collapsed, half-expanded and hidden, and ignore any exception
 * the behavior throws. The large-screen flag is static and shared by every instance, so it must be
 * set before inflation to affect the initial peek height.
 */
package com.nio.pe.lib.widget.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.widget.core.utils.PeViewUtil

/**
 * BottomSheet 卡片布局实现
 */
class PeBottomSheetCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PeBottomSheetBehaviorCardLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by all instances; changing it affects later peek computations but does not
         * re-apply peek heights that are already set.
         */
        private var largeScreen = false

        fun isLargeScreen(): Boolean {
            return largeScreen
        }

        /**
         * Fractions of the visible frame height used as the small card height; for a 2000px frame,
         * 0.4 gives 800px and 0.45 gives 900px.
         */
        private const val SMALL_CARD_RATIO = 0.4f
        private const val LARGE_CARD_RATIO = 0.45f

        fun setLargeScreen(largeScreen: Boolean) {
            this.largeScreen = largeScreen
        }
    }

    /**
     * When true, the small card is the half-expanded state and collapsed means the fixed 139dp
     * peek, so collapsed is reported as onCollapsed rather than onHalfExpanded.
     */
    private var useFixedPeek = false
    /**
     * When true, onStateChanged hides bottomLayout on STATE_HIDDEN and shows it for every other
     * state.
     */
    private var controlBottomLayout = true

    /**
     * slideOffset 阈值，默认 0.2
     */
    var slideOffsetThreshold: Float = 0.2f

    private val smallCardRatio: Float
        get() = if (largeScreen) LARGE_CARD_RATIO else SMALL_CARD_RATIO

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // The view's context must be an Activity here, otherwise the cast throws.
        if (!isInEditMode) {
            // 设置初始高度
            val height = PeViewUtil.getVisibleFrameHeight(context as Activity)
            behavior.peekHeight = (height * smallCardRatio).toInt()
        }
        // Posted so bottomLayout has been measured and its height is known when it is pushed
        // off-screen.
        bottomLayout?.post {
            hideBottomLayout()
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 分发 slide offset 给 expand view
                updateExpandView(slideOffset)
                // 计算当前卡片高度
                slideOffsetHeight = (bottomSheet.height - bottomSheet.top).toFloat()
                // 维持 bottomLayout 底部对齐
                val bottomHeight = bottomLayout?.height ?: 0
                // slideOffsetHeight is the visible card height; a 2000px sheet whose top is at
                // 1700 shows 300px, so a 500px bottomLayout is shifted down 200px.
                if (slideOffsetHeight < bottomHeight) {
                    bottomLayout?.translationY = (bottomHeight - slideOffsetHeight).toFloat()
                } else {
                    bottomLayout?.translationY = 0f
                }

                // 只支持小状态下卡片高度跟随滑动，完全展开时不跟随
                if (slideOffset <= 0) {
                    // 只在未展开时设置卡片的小模式高度,不要影响expandHeight大小
                    smallCardHeight = slideOffsetHeight
                }

                // Overlay alpha grows linearly from 0 at the threshold; with the default 0.2,
                // offset 0.6 gives 0.4 / 0.8 * 0.3 = 0.15, and offset 1 gives 0.3.
                if (slideOffset > slideOffsetThreshold) {
                    val alpha = (slideOffset - slideOffsetThreshold) / 0.8f * 0.3f
                    alphablack?.alpha = alpha
                    alphablack?.visibility = VISIBLE
                    statusBarBgView?.visibility = VISIBLE
                    statusBarBgView?.setBackgroundColor(Color.BLACK);
                    statusBarBgView?.alpha = alpha
                } else {
                    alphablack?.alpha = 0f
                    alphablack?.visibility = GONE
                    statusBarBgView?.alpha = 0f
                    statusBarBgView?.visibility = GONE
                }
                // 处理 followLayout
                val followHeight = followLayout.height
                // followLayout is offset the same way as bottomLayout and is then resized to the
                // visible card height.
                if (slideOffsetHeight < followHeight) {
                    followLayout.translationY = (followHeight - slideOffsetHeight).toFloat()
                } else {
                    followLayout.translationY = 0f
                }
                // Reassigning layoutParams requests a layout, so it is done only when the height
                // actually changed during the slide.
                if (followLayout.layoutParams.height != slideOffsetHeight.toInt()) {
                    followLayout.layoutParams.height = slideOffsetHeight.toInt()
                    followLayout.layoutParams = followLayout.layoutParams
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 处理 bottomLayout 状态
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomLayout?.translationY = bottomLayout?.height?.toFloat() ?: 0f
                }
                // 处理 bottomLayout 显示
                if (controlBottomLayout) {
                    bottomLayout?.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) GONE else VISIBLE
                }
                // 分发状态给外部监听者
                dispatchCardStatus(bottomSheet, newState)
            }
        })
        // The layout editor previews the default state, while at runtime the card starts hidden.
        if (isInEditMode) {
            showDefaultState()
        } else {
            hideCard()
        }
    }

    /**
     * 分发卡片状态回调给外部监听者
     */
    private fun dispatchCardStatus(bottomSheet: View, newState: Int) {
        // STATE_DRAGGING and STATE_SETTLING fall through without notifying anyone.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                cardStatusListeners?.forEach { it.onExpanded() }
                cardStatusFunction?.invokePrimary()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                if (useFixedPeek) {
                    cardStatusListeners?.forEach { it.onCollapsed() }
                    cardStatusFunction?.invokeQuaternary()
                } else {
                    cardStatusListeners?.forEach { it.onHalfExpanded() }
                    cardStatusFunction?.invokeSecondary()
                }
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                cardStatusListeners?.forEach { it.onHidden() }
                cardStatusFunction?.invokeTertiary()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                cardStatusListeners?.forEach { it.onHalfExpanded() }
                cardStatusFunction?.invokeSecondary()
            }
        }
    }

    /**
     * Acts only when mExpandview is visible and expandid is set. With expandheight 600 and offset
     * 0.5, expandLayout becomes 300px tall. Offsets in (0, 0.005] and negatives other than -1
     * leave it unchanged.
     */
    private fun updateExpandView(slideOffset: Float) {
        val expandHeightView = mExpandview ?: return
        val targetHeight = expandLayout ?: return
        if (expandHeightView.visibility == VISIBLE && expandid != null) {
            if (slideOffset == 0f) {
                targetHeight.visibility = GONE
                targetHeight.requestLayout()
            } else if (slideOffset == 1f) {
                targetHeight.visibility = VISIBLE
            } else if (slideOffset == -1f) {
                targetHeight.visibility = GONE
            } else if (slideOffset > 0.005 && slideOffset < 1) {
                targetHeight.visibility = VISIBLE
                targetHeight.layoutParams.height = (expandheight * slideOffset.toDouble()).toInt()
                targetHeight.requestLayout()
            }
        }
    }

    /**
     * Hiding is disabled after expanding, so the card can no longer be swiped away.
     */
    fun showBigCard() {
        try {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
        } catch (e: Exception) {
        }
    }

    fun showSmallCard() {
        setStateSafely(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Turning off fit-to-contents is what enables the half-expanded state, which then uses
     * smallCardRatio while the peek drops to 139dp. Turning the mode off recomputes the peek from
     * the frame height and needs an Activity context.
     */
    fun setFixedPeekMode(fixedPeek: Boolean) {
        useFixedPeek = fixedPeek
        behavior.isFitToContents = !useFixedPeek
        if (useFixedPeek) {
            behavior.peekHeight = PeViewUtil.dpToPx(context, 139f)
            behavior.setHalfExpandedRatio(smallCardRatio)
        } else {
            // 如果不使用半展开模式，则恢复原来的peekHeight
            val height = PeViewUtil.getVisibleFrameHeight(context as Activity)
            behavior.peekHeight = (height * smallCardRatio).toInt()
        }
    }

    private fun setStateSafely(state: Int) {
        try {
            behavior.state = state
            behavior.isHideable = false
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * isHideable must be true before STATE_HIDDEN is set. When a layout is pending, the flag is
     * set again on a later main-thread message.
     */
    fun hideCard() {
        try {
            behavior.isHideable = true
            if (isLayoutRequested) {
                post {
                    behavior.isHideable = true
                }
            }
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } catch (e: Exception) {
        }
    }

    /**
     * These read behavior.state directly, so while dragging or settling all three are false.
     */
    val isbig: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    val ishiden: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_HIDDEN

    val issmall: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_COLLAPSED


    fun setControlBottomLayoutVisibility(controlBottomLayout: Boolean) {
        this.controlBottomLayout = controlBottomLayout
    }

    /**
     * In fixed-peek mode the small card is the half-expanded state; otherwise it is collapsed.
     */
    fun showDefaultState() {
        try {
            if (useFixedPeek) {
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            behavior.isHideable = false
        } catch (e: Exception) {
        }
    }


    /**
     * Restores the full expandheight that updateExpandView shrinks in proportion to the slide
     * offset.
     */
    fun resetExpandHeight() {
        expandLayout?.visibility = VISIBLE
        expandLayout.layoutParams.height = expandheight
        mExpandview?.layoutParams?.height = expandheight
    }

    /**
     * Moves bottomLayout down by its own height so it sits just below its laid-out position.
     */
    private fun hideBottomLayout() {
        bottomLayout?.translationY = bottomLayout?.height?.toFloat() ?: 0f
    }
}
