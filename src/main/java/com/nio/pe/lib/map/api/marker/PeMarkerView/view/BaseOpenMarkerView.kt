/*
 * Builds the open (expanded) look of a map marker by inflating a fixed layout into this view and
 * styling its parts from marker data. The constructor caches the child views in nullable fields,
 * and the public setters change them one at a time: the content image or icon, the card color, the
 * tinted bottom triangle, the star or circle state, and the frame foreground. Remote images are
 * looked up by name or URL in PeMarkerDownloader's cache. On a miss, the calling thread blocks in
 * runBlocking while the download runs on Dispatchers.IO, and the result is applied afterwards. The
 * companion holds shared colors, the color chosen for each type and the foreground scaling helper.
 * Subclasses supply getMarkerDataType.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.evsano.chargingmap.view.common.DisplaysUtilNew
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerDownloader
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class BaseOpenMarkerView : IPeMarkerView {

    /**
     * Each view field is filled by findViewById in the constructor and stays null if the layout
     * lacks that id; every setter uses safe calls, so a missing view is skipped without error.
     */
    var openMarkerView: ConstraintLayout? = null
    var openMarkerContentIconView: ImageView? = null
    var openMarkerContentImageView: ImageView? = null
    var openMarkerLayoutView: CardView? = null
    var openMarkerDescTextView: TextView? = null
    var openMarkerBottomTriangleView: ImageView? = null
    var openMarkerBottomStarView: ImageView? = null
    var openMarkerBottomCircleView: ImageView? = null
    var openMarkerFrameForegroundView: ConstraintLayout? = null


    val markerOpenBottomTriangleIconDrawable: Int = R.drawable.pe_marker_open_bottom_triangle_svg


    companion object {
        /**
         * These colors are read from the application context once, when the companion is first
         * accessed, and are stored. They do not follow later configuration changes.
         */
        val bgColor: Int = PeContext.getAppContext().getColor(R.color.pe_marker_bg_color)
        val contentColor: Int = PeContext.getAppContext().getColor(R.color.pe_marker_content_color)
        val partnerContentColor: Int =
            PeContext.getAppContext().getColor(R.color.pe_partner_marker_content_color)
        val lifeContentColor: Int =
            PeContext.getAppContext().getColor(R.color.pe_life_marker_content_color)
        val niohoseContentColor: Int =
            PeContext.getAppContext().getColor(R.color.pe_niohose_marker_content_color)

        /**
         * A null or unlisted type falls back to contentColor. For example, HOTEL gives
         * partnerContentColor, while PS and PS_CLONE get bgColor, so their content uses the
         * background color.
         */
        fun getContentColorForType(viewType: VIEWTYPE?): Int {
            return when (viewType) {
                VIEWTYPE.NIO_CS -> contentColor
                VIEWTYPE.PS, VIEWTYPE.PS_CLONE -> bgColor
                VIEWTYPE.EXPERIENCE, VIEWTYPE.HOTEL, VIEWTYPE.FOOD -> partnerContentColor
                VIEWTYPE.NIOHOUSE -> niohoseContentColor
                VIEWTYPE.WASHCAR -> partnerContentColor
                VIEWTYPE.WINESHOP, VIEWTYPE.PLAY, VIEWTYPE.ATTRACTIONS, VIEWTYPE.EATING -> lifeContentColor
                else -> contentColor
            }
        }

        /**
         * The drawable must be a BitmapDrawable, or the cast throws ClassCastException. The width
         * comes from the layout's current width and the height from its minHeight, not its
         * measured height. A null layout or a non-positive value becomes 300 px, so a layout not
         * yet laid out with minHeight 120 gets a 300x120 bitmap. With a null layout the bitmap is
         * still built but assigned nowhere.
         */
        fun setForegroundDrawable(
            resources: Resources,
            layout: ConstraintLayout?,
            drawable: Drawable
        ) {
            var width = layout?.width ?: 0
            if (width <= 0) {
                width = 300
            }
            var height = layout?.minHeight ?: 0
            if (height <= 0) {
                height = 300
            }
            // Passing false as the filter flag scales without bilinear filtering.
            val scaleBmp = Bitmap.createScaledBitmap(
                (drawable as BitmapDrawable).bitmap,
                width,
                height,
                false
            )
            val foregroundDrawable = BitmapDrawable(resources, scaleBmp)
            layout?.foreground = foregroundDrawable
        }

        /**
         * Unlike the other colors this is a var, so a change made through it is seen by every
         * instance.
         */
        var grayColor: Int = PeContext.getAppContext().getColor(R.color.pe_gray)
        val whiteColor: Int = PeContext.getAppContext().getColor(R.color.pe_white)
    }

    /**
     * The layout is inflated with this view as its parent, so the findViewById lookups below
     * search the inflated children; the inflation must come first.
     */
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.pe_open_resouce_marker_view, this)
        openMarkerView = findViewById(R.id.open_marker_content)

        openMarkerContentIconView = findViewById(R.id.open_charging_content_icon_view)
        openMarkerContentImageView = findViewById(R.id.open_charging_content_image_view)
        openMarkerLayoutView = findViewById(R.id.open_card_view_layout)

        openMarkerDescTextView = findViewById(R.id.open_desc)
        openMarkerBottomTriangleView = findViewById(R.id.open_triangle_bottom_view)
        openMarkerBottomStarView = findViewById(R.id.open_bottom_star_view)
        openMarkerBottomCircleView = findViewById(R.id.open_bottom_circle_view)
        openMarkerFrameForegroundView = findViewById(R.id.open_frame_foreground_view)
    }

    /**
     * set OpenMarker Content ImageView style
     */
    fun updateOpenPinImage(onlineRes: IMarkerViewData?) {
        // The slots are switched before any loading. A null or empty name, or a failed download,
        // therefore still hides the icon slot and leaves the image view showing whatever it held
        // before.
        openMarkerContentIconView?.visibility = View.GONE
        openMarkerContentImageView?.visibility = View.VISIBLE
        onlineRes?.getIconName()?.let {
            if (it.isNotEmpty()) {
                // The cache is keyed by the icon name. A hit is scaled to 36x36 dp and set at once
                // without blocking.
                val cacheDrawable = PeMarkerDownloader.getCachedDrawable(it)
                if (cacheDrawable != null) {
                    val drawable = scaleDrawable(cacheDrawable, 36, 36)
                    openMarkerContentImageView?.setImageDrawable(drawable)
                } else {
                    // runBlocking waits for the IO download, so this call does not return until it
                    // has finished or failed; the image is then set on the calling thread, and a
                    // null result leaves the current image unchanged.
                    runBlocking {
                        PeCommon.getImpl().qos("runBlocking", "BaseOpenMarkerView", "147")
                        val drawable = withContext(Dispatchers.IO) {
                            PeMarkerDownloader.downloadOneOnlineMarker(context, it)
                        }
                        drawable?.apply {
                            val scaleDrawable: Drawable = scaleDrawable(this, 36, 36)
                            openMarkerContentImageView?.setImageDrawable(scaleDrawable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same path as updateOpenPinImage. On a cache miss the caller blocks until the IO
     * download ends, and a null result leaves the image unchanged.
     */
    fun setOpenPinImage(onlineRes: IMarkerViewData?) {
        openMarkerContentImageView?.visibility = View.VISIBLE
        openMarkerContentIconView?.visibility = View.GONE
        onlineRes?.getIconName()?.let {
            if (it.isNotEmpty()) {
                val cacheDrawable = PeMarkerDownloader.getCachedDrawable(it)
                if (cacheDrawable != null) {
                    val drawable = scaleDrawable(cacheDrawable, 36, 36)
                    openMarkerContentImageView?.setImageDrawable(drawable)
                } else {
                    runBlocking {
                        PeCommon.getImpl().qos("runBlocking", "BaseOpenMarkerView", "123")
                        val downloadOneOnlineMarker = withContext(Dispatchers.IO) {
                            PeMarkerDownloader.downloadOneOnlineMarker(context, it)
                        }
                        downloadOneOnlineMarker?.apply {
                            val scaleDrawable: Drawable = scaleDrawable(this, 36, 36)
                            openMarkerContentImageView?.setImageDrawable(scaleDrawable)
                        }
                    }
                }
            }
        }
    }

    /**
     * The drawable must be a non-null BitmapDrawable, or the cast throws. Both sizes are converted
     * from dp to pixels with DisplaysUtilNew, and the result is wrapped with this view's
     * resources.
     */
    private fun scaleDrawable(
        drawable: Drawable?,
        iconWidth: Int,
        iconHeight: Int
    ): Drawable {
        val bitmap = (drawable as BitmapDrawable).bitmap
        val imgWidth = iconWidth
        val imgHeight = iconHeight
        val scaleBitmap = Bitmap.createScaledBitmap(
            bitmap,
            DisplaysUtilNew.dpToPx(imgWidth.toFloat()),
            DisplaysUtilNew.dpToPx(imgHeight.toFloat()), false
        )
        return BitmapDrawable(resources, scaleBitmap)
    }

    /**
     * set IconContent style
     */
    fun setOpenContentIconImageStyle(@DrawableRes resId: Int) {
        // The icon slot and the image slot are exclusive: showing a local resource hides any
        // remote image set earlier.
        openMarkerContentIconView?.visibility = View.VISIBLE
        openMarkerContentImageView?.visibility = View.GONE
        openMarkerContentIconView?.setImageResource(resId)
    }

    /**
     * Colors the card behind the content, for example with a value from getContentColorForType.
     */
    fun setOpenBgColorStyle(color: Int) {
        openMarkerLayoutView?.setCardBackgroundColor(color)
    }

    /**
     * The open content is made visible even when the data is null. In that case the star and
     * circle keep their previous visibility.
     */
    fun setOpenUIViewState(onlineRes: IMarkerViewData?) {
        openMarkerView?.visibility = View.VISIBLE

        onlineRes?.let {
            val isOpen = it.isOpened()
            // An opened marker shows the star and hides the circle; any other state does the
            // reverse.
            openMarkerBottomCircleView?.visibility = if (isOpen) View.GONE else View.VISIBLE
            openMarkerBottomStarView?.visibility = if (isOpen) View.VISIBLE else View.GONE
        }
    }

    /**
     * frame foreground icon
     */
    fun updateOpenFrameForegroundOnLineIcon(onlineRes: IMarkerViewData?) {
        // Here the icon URL, not the icon name, is both the cache key and the download argument. A
        // null or empty URL clears the foreground instead.
        val iconUrl = onlineRes?.getIconUrl()
        if (!iconUrl.isNullOrEmpty()) {
            val cacheDrawable = PeMarkerDownloader.getCachedDrawable(iconUrl)
            // apply returns its non-null receiver, so the elvis branch, and with it the blocking
            // download, runs only when the cache misses.
            cacheDrawable?.apply {
                setForegroundDrawable(resources, openMarkerFrameForegroundView, this)
            } ?: runBlocking {
                PeCommon.getImpl().qos("runBlocking", "BaseOpenMarkerView", "101")
                val downloadOneOnlineMarker = withContext(Dispatchers.IO) {
                    PeMarkerDownloader.downloadOneOnlineMarker(context, iconUrl)
                }
                downloadOneOnlineMarker?.apply {
                    setForegroundDrawable(resources, openMarkerFrameForegroundView, this)
                }
            }
        } else {
            openMarkerFrameForegroundView?.foreground = null
        }
    }

    /**
     * Behaves like updateOpenFrameForegroundOnLineIcon. A failed download keeps the existing
     * foreground, while an empty URL removes it.
     */
    fun setOpenFrameForegroundOnLineIcon(onlineRes: IMarkerViewData?) {
        val iconUrl = onlineRes?.getIconUrl()
        if (!iconUrl.isNullOrEmpty()) {
            val cacheDrawable = PeMarkerDownloader.getCachedDrawable(iconUrl)
            cacheDrawable?.apply {
                setForegroundDrawable(resources, openMarkerFrameForegroundView, this)
            } ?: runBlocking {
                PeCommon.getImpl().qos("runBlocking", "BaseOpenMarkerView", "82")
                val downloadOneOnlineMarker = withContext(Dispatchers.IO) {
                    PeMarkerDownloader.downloadOneOnlineMarker(
                        context,
                        iconUrl
                    )
                }
                downloadOneOnlineMarker?.apply {
                    setForegroundDrawable(resources, openMarkerFrameForegroundView, this)
                }
            }
        } else {
            openMarkerFrameForegroundView?.foreground = null
        }
    }

    /**
     * bottom triangle icon
     */
    fun setOpenBottomTriangleIcon(@DrawableRes resId: Int, color: Int) {
        // If the resource cannot be loaded, tintDrawable returns null and the triangle keeps its
        // current image.
        tintDrawable(resId, color)?.run {
            openMarkerBottomTriangleView?.setImageDrawable(this)
        }
    }

    private fun tintDrawable(resId: Int, color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.let {
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given
            // color.
            it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        return drawable
    }

    /**
     * Delegates to MarkerLocalIconClump.INSTANCE. getLocalIconClumpForType asks the same object
     * for the open variant of the icon.
     */
    fun getLocalIconForType(type: VIEWTYPE?): Int {
        return MarkerLocalIconClump.INSTANCE.getIconForType(type)
    }

    fun getLocalIconClumpForType(type: VIEWTYPE?): Int {
        return MarkerLocalIconClump.INSTANCE.getOpenIconForType(type)
    }

    /**
     * A no-op here; subclasses that need to redraw from new data override it.
     */
    override fun refreshMarker(onlineRes: IMarkerViewData?) {

    }

    /**
     * Returns this view without reading the data, so binding here changes nothing.
     */
    override fun bindMarker(onlineRes: IMarkerViewData?): IPeMarkerView {
        return this
    }

    /**
     * Each concrete marker maps its data to an integer type.
     */
    abstract fun getMarkerDataType(onlineRes: IMarkerViewData?): Int

}
