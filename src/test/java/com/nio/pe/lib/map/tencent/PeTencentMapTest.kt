/*
 * Drives PeTencentMap, the wrapper around a Tencent SDK TencentMap. It checks how each added
 * PeMarkerOptions is mirrored as an SDK marker, and how SDK marker clicks go either to the marker
 * listener or to the cluster listener. It also checks hiding, restoring and clearing markers, and
 * how camera moves and map taps become calls on the wrapper's own listeners. The tests call the
 * wrapper's SDK callbacks, such as onMarkerClick and onMapClick, directly. The last test covers
 * TencentPolyline, which pairs one SDK polyline with its PePolylineOptions.
 */
package com.nio.pe.lib.map.tencent

import android.app.Application
import android.graphics.Bitmap
import com.nio.pe.lib.map.api.base.IClusterMarkerListener
import com.nio.pe.lib.map.api.base.IMapCameraListener
import com.nio.pe.lib.map.api.base.IMarkerListener
import com.nio.pe.lib.map.api.base.IPeMapListener
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarker
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.polyline.PePolylineOptions
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.lib.map.tencent.tencentAgent.TencentPolyline
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The map abstraction over the Tencent map: markers it adds, their clicks, hiding and clearing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeTencentMapTest {

    /**
     * Each call draws a fresh 4×4 bitmap; only the latitude differs between markers.
     */
    private fun options(lat: Double) = PeMarkerOptions(
        PeLatLng(lat, 121.47),
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
        zIndex = 5f
    )

    @Test
    fun addedMarkerAnswersItsClickAndUnknownMarkersGoToClusters() {
        val sdkMap = TencentMap()
        // The SDK map is kept so that its mapScreenMarkers list can show what the wrapper added.
        val map = PeTencentMap(sdkMap, RuntimeEnvironment.getApplication())
        var clicked: PeMarker? = null
        var clusterId: Int? = null
        map.setMarkerListener(object : IMarkerListener {
            override fun onMarkerClick(marker: PeMarker) { clicked = marker }
        })
        map.setClusterMarkerListener(object : IClusterMarkerListener {
            override fun onClusterClicked(id: Int) { clusterId = id }
        })

        val first = options(31.20)
        val second = options(31.30)
        map.addMarker(first)
        val added = map.addMarker(second)!!
        // SDK markers are listed in the order they were added, so index 1 is the second marker;
        // each keeps its PeMarkerOptions as its tag.
        val sdkMarkers = sdkMap.mapScreenMarkers
        assertEquals(2, sdkMarkers.size)
        assertEquals(31.30, sdkMarkers[1].position.latitude, 0.0)
        assertSame(second, sdkMarkers[1].tag)

        // A click on a marker this wrapper added returns true. It hands the listener the same
        // PeMarker that addMarker returned, whose options are the second options object, and the
        // cluster listener is not called.
        assertTrue(map.onMarkerClick(sdkMarkers[1]))
        assertSame(added, clicked)
        assertSame(second, clicked!!.getOptions())
        assertNull(clusterId)

        // A marker added to a separate SDK map is unknown to this wrapper, so its click goes to
        // the cluster listener with the marker's hashCode as the id.
        val stray = TencentMap().addMarker(tencentAdapterUtil.toMarkerOptions(options(30.0)))
        map.onMarkerClick(stray)
        assertEquals(stray.hashCode(), clusterId)
    }

    @Test
    fun hiddenMarkersComeBackAndClearRemovesThemAll() {
        val sdkMap = TencentMap()
        val map = PeTencentMap(sdkMap, RuntimeEnvironment.getApplication())
        val marker = map.addMarker(options(31.20))!!
        map.addMarker(options(31.25))

        // hide makes the marker invisible; recycle on the hidden marker makes it visible again.
        marker.hide()
        assertFalse(marker.isVisible())
        marker.recycle()
        assertTrue(marker.isVisible())

        // The SDK markers are read before clear so they can still be checked once the map's list
        // is empty.
        val sdkMarkers = sdkMap.mapScreenMarkers
        map.clear()
        // After clear, the wrapper's marker list is empty, every SDK marker is removed and the SDK
        // map lists none.
        assertTrue(map.getMarkers().isEmpty())
        assertTrue(sdkMarkers.all { it.isRemoved })
        assertTrue(sdkMap.mapScreenMarkers.isEmpty())
    }

    @Test
    fun aCameraMoveIsReportedAsStartThenEnd() {
        val map = PeTencentMap(TencentMap(), RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        map.setCameraListener(object : IMapCameraListener {
            override fun onCameraChangeStart(centerPoint: PeLatLng, zoom: Float, tilt: Float, bearing: Float) { events += "start" }
            override fun onCameraChangeEnd(centerPoint: PeLatLng, zoom: Float, tilt: Float, bearing: Float) { events += "end" }
        })

        // One zoom change gives exactly one start followed by one end.
        map.setZoomLevel(15f)
        assertEquals(listOf("start", "end"), events)
    }

    @Test
    fun aTapOnTheMapIsReportedAsAClick() {
        val map = PeTencentMap(TencentMap(), RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        map.setMapListener(object : IPeMapListener {
            override fun onMapClick(poi: PeLatLng) { events += "click" }
            override fun onMapLongClick(poi: PeLatLng) { events += "long" }
            override fun onMapLoaded() {}
        })

        // A plain click reaches onMapClick only; onMapLongClick is not called.
        map.onMapClick(LatLng(31.2, 121.4))
        assertEquals(listOf("click"), events)
    }

    @Test
    fun showBringsBackAHiddenPolyline() {
        val sdkLine = TencentMap().addPolyline(PolylineOptions())
        // Empty point list and null arrow texture, since only visibility is under test.
        val line = TencentPolyline(sdkLine, PePolylineOptions(listLatLng = emptyList(), arrowTexture = null))
        // Hidden first so that show has something to undo; afterwards both the wrapper and the SDK
        // line report visible.
        line.setVisible(false)

        line.show()
        assertTrue(line.isVisible())
        assertTrue(sdkLine.isVisible)
    }
}
