/*
 * Wraps a ViewPager2 in a FrameLayout to show a paged carousel whose pages can advance on a timer
 * and wrap back to the first. The pager is built lazily and only attached in onFinishInflate,
 * where a margin transformer is also set. setAdapter stores the adapter and hands it to the pager.
 * startAutoTurning posts a runnable that turns one page and reposts itself every scheduleTime
 * milliseconds, and stopAutoTurning removes it from the view's message queue.
 */
package com.nio.pe.lib.widget.core.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.nio.pe.lib.widget.core.R
import java.lang.ref.WeakReference

class PeHomePageBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 内部RecyclerView右侧留出padding并关闭clipToPadding，以露出下一页
    private val viewPager2 by lazy {
        // The cast takes child 0 as the pager's inner RecyclerView, which holds the pages.
        ViewPager2(context).apply {
            (getChildAt(0) as RecyclerView).run {
                setPadding(
                    0,
                    0,
                    this.resources.getDimensionPixelOffset(R.dimen.pe_widget_core_margin_14),
                    0
                )
                clipToPadding = false
            }
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        this.adapter = adapter
        // Reading viewPager2 here creates the lazy pager if it does not exist yet.
        viewPager2.adapter = this.adapter
    }

    fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>? = adapter

    private var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    /**
     * Delay in milliseconds between turns. Both startAutoTurning and onAutoTurn read it on each
     * post, so a change applies from the next post.
     */
    var scheduleTime = 5000L
    val autoTurningRunable: AutoTurningRunable =
        object : AutoTurningRunable(WeakReference(this)) {
            override fun onAutoTurn() {
                turnToNextPage()
                // Reposting here keeps the loop going. stopAutoTurning breaks it by removing the
                // pending post.
                postDelayed(this, scheduleTime)
            }
        }

    fun turnToNextPage() {
        val adapter = viewPager2.adapter
        val totalPageSize = adapter?.itemCount ?: 0
        // With no adapter, or with 0 or 1 pages, there is no other page to turn to.
        if (totalPageSize < 2) return
        val indexToNext = viewPager2.currentItem + 1
        // For example, with 3 pages at item 2 the next index is 3, which equals the size, so it
        // scrolls smoothly back to item 0.
        if (indexToNext == totalPageSize) {
            viewPager2.setCurrentItem(0, true)
        } else {
            viewPager2.setCurrentItem(indexToNext, true)
        }
    }

    fun startAutoTurning() {
        // Removing any pending post first keeps a single timer. Repeated calls restart the wait
        // instead of stacking extra turns.
        stopAutoTurning()
        postDelayed(autoTurningRunable, scheduleTime)
    }

    fun stopAutoTurning() {
        removeCallbacks(autoTurningRunable)
    }

    /**
     * Starts the wait for the next turn over.
     */
    fun resetTimer() {
        startAutoTurning()
    }

    /**
     * Order items turn on their own, every scheduleTime.
     */
    fun switchToOrderMode() {
        startAutoTurning()
    }

    /**
     * Banners stay on the page shown until the user swipes.
     */
    fun switchToBannerMode() {
        stopAutoTurning()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(
            MarginPageTransformer(
                resources.getDimensionPixelOffset(R.dimen.pe_widget_core_margin_5)
            )
        )
        viewPager2.setPageTransformer(compositePageTransformer)
        // The pager is added only here, so a view created in code without inflation never shows
        // it.
        addView(viewPager2)
    }

    abstract class AutoTurningRunable(val reference: WeakReference<PeHomePageBannerView>) :
        Runnable {
        /**
         * If the reference returns null, onAutoTurn is skipped and nothing reposts, so the loop
         * ends.
         */
        override fun run() {
            if (reference.get() != null) {
                onAutoTurn()
            }
        }

        abstract fun onAutoTurn()

    }
}
