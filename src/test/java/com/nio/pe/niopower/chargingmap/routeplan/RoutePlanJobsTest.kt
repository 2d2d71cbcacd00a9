/*
 * Drives route planning, navigation links, the place and guide-book pages, the route setting
 * screen and plan sharing end to end under Robolectric, with the screens requesting from the test
 * BackendServer. Before every test, initNetwork hands the current application to the network,
 * account, context and router holders, because the app code reads them statically when its screens
 * start. Screens are built with Robolectric's activity controllers. The tests then wait on the
 * main looper with until and read what the user would see by walking the view tree with texts and
 * all. Started activities, dialogs and toasts are read back through Robolectric's shadows, and
 * results are fed in with receiveResult.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import cn.com.evsano.chargingmap.ui.common.ChooseNaviActivity
import cn.com.evsano.chargingpile.LocationActivity
import cn.com.evsano.chargingpile.ui.RoutePlanningCardItemView
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.utils.PEContext
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TextureMapView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Route planning with its charging stops, navigation to a place, showing a place on the map, the
 * guide book and the station card's notices, through the app's screens and links against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class RoutePlanJobsTest {

    /**
     * This is a getter, not a stored field, so each read returns the application Robolectric made
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // Obtains the shared BackendServer before any network setup, so that requests from the
        // first screens have a server to answer them.
        BackendServer.shared()
        AppEnv.instance.init(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // The app's start gives these holders the process's application; each test has its own.
        PEContext.init(app, false)
        AppContext.setApp(app)
        BaseController.setAppContext(app)
        // ChargingMapConfig's mContext is private and static, so it is written by reflection;
        // without this it would keep whatever an earlier test stored there, or nothing.
        ReflectionHelpers.setStaticField(ChargingMapConfig::class.java, "mContext", app)
        PENetSDK.getInstance().init(app, PENetAdapter(app), false)
        ARouter.init(app)
    }

    private fun until(done: () -> Boolean) {
        // The 10-second limit is wall-clock time. On timeout the loop just ends without failing,
        // so a test that needs the condition asserts it again afterwards.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs 50 ms of main-looper time and then sleeps 10 ms, so that work on
            // background threads, such as network answers, can post back before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of each shown TextView, depth first in child order, which the ordered list
     * assertions rely on; isShown also checks ancestors, so text inside hidden containers is left
     * out.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for views of the given type; a matching view is returned without looking
     * inside it, so matches nested under a match are not collected.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Coordinates are kept as strings, longitude first, as the route screens read them.
     */
    private fun poi(name: String, lng: String, lat: String) = PoiSearchItemData().apply {
        poiName = name; this.lng = lng; this.lat = lat
    }

    /** The map opens route planning with the start and the end set (ChargingMapFragment.openRoutePlanning). */
    private fun planRoute(): RoutePlanningActivity {
        // The west start (119.0, 31.7) and the east end (123.2, 30.9) lie far enough apart that a
        // full battery cannot cover the trip.
        val intent = Intent(app, RoutePlanningActivity::class.java)
            .putExtra(RoutePlanningActivity.originPointKey, poi("西边起点", "119.0", "31.7"))
            .putExtra(RoutePlanningActivity.terminalPointKey, poi("东边终点", "123.2", "30.9"))
        // setup() runs create, start, resume and visible, so the screen is laid out on return; the
        // plan rows arrive later and are waited for.
        return Robolectric.buildActivity(RoutePlanningActivity::class.java, intent).setup().get()
    }

    /**
     * Only the card rows the RecyclerView has laid out are found, so row counts stand for what is
     * on screen.
     */
    private fun rows(page: RoutePlanningActivity) =
        all(page.mBinding.routePlanningView.routeResourceRecyclerView, RoutePlanningCardItemView::class.java)

    @Test
    fun withoutACarTheHeaderOffersToAddOneInsteadOfItsModel() {
        val page = planRoute()
        val shown = texts(page.window.decorView)
        // The whole text list is the failure message, so a failed run shows what the header did
        // display.
        assertTrue(shown.toString(), shown.contains("添加车辆，规划更准确"))
        // "nullnull" is what two null strings joined in a template give, so its absence shows no
        // unset car fields were printed.
        assertTrue(shown.toString(), shown.none { it == "nullnull" || it == "车牌待完善" })
    }

    @Test
    fun aPickedStartIsTakenOnceAndTheEndIsAskedNext() {
        // Opened without start or end extras, so both header fields begin empty.
        val page = Robolectric.buildActivity(RoutePlanningActivity::class.java, Intent(app, RoutePlanningActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A result row hands its place to the activity's search view model (PoiItemHolder).
        ViewModelProvider(page).get(PoiSearchResultViewModel::class.java).selectPoi(page, poi("外滩", "121.49", "31.24").apply { id = "p4" })
        // Drains what the pick queued on the main looper before the header is read.
        shadowOf(Looper.getMainLooper()).idle()
        val header = page.mBinding.routePlanningHeader
        assertEquals("外滩", header.mStartLocationView!!.text.toString())
        // After the start is filled, focus moves to the end field so the next pick goes there.
        assertTrue(header.mTerminateLocationView!!.hasFocus())
        // Taken twice, the second pick would meet itself as the start: 起点和终点不能相同.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun aTripBeyondTheCarsRangeShowsItsChargingStop() {
        val page = planRoute()
        // At least three rows means the start, one stop and the end have been laid out.
        until { rows(page).size >= 3 }
        // About 410 km with a full 70 kWh battery at 25 kWh/100 km (266 km): one stop, at the
        // farthest station in reach, then the end.
        val shown = rows(page).map { it.actionView.text.toString() to it.pileNameView.text.toString() }
        assertEquals(listOf("出发" to "西边起点", "途经" to "Park Road Charging", "到达" to "东边终点"), shown)
        // The route's markers show the stop on the map.
        val markers = page.mBinding.routeMapView.map.mapScreenMarkers.map { "%.4f,%.4f".format(it.position.longitude, it.position.latitude) }
        // Both sides are formatted to four decimals, so small floating-point differences in the
        // marker position do not break the match.
        assertTrue(markers.toString(), markers.contains("121.4801,31.2350"))
        // The plan card is not covered: the station and place cards are hidden.
        assertTrue(listOf(page.poiCard, page.chargerCard, page.swapCard).none { it.isNotHidden() })
    }

    @Test
    fun tappingAStopOpensItsStationCardWithTheMemberNotice() {
        val page = planRoute()
        until { rows(page).size >= 3 }
        // Row 1 is the stop between the start and the end, and clicking its name opens that
        // station's card.
        rows(page)[1].pileNameView.performClick()
        val root = page.window.decorView
        // The notice loads after the card opens, so the test waits for it before asserting.
        until { texts(root).any { it.contains("会员充电服务费享8折") } }
        assertTrue(texts(root).toString(), texts(root).any { it.contains("会员充电服务费享8折") })
        assertTrue(texts(root).contains("开通会员"))
    }

    @Test
    fun navigationWithNoMapAppOffersToInstallOne() {
        // No map app is installed in Robolectric's package manager, so the chooser can offer only
        // install entries.
        val link = Uri.parse("niopower://chargemap/mapnav?poiloc=121.4737,31.2304&poiaddress=Riverside")
        Robolectric.buildActivity(ChooseNaviActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // getLatestDialog returns the last dialog shown in this test, which here is the chooser
        // that setup opened.
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        assertTrue(texts(root).contains("Riverside"))
        // single fails if the entry is missing or appears twice.
        val install = all(root, TextView::class.java).single { it.text == "百度地图（安装）" }
        install.performClick()
        // nextStartedActivity takes the next started intent from the application's list, here the
        // install link opened in a browser.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("map.baidu.com", opened.data!!.host)
    }

    @Test
    fun anInstalledMapAppGetsTheDestinationLatitudeFirst() {
        // poiloc is "lng,lat"; the map app's route link takes the latitude and longitude apart.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.autonavi.minimap")
        // Registering a launcher entry for the package makes the package manager report that map
        // app as installed, so the chooser lists it by its label.
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.autonavi.minimap"; name = "Main" }
            nonLocalizedLabel = "AMap"
        })
        val link = Uri.parse("niopower://chargemap/mapnav?poiloc=121.4737,31.2304&poiaddress=Riverside")
        Robolectric.buildActivity(ChooseNaviActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        all(root, TextView::class.java).single { it.text == "AMap" }.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", opened.`package`)
        // From poiloc 121.4737,31.2304 the second number, 31.2304, must arrive as dlat and the
        // first, 121.4737, as dlon.
        assertEquals("31.2304", opened.data!!.getQueryParameter("dlat"))
        assertEquals("121.4737", opened.data!!.getQueryParameter("dlon"))
    }

    @Test
    fun aPlaceLinkShowsThePlaceOnTheMap() {
        // This link gives lat and lng as separate parameters, unlike poiloc.
        val link = Uri.parse("niopower://service/store_map?title=Riverside&subtitle=Gate%202&lat=31.2304&lng=121.4737")
        val page = Robolectric.buildActivity(LocationActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.window.decorView).contains("Riverside"))
        val map = page.findViewById<MapView>(cn.com.evsano.map.R.id.mapView).map
        // Exactly one marker is expected, at the linked place, with latitude first in each pair.
        assertEquals(listOf(31.2304 to 121.4737), map.mapScreenMarkers.map { it.position.latitude to it.position.longitude })
        // The camera centres on the place, checked to within 1e-6 degrees.
        assertEquals(31.2304, map.cameraPosition.target.latitude, 1e-6)
    }

    @Test
    fun theGuideBookLinkShowsTheStationAndItsStartOnTheMap() {
        // CS1002 is the station that other tests find as Park Road Charging at 121.4801,31.2350.
        val link = Uri.parse("niopower://peservice/sourcebook?id=CS1002")
        // Not made visible: the loading dialog's endless animation would keep the main looper busy.
        val page = Robolectric.buildActivity(GuideBookDetailActivity::class.java, Intent(Intent.ACTION_VIEW, link))
            .create().start().resume().get()
        val map = page.findViewById<MapView>(cn.com.evsano.map.R.id.map_view).map
        // Two markers are waited for, the station and its start.
        until { map.mapScreenMarkers.size >= 2 }
        val markers = map.mapScreenMarkers.map { "%.4f,%.4f".format(it.position.longitude, it.position.latitude) }
        // Both markers sit at CS1002's own position.
        assertEquals(listOf("121.4801,31.2350", "121.4801,31.2350"), markers)
        assertEquals(View.VISIBLE, page.findViewById<View>(cn.com.evsano.map.R.id.bottom_sheet).visibility)
    }

    @Test
    fun aLowChargeSetInTheRouteSettingGivesTheShortTripItsChargingStop() {
        val intent = Intent(app, RoutePlanningActivity::class.java)
            .putExtra(RoutePlanningActivity.originPointKey, poi("外滩", "121.4900", "31.2400"))
            .putExtra(RoutePlanningActivity.terminalPointKey, poi("静安寺", "121.4458", "31.2233"))
        val page = Robolectric.buildActivity(RoutePlanningActivity::class.java, intent).setup().get()
        until { rows(page).size >= 2 }
        // 4.6 km on a full battery: no stop.
        assertEquals(listOf("出发", "到达"), rows(page).map { it.actionView.text.toString() })
        // Tapping the route setting starts the filter screen for a result; the test then builds
        // that screen itself from the recorded intent.
        page.mBinding.routePlanningHeader.mBinding.routeSettingLayout.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val setting = Robolectric.buildActivity(cn.com.evsano.chargingpile.RoutPlanningFilterActivity::class.java, request.intent).setup().get()
        // Setting progress in code changes the second slider just as a drag would.
        setting.findViewById<android.widget.SeekBar>(cn.com.evsano.map.R.id.route_planning_filter_activity_seekbar2).progress = 6
        setting.findViewById<View>(cn.com.evsano.map.R.id.confirm).performClick()
        // The original request intent is passed back with the setting's result code and data, so
        // the route screen handles the answer as if the setting had returned.
        shadowOf(page).receiveResult(request.intent, shadowOf(setting).resultCode, shadowOf(setting).resultIntent)
        // 6 % reaches 2.8 km: a stop at the farthest station in reach, then the end.
        until { rows(page).size >= 3 }
        val shown = rows(page).map { it.actionView.text.toString() to it.pileNameView.text.toString() }
        assertEquals(listOf("出发" to "外滩", "途经" to "Riverside Charging Station", "到达" to "静安寺"), shown)
    }

    @Test
    fun theRouteSettingLiesUnderItsTitleBarAtTheScreensWidthWithConfirmOnScreen() {
        // Built without extras, so the layout is checked with its default values.
        val setting = Robolectric.buildActivity(cn.com.evsano.chargingpile.RoutPlanningFilterActivity::class.java).setup().get()
        val root = setting.window.decorView
        val bar = setting.findViewById<View>(cn.com.evsano.map.R.id.navigation_bar)
        val sliders = all(root, android.widget.SeekBar::class.java)
        assertEquals(4, sliders.size)
        sliders.forEach {
            // getLocationInWindow fills x then y, so at[1] is the slider's top edge in window
            // pixels.
            val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            assertTrue("slider at ${at[1]} over the title bar", at[1] >= bar.bottom)
            // Each slider must be wider than three quarters of the window; for example, a
            // 480-pixel window needs more than 360.
            assertTrue("slider ${it.width} wide", it.width > root.width * 3 / 4)
        }
        val confirm = setting.findViewById<View>(cn.com.evsano.map.R.id.confirm)
        val at = IntArray(2).also { confirm.getLocationInWindow(it) }
        // The confirm button's bottom edge, its top plus its height, must not pass the bottom of
        // the window.
        assertTrue(confirm.isShown && at[1] + confirm.height <= root.height)
    }

    /** Signs in by SMS code (the shared test sign-in); a share asks the user's invite info. */
    private fun signIn(mobile: String) {
        // Sets the process-wide image engine before signing in, so image loads made after this
        // point have an engine to use.
        com.nio.lego.lib.core.AppEngines.imageEngine = com.nio.lego.lib.glide.engine.GlideEngine()
        com.nio.pe.niopower.community.smsSignIn(mobile)
    }

    /**
     * Native graphics mode makes Robolectric draw real pixels, which the pixel comparison of the
     * share image needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sharingAPlanOpensTheShareSheetWithTheRouteImageAndTheUsersQrCode() {
        signIn("13800000042")
        val page = planRoute()
        until { rows(page).size >= 3 }
        page.mBinding.routePlanningView.root.findViewById<View>(cn.com.evsano.map.R.id.bt_share).performClick()
        // The share sheet is added as a fragment after the click, so the test waits until the
        // fragment manager holds it.
        until { page.supportFragmentManager.fragments.any { it is com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment } }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment>().single()
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("微信", "朋友圈", "聊天")))
        // The route screen with the user's QR code and the whole plan (出发 ... 到达) drawn below it.
        val screen = page.mBinding.root
        // The share image has the width of the route screen's root, with no cropping or scaling.
        assertEquals(screen.width, page.shareImage!!.width)
        assertEndsWithThePlan(page.shareImage!!, screen.height, page.mBinding.routePlanningView.routeCardListContent)
    }

    /** The image ends with the plan's whole list as it draws (on the card's white), below the screen and the QR code. */
    private fun assertEndsWithThePlan(image: android.graphics.Bitmap, screen: Int, list: View) {
        // For example, with a 1,000-pixel screen and a 300-pixel list, the image must be taller
        // than 1,300 pixels; the extra rows hold the QR code.
        assertTrue(image.height > screen + list.height)
        val plan = android.graphics.Bitmap.createBitmap(list.width, list.height, android.graphics.Bitmap.Config.ARGB_8888)
        // The list is drawn onto white because the card underneath is white; drawn on a
        // transparent bitmap, the pixels would not match.
        android.graphics.Canvas(plan).run { drawColor(android.graphics.Color.WHITE); list.draw(this) }
        // Takes the bottom list.height rows of the image from x 0 to list.width and requires them
        // to match the fresh drawing pixel for pixel.
        assertTrue(android.graphics.Bitmap.createBitmap(image, 0, image.height - list.height, list.width, list.height).sameAs(plan))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theReturnTripOfEndsPickedInTheHeaderPlansBackAndSharesItsImage() {
        signIn("13800000043")
        val page = Robolectric.buildActivity(RoutePlanningActivity::class.java, Intent(app, RoutePlanningActivity::class.java)).setup().get()
        val picks = ViewModelProvider(page).get(PoiSearchResultViewModel::class.java)
        // The first pick fills the start, because the screen opened with both ends empty.
        picks.selectPoi(page, poi("外滩", "121.4900", "31.2400").apply { id = "p4" })
        // Draining the looper lets focus move to the end field before the second pick.
        shadowOf(Looper.getMainLooper()).idle()
        picks.selectPoi(page, poi("静安寺", "121.4458", "31.2233").apply { id = "p5" })
        until { rows(page).size >= 2 }
        page.mBinding.routePlanningView.root.findViewById<View>(cn.com.evsano.map.R.id.tv_route_back).performClick()
        // The return-trip screen is built from the intent the route screen started, so the picked
        // ends reach it as they would in the app.
        val back = Robolectric.buildActivity(RoutePlanBackAcitivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val backRows = { all(back.mBinding.routePlanning.routeResourceRecyclerView, RoutePlanningCardItemView::class.java) }
        until { backRows().size >= 2 }
        // The ends are swapped: the old end is now the start, and the old start is now the end.
        assertEquals(listOf("出发" to "静安寺", "到达" to "外滩"), backRows().map { it.actionView.text.toString() to it.pileNameView.text.toString() })
        back.mBinding.routePlanning.root.findViewById<View>(cn.com.evsano.map.R.id.bt_share).performClick()
        until { back.supportFragmentManager.fragments.any { it is com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment } }
        // The return trip's screen with the user's QR code and its whole plan drawn below it.
        assertEndsWithThePlan(back.shareBitmap!!, back.mBinding.root.height, back.mBinding.routePlanning.routeCardListContent)
    }
}
