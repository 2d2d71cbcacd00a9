/*
 * Moves and resizes views to follow bottom sheet cards. Whenever a registered card slides,
 * applyTranslations takes the largest small-card height among the cards and uses it three ways: it
 * lifts the translated views by that height plus the status bar offset, lifts the half-translated
 * views by half of it, and sets the height views to it. The builder setters store their lists and
 * return this. setSlideCallbacks and setCardLayouts each replace cardList and attach listeners.
 * start watches window insets to record the offset and size each card's status bar background,
 * then applies the translations at once.
 */
package com.nio.pe.lib.widget.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.widget.core.utils.PEDisplayUtil

class PeBottomSheetBehaviorHelper {
    private var cardList: List<IAddSlideCallback>? = null
    private var translatedViews: List<View>? = null
    private var halfTranslatedViews: List<View>? = null
    private var heightViews: List<View>? = null
    private var rootGroup: ViewGroup? = null
    /**
     * Set by the window-insets callback in start and 0 until that callback runs; only the fully
     * translated views add it.
     */
    private var offset = 0

    interface IAddSlideCallback {
        fun addSlideListener(callback: (Float) -> Unit)
        fun getSmallCardHei(): Float
        fun getStatusBarBg(): View?
        fun setStatusBarBg(view: View)
    }

    private fun applyTranslations() {
        // Takes the maximum: cards of 120 and 80 give 120, so translated views move to -(120 +
        // offset) and half-translated views to -60. A null or empty list gives 0.
        val smallestCardHei = cardList?.map { it.getSmallCardHei() }?.maxOrNull()
        translatedViews?.forEach { view ->
            view.translationY = -((smallestCardHei ?: 0f) + offset)
        }
        halfTranslatedViews?.forEach { view ->
            view.translationY = (-(smallestCardHei ?: 0f)) / 2
        }
        heightViews?.forEach { view ->
            view.layoutParams.height = (smallestCardHei ?: 0f).toInt()
            // Reassigning the params requests a new layout; changing the height field alone would
            // not.
            view.layoutParams = view.layoutParams
        }
    }

    fun setSlideCallbacks(cardlist: List<IAddSlideCallback>): PeBottomSheetBehaviorHelper {
        this.cardList = cardlist;
        // The slide offset is ignored; each slide recomputes everything from the cards' current
        // heights.
        this.cardList?.forEach { it ->
            it.addSlideListener { slideOffset ->
                applyTranslations()
            }
        }

        return this
    }

    fun setCardLayouts(cardlist: List<PeBottomSheetBehaviorCardLayout>): PeBottomSheetBehaviorHelper {
        // The cards serve as slide sources here too. Only onSlide reacts; state changes are
        // ignored.
        this.cardList = cardlist;

        cardlist.forEach { card ->
            card.behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    applyTranslations()
                }
            })
        }

        return this
    }

    fun setTranslatedViews(views: List<View>?): PeBottomSheetBehaviorHelper {
        this.translatedViews = views;

        return this
    }

    fun setHalfTranslatedViews(views: List<View>?): PeBottomSheetBehaviorHelper {
        this.halfTranslatedViews = views;

        return this
    }

    fun setHeightViews(views: List<View>?): PeBottomSheetBehaviorHelper {
        this.heightViews = views;
        return this
    }

    fun setRootGroup(view: ViewGroup): PeBottomSheetBehaviorHelper {
        this.rootGroup = view;

        return this
    }

    fun start(activity: Activity?) {
        // With no root group, inset observation is skipped, but translations are still applied
        // below.
        rootGroup?.let {
            PEDisplayUtil.observeWindowInsets(activity, false) { statusHeight, offset ->
                this.offset = offset
                // A card gets a new view added to the root only when it has no background view and
                // the status bar height is positive.
                cardList?.forEach { card ->
                    if (card.getStatusBarBg() == null && statusHeight > 0) {
                        // it is the root group here; a status bar background is created only for
                        // cards that lack one, and only over a status bar: a height of 0 in the
                        // ConstraintLayout root filled it, so a card's dim covered the card itself.
                        val view = View(it.context)
                        card.setStatusBarBg(view)
                        it.addView(
                            view,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                    // Cards that already had a background view also get its height set to the
                    // status bar height.
                    val statusBarBg = card.getStatusBarBg()
                    val layoutParams = statusBarBg?.layoutParams
                    layoutParams?.let {
                        it.height = statusHeight
                        statusBarBg?.layoutParams = it
                    }
                }
            }
        };
        // Runs right after observation is registered, so it may use an offset of 0; later slides
        // pick up the offset recorded by the callback.
        applyTranslations()
    }
}
