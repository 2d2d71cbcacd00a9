/*
 * Exercises the map widget's Tencent-backed classes under Robolectric: route search results, a
 * single location fix, map events reaching LgMapListener, map settings, circle and marker
 * overlays, offset maths and the links handed to navigation apps. setUp builds a fresh
 * FragmentActivity for each test. Tests that need a device position set stub.location, and
 * tearDown clears it. Search and location results arrive through the main looper, so idle runs
 * them before the assertions.
 */
package com.nio.lego.widget.map

import android.app.Application
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.map.api.LgCommonMap
import com.nio.lego.widget.map.api.LgMapListener
import com.nio.lego.widget.map.api.camera.LgCameraPosition
import com.nio.lego.widget.map.api.circle.LgCircleOptions
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.location.LgLocation
import com.nio.lego.widget.map.api.location.LgLocationListener
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.api.search.LgRouteParam
import com.nio.lego.widget.map.api.search.LgRouteResult
import com.nio.lego.widget.map.api.search.LgRouteWalking
import com.nio.lego.widget.map.api.search.TransportType
import com.nio.lego.widget.map.api.util.LgMapNavigatorUtils
import com.nio.lego.widget.map.api.util.LgMapUtils
import com.nio.lego.widget.map.tencent.LgTencentLocation
import com.nio.lego.widget.map.tencent.LgTencentMap
import com.nio.lego.widget.map.tencent.LgTencentSearch
import com.tencent.tencentmap.mapsdk.maps.MapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map widget's own jobs outside the detail page: route search, a single location fix, map
 * events reaching the caller, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LgMapJobsTest {

    /**
     * Rebuilt before every test, so no activity state crosses tests.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("stub.location")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun drivingRouteComesBackWithItsLengthAndLine() {
        var routes: List<LgRouteResult>? = null
        val from = LgLatLng(31.2304, 121.4737)
        val to = LgLatLng(31.2397, 121.4998)
        // Success must bring code 200, and the error callback throws so a failed search fails the
        // test.
        LgTencentSearch(activity).searchRoute(LgRouteParam(from, to), { code, result ->
            assertEquals(200, code)
            routes = result
        }, { _, msg, _ -> throw AssertionError(msg) })
        idle()

        val route = routes!!.single()
        val metres = FloatArray(1)
        // The expected length is the platform's distance between the two points with a 1 %
        // tolerance, and the line must be exactly the two end points.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres)
        assertEquals(metres[0], route.distance, metres[0] * 0.01f)
        assertEquals(listOf(from, to), route.polyline)
    }

    @Test
    fun transitRouteKeepsItsWalkingLegs() {
        var routes: List<LgRouteResult>? = null
        LgTencentSearch(activity).searchRoute(
            LgRouteParam(LgLatLng(31.0, 121.0), LgLatLng(31.01, 121.0), transportType = TransportType.TRANSIT),
            { _, result -> routes = result }, { _, msg, _ -> throw AssertionError(msg) })
        idle()

        // The transit result holds one route whose only segment is a walking leg.
        val leg = routes!!.single().segment!!.single() as LgRouteWalking
        assertTrue(leg.distance > 1000f)
        assertEquals(listOf(LgLatLng(31.0, 121.0), LgLatLng(31.01, 121.0)), leg.polyline)
    }

    @Test
    fun singleLocationReportsThePositionOfTheDevice() {
        System.setProperty("stub.location", "39.9,116.4")
        LgLocation.init(LgTencentLocation(activity))
        var fix: Location? = null
        LgLocation.create().attachListener(object : LgLocationListener {
            override fun onLocationChanged(location: Location) {
                fix = location
            }
        }).requestSingleLocation()
        idle()

        // The fix must equal the stub values exactly, so no offset or conversion is applied on the
        // way.
        assertEquals(39.9, fix!!.latitude, 0.0)
        assertEquals(116.4, fix!!.longitude, 0.0)
    }

    @Test
    fun mapEventsReachTheListenerAsTheirOwnKind() {
        val view = MapView(activity)
        // The listener is set before the view is attached, and isMapReady stays false until the
        // view is attached and the looper idled.
        val map = LgCommonMap(LgTencentMap(view.map, activity))
        val events = mutableListOf<String>()
        map.setMapListener(object : LgMapListener {
            override fun onMapLoaded() { events.add("loaded") }
            override fun onMapClick() { events.add("click") }
            override fun onMarkerClick(marker: LgMarker) { events.add("marker ${marker.getTag()}") }
            override fun onMapLongPress(lgLatLng: LgLatLng) { events.add("long") }
            override fun onCameraMove(camera: LgCameraPosition) { events.add("move") }
            override fun onCameraChangeFinish(camera: LgCameraPosition) { events.add("finish") }
        })
        assertFalse(map.isMapReady())
        activity.setContentView(view)
        idle()
        assertTrue(map.isMapReady())

        // moveCamera yields move then finish; the tap on the marker yields its tag, and a tap in
        // the far corner yields a plain click.
        map.moveCamera(LgLatLng(31.0, 121.0), 15f)
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        map.addMarker(LgMarkerOptions(LgLatLng(31.0, 121.0), bitmap).apply { tag = "station" })
        // toScreenLocation2 turns the marker's position into view pixels so the tap lands on it.
        val at = map.toScreenLocation2(LgLatLng(31.0, 121.0))!!
        tap(view, at.x.toFloat(), at.y.toFloat())
        tap(view, 2f, 2f)

        // The exact list also shows that no long press fired and that the marker tap did not also
        // count as a map click.
        assertEquals(listOf("loaded", "move", "finish", "marker station", "click"), events)
    }

    @Test
    fun mapSettingsAreKeptApart() {
        val view = MapView(activity)
        val map = LgCommonMap(LgTencentMap(view.map, activity))

        map.setTrafficEnabled(true)
        map.setCompassEnabled(false)
        map.setMyLocationEnabled(true)

        // Traffic and compass flags are kept apart, compass reaches the map's UI settings,
        // my-location reaches the map itself, scroll gestures stay on, and none of this marks the
        // map ready.
        assertTrue(map.isTrafficEnabled())
        assertFalse(map.isCompassEnabled())
        assertFalse(view.map.uiSettings.isCompassEnabled)
        assertTrue(view.map.isMyLocationEnabled)
        assertTrue(view.map.uiSettings.isScrollGesturesEnabled)
        assertFalse(map.isMapReady())
    }

    @Test
    fun overlaysStayValidUntilRemovedAndKeepTheirOwnSettings() {
        val view = MapView(activity)
        val map = LgCommonMap(LgTencentMap(view.map, activity))
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        // A 500 m circle: 31.003 lies about 334 m north of the centre and inside, 31.01 about 1112
        // m away and outside.
        val circle = map.addCircle(LgCircleOptions(LgLatLng(31.0, 121.0), radius = 500.0))
        val marker = map.addMarker(LgMarkerOptions(LgLatLng(31.0, 121.0), bitmap, dragAble = false))!!

        assertTrue(circle.isValid())
        circle.setZIndex(7)
        assertEquals(7, circle.getZIndex())
        assertTrue(circle.contains(LgLatLng(31.003, 121.0)))
        assertFalse(circle.contains(LgLatLng(31.01, 121.0)))
        assertFalse(marker.isDraggable())
        marker.setDraggable(true)
        assertTrue(marker.isDraggable())
        // Adding a marker does not open its info window.
        assertFalse(view.map.mapScreenMarkers.single().isInfoWindowShown)

        circle.remove()
        // After remove the circle reports itself invalid.
        assertFalse(circle.isValid())
    }

    @Test
    fun offsetsAndNavigationLinksFollowTheirRules() {
        // 1000 m due north is about 0.009 degrees of latitude; due east at the equator the same
        // distance is about 0.009 degrees of longitude.
        val north = LgMapUtils.computeOffset(121.0, 31.0, 0, 1000.0)
        // computeOffset takes longitude, latitude, bearing and metres but returns latitude first;
        // 1000 / 111198.9234485458 is about 0.008993, the same step the equator check expects in
        // longitude.
        assertEquals(31.0 + 1000 / 111198.9234485458, north[0], 1e-9)
        assertEquals(121.0, north[1], 1e-9)
        // Bearing 90 at the equator changes only longitude, so latitude stays 0.
        val east = LgMapUtils.computeOffset(0.0, 0.0, 90, 1000.0)
        assertEquals(0.0, east[0], 1e-9)
        assertEquals(0.008993, east[1], 1e-6)

        // The full form with start coordinates, both names and walking mode, compared as the whole
        // link.
        LgMapNavigatorUtils.startNavigation(activity, LgMapNavigatorUtils.tencentMapName, 31.0, 121.0,
            31.2, 121.5, "A", "B", LgMapNavigatorUtils.MODE_WALKING)
        assertEquals("qqmap://map/routeplan?type=walk&from=A&fromcoord=31.0,121.0&to=B&tocoord=31.2,121.5",
            shadowOf(activity).nextStartedActivity.data.toString())
        // Named arguments leave the start out; the link still carries coord_type=gcj02, the
        // destination and riding mode.
        LgMapNavigatorUtils.startNavigation(activity, LgMapNavigatorUtils.baiduMapName, toLat = 31.2, toLng = 121.5,
            mode = LgMapNavigatorUtils.MODE_RIDING)
        val baidu = shadowOf(activity).nextStartedActivity.data.toString()
        assertTrue(baidu, baidu.startsWith("baidumap://map/direction?coord_type=gcj02&destination=|latlng:31.2,121.5&mode=riding"))
        // With only an address and transit mode, the link holds t=1 and dname and no coordinates.
        LgMapNavigatorUtils.startNavigation(activity, LgMapNavigatorUtils.amapName, toAddresses = "B",
            mode = LgMapNavigatorUtils.MODE_TRANSIT)
        assertEquals("amapuri://route/plan/?t=1&dname=B", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun navigationLinkKeepsAnAddressWithAnAmpersandWhole() {
        LgMapNavigatorUtils.startNavigation(activity, LgMapNavigatorUtils.amapName, toAddresses = "Hall A & B",
            mode = LgMapNavigatorUtils.MODE_TRANSIT)
        // getQueryParameter decodes the value, so the ampersand must have been encoded rather than
        // splitting the parameter.
        assertEquals("Hall A & B", shadowOf(activity).nextStartedActivity.data.getQueryParameter("dname"))
    }

    private fun tap(view: MapView, x: Float, y: Float) {
        // Down and up share one down time and point, 50 ms apart, so the map sees a tap rather
        // than a long press or drag; idle then delivers the events.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
