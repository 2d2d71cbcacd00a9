/*
 * Builds a map marker from one shared layout and lets subclasses fill it in. Construction inflates
 * the layout and caches its child views. The setters then switch which of the icon, text or online
 * image is visible, and give it a tinted resource drawable or a downloaded one. Online images are
 * first looked up in PeMarkerDownloader's cache by the data's iconUrl or iconName. On a miss, the
 * calling thread waits in runBlocking while the download runs on Dispatchers.IO. The companion
 * holds colours read once from app resources and maps each VIEWTYPE to one of them.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.com.evsano.chargingmap.view.common.DisplaysUtilNew

import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerDownloader
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply getViewColor. Every other method here works on the child views cached
 * during construction.
 */
abstract class BaseMarkerView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IPeMarkerView(context, attrs) {

    /**
     * These values are read from the application context when the companion is first touched, so
     * PeContext must already hold that context by then.
     */
    companion object {
        val markerBgColor = PeContext.getAppContext().getColor(R.color.pe_marker_bg_color)
        val markerContentColor = PeContext.getAppContext().getColor(R.color.pe_marker_content_color)
        val partnerMarkerContentColor = PeContext.getAppContext().getColor(R.color.pe_partner_marker_content_color)
        val lifeMarkerContentColor = PeContext.getAppContext().getColor(R.color.pe_life_marker_content_color)
        val niohoseMarkerContentColor = PeContext.getAppContext().getColor(R.color.pe_niohose_marker_content_color)
        var grayColor = PeContext.getAppContext().getColor(R.color.pe_gray)
        val whiteColor = PeContext.getAppContext().getColor(R.color.pe_white)

        /**
         * The drawable is cast to BitmapDrawable, so any other drawable type throws. Width comes
         * from the layer's current width but height from its minHeight, and either side falls back
         * to 300 px when it is zero or the layer is null. For example, a layer not yet laid out
         * (width 0) with minHeight 120 gives a 300x120 bitmap. With a null layer the bitmap is
         * still built but never attached.
         */
        fun Resources.applyForegroundDrawable(layer: ConstraintLayout?, drawable: Drawable) {
            val originalImage = (drawable as BitmapDrawable).bitmap
            val width = layer?.width ?: 0
            val height = layer?.minHeight ?: 0

            val foregroundBitmap =
                Bitmap.createScaledBitmap(
                    originalImage,
                    if (width > 0) width else 300,
                    if (height > 0) height else 300,
                    false
                )
            val foreground = BitmapDrawable(this, foregroundBitmap)
            layer?.foreground = foreground
        }


        /**
         * Partner, NIO House and life types each get their own content colour. PS and PS_CLONE get
         * the marker background colour instead. NIO_CS, null and every unlisted type fall back to
         * markerContentColor.
         */
        fun getColorForViewType(viewtype: VIEWTYPE?): Int {
            return when (viewtype) {
                VIEWTYPE.WASHCAR,VIEWTYPE.FOOD,VIEWTYPE.EXPERIENCE,VIEWTYPE.HOTEL->{
                    BaseMarkerView.partnerMarkerContentColor
                }
                VIEWTYPE.NIOHOUSE -> {
                    BaseMarkerView.niohoseMarkerContentColor
                }
                VIEWTYPE.PLAY, VIEWTYPE.ATTRACTIONS,VIEWTYPE.WINESHOP,VIEWTYPE.EATING->{
                    BaseMarkerView.lifeMarkerContentColor
                }
                VIEWTYPE.NIO_CS -> {
                    BaseMarkerView.markerContentColor
                }
                VIEWTYPE.PS, VIEWTYPE.PS_CLONE -> {
                    BaseMarkerView.markerBgColor
                }
                else -> {
                    BaseMarkerView.markerContentColor
                }
            }
        }
    }

