/*
 * Opens LgLocationDetailActivity from a deep link that carries a JSON place, then checks the page
 * texts, the map camera, the markers for the place and the device, the locator button, the
 * navigation picker and the fallback for bad coordinates. setUp installs global engines and app
 * state shared by the whole run, and tearDown clears them so tests do not leak into one another.
 * The device position comes from the stub.location system property, and the marker check expects
 * exactly those coordinates.
 */
package com.nio.lego.widget.map

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.cn.permission.LgPermissionCnEngine
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.map.tencent.LgTencentLocationEngine
import com.nio.lego.widget.map.tencent.ui.LgLocationDetailActivity
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The location detail page (route lego /map/cn/location/detail): it shows the place with its
 * address, finds the user's own position, recentres on the place and hands the place to a
 * navigation app the user picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LgLocationDetailJobsTest {

    /**
     * lat and lgn carry the coordinates; address, description and location_text feed the page
     * texts the assertions read.
     */
    private val place = """{"lat":31.2397,"lgn":121.4998,"address":"陆家嘴充电站","description":"世纪大道 100 号","location_text":"目的地"}"""

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setApp(app)
        // AppContext and ARouter get the test application before any activity is built.
        ARouter.init(app)
        System.setProperty("stub.location", "31.2304,121.4737")
        // Location permissions are granted up front, so the page gets a position without any
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppEngines.permissionEngine = LgPermissionCnEngine()
        AppEngines.locationEngine = LgTencentLocationEngine()
    }

    @After
    fun tearDown() {
        System.clearProperty("stub.location")
        // The engines are global, so each test's engines are set back to null afterwards.
        AppEngines.permissionEngine = null
        AppEngines.locationEngine = null
    }

    private fun open(json: String): LgLocationDetailActivity {
        // The JSON is URI-encoded into the location_detail query parameter of the link the page
        // reads.
        val uri = Uri.parse("lego://map/cn/location/detail?location_detail=" + Uri.encode(json))
        return Robolectric.buildActivity(LgLocationDetailActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
    }

    private fun mapOf(activity: LgLocationDetailActivity): TencentMap = activity.v.mapView.map

    /** The fix travels through coroutines on other threads before it reaches the page. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of idling plus a 10 ms sleep, about two seconds, stopping once done
        // returns true; a timeout does not fail here, so the following assertions report it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun showsThePlaceAndTheUsersOwnPosition() {
        val activity = open(place)
        val map = mapOf(activity)

        assertEquals("陆家嘴充电站", activity.v.addressText.text.toString())
        assertEquals("世纪大道 100 号", activity.v.descriptionText.text.toString())
        // The camera centres on the place at zoom 15 right after setup, before the device position
        // arrives.
        assertEquals(31.2397, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(121.4998, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(15f, map.cameraPosition.zoom, 0f)

        // Two markers are expected: the place and the device position from stub.location.
        idleUntil { map.mapScreenMarkers.size == 2 }
        val positions = map.mapScreenMarkers.map { it.position.latitude to it.position.longitude }
        assertTrue(positions.toString(), positions.contains(31.2397 to 121.4998))
        assertTrue(positions.toString(), positions.contains(31.2304 to 121.4737))
    }

    @Test
    fun locatorButtonBringsThePlaceBackIntoView() {
        val activity = open(place)
        val map = mapOf(activity)
        // The camera is first moved far away so the locator click has something to undo.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(com.tencent.tencentmap.mapsdk.maps.model.LatLng(30.0, 120.0), 9f))

        // The locator is the first child of actionLayout, and its second child shows the
        // location_text label.
        val locator = activity.v.actionLayout.getChildAt(0)
        assertEquals("目的地", ((locator as ViewGroup).getChildAt(1) as TextView).text.toString())
        locator.performClick()

        assertEquals(31.2397, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(121.4998, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(15f, map.cameraPosition.zoom, 0f)
    }

    @Test
    fun navigationOpensTheMapAppThatIsPicked() {
        // Installing a single navigation app's package gives the picker exactly one option.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val activity = open(place)

        activity.v.navigatorLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LgOptionDialog>().single()
        val list = findList(dialog.dialog!!.window!!.decorView)
        assertNotNull(list)
        // The list is measured and laid out by hand so its first item view exists and can be
        // clicked.
        list!!.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        val uri = started.data.toString()
        // dname carries the encoded address and dlat and dlon the place's coordinates; startsWith
        // leaves room for parameters after them.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/?t=0&dname=${Uri.encode("陆家嘴充电站")}&dlat=31.2397&dlon=121.4998"))
    }

    @Test
    fun withoutAMapAppOnlyATipIsShown() {
        val activity = open(place)
        // With no navigation app installed, no option dialog appears and nothing is launched.
        activity.v.navigatorLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.none { it is LgOptionDialog })
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun coordinatesOutOfRangeFallBackToTheOrigin() {
        // Latitude 91 is outside the valid range.
        val activity = open("""{"lat":91.0,"lgn":121.4998,"address":"x"}""")
        val map = mapOf(activity)

        // Both the camera and a marker fall back to 0,0.
        assertEquals(0.0, map.cameraPosition.target.latitude, 0.0)
        assertEquals(0.0, map.cameraPosition.target.longitude, 0.0)
        assertTrue(map.mapScreenMarkers.any { it.position.latitude == 0.0 && it.position.longitude == 0.0 })
    }

    private fun findList(view: View): RecyclerView? {
        // Depth-first search returning the first RecyclerView under view, or null if there is
        // none.
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
