/*
 * Tests PoiSearchResultViewModel on its own, without a screen, for route-plan search: the
 * suggestions for a keyword, the UI state each kind of keyword leads to, and the history of picks
 * held in memory and in storage. The search helper sets the search type, asks for suggestions and
 * polls the main looper until the state leaves SEARCHLOADING. One test also calls
 * PEApi.getRoutePlanning, blocking on its first answer, to check the route to the picked station.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.app.Application
import android.os.Looper
import backend.BackendServer
import cn.com.evsano.chargingpile.data.api.PEApi
import com.nio.pe.niopower.api.request.RoutePlanningRequest
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiLocalData
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Route planning's search through its view model against the backend stand-in: stations found by
 * name nearest first, a picked one kept in the route-plan history, then a route to it with the
 * stations on the way as stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class RoutePlanSearchJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs 50 ms of main-looper time per round and sleeps 10 ms, so the network answer can
            // post back; after 10 seconds it gives up without failing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun search(vm: PoiSearchResultViewModel, keywords: String) {
        vm.searchType.value = PoiSearchType.route_plan
        // Searches around 121.47,31.23, given as longitude then latitude.
        vm.getPoiSuggest(null, keywords, "121.47,31.23", false, false)
        // Any state other than loading ends the wait, and the caller checks which one it was.
        until { vm.uiState.value != PoiSearchResultViewModel.Uitype.SEARCHLOADING }
    }

    @Test
    fun aStationFoundByNameIsKeptInHistoryAndTheRouteToItStopsOnTheWay() {
        val vm = PoiSearchResultViewModel(app)
        // The history panel loads the stored history before anything is picked.
        PoiSearchResultViewModel.getHistory(app)
        search(vm, "charging")
        assertEquals(PoiSearchResultViewModel.Uitype.RESULT_SUCCESS, vm.uiState.value)
        val found = vm.suggestData.value!!.resources
        // CS1001 at 121.4737,31.2304 lies nearer the search centre 121.47,31.23 than CS1002 at
        // 121.4801,31.2350, so it comes first.
        assertEquals(listOf("CS1001", "CS1002"), found.map { it.id }.take(2))

        val picked = found[1]
        vm.selectRes(app, picked)
        assertEquals(PoiLocalData.Type.res, vm.selectedData.value!!.type)
        // The newest pick heads the history.
        assertEquals("CS1002", PoiSearchResultViewModel.getHistory(app).first().getRes()!!.id)

        // The trip runs from 121.40,31.20 to the picked station, starting with a full charge.
        val request = RoutePlanningRequest().orig("121.40,31.20").des(picked.location)
            .orig_poi("起点").dest_poi(picked.poiName).soc(100f)
        val plan = PEApi.getRoutePlanning(request.build()).blockingFirst().data!!.plans[0]
        // A station lying between the two ends must appear among the plan's stops.
        assertTrue(plan.resources.any { it.resource.id == "CS1001" })
    }

    @Test
    fun anEmptyKeywordShowsTheLocalPanelAndAnUnknownOneShowsNoResult() {
        val vm = PoiSearchResultViewModel(app)
        search(vm, "")
        assertEquals(PoiSearchResultViewModel.Uitype.EMPTYKEY_WITH_LOCAL_HOT_COLLECT, vm.uiState.value)
        // An empty keyword asks for no suggestions, so suggestData stays null.
        assertNull(vm.suggestData.value)
        search(vm, "nowhere")
        assertEquals(PoiSearchResultViewModel.Uitype.EMPTY_RESULT, vm.uiState.value)
    }

    @Test
    fun aStationPickedBeforeTheHistoryPanelLoadsKeepsTheStoredHistory() {
        val vm = PoiSearchResultViewModel(app)
        search(vm, "charging")
        val found = vm.suggestData.value!!.resources
        PoiSearchResultViewModel.addToHistory(app, PoiLocalData.res(found[0]))
        // After a restart the history is stored but not yet loaded into memory.
        PoiSearchResultViewModel.clearStoredHistory(null)

        vm.selectRes(app, found[1])
        // The new pick goes on top, and the stored CS1001 entry stays behind it rather than being
        // replaced.
        assertEquals(listOf("CS1002", "CS1001"), PoiSearchResultViewModel.getHistory(app).take(2).map { it.getRes()!!.id })
    }
}
