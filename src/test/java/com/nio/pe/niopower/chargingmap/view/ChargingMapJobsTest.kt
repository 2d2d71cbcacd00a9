package com.nio.pe.niopower.chargingmap.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt
import cn.com.evsano.chargingmap.ui.MapResourceFilterActivityForHomePage
import cn.com.evsano.chargingpile.PoiSearchActivity
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import backend.BackendServer
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The map tab's jobs through the app's screens against the backend stand-in: the stations around
 * become markers, a station's detail shows its connectors and prices, and the search finds places
 * and stations, and a filter narrows the markers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class ChargingMapJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        // The app's start (SplashActivity) hands the application to AppEnv before the tabs open.
        AppEnv.instance.init(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(view: View, text: String) = texts(view).any { it.contains(text) }

    private fun openMap(): Pair<CommonBaseActivity, ChargingMapFragment> {
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java).setup().get()
        val fragment = ChargingMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun markerPositions(fragment: ChargingMapFragment) =
        fragment.binding.mapView.map.mapScreenMarkers.map { it.position }
            .map { "%.4f,%.4f".format(it.longitude, it.latitude) }.toSet()

    private val allStations = setOf("121.4737,31.2304", "121.4801,31.2350", "121.4690,31.2280")

    @Test
    fun theStationsAroundBecomeMarkersAtTheirPositions() {
        val (_, map) = openMap()
        until { markerPositions(map).containsAll(allStations) }
        assertTrue(markerPositions(map).toString(), markerPositions(map).containsAll(allStations))
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aFilterNarrowsTheMarkersToTheKindPicked() {
        val (activity, map) = openMap()
        until { markerPositions(map).containsAll(allStations) }
        map.openResourceFilter(null, null)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(MapResourceFilterActivityForHomePage::class.java, request).setup().get()
        val root = page.window.decorView
        until { find(root, "换电站") != null }
        find(root, "换电站")!!.performClick()
        find(root, "确定")!!.performClick()
        shadowOf(activity).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        until { markerPositions(map) == setOf("121.4690,31.2280") }
        assertEquals(setOf("121.4690,31.2280"), markerPositions(map))
    }

    @Test
    fun aStationsDetailShowsItsConnectorsAndPrices() {
        val intent = Intent(app, ChargingMapResourceDetailActivityKt::class.java).putExtra("group_id", "CS1001")
        val page = Robolectric.buildActivity(ChargingMapResourceDetailActivityKt::class.java, intent).setup().get()
        val root = page.window.decorView
        until { shows(root, "直流空闲") }
        // Free and total connectors by kind (2 DC, 1 AC, all free), then electricity + service fee.
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("2/2", "直流空闲", "1/1", "交流空闲")))
        assertTrue(shown.toString(), shows(root, "¥1/元/度 + ¥0.6/元/度"))
    }

    @Test
    fun searchFindsPlacesAndStationsByName() {
        val params = PoiSearchParams().apply { poiSearchType = PoiSearchType.home_page }
        val intent = Intent(app, PoiSearchActivity::class.java).putExtra(PoiSearchActivity.KEY_POI_SEARCH_PARAM, params)
        val page = Robolectric.buildActivity(PoiSearchActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        // A place: the results show the places tab, and the page's model holds the place found.
        page.bind.keyInput.setText("人民")
        until { shows(root, "地点") }
        assertEquals(listOf("地点"), texts(root).filter { it == "地点" || it == "资源" })
        assertEquals(listOf("人民广场"), page.mViewModel.suggestData.value!!.pois.map { it.poiName })
        // A station: the resources tab, with the station found.
        page.bind.keyInput.setText("Park")
        until { shows(root, "资源") }
        assertEquals(listOf("资源"), texts(root).filter { it == "地点" || it == "资源" })
        assertEquals(listOf("CS1002"), page.mViewModel.suggestData.value!!.resources.map { it.id })
    }
}