    /**
     * Width and height are in dp and are converted to pixels by DisplaysUtilNew.dpToPx before
     * scaling. A null or non-bitmap drawable fails at the cast.
     */
    private fun scaleBitmapDrawable(drawable: Drawable?, width: Int, height: Int): Drawable {
        val bitmap = (drawable as BitmapDrawable).bitmap
        val scaledBitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                DisplaysUtilNew.dpToPx(width.toFloat()),
                DisplaysUtilNew.dpToPx(height.toFloat()),
                false
            )
        return BitmapDrawable(resources, scaledBitmap)
    }


    /**
     * Open-marker refresh does nothing here, and binding just returns this view unchanged.
     */
    override fun refreshOpenMarker(markerKey: String?, data: IMarkerViewData?) {}

    override fun bindOpenMarker(markerKey: String?, data: IMarkerViewData?): IPeMarkerView {
        return this
    }

    /**
     * These fields are declared above the init block, so their null initialisers run first and the
     * lookups below then overwrite them. If they were moved below init, the nulls would erase the
     * found views.
     */
    var markerView: ConstraintLayout? = null
    var markerContentIconView: ImageView? = null
    var markerContentTextView: TextView? = null
    var markerContentImageView: ImageView? = null
    var markerCardView: ConstraintLayout? = null
    var markerBottomCircleView:ImageView?=null
    var markerBottomStarView:ImageView?=null
    var markerFrameForegroundView:ImageView?=null
    /**
     * The layout is inflated straight into this view, so findViewById on this finds its children.
     * An id missing from the layout leaves its field null, and every later use is null-safe.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.pe_resouce_marker_view, this)
        markerView = this.findViewById(R.id.marker_content)
        markerContentIconView = this.findViewById(R.id.charging_content_icon_view)
        markerContentTextView = this.findViewById(R.id.charging_content_text_view)
        markerContentImageView = this.findViewById(R.id.charging_content_online_icon)
        markerCardView = this.findViewById(R.id.frame_bg_view)
        markerBottomCircleView = this.findViewById(R.id.bottom_circle_view)
        markerBottomStarView = this.findViewById(R.id.bottom_star_view)
        markerBottomCircleView = this.findViewById(R.id.bottom_circle_view)
        markerFrameForegroundView = this.findViewById(R.id.activity_icon_online_image)
    }


    /**
     * Both lookups delegate to MarkerLocalIconClump: one for the normal icon, one for the
     * open-state icon.
     */
    fun getMarkerIconRes(viewtype: VIEWTYPE?): Int {
        return MarkerLocalIconClump.INSTANCE.getIconForType(viewtype);
    }

    fun getMarkerClumpIconRes(viewtype: VIEWTYPE?): Int {
        return MarkerLocalIconClump.INSTANCE.getOpenIconForType(viewtype);
    }

    abstract fun getViewColor(data: IMarkerViewData?):Int

    /**
     * The content container is always made visible. With data, a closed marker shows the bottom
     * circle and an open one shows the star. Null data leaves both bottom views as they were.
     */
    fun setUIViewState(data: IMarkerViewData?){
        markerView?.visibility = View.VISIBLE

        if (data != null) {
            val open = data.isOpened

            val pinStyle = !open

            if (pinStyle) {
                markerBottomCircleView?.visibility= View.VISIBLE
                markerBottomStarView?.visibility= View.GONE
            }else{
                markerBottomCircleView?.visibility= View.GONE
                markerBottomStarView?.visibility= View.VISIBLE
            }
        }

    }

    /**
     * Text mode: both image views are hidden so only the label shows.
     */
    fun setContentView(contentDesc:String){
        markerContentImageView?.visibility = View.GONE
        markerContentIconView?.visibility = View.GONE
        markerContentTextView?.visibility = View.VISIBLE
        markerContentTextView?.text = contentDesc
    }

    /**
     * Icon mode. If the resource cannot be loaded, the icon view is still shown, with whatever
     * drawable it already had.
     */
    fun setContentIconRes(@DrawableRes iconRes: Int, colorInt: Int){
        markerContentTextView?.visibility = View.GONE
        markerContentImageView?.visibility = View.GONE
        markerContentIconView?.visibility = View.VISIBLE
        getTintedDrawable(iconRes,colorInt)?.run {
           markerContentIconView?.setImageDrawable(this)
        }
    }

    /**
     * A resource that cannot be loaded leaves the card's current background in place.
     */
    fun setCardBackground(@DrawableRes iconRes: Int, colorInt: Int){
        getTintedDrawable(iconRes,colorInt)?.run {
            markerCardView?.background = this
        }

    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces every visible pixel with colorInt,
     * turning a single-colour icon into a silhouette of that colour.
     */
    private fun getTintedDrawable(@DrawableRes iconRes: Int, colorInt: Int):Drawable?{
        return ContextCompat.getDrawable(context, iconRes)?.apply {
            setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Shows the online overlay image keyed by iconUrl. An empty or null URL clears and hides the
     * overlay. A cache hit is set directly. A miss blocks until the download returns, and its
     * result is set even if null, which clears the image while the view stays visible.
     */
    fun setFrameForegroundOnLineIcon(data: IMarkerViewData?){
        val url = data?.iconUrl
        if (isNotNullOrEmpty(url)) {
            //线上的活动图片
            markerFrameForegroundView?.visibility= View.VISIBLE
            val drawable = PeMarkerDownloader.getCachedDrawable(url!!)
            if (drawable.isNotNull()) {
                markerFrameForegroundView?.setImageDrawable(drawable)
            } else {
                // runBlocking holds the calling thread until the IO-dispatched download finishes.
                // The qos call records each blocking use before it starts.
                runBlocking {
                    PeCommon.getImpl().qos("runBlocking", "BaseMarkerView", "95")
                    val drawable = withContext(Dispatchers.IO) {
                            PeMarkerDownloader.downloadOneOnlineMarker(
                                context,
                                url
                            )
                    }
                    markerFrameForegroundView?.setImageDrawable(drawable)
                }
            }
        } else {
            markerFrameForegroundView?.setImageDrawable(null)
            markerFrameForegroundView?.visibility= View.GONE
        }
    }
    /**
     * Shows the online pin image keyed by iconName, scaled to 21x21 dp. Unlike updatePinImage, it
     * does not hide the icon or text views. A null download keeps the previous image.
     */
    fun setPinImage(data: IMarkerViewData?){
        val iconName = data?.iconName
        if (isNotNullOrEmpty(iconName)) {
            markerContentImageView?.visibility = View.VISIBLE
            val cached = PeMarkerDownloader.getCachedDrawable(iconName!!)
            if (cached != null) {
                markerContentImageView?.setImageDrawable(scaleBitmapDrawable(cached,21,21))
            } else {
                // The caller's thread waits here for the IO download. iconName was already checked
                // non-empty above, so the !! only restates that.
                runBlocking {
                    PeCommon.getImpl().qos("runBlocking", "BaseMarkerView", "146")
                    val drawable = withContext(Dispatchers.IO) {
                            PeMarkerDownloader.downloadOneOnlineMarker(
                                context,
                                data?.iconName!!
                            )
                    }
                    if (drawable != null) {
                        markerContentImageView?.setImageDrawable(scaleBitmapDrawable(drawable,21,21))
                    }
                }
            }
        } else {
            markerContentImageView?.setImageDrawable(null)
            markerContentImageView?.visibility = View.GONE
        }
    }

    /**
     * Same flow as setFrameForegroundOnLineIcon. Here isNullOrEmpty smart-casts url to non-null,
     * so no !! is needed.
     */
    fun updateFrameForegroundOnLineIcon(data: IMarkerViewData?){
        val url = data?.iconUrl
        if (!url.isNullOrEmpty()) {
            //线上的活动图片
            markerFrameForegroundView?.visibility= View.VISIBLE
           val drawable = PeMarkerDownloader.getCachedDrawable(url)
           if(drawable.isNotNull()){
               markerFrameForegroundView?.setImageDrawable(drawable)
           }else{
               runBlocking {
                   PeCommon.getImpl().qos("runBlocking", "BaseMarkerView", "123")
                   //线上marker图标
                   val drawable = withContext(Dispatchers.IO) {
                           PeMarkerDownloader.downloadOneOnlineMarker(
                               context,
                               url
                           )
                   }
                   markerFrameForegroundView?.setImageDrawable(drawable)
               }
           }


        } else {
            markerFrameForegroundView?.setImageDrawable(null)
            markerFrameForegroundView?.visibility= View.GONE
        }
    }

    /**
     * Same lookup as setPinImage, but it also hides the icon and text views, so the online image
     * is the only content shown. An empty name clears and hides the image view and leaves the
     * other two hidden views unchanged.
     */
    fun updatePinImage(data: IMarkerViewData?){
        val iconName = data?.iconName
        if (isNotNullOrEmpty(iconName)) {
            markerContentIconView?.visibility=View.GONE
            markerContentTextView?.visibility=View.GONE
            markerContentImageView?.visibility = View.VISIBLE
            val cached = PeMarkerDownloader.getCachedDrawable(iconName!!)
            if (cached != null) {
                markerContentImageView?.setImageDrawable(scaleBitmapDrawable(cached,21,21))
            } else {
                // A cache miss blocks the calling thread until the download completes on the IO
                // dispatcher. A null result leaves the previous image in place.
                runBlocking {
                    PeCommon.getImpl().qos("runBlocking", "BaseMarkerView", "174")
                    val drawable = withContext(Dispatchers.IO) {
                            PeMarkerDownloader.downloadOneOnlineMarker(
                                context,
                                data?.iconName!!
                            )
                    }
                    if (drawable != null) {
                        markerContentImageView?.setImageDrawable(scaleBitmapDrawable(drawable,21,21))
                    }
                }
            }
        } else {
            markerContentImageView?.setImageDrawable(null)
            markerContentImageView?.visibility = View.GONE
        }
    }
}
