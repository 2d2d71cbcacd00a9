/*
 * Robolectric tests for PositionSelectionActivity, the page where a place near the located point
 * is picked. Each test opens the activity through open(), which pumps the main looper until the
 * place list or the no-data panel is hidden and then lays the list out so it has rows. The test
 * then confirms with confirm(). The first test taps the second row and reads the chosen place from
 * the activity's result. The second sets the "stub.location" system property before opening, and
 * resetLocation clears that property after each test so it does not carry into the next.
 */
package com.nio.pe.niopower.niopowerlibrary.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.location.NioPowerLocation
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Picking a vehicle position: the places around the located point, the chosen one back to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class PositionSelectionTest {

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // Fine location is granted before any activity starts, so the page opens already holding
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ARouter.init(app)
    }

    @After
    fun resetLocation() {
        System.clearProperty("stub.location")
    }

    private fun open(): Pair<PositionSelectionActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(PositionSelectionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_poi_list)
        val noData = activity.findViewById<View>(R.id.rl_no_data)
        // The wait lasts at most 10 seconds; if neither view hides by then, the loop stops and the
        // test's asserts report the state as it is.
        val end = System.currentTimeMillis() + 10_000
        // The layout shows both until the places come: then one of them hides.
        while (list.visibility == noData.visibility && System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock on by 50 ms so delayed posts run, and the
            // short sleep gives other threads time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // An explicit measure and layout at 1080 by 1920 pixels gives the RecyclerView its child
        // rows, which the first test reaches through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    private fun confirm(activity: Activity) {
        // Clicking the navigation bar's optText is how the page is told to confirm the current
        // choice.
        activity.findViewById<CommonNavigationBarView>(R.id.navigation_bar).optText.performClick()
    }

    @Test
    fun theChosenPlaceAroundTheLocatedPointGoesBackToTheCaller() {
        val (activity, list) = open()
        // Nearest first; the nearest is chosen until another is tapped.
        assertEquals(6, list.adapter!!.itemCount)
        // Child 1 is the second row, so the result has to differ from the first place chosen by
        // default.
        list.getChildAt(1).performClick()
        confirm(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the chosen place as a Serializable NioPowerLocation under the
        // "location" key.
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra("location") as NioPowerLocation
        assertEquals("上海博物馆", chosen.name)
        assertEquals(31.2283, chosen.latitude, 1e-6)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun withNoPlaceAroundThePageShowsNoDataAndConfirmDoesNothing() {
        // This point gives no places around it, so the page must fall back to its no-data panel.
        System.setProperty("stub.location", "39.908823,116.397470")
        val (activity, list) = open()
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_no_data).visibility)
        confirm(activity)
        // With nothing to choose, confirming leaves the page open.
        assertFalse(activity.isFinishing)
    }
}
