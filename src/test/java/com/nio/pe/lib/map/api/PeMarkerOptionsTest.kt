/*
 * Builds map marker options from one PeMarkerData fixture through the static factories of
 * PeMarkerDataTransformPeMarkerOptions. It checks what each factory puts into the options:
 * stacking value, data, position, bitmap, view, info-window anchor and offset. It also draws
 * marker bitmaps through the shared PeMarkerUIView and binds PartnerOpenMarkerView, including
 * setting its icon from a local file path. All tests run under Robolectric with a plain
 * Application, which emulates views, bitmaps and the main thread in the JVM.
 */
package com.nio.pe.lib.map.api

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.MODELTYPE
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.PartnerOpenMarkerView
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.PeMarkerUIView
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Marker options built from marker data: stacking order, fallbacks, anchors and the drawn image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeMarkerOptionsTest {

    /**
     * A getter rather than a stored value, so each use asks Robolectric for the application of the
     * test now running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * One charging marker with fixed id, position and counts. Only expanded state, pixel height
     * and icon vary, and the plain cases rely on their defaults: expanded, no height, no icon.
     */
    private fun data(expanded: Boolean = true, pixelHeight: Int? = null, icon: Bitmap? = null) = PeMarkerData(
        markerId = "A1", latLng = PeLatLng(31.23, 121.47), totalCount = 10, freeCount = 3, statusText = null,
        expanded = expanded, level = null, markerType = MarkerType.NIOCHARGE,
        widowMarkerType = WidowMarkerType.NIOCHARGE, icon = icon, pixelHeight = pixelHeight
    )

    @Test
    fun zIndexTakesPixelHeightOnlyInTheDefaultOptions() {
        // With pixelHeight 50 the default factory uses that height as zIndex. The fixed factory on
        // the same data, and the default factory on data without a height, both give the constant
        // 890 + 2041 = 2931.
        val tall = data(pixelHeight = 50)
        val byHeight = PeMarkerDataTransformPeMarkerOptions.createDefaultOptions(tall, context)
        val fixed = PeMarkerDataTransformPeMarkerOptions.createFixedDefaultOptions(tall, context)
        val plain = PeMarkerDataTransformPeMarkerOptions.createDefaultOptions(data(), context)

        assertEquals(50f, byHeight.zIndex, 0f)
        assertEquals(890f + 2041f, fixed.zIndex, 0f)
        assertEquals(890f + 2041f, plain.zIndex, 0f)
        // The options hold the very data object that was passed in, and take their position from
        // its latLng.
        assertSame(tall, byHeight.peData)
        assertEquals(tall.latLng, byHeight.position)
        assertNotNull(byHeight.markerBitmap)
    }

    @Test
    fun aMissingViewFallsBackToTheDrawnMarkerAndAGivenViewIsDrawnAtItsSize() {
        val marker = data()
        // With a null view the fallback draws the marker into a bitmap and leaves markerView null,
        // so markerView tells which path was taken.
        val fallback = PeMarkerDataTransformPeMarkerOptions.createOptionsWithViewFallback(marker, null, context)
        assertNotNull(fallback.markerBitmap)
        assertNull(fallback.markerView)

        // The padding widens the view beyond its text. The view is measured here with UNSPECIFIED
        // specs so its measuredWidth can be compared with the factory's bitmap width.
        val view = TextView(context).apply { text = "P"; setPadding(10, 6, 10, 6) }
        val fromView = PeMarkerDataTransformPeMarkerOptions.createOptionsForView(marker, view, context)
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        assertEquals(view.measuredWidth, fromView.markerBitmap!!.width)
        // For a view-based marker, zIndex comes from the data's adjustedZoom, not from pixelHeight
        // or the constant above.
        assertEquals(marker.adjustedZoom, fromView.zIndex, 0f)
    }

    @Test
    fun infoWindowAnchorAndOffsetDefaultWhenNotGiven() {
        // With all four optional arguments null, the factory fills in anchor U 0, V 0.75 and
        // offsets X 10, Y 0.
        val options = PeMarkerDataTransformPeMarkerOptions.createAnchoredOptions(data(), context, null, null, null, null)
        assertEquals(0f, options.infoWindowAnchorU)
        assertEquals(0.75f, options.infoWindowAnchorV)
        assertEquals(10, options.offsetHeightX)
        assertEquals(0, options.offsetHeightY)

        // Given pairs pass through unchanged: the first element goes to U or X, the second to V or
        // Y.
        val given = PeMarkerDataTransformPeMarkerOptions.createInfoOptions(data(), context, null, Pair(0.5f, 1f), Pair(3, 4))
        assertEquals(0.5f, given.infoWindowAnchorU)
        assertEquals(1f, given.infoWindowAnchorV)
        assertEquals(3, given.offsetHeightX)
        assertEquals(4, given.offsetHeightY)
    }

    @Test
    fun collapsedMarkerShowsItsIconAloneAndExpandedOneAddsTheCountBubble() {
        val icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val ui = PeMarkerUIView.getInstance(context)

        // A collapsed marker with an icon returns that very Bitmap object, so nothing is drawn or
        // scaled.
        assertSame(icon, ui.createMarkerBitmap(data(expanded = false, icon = icon)))
        val expanded = ui.createMarkerBitmap(data(icon = icon))
        // Expanded, the icon is combined with the count bubble, so the result is larger than the
        // 20×20 icon in both dimensions.
        assertTrue(expanded.width > icon.width && expanded.height > icon.height)
        // With no icon, an expanded marker still gives a non-empty bitmap holding only the bubble.
        val bubbleOnly = ui.createMarkerBitmap(data())
        assertTrue(bubbleOnly.width > 0 && bubbleOnly.height > 0)
    }

    @Test
    fun openPartnerMarkerShowsTheGivenPrefix() {
        val view = PartnerOpenMarkerView(context)
        // The first argument is shown unchanged as the description text; the second is null here.
        view.bindOpenMarker("Open till 22:00", null)
        assertEquals("Open till 22:00", view.openMarkerDescTextView!!.text.toString())
    }

    @Test
    fun openMarkerIconDownloadedOnACacheMissIsSetOnTheCallingThread() {
        // Writes an 8×8 PNG to a temp file so the icon can be read from a local path.
        val png = File.createTempFile("open-marker-icon", ".png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Stays null if setImageDrawable is never called, which fails the final assertion.
        var setOn: Thread? = null
        val view = PartnerOpenMarkerView(context)
        // The subclass still calls super, so the drawable is really set on the replacement view.
        view.openMarkerContentImageView = object : ImageView(context) {
            override fun setImageDrawable(drawable: Drawable?) {
                setOn = Thread.currentThread()
                super.setImageDrawable(drawable)
            }
        }
        // Minimal marker data: opened, click-open model, hotel view type, no icon URL, and an icon
        // name that is the temp file's absolute path. The setters do nothing.
        val data = object : IMarkerViewData {
            override fun getTitle(): String? = null
            override fun isHighlighted(): Boolean? = null
            override fun setModelType(modelType: MODELTYPE) {}
            override fun getAnchorX(): Float? = null
            override fun getSubtitle(): String? = null
            override fun isOpened(): Boolean = true
            override fun getAnchorY(): Float? = null
            override fun getTextSize(): Float? = null
            override fun getViewType(): VIEWTYPE = VIEWTYPE.HOTEL
            override fun setSubtitle(subtitle: String?) {}
            override fun getModelType(): MODELTYPE = MODELTYPE.CLICK_OPEN
            override fun getScale(): Float? = null
            override fun setOpened(opened: Boolean) {}
            override fun getIconName(): String = png.absolutePath
            override fun getIconUrl(): String? = null
            override fun setAnchorX(anchorX: Float?) {}
        }

        // No looper is idled after this call, so the drawable must already be set when it returns.
        view.setOpenPinImage(data)

        // Proves that setImageDrawable ran synchronously on the calling thread, not on another
        // thread.
        assertSame(Thread.currentThread(), setOn)
    }
}
