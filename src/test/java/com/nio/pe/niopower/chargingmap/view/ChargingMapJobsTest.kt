/*
 * Runs the map tab's user flows under Robolectric against the test BackendServer: station markers,
 * the home card, filters, station detail and cards, search, favourites, the charging banner, and a
 * few views built on their own. openMap hosts a fresh ChargingMapFragment in a CommonBaseActivity.
 * pickInSearch builds on it by opening PoiSearchActivity and handing the pick back as the activity
 * result, so several tests start from a picked station's card. Screens started for a result are
 * built by hand from the recorded intent, and their answer is returned with receiveResult. Each
 * test that replaces a BackendServer route restores the previous handler in a finally block.
 */
package com.nio.pe.niopower.chargingmap.view

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt
import cn.com.evsano.chargingmap.ui.MapResourceFilterActivityForHomePage
import cn.com.evsano.chargingpile.PoiSearchActivity
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.coremodel.user.LoginInfo
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.view.MyFavoriteActivity
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * and stations, and a filter narrows the markers; the home card lists the stations nearby.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class ChargingMapJobsTest {

    /**
     * A getter, so each test reads the application Robolectric made for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        // The app's start (SplashActivity) hands the application to AppEnv before the tabs open.
        AppEnv.instance.init(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /**
     * Polls up to 10 seconds of wall-clock time, running 50 ms of main-looper time and then
     * sleeping 10 ms per round; a timeout is silent, so callers assert the condition afterwards.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of each shown TextView, depth first in child order; text under hidden
     * ancestors is left out because isShown checks them.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A substring match, so a label that holds more text around the wanted part still counts.
     */
    private fun shows(view: View, text: String) = texts(view).any { it.contains(text) }

    private fun openMap(): Pair<CommonBaseActivity, ChargingMapFragment> {
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java).setup().get()
        val fragment = ChargingMapFragment()
        // commitNow attaches the fragment and creates its view before returning, so binding can be
        // read right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Where the stations' markers stand (the user's own marker carries no station). */
    private fun markerPositions(fragment: ChargingMapFragment) =
        fragment.binding.mapView.map.mapScreenMarkers.filter { it.tag is com.nio.pe.lib.map.api.marker.PeMarkerOptions }.map { it.position }
            .map { "%.4f,%.4f".format(it.longitude, it.latitude) }.toSet()

    /**
     * Of these three, the filter test shows 121.4690,31.2280 is the swap station and
     * 121.4801,31.2350 the partner operator's; search places Park Road Charging (CS1002) at the
     * latter.
     */
    private val allStations = setOf("121.4737,31.2304", "121.4801,31.2350", "121.4690,31.2280")

    @Test
    fun theStationsAroundBecomeMarkersAtTheirPositions() {
        val (_, map) = openMap()
        until { markerPositions(map).containsAll(allStations) }
        assertTrue(markerPositions(map).toString(), markerPositions(map).containsAll(allStations))
    }

    @Test
    fun theHomeCardRecommendsTheStationsAroundNearestFirst() {
        // The phone lets the app know where it is: the map recalls around the user.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val (_, map) = openMap()
        val list = map.cardHomeRecommend.binding.recyclerView
        // Waits for all three cards and all three markers together, so the names are read only
        // after both have loaded.
        until { list.adapter!!.itemCount == 3 && markerPositions(map).containsAll(allStations) }
        // Keeps only the station names, dropping other card text such as distances.
        val names = texts(list).filter { it.contains("Station") || it.contains("Charging") }
        assertEquals(listOf("Riverside Charging Station", "City Swap Station", "Park Road Charging"), names)
    }

    /**
     * Returns the first view, depth first, whose whole text equals the given text, or null if none
     * does.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aFilterNarrowsTheMarkersToTheKindOrOperatorPicked() {
        val (activity, map) = openMap()
        until { markerPositions(map).containsAll(allStations) }
        // Opens the filter screen for a result; the intent is recorded on the activity's shadow,
        // not started.
        map.openResourceFilter(null, null)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val page = Robolectric.buildActivity(MapResourceFilterActivityForHomePage::class.java, request).setup().get()
        val root = page.window.decorView
        // The filter options come from the server, so the test waits until the swap-station option
        // exists before tapping it.
        until { find(root, "换电站") != null }
        find(root, "换电站")!!.performClick()
        find(root, "确定")!!.performClick()
        shadowOf(activity).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // After the swap-station filter, only the marker at 121.4690,31.2280 may remain.
        until { markerPositions(map) == setOf("121.4690,31.2280") }
        assertEquals(setOf("121.4690,31.2280"), markerPositions(map))
        // Another operator's stations go too: the partner operator alone keeps only its station.
        map.openResourceFilter(null, null)
        val again = shadowOf(activity).nextStartedActivityForResult.intent
        val page2 = Robolectric.buildActivity(MapResourceFilterActivityForHomePage::class.java, again).setup().get()
        until { find(page2.window.decorView, "Partner Operator") != null }
        find(page2.window.decorView, "换电站")!!.performClick()
        find(page2.window.decorView, "Partner Operator")!!.performClick()
        find(page2.window.decorView, "确定")!!.performClick()
        shadowOf(activity).receiveResult(again, shadowOf(page2).resultCode, shadowOf(page2).resultIntent)
        // With the partner operator picked, only 121.4801,31.2350 remains.
        until { markerPositions(map) == setOf("121.4801,31.2350") }
        assertEquals(setOf("121.4801,31.2350"), markerPositions(map))
    }

    @Test
    fun aStationsDetailShowsItsConnectorsAndPrices() {
        // group_id names the station by its id.
        val intent = Intent(app, ChargingMapResourceDetailActivityKt::class.java).putExtra("group_id", "CS1001")
        val page = Robolectric.buildActivity(ChargingMapResourceDetailActivityKt::class.java, intent).setup().get()
        val root = page.window.decorView
        // The connector rows load after the screen opens, so the test waits for the DC free label.
        until { shows(root, "直流空闲") }
        // Free and total connectors by kind (2 DC, 1 AC, all free), then electricity + service fee.
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("2/2", "直流空闲", "1/1", "交流空闲")))
        // Electricity and service fee are shown as one joined string, so this is a substring
        // check.
        assertTrue(shown.toString(), shows(root, "¥1/元/度 + ¥0.6/元/度"))
    }

    @Test
    fun searchFindsPlacesAndStationsByName() {
        // The home_page search type is the one used when the search starts from the map tab.
        val params = PoiSearchParams().apply { poiSearchType = PoiSearchType.home_page }
        val intent = Intent(app, PoiSearchActivity::class.java).putExtra(PoiSearchActivity.KEY_POI_SEARCH_PARAM, params)
        val page = Robolectric.buildActivity(PoiSearchActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        // A place: the results show the places tab, and the page's model holds the place found.
        page.bind.keyInput.setText("人民")
        until { shows(root, "地点") }
        // Only one tab label may be shown, chosen by the kind of result found.
        assertEquals(listOf("地点"), texts(root).filter { it == "地点" || it == "资源" })
        assertEquals(listOf("人民广场"), page.mViewModel.suggestData.value!!.pois.map { it.poiName })
        // A station: the resources tab, with the station found.
        page.bind.keyInput.setText("Park")
        until { shows(root, "资源") }
        assertEquals(listOf("资源"), texts(root).filter { it == "地点" || it == "资源" })
        assertEquals(listOf("CS1002"), page.mViewModel.suggestData.value!!.resources.map { it.id })
    }

    /** A finger drag across the map view by dx, dy pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // The drag starts at the view's centre.
        val x = view.width / 2f
        val y = view.height / 2f
        // All events of one gesture share this down time, which marks them as one drag.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, tx: Float, ty: Float) =
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, tx, ty, 0).also { view.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, x, y)
        // Ten evenly spaced moves; for dx -300 the finger passes x-30, x-60 and on to x-300, so
        // the map reads a drag and not a tap.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10)
        touch(MotionEvent.ACTION_UP, x + dx, y + dy)
    }

    @Test
    fun aPanAsksForTheStationsAroundTheNewCentre() {
        val server = BackendServer.shared()
        // Keeps the real handler so the wrapper can delegate to it and the finally block can
        // restore it.
        val around = server.handler("GET", "/pe/app/map/v2/power/around")
        val asked = mutableListOf<Pair<Double, Double>>()
        server.route("GET", "/pe/app/map/v2/power/around", BackendServer.Handler { r ->
            asked += r.param("latitude").toDouble() to r.param("longitude").toDouble()
            around.handle(r)
        })
        try {
            val (_, map) = openMap()
            until { markerPositions(map).containsAll(allStations) }
            val tencentMap = map.binding.mapView.map
            drag(map.binding.mapView, -300f, 0f)
            // The camera's centre right after the drag is the position the next request must ask
            // about.
            val centre = tencentMap.cameraPosition.target.let { it.latitude to it.longitude }
            // The request for the new centre is not sent during the drag itself; it comes only
            // after the looper runs.
            assertFalse(asked.contains(centre))
            until { asked.contains(centre) }
            assertTrue(asked.toString(), asked.contains(centre))
        } finally {
            server.route("GET", "/pe/app/map/v2/power/around", around)
        }
    }

    @Test
    fun aStationPickedInTheSearchShowsOnTheMapWithItsCard() {
        val map = pickInSearch("Park", "Park Road Charging")
        val tencentMap = map.binding.mapView.map
        // Waits until the camera longitude is within 1e-4 degrees of the station's.
        until { Math.abs(tencentMap.cameraPosition.target.longitude - 121.4801) < 1e-4 }
        assertEquals(31.2350, tencentMap.cameraPosition.target.latitude, 1e-4)
        assertEquals(121.4801, tencentMap.cameraPosition.target.longitude, 1e-4)
        val card = map.binding.chargerStationCard.root
        until { shows(card, "Park Road Charging") }
        assertTrue(texts(card).toString(), shows(card, "Park Road Charging"))
        // The stations around stay on the map beside the card.
        assertTrue(markerPositions(map).toString(), markerPositions(map).containsAll(allStations))
    }

    @Test
    fun aStationCardsCloseButtonPutsTheCardAway() {
        val card = pickInSearch("Park", "Park Road Charging").binding.chargerStationCard
        until { shows(card.root, "Park Road Charging") }
        // The close icon sits in the card's slide header.
        card.slideHeader.iconView.performClick()
        // The card hides through the bottom-sheet behaviour, so the test waits on its state.
        until { card.cardLayout.behavior.state == BottomSheetBehavior.STATE_HIDDEN }
        // It was left collapsed, its name lying over the card beneath.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, card.cardLayout.behavior.state)
    }

    @Test
    fun aStationCardsGuideBookEntryShowsAndOpensTheGuideBook() {
        val card = pickInSearch("Riverside", "Riverside Charging Station").binding.chargerStationCard.root
        val entry = card.findViewById<View>(cn.com.evsano.map.R.id.guide_book_enter)
        until { entry.isShown && shows(card, "Riverside Charging Station") }
        // Shown alone is not enough; a zero-sized entry could not be tapped.
        assertTrue(entry.isShown && entry.width > 0 && entry.height > 0)
        entry.performClick()
        // The guide book opens as a separate activity, checked by its class name.
        assertEquals(com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Opens the map, searches from the card's search bar and picks the result named [name]. */
    private fun pickInSearch(key: String, name: String): ChargingMapFragment {
        val (activity, map) = openMap()
        // Waits for the markers and the recall to finish, so the search starts from a map that has
        // settled.
        until { markerPositions(map).containsAll(allStations) && map.isRecallShown }
        // What the card's search bar does when tapped (HomeRecommendCard's banner items).
        map.cardHomeRecommend.poiSearchCallback(PoiSearchActivity.hintTexts, false)
        val request = shadowOf(activity).nextStartedActivityForResult
        val search = Robolectric.buildActivity(PoiSearchActivity::class.java, request.intent).setup().get()
        search.bind.keyInput.setText(key)
        until { find(search.window.decorView, name) != null }
        tapText(search.window.decorView, name)
        // Picking a result finishes the search screen, so its result code and intent are already
        // set.
        assertTrue(search.isFinishing)
        // Hands the search screen's answer back under the request's intent, so the map's result
        // handling runs as it would in the app.
        shadowOf(activity).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        return map
    }

    @Test
    fun aSwapStationsPageShowsItsDetail() {
        val link = Uri.parse("niopower://chargemap/sourcedetail?sourceId=PS1001&sourceType=PowerSwap")
        // setClass sends the link straight to the detail activity instead of resolving it through
        // the package manager.
        val intent = Intent(Intent.ACTION_VIEW, link).setClass(app, ChargingMapResourceDetailActivityKt::class.java)
        val page = Robolectric.buildActivity(ChargingMapResourceDetailActivityKt::class.java, intent).setup().get()
        until { shows(page.window.decorView, "City Swap Station") }
        assertTrue(texts(page.window.decorView).toString(), shows(page.window.decorView, "City Swap Station"))
        // The swap-station detail must load, not show the failed-load tip.
        assertFalse(texts(page.window.decorView).toString(), shows(page.window.decorView, "加载失败，点击重试"))
    }

    @Test
    fun aStationCollectedOnItsCardIsListedUnderFavourites() {
        // Signing in makes the map parse its pending code through the scanner's link config.
        cn.com.evsano.link.ScanProviderConfig.configure(app, 0)
        // An empty LoginInfo plus a user with profileId self gives the app a signed-in user for
        // the account checks.
        AccountManager.getInstance().saveLoginInfo(LoginInfo())
        AccountManager.getInstance().saveUserInfo(User().apply { profileId = "self" })
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        val map = pickInSearch("Riverside", "Riverside Charging Station")
        // firstCheckedText is the collect toggle in the card's bottom bar.
        val collect = map.binding.chargerStationCard.bottomOperatingLayout.firstCheckedText
        until { collect.isClickable && shows(map.binding.chargerStationCard.root, "Riverside Charging Station") }
        collect.performClick()
        // Waits until the toggle shows checked and can be tapped again.
        until { collect.isChecked && collect.isEnabled }
        // The Me tab's favourites list the station.
        val favourites = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        val root = favourites.window.decorView
        until { shows(root, "Riverside Charging Station") }
        assertTrue(texts(root).toString(), shows(root, "Riverside Charging Station"))
        // Deleted from the list after the dialog's confirm: the row goes.
        tapText(root, "删除")
        // Deleting asks for confirmation in a dialog, and tapping the confirm text goes through.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        until { !shows(root, "Riverside Charging Station") }
        assertFalse(texts(root).toString(), shows(root, "Riverside Charging Station"))
        // The list left empty shows its own empty text, not the failure tip of its loading view.
        until { shows(root, "暂无收藏，快去收藏吧~") }
        assertTrue(texts(root).toString(), shows(root, "暂无收藏，快去收藏吧~") && !shows(root, "加载失败，点击重试"))
    }

    @Test
    fun aChargingOrderShowsOnTheMapsBannerAndATapOpensItsChargingPage() {
        // The user signs in through the stand-in's SMS login and starts charging at P1003.
        val base = BackendServer.shared().url()
        // These calls bypass the app's own network stack and reach the server directly, to set up
        // the user and the order.
        val http = okhttp3.OkHttpClient()
        fun post(path: String, token: String? = null): com.google.gson.JsonObject {
            // Each call is a POST with an empty body; all its parameters travel in the query
            // string.
            val request = okhttp3.Request.Builder().url(base + path).post(okhttp3.RequestBody.create(null, ByteArray(0)))
            token?.let { request.header("Authorization", "Bearer $it") }
            // use closes the response after its body has been read into JSON.
            return http.newCall(request.build()).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
        val mobile = "13800138301"
        post("pe/app/account/v1/send-verification-code?mobile=$mobile")
        // codeFor returns the verification code the server issued for that number.
        val login = post("pe/app/account/v1/auto-login?mobile=$mobile&verification_code=${backend.MemberEndpoints.codeFor(mobile)}")
            .getAsJsonObject("data")
        val token = login.get("access_token").asString
        val order = post("pe/app/charging/v1/charge?action=start&spotId=SP1003&connectorId=C1003", token)
            .getAsJsonObject("data").get("order_id").asString
        // Storing the login answer signs the app in as the user who owns the order.
        AccountManager.getInstance().saveLoginInfo(com.google.gson.Gson().fromJson(login, LoginInfo::class.java))
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // ARouter keeps the application of its first init (an earlier test's): the banner's route, started
        // without a context, would reach that test's started list. It navigates with this test's.
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        val (_, map) = openMap()
        val banner = map.requireView().findViewById<View>(cn.com.evsano.map.R.id.peapp_banner)
        until { shows(banner, "充电进行中 · Riverside Charging Station") }
        assertTrue(texts(banner).toString(), shows(banner, "充电进行中 · Riverside Charging Station"))
        // Clears earlier starts, so the next started activity is the one the banner tap opens.
        shadowOf(app).clearNextStartedActivities()
        tapText(banner, "充电进行中 · Riverside Charging Station")
        val opened = shadowOf(app).nextStartedActivity
        // the pile is free again for the other jobs
        post("pe/app/charging/v1/charge?action=stop&orderId=$order", token)
        assertEquals("cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity", opened.component!!.className)
        assertEquals(order, opened.getStringExtra("orderId"))
    }

    @Test
    fun aStationsContributorsPageOpensUnderItsTitle() {
        // The card's 查看全部致谢用户 opens it; its header is the navigation bar the page casts.
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java).setup().get()
        // start builds the contributors intent on the given activity, and the test builds the page
        // from it.
        cn.com.evsano.chargingpile.ui.ChargerStationContributorActivity.start("CS1001", activity)
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(cn.com.evsano.chargingpile.ui.ChargerStationContributorActivity::class.java, intent).setup().get()
        assertTrue(texts(page.window.decorView).toString(), shows(page.window.decorView, "全部致谢用户"))
    }

    @Test
    fun aFavouritePostsRowSwipesOpenItsDeleteAndTheDeleteDropsIt() {
        AccountManager.getInstance().saveLoginInfo(LoginInfo())
        AccountManager.getInstance().saveUserInfo(User().apply { profileId = "self" })
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // A post collected earlier (on its web page): the stand-in's favourites hold it.
        val endpoints = Class.forName("backend.CommunityEndpoints")
        // Reads a private static field of the server's community endpoints by reflection.
        fun <T> state(name: String): T = endpoints.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
        val collected = state<MutableSet<Long>>("collectedPosts")
        val post = state<Map<Long, *>>("posts").keys.first()
        // Adding the post id to the server's collected set makes it a favourite without going
        // through the web page.
        collected += post
        val favourites = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        val root = favourites.window.decorView
        // Climbs from the community tab label to its first clickable ancestor and taps it.
        generateSequence(find(root, "社区")) { it.parent as? View }.first { it.isClickable }.performClick()
        fun row(v: View): com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout? = v as? com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        until { row(root)?.isShown == true }
        val swipe = row(root)!!
        // A swipe to the left on the row's content opens just its delete menu.
        drag(swipe, -200f, 0f)
        val delete = swipe.findViewById<View>(com.nio.pe.niopower.community.R.id.delete)
        // A scroll equal to the delete button's width means the row opened exactly as far as its
        // delete menu.
        assertEquals(delete.width, swipe.scrollX)
        delete.performClick()
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // The row is gone only once the server has dropped the post from its collected set.
        until { post !in collected }
        assertFalse(collected.toString(), post in collected)
    }

    @Test
    fun aLoadingViewBuiltInCodeShowsItsLoadingState() {
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java).setup().get()
        val view = cn.com.evsano.chargingmap.ui.ChargingMapLoadingView(activity)
        view.setState(cn.com.evsano.chargingmap.ui.ChargingMapLoadingView.STATE_LOADING)
        // The loading state makes the view itself visible.
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(cn.com.evsano.map.R.id.charging_map_loading).visibility)
        assertEquals(View.GONE, view.findViewById<View>(cn.com.evsano.map.R.id.loading_failed).visibility)
    }

    @Test
    fun aCommonLoadingViewBuiltInCodeShowsOnlyItsFailedState() {
        val activity = Robolectric.buildActivity(CommonBaseActivity::class.java).setup().get()
        val view = cn.com.evsano.chargingmap.view.common.ChargingMapLoadingView(activity)
        view.showLoading()
        // showFailed follows showLoading, so the loading part must be hidden again while the
        // failed part shows.
        view.showFailed()
        assertEquals(View.GONE, view.findViewById<View>(com.nio.pe.lib.widget.core.R.id.charging_map_loading).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(com.nio.pe.lib.widget.core.R.id.loading_failed).visibility)
    }

    @Test
    fun theStationsShowOffDialogComesBackWithItsStationAfterARotation() {
        val controller = Robolectric.buildActivity(CommonBaseActivity::class.java).setup()
        // The station data is parsed from JSON with Gson, holding only an id and a name.
        val data = com.google.gson.Gson().fromJson("""{"id":"CS1001","name":"Riverside Charging Station"}""",
            cn.com.evsano.chargingpile.data.model.ChargerStationCardData::class.java)
        cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogFragment2.newInstance(data)
            .show(controller.get().supportFragmentManager, "showy")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, so the dialog and its data come back from
        // saved state, found again by its tag.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("showy")
            as cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogFragment2
        assertEquals("CS1001", restored.data.id)
    }

    @Test
    fun theStationsShowOffDialogShowsItsPowerTip() {
        val controller = Robolectric.buildActivity(CommonBaseActivity::class.java).setup()
        val data = com.google.gson.Gson().fromJson(
            """{"id":"CS1001","name":"Riverside Charging Station","tips":[{"icon":"power","text":"最高功率 120kW"}]}""",
            cn.com.evsano.chargingpile.data.model.ChargerStationCardData::class.java)
        cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogFragment2.newInstance(data)
            .show(controller.get().supportFragmentManager, "showy")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("showy")
            as cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogFragment2
        assertTrue(texts(dialog.requireView()).toString(), shows(dialog.requireView(), "最高功率 120kW"))
    }

    @Test
    fun anEmptyFilterConfigAnswerLeavesTheFilterPageOnItsRetry() {
        val server = BackendServer.shared()
        val config = server.handler("GET", "/pe/app/conf/v1/configs/filter")
        // The replacement handler answers every filter-config request with an empty list.
        server.route("GET", "/pe/app/conf/v1/configs/filter", BackendServer.Handler { emptyList<Any>() })
        try {
            val root = Robolectric.buildActivity(MapResourceFilterActivityForHomePage::class.java).setup().get().window.decorView
            until { shows(root, "重新加载") }
            assertTrue(texts(root).toString(), shows(root, "重新加载"))
        } finally {
            server.route("GET", "/pe/app/conf/v1/configs/filter", config)
        }
    }

    @Test
    fun twoFavouritesDeletedBeforeTheFirstAnswerAreTheTwoThatGo() {
        AccountManager.getInstance().saveLoginInfo(LoginInfo())
        AccountManager.getInstance().saveUserInfo(User().apply { profileId = "self" })
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // The cast is unchecked because the field is read by reflection; the map holds the
        // server's collected stations by id.
        @Suppress("UNCHECKED_CAST")
        val collected = Class.forName("backend.ChargingEndpoints").getDeclaredField("collected")
            .apply { isAccessible = true }.get(null) as MutableMap<String, Int>
        // Three favourites, so one remains after the two deletes.
        collected += mapOf("CS1001" to 1, "CS1002" to 2, "PS1001" to 3)
        try {
            val root = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get().window.decorView
            until { shows(root, "City Swap Station") }
            // Each delete is confirmed and its answer sent back, while the list has not moved up yet.
            fun delete(name: String, id: String) {
                (find(root, name)!!.parent as View).findViewById<View>(cn.com.evsano.map.R.id.delete_button).performClick()
                tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "确定")
                val end = System.currentTimeMillis() + 10_000
                // Waits, without running the main looper, until the server has dropped the id.
                while (id in collected && System.currentTimeMillis() < end) Thread.sleep(10)
                // Sleeps without running the main looper, so the answer has arrived but the list
                // still shows its old rows when the next delete is tapped.
                Thread.sleep(200)
            }
            delete("Riverside Charging Station", "CS1001")
            delete("Park Road Charging", "CS1002")
            until { !shows(root, "Park Road Charging") }
            assertTrue(texts(root).toString(), shows(root, "City Swap Station") && !shows(root, "Park Road Charging")
                && !shows(root, "Riverside Charging Station"))
        } finally {
            // Cleared in finally, so the favourites added here do not reach later tests.
            collected.clear()
        }
    }

    /**
     * Climbs from the exact text to itself or the first ancestor with a click listener. If the
     * text is missing, the sequence is empty, first throws and the test fails.
     */
    private fun tapText(root: View, text: String) =
        generateSequence(find(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun theSearchFromTheMapAsksAroundTheUsersPosition() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val server = BackendServer.shared()
        val suggest = server.handler("GET", "/pe/app/map/v3/power/suggest")
        val asked = mutableListOf<String?>()
        server.route("GET", "/pe/app/map/v3/power/suggest", BackendServer.Handler { r ->
            asked += r.param("location")
            suggest.handle(r)
        })
        try {
            val map = pickInSearch("Park", "Park Road Charging")
            // The located "lng,lat", not the city code.
            assertEquals(listOf(map.getCityCode()), asked.distinct())
            // The location is two comma-separated numbers, longitude then latitude.
            assertEquals(2, asked[0]!!.split(",").map { it.toDouble() }.size)
        } finally {
            server.route("GET", "/pe/app/map/v3/power/suggest", suggest)
            // The located fix is kept process-wide; the next test's map starts without it.
            org.robolectric.util.ReflectionHelpers.setField(com.nio.pe.niopower.niopowerlibrary.base.utils.LocationCacheUtils.getInstanceLazy(), "lastLocation", null)
        }
    }

}
