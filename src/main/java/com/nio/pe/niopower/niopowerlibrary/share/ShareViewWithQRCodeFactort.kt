/*
 * Turns a list of items into rendered bitmaps. Subclasses supply the items, a view for each one,
 * the target size, and a readiness check. startcreateView walks the list, and createView builds
 * each view and polls every 300 ms until takeUntil() reports ready. It then measures the view at
 * the configured size, renders it, and passes the bitmap and its list index to every registered
 * listener. The polling subscriptions are collected in compositeDisposable, and a listener only
 * receives bitmaps that are produced after it is added.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

abstract class ShareViewWithQRCodeFactort<D>  {

    /**
     * Listeners are notified in the order they were added; a listener added twice is notified
     * twice.
     */
    private val Listlistener: ArrayList<BitmapListener> by lazy {
        arrayListOf<BitmapListener>()
    }

    /**
     * Public so the owner can dispose it and stop any polls that are still pending.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Returning null skips that item, so no bitmap is ever produced for its index.
     */
    abstract fun createViewByChild(context: Context, D: D, index: Int): View?

    abstract fun list(): List<D>

    abstract fun getViewConfig(): ViewConfig

    /**
     * This is checked on every 300 ms tick of every pending view. It takes no index, so one answer
     * applies to all items at once.
     */
    abstract fun takeUntil(): Boolean


    /**
     * The returned LiveData becomes true when the image is set and false when the target is
     * cleared; a failed load posts no value at all.
     */
    fun GlideLoadImage(context: Context, posterUrl: String, imageView: ImageView): MutableLiveData<Boolean> {
        val caputreedLoaded = MutableLiveData<Boolean>()
        Glide.with(context).load(posterUrl).into(
            object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    caputreedLoaded.value = false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    imageView.setImageDrawable(resource)
                    caputreedLoaded.value = true
                }
            }
        )
        return caputreedLoaded
    }

    fun addBitmapListener(bitmapListener: BitmapListener) {
        Listlistener.add(bitmapListener)
    }


    /**
     * If the context or the item is null, the method returns silently and no bitmap is produced.
     */
    fun createView(context: Context?, D: D?, index: Int) {
        if (context == null || D == null) {
            return
        }
        val view = createViewByChild(context, D, index)
        view?.let {
            val config = getViewConfig()
            // Poll until the subclass reports the view ready, then render it to a bitmap
            val disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                .takeUntil(Predicate {
                    takeUntil()
                }).compose(RxSchedulers.io_main())
                .subscribe({
                }, {
                }, {
                    updateBitmapListener(index, createViewBitmap(view, config.widthDp, config.heightDp))
                })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * EXACTLY specs force the view to the configured dp size, converted to pixels, whatever its
     * content wants. The layout call at the origin then makes it drawable without attaching it to
     * a window.
     */
    fun createViewBitmap(view: View, width: Float, height: Float): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                DisplayUtil.dpToPx(view.context, width), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                DisplayUtil.dpToPx(view.context, height), View.MeasureSpec.EXACTLY
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return ViewUtil.viewToBitmap(view)
    }

    /**
     * A null context returns silently; otherwise each item's position in list() becomes the index
     * its listeners receive.
     */
    fun startcreateView(context: Context?) {
        if (context == null) {
            return
        }
        val list = list()
        for ((index, D) in list.withIndex()) {
            createView(context, D, index)
        }
    }


    /**
     * Bitmaps can arrive in any order across items, so listeners must use the index rather than
     * the arrival order to match each bitmap to its item.
     */
    fun updateBitmapListener(index: Int, bitmap: Bitmap) {
        for (bitmapListener in Listlistener) {
            bitmapListener.upBitmapIndex(index, bitmap)
        }
    }

}
