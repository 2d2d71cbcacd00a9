/*
 * Robolectric tests that drive the charging screens end to end against the local BackendServer:
 * rating and comment pages, the missing-charger report form and its pickers, a private charger's
 * contact pages, battery-swap ordering and payment, prepayment and an SGC charge. The @Before step
 * wires the network, account, context and router singletons to each test's application and pauses
 * frame callbacks, and the @After step drops frames still queued. Screens are built by hand from
 * the intents that earlier screens recorded. Results come back through shadow receiveResult calls,
 * so the test passes data between activities itself. The until helper advances the paused main
 * looper while backend calls finish on other threads.
 */
package cn.com.evsano.chargingpile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.ChargingEndpoints
import cn.com.evsano.chargingmap.chargingpile.PrePayActivityKt
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargerComment
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData
import cn.com.evsano.chargingpile.manager.SgcH5Manager
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import cn.com.evsano.chargingpile.viewmodel.ChargingSGCProgressViewModel
import cn.com.evsano.chargingpile.ui.ChargerCommentActivity
import cn.com.evsano.chargingpile.ui.ChargingPowerSwapActivity
import cn.com.evsano.chargingpile.ui.ChargingPilePayActivity
import cn.com.evsano.chargingpile.ui.ChargerStationInfoPrivateUserChat
import cn.com.evsano.chargingpile.ui.ChargerStationInfoPrivateUserMessage
import cn.com.evsano.chargingpile.ui.DescriptionAndImageActivity
import cn.com.evsano.chargingpile.ui.HighQualityCommentShowyDialogFragment
import cn.com.evsano.chargingpile.ui.ReportVirtualChargerActivity
import cn.com.evsano.chargingpile.ui.feedback.ChargingPileFeedbackActivity
import cn.com.evsano.chargingpile.ui.ps.PowerSwapOrderDetailFragment
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.widget.core.UserCardPanel
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.utils.PEContext
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The charging part's side jobs through their screens against the backend stand-in: rating a
 * station after a charge and reading its comments, reporting a missing charger, contacting a
 * private charger's owner, and paying a battery-swap order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
/**
 * Robolectric loads the two instrumented packages through its instrumenting class loader, so their
 * Android calls reach shadows. The plain Application stands in for the app's own application class
 * at startup.
 */
class ChargingSideJobsTest {

    /**
     * A getter, so each use returns the application Robolectric made for the running test rather
     * than one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // The result is discarded; the call only makes sure the shared server exists before the
        // clients below are set up.
        BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PEContext.init(app, false)
        AppContext.setApp(app)
        // Written by reflection, which points the map config's static context at this test's
        // application like the init calls above do for theirs.
        ReflectionHelpers.setStaticField(ChargingMapConfig::class.java, "mContext", app)
        ARouter.init(app)
        // ARouter keeps the application of its first init; navigation starts screens there.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        // The loading views repeat their animations without end: frames follow the clock only.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * The screens left open here still wait for a frame; their frame callbacks would run in the
     * next test against a message queue Robolectric has reset, so they are dropped.
     */
    @After
    fun dropPendingFrames() {
        (ReflectionHelpers.getField<Array<Any>>(android.view.Choreographer.getInstance(), "mCallbackQueues")).forEach {
            // With both the action and the token null, the queue drops every callback it holds;
            // the loop does this once for each callback type's queue.
            ReflectionHelpers.callInstanceMethod<Any>(it, "removeCallbacksLocked",
                ReflectionHelpers.ClassParameter.from(Any::class.java, null), ReflectionHelpers.ClassParameter.from(Any::class.java, null))
        }
    }

    /**
     * Polls a condition for up to ten seconds of wall time and returns quietly on timeout, so each
     * caller asserts the condition again afterwards. The condition is checked before any looper
     * time passes, so an already-true condition costs nothing. Otherwise each round advances the
     * main looper by 50 ms of Robolectric time, which runs posted work and frames, then sleeps 10
     * ms of real time so backend calls on other threads can land. A condition met on the third
     * round has seen 150 ms of looper time.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Frames are paused in @Before, so this clock advance is what runs them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The texts shown in a window, laid out first so that lists bind their rows. */
    private fun shown(activity: Activity): List<String> {
        // Measured exactly at 1080 by 1920 and then laid out, because a RecyclerView only creates
        // and binds its rows during layout; without this a list reports no texts.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    /**
     * Depth first and in child order. A TextView counts only when isShown, so text inside a GONE
     * or INVISIBLE parent is left out, and EditText contents are included because EditText is a
     * TextView.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the latest toast is read, so callers check right after the action that raises it. The
     * result is null when no toast was shown or its view has no android.R.id.message.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aRatingAfterAChargeShowsAmongTheStationsOwnerComments() {
        // The template comes from the backend and is passed to the screen as an extra, as its
        // caller would pass it.
        val template = PEApi.getFeedbackTemplate("order").blockingFirst().data!!
        val intent = Intent(app, ChargingPileFeedbackActivity::class.java)
            .putExtra(ChargingPileFeedbackActivity.KEY_COMMENT_TYPE, "order")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_GROUP_ID, "CS1002")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_ORDER_ID, "side-order-1")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_TEMPLATE, template)
        // setup() runs the activity through create, start, post-create, resume and becoming
        // visible, so the view tree exists on return.
        val rating = Robolectric.buildActivity(ChargingPileFeedbackActivity::class.java, intent).setup().get()
        // Four stars bring the tags of a good charge; one is picked and a line written.
        rating.ratingBar.getChildAt(3).performClick()
        // single() fails the test if no tag, or more than one, carries this text.
        val tag = (0 until rating.tagContainer.childCount).map { rating.tagContainer.getChildAt(it) as TextView }
            .single { it.text == "充电快" }
        tag.performClick()
        rating.contentInput.setText("深夜充电也很顺利")
        rating.findViewById<View>(R.id.feedback_submit).performClick()
        // Submitting goes through the backend, so the test waits for the page to finish before
        // reading its result code.
        until { rating.isFinishing }
        assertEquals(ChargingPileFeedbackActivity.RESULT_CODE_FEEDBACK_SUCCESS, shadowOf(rating).resultCode)

        // Started from the rating activity, so the request is recorded on that activity's shadow
        // and read back on the next line.
        ChargerCommentActivity.start("CS1002", true, false, false, rating, null)
        val page = Robolectric.buildActivity(ChargerCommentActivity::class.java, shadowOf(rating).nextStartedActivity).setup().get()
        until { shown(page).contains("深夜充电也很顺利") }
        // The message lists every shown text, so a failure shows what the page did display.
        assertTrue(shown(page).toString(), shown(page).contains("深夜充电也很顺利"))
        // The station's card lists it too (it reads the comments from the station's detail).
        val card = Robolectric.buildActivity(ChargingMapResourceDetailActivityKt::class.java,
            Intent(app, ChargingMapResourceDetailActivityKt::class.java).putExtra("group_id", "CS1002")).setup().get()
        // The detail page loads the station asynchronously, so its comment list is awaited the
        // same way.
        until { shown(card).contains("深夜充电也很顺利") }
        assertTrue(shown(card).toString(), shown(card).contains("深夜充电也很顺利"))
    }

    /**
     * Writes an 8 by 8 PNG into the cache directory and returns its absolute path; the same name
     * overwrites the earlier file.
     */
    private fun image(name: String): String {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    @Test
    fun aMissingChargerReportedThroughItsFormJoinsTheMap() {
        // The controller is kept and the activity taken from it; only the activity is used below.
        val controller = Robolectric.buildActivity(ReportVirtualChargerActivity::class.java).setup()
        val page = controller.get()
        // Each row opens its own screen; what that screen hands back fills the row.
        fun fill(row: Int, data: Intent) {
            // The row's click must start an activity for result. Otherwise the next line yields
            // null and the test throws.
            page.findViewById<View>(row).performClick()
            val request = shadowOf(page).nextStartedActivityForResult
            // The chosen screen never runs; its answer is delivered directly with RESULT_OK and
            // the given extras.
            shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, data)
        }
        fill(R.id.rl_location, Intent().putExtra("address", "滨江小区地库").putExtra("areaCode", "310115")
            .putExtra("latlng", LatLng(31.2011, 121.4012)))
        fill(R.id.rl_photo, Intent().putStringArrayListExtra("imageList", arrayListOf(image("report-site.png"))))
        fill(R.id.rl_operator, Intent().putExtra("name", "Partner Operator"))
        fill(R.id.rl_charger_group_name, Intent().putExtra("name", "滨江小区充电站"))
        fill(R.id.rl_number_and_power, Intent().putExtra("quick_charger_number", 2).putExtra("quick_charger_power", 60)
            .putExtra("slow_charger_number", 0).putExtra("slow_charger_power", 7))
        fill(R.id.rl_fee_rule, Intent().putExtra(DescriptionAndImageActivity.KEY_DESCRIPTION, "1.2元/度"))
        // Two quick chargers at 60 and none at 7 slow: the row shows the quick power of 60.
        assertEquals("最快60度/小时", page.findViewById<TextView>(R.id.tv_number_and_power_value).text.toString())

        page.findViewById<View>(R.id.tv_submit).performClick()
        until { page.isFinishing }
        assertEquals("感谢上报，请耐心等待运营审核", toast())
        // The backend keeps the location longitude first, so LatLng(31.2011, 121.4012) comes back
        // as "121.4012,31.2011".
        assertEquals("121.4012,31.2011", ChargingEndpoints.reportedLocation("滨江小区充电站"))
    }

    @Test
    fun aPrivateChargersOwnerIsCalledFromTheContactPage() {
        // The owner's card data goes to the page as an intent extra under the key the page itself
        // provides.
        val owner = UserCardPanel().apply {
            userName = "李桩主"
            userTitleMessage = "私人充电桩"
            contactAvailable = true
            phone = "13800001111"
        }
        val intent = Intent(app, ChargerStationInfoPrivateUserMessage::class.java)
            .putExtra(ChargerStationInfoPrivateUserMessage.getUserDataExtraKey(), owner)
        val card = Robolectric.buildActivity(ChargerStationInfoPrivateUserMessage::class.java, intent).setup().get()
        until { shown(card).contains("李桩主") }
        assertTrue(shown(card).toString(), shown(card).contains("李桩主"))
        // The chat callback is invoked directly instead of through a view tap; !! fails the test
        // if the page never set it.
        card.mBinding.userPanel.userChatClick!!.invoke()
        // Runs work the callback posted to the main thread before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The chat page is started from the application context, so the request shows on the
        // application's shadow rather than the card's.
        val chatIntent = shadowOf(app).nextStartedActivity
        assertEquals(ChargerStationInfoPrivateUserChat::class.java.name, chatIntent.component!!.className)

        // CALL_PHONE is granted before the chat page is built, though the page is then expected to
        // open the dialer with ACTION_DIAL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val chat = Robolectric.buildActivity(ChargerStationInfoPrivateUserChat::class.java, chatIntent).setup().get()
        chat.mBinding.actionButton.performClick()
        val dial = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI carries the owner's phone from the card data, with the tel: scheme.
        assertEquals("tel:13800001111", dial.data.toString())
    }

    /** A finished swap order of this car, opened on its detail page as the swapping page does. */
    private fun finishedSwapPage(vehicle: String): Pair<PowerSwapOrderDetailActivity, PowerSwapOrderDetailFragment> {
        // Applies for a swap at station PS1001 for the given vehicle, then polls the order status
        // on this thread with a 10 ms sleep until the backend reports it finished, with no time
        // limit.
        val orderId = PEApi.applyPowerSwap("PS1001", vehicle, 121.47, 31.23).blockingFirst().data!!.orderId
        // The swapping page polls the order until the station reports it finished.
        while (!PEApi.queryPowerOrderStatus(orderId).blockingFirst().data!!.isFinish) Thread.sleep(10)
        val finished = PEApi.getPowerSwapOrderDetail(orderId).blockingFirst().data!!
        // Launched from the application context, so the request is taken from the application's
        // shadow.
        PowerSwapOrderDetailActivity.launch(app, finished)
        val page = Robolectric.buildActivity(PowerSwapOrderDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var detail: PowerSwapOrderDetailFragment? = null
        // The fragment is looked up again on each round because it may be added, and its view
        // created, after the activity is built. The wait ends only once its status text shows the
        // finished state.
        until {
            detail = page.supportFragmentManager.fragments.filterIsInstance<PowerSwapOrderDetailFragment>().firstOrNull()
            detail?.view != null && detail!!.statusText.text == "换电已完成"
        }
        return page to detail!!
    }

    /** The pay type sheet: an option is picked and confirmed. */
    private fun pickPayOption(page: PowerSwapOrderDetailActivity, root: View, option: String) {
        // Waits first because the screen ignores a tap within a second of the previous one or of
        // the clock's start.
        secondTapLater()
        root.findViewById<View>(R.id.kv_pay_type_option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag. The cast fails if the tap opened no dialog fragment under
        // that tag.
        val sheet = page.supportFragmentManager.findFragmentByTag("right_type_selection") as androidx.fragment.app.DialogFragment
        val sheetView = sheet.requireView()
        // The height is AT_MOST so the sheet wraps its content. The layout that follows makes the
        // RecyclerView bind its option rows.
        sheetView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        sheetView.layout(0, 0, 1080, 1920)
        val options = sheetView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_option)
        // single() requires exactly one row whose description matches the option.
        val row = (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_right_type_desc).text == option }
        row.performClick()
        // 确定 is tapped by what it shows
        find(sheetView, "确定")!!.performClick()
        // Runs posted work so the sheet closes and the picked pay type reaches the detail page
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCarPickedOnTheSwapPageEnablesTheApplyWhichReachesTheStationWithThatCar() {
        // Adds a car through the vehicle API; its vehicleId is what the swap request must carry.
        val car = NioPowerNetwork.getInstance().create(VehicleApi::class.java).addUserCar("es6_2020", "沪A12345", null).blockingFirst().data!!
        // The existing swap handler is kept and wrapped: each request's vehicleId is recorded and
        // the request is then handed to that handler, so the backend still answers. The list is
        // copy-on-write because the server thread adds to it while the test thread reads it.
        val applies = BackendServer.shared().handler("POST", "/app/api/pe/v1/swap")
        val applied = java.util.concurrent.CopyOnWriteArrayList<String>()
        BackendServer.shared().route("POST", "/app/api/pe/v1/swap") { r -> applied += r.param("vehicleId"); applies.handle(r) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The scan screen routes a swap station's code to its swap page.
        ChargingPowerSwapActivity.launch(app, PEApi.scanPowerSwap("niopower://public_spots?link=PS1001").blockingFirst().data)
        val page = Robolectric.buildActivity(ChargingPowerSwapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val submit = page.findViewById<View>(R.id.charging_pile_power_swap_request)
        // Tapping the license before a car is chosen leaves the submit button disabled.
        page.findViewById<View>(R.id.charging_pile_power_swap_license).performClick()
        assertTrue(!submit.isEnabled)
        page.findViewById<View>(R.id.tv_charging_pile_power_swap_selected_plates_number).performClick()
        val picker = page.findViewById<cn.com.evsano.chargingpile.ui.common.PowerSwapPlateNumPicker>(R.id.charging_pile_power_swap_plate_picker)
        // Also waits for the page's private powerSwapInfoManager field, read by reflection, to
        // become non-null before a plate is picked.
        until { picker.isShown && ReflectionHelpers.getField<Any?>(page, "powerSwapInfoManager") != null }
        // The picker's value is the plate's index in its displayed values. A plate not offered
        // gives -1.
        picker.picker.value = picker.picker.displayedValues.indexOf("沪A12345")
        page.findViewById<View>(R.id.picker_confirm).performClick()
        assertEquals("沪A12345", page.findViewById<TextView>(R.id.tv_charging_pile_power_swap_selected_plates_number).text.toString())
        assertTrue(submit.isEnabled)
        submit.performClick()
        // peek does not consume the request, so it can still be taken and checked below.
        until { shadowOf(app).peekNextStartedActivity()?.component?.className == PowerSwapOrderDetailActivity::class.java.name }
        // Exactly one swap request was made, and it carried the car added above.
        assertEquals(listOf(car.vehicleId), applied)
        assertEquals(PowerSwapOrderDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPayPageRebuiltWhileItsCashierIsOpenOpensNoSecondCashier() {
        // The order is set up as in the other pay tests: finished swap, cash picked, pay tapped,
        // and the pay page opening the cashier on setup.
        val (page, detail) = finishedSwapPage("V-turn")
        pickPayOption(page, detail.requireView(), "现金支付")
        secondTapLater()
        detail.actionButton.performClick()
        val pay = shadowOf(page).nextStartedActivityForResult.intent
        val payPage = Robolectric.buildActivity(ChargingPilePayActivity::class.java, pay).setup()
        assertEquals(PayWithThirdPartPaymentActivity::class.java.name, shadowOf(payPage.get()).nextStartedActivityForResult.intent.component!!.className)
        // A turn of the phone rebuilds the pay page from its saved state, over the cashier already open.
        val state = android.os.Bundle()
        // Saved from the first pay page while its cashier is still recorded as open; the rebuilt
        // page gets this bundle in setup(state).
        payPage.saveInstanceState(state)
        val rebuilt = Robolectric.buildActivity(ChargingPilePayActivity::class.java, pay).setup(state).get()
        // Drains every activity-for-result request of the rebuilt page; generateSequence stops at
        // the first null.
        val opened = generateSequence { shadowOf(rebuilt).nextStartedActivityForResult }.map { it.intent.component!!.className }.toList()
        assertTrue(opened.toString(), PayWithThirdPartPaymentActivity::class.java.name !in opened)
    }

    @Test
    fun aFinishedSwapIsPaidFromItsServicePackageOnItsDetailPage() {
        val (page, detail) = finishedSwapPage("V-side")
        val root = detail.requireView()
        // The fee shows 80.0, and the cashier below receives 8000: 80.0 times 100.
        assertEquals("80.0元", root.findViewById<TextView>(R.id.power_swap_fee).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_pay_type_unpaid).visibility)

        // Cash: 立即支付 hands the order to the cashier; leaving it unpaid reports a failed payment.
        pickPayOption(page, root, "现金支付")
        secondTapLater()
        detail.actionButton.performClick()
        // The pay request is taken from the swap page's shadow and built as its own activity.
        val payPage = Robolectric.buildActivity(ChargingPilePayActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        val cashier = shadowOf(payPage).nextStartedActivityForResult.intent
        assertEquals(PayWithThirdPartPaymentActivity::class.java.name, cashier.component!!.className)
        assertEquals(8000, cashier.getIntExtra("common_business_pay_amount", 0))
        // Cancelling the cashier makes the pay page set its failure result code.
        shadowOf(payPage).receiveResult(cashier, Activity.RESULT_CANCELED, null)
        assertEquals(ChargingPilePayActivity.RESULT_CODE_PAY_FAIL, shadowOf(payPage).resultCode)
        // Then the service package is picked and the order paid with it.
        pickPayOption(page, root, "服务包支付")
        // With the service package picked, the action button's text changes to the confirm label.
        assertEquals("确定", detail.actionButton.text.toString())
        secondTapLater()
        detail.actionButton.performClick()
        // Paying with the service package goes through the backend, so the paid panel is awaited.
        until { root.findViewById<View>(R.id.ll_pay_type_paid).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_pay_type_paid).visibility)
        // Once paid, the action button offers adding a review.
        assertEquals("添加评价", detail.actionButton.text.toString())
    }

    @Test
    fun aSwapPaidInCashShowsPaidOnItsDetailPageOnceThePayPageAnswers() {
        val (page, detail) = finishedSwapPage("V-cash")
        val root = detail.requireView()
        pickPayOption(page, root, "现金支付")
        secondTapLater()
        detail.actionButton.performClick()
        val pay = shadowOf(page).nextStartedActivityForResult.intent
        val payPage = Robolectric.buildActivity(ChargingPilePayActivity::class.java, pay).setup().get()
        val cashier = shadowOf(payPage).nextStartedActivityForResult.intent
        // The cashier's trade of the order is paid; the cashier answers RESULT_OK, the pay page its own code.
        val data = """{"channel":"alipay_app","payTransactionList":[{"outOrderNo":"${detail.orderDetail.orderId}"}]}"""
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(BackendServer.shared().url() + "paytrade/create")
            .post(okhttp3.FormBody.Builder().add("data", data).build()).build()).execute().close()
        assertTrue(backend.PayEndpoints.markPaid(detail.orderDetail.orderId))
        shadowOf(payPage).receiveResult(cashier, Activity.RESULT_OK, null)
        // The pay page's own result code is relayed to the swap page as the answer to its pay
        // request, the step the system would do between the two activities.
        shadowOf(page).receiveResult(pay, shadowOf(payPage).resultCode, null)
        until { root.findViewById<View>(R.id.ll_pay_type_paid).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ll_pay_type_paid).visibility)
        // The paid price shown equals the fee shown before payment.
        assertEquals("80.0元", root.findViewById<TextView>(R.id.power_swap_price_paid).text.toString())
    }

    @Test
    fun aCustomPrepaymentGoesToTheCashierAndAPaidResultClosesThePage() {
        // Station CS1001 offers no fixed amounts, so only the custom entry is used.
        val intent = Intent(app, PrePayActivityKt::class.java).putExtra(PrePayActivityKt.getGroupIdKey(), "CS1001")
        val page = Robolectric.buildActivity(PrePayActivityKt::class.java, intent).setup().get()
        // No station here offers fixed amounts: the custom amount is typed and confirmed.
        val amounts = page.findViewById<ViewGroup>(R.id.prepay_item_container)
        // The wait needs both rendered texts and at least one amount entry before the custom entry
        // is looked up.
        until { shown(page).isNotEmpty() && amounts.childCount > 0 }
        (0 until amounts.childCount).map { amounts.getChildAt(it) }.single { (it as TextView).text == "自定义金额" }.performClick()
        // 50 typed here reaches the cashier as 5000, the same times-100 rule as the swap fee.
        page.findViewById<EditText>(R.id.input_custom_prepayment).setText("50")
        page.findViewById<View>(R.id.prepay_custom_confirm).performClick()
        page.findViewById<View>(R.id.tv_charging_prepay).performClick()
        // Paying may first show an agreement dialog or go straight to the cashier. The wait ends
        // on either, and the dialog, if shown, is accepted.
        until { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(page).peekNextStartedActivityForResult() != null }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView, "同意")!!.performClick() }
        var cashier: Intent? = null
        until {
            cashier = shadowOf(page).peekNextStartedActivityForResult()?.intent
            cashier != null
        }
        assertEquals(PayWithThirdPartPaymentActivity::class.java.name, cashier!!.component!!.className)
        assertEquals(5000, cashier!!.getIntExtra("common_business_pay_amount", 0))
        assertEquals("CS1001", cashier!!.getStringExtra("common_business_pay_prepay_group_id"))

        shadowOf(page).receiveResult(cashier, Activity.RESULT_OK, null)
        // A RESULT_OK from the cashier finishes the page with its paid result code.
        assertTrue(page.isFinishing)
        assertEquals(PrePayActivityKt.getResultCodePaid(), shadowOf(page).resultCode)
    }

    /**
     * Depth first, returning the first TextView whose text matches exactly. Unlike texts(), it
     * ignores visibility.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun anSgcChargeStartsFromItsPageAndFollowsTheOrderItCreated() {
        var started: String? = null
        // The manager logs in asynchronously and reports through the callback. Only onStart is
        // recorded, and the test waits for its URL before opening the charge page.
        SgcH5Manager.create().apply {
            setCallback(object : SgcH5Manager.SgcH5ManagerCallback {
                override fun onOrder(order: ChargingOrder) {}
                override fun onFailure(message: String) {}
                override fun onMessage(message: String) {}
                override fun onStart(url: String) { started = url }
            })
        }.login()
        until { started != null }
        val intent = Intent(app, ChargingSGCActitity::class.java)
            .putExtra(ChargingSGCActitity.progressExtraKey, false)
            .putExtra(ChargingSGCActitity.prepaymentExtraKey, false)
            .putExtra(ChargingSGCActitity.qrCodeExtraKey, "hlht://SGC-side-01")
        val page = Robolectric.buildActivity(ChargingSGCActitity::class.java, intent).setup().get()
        // The provider keyed on the page returns the activity's own instance, as long as the
        // activity obtained it from itself in the same way.
        val model = ViewModelProvider(page).get(ChargingSGCProgressViewModel::class.java)
        // The order is created, polled until it charges, then its status is followed.
        until { model.chargingInfo.value?.getmConsumePowershowtxt()?.let { it > 0f } == true }
        val info = model.chargingInfo.value!!
        // The charging info follows the order the page created, so both carry the same id.
        assertEquals(model.chargingOrder.value!!.orderId, info.orderId)
        assertTrue(info.workState.isCharging)
        assertTrue(!page.isFinishing)
    }

    /**
     * The latest dialog's texts while it shows, gathered without any visibility check; an empty
     * list when no dialog is showing.
     */
    private fun dialogText(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { allTexts(it.window!!.decorView) } ?: emptyList()

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screens drop a tap within a second of the last one they took (or of the clock's start). */
    private fun secondTapLater() {
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theRatingAndReportFormsAskForWhatIsMissingFirst() {
        val intent = Intent(app, ChargingPileFeedbackActivity::class.java)
            .putExtra(ChargingPileFeedbackActivity.KEY_COMMENT_TYPE, "group")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_GROUP_ID, "CS1002")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_TEMPLATE, PEApi.getFeedbackTemplate("group").blockingFirst().data!!)
        val rating = Robolectric.buildActivity(ChargingPileFeedbackActivity::class.java, intent).setup().get()
        // Submitting with no stars raises the dialog that asks for a rating.
        rating.findViewById<View>(R.id.feedback_submit).performClick()
        until { dialogText().contains("请点击星星进行评分") }
        assertTrue(dialogText().toString(), dialogText().contains("请点击星星进行评分"))
        ShadowDialog.getLatestDialog().dismiss()
        // Two stars bring the fault tags; none is picked yet.
        rating.ratingBar.getChildAt(1).performClick()
        assertEquals("充电慢", (rating.tagContainer.getChildAt(0) as TextView).text.toString())
        // The previous submit was within the last second, so this one would be ignored without the
        // wait.
        secondTapLater()
        rating.findViewById<View>(R.id.feedback_submit).performClick()
        until { dialogText().contains("请至少选择一个标签") }
        assertTrue(dialogText().toString(), dialogText().contains("请至少选择一个标签"))

        val report = Robolectric.buildActivity(ReportVirtualChargerActivity::class.java).setup().get()
        report.findViewById<View>(R.id.tv_submit).performClick()
        // The form checks its fields in order and reports only the first missing one: location
        // before photos.
        assertEquals("请选择桩群位置", toast())
        report.findViewById<View>(R.id.rl_location).performClick()
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("address", "滨江小区地库").putExtra("areaCode", "310115").putExtra("latlng", LatLng(31.2, 121.5)))
        // Waits again, since the last submit was within the second.
        secondTapLater()
        report.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请选择照片", toast())
    }

    @Test
    fun aRatingKeepsItsPickedTagWhenASecondRatingPageOpens() {
        val intent = Intent(app, ChargingPileFeedbackActivity::class.java)
            .putExtra(ChargingPileFeedbackActivity.KEY_COMMENT_TYPE, "order")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_GROUP_ID, "CS1002")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_ORDER_ID, "side-order-2")
            .putExtra(ChargingPileFeedbackActivity.KEY_FEEDBACK_TEMPLATE, PEApi.getFeedbackTemplate("order").blockingFirst().data!!)
        val rating = Robolectric.buildActivity(ChargingPileFeedbackActivity::class.java, intent).setup().get()
        rating.ratingBar.getChildAt(3).performClick()
        (0 until rating.tagContainer.childCount).map { rating.tagContainer.getChildAt(it) as TextView }
            .single { it.text == "充电快" }.performClick()
        // A second page is built from the same intent and left open. The first page must still
        // submit with the tag it picked.
        Robolectric.buildActivity(ChargingPileFeedbackActivity::class.java, intent).setup()
        rating.findViewById<View>(R.id.feedback_submit).performClick()
        until { rating.isFinishing }
        assertEquals(ChargingPileFeedbackActivity.RESULT_CODE_FEEDBACK_SUCCESS, shadowOf(rating).resultCode)
    }

    @Test
    fun aPrepaymentNeedsAnAmountOfAtLeastTen() {
        // Station CS1002, whose page offers no amount until the custom one is confirmed.
        val intent = Intent(app, PrePayActivityKt::class.java).putExtra(PrePayActivityKt.getGroupIdKey(), "CS1002")
        val page = Robolectric.buildActivity(PrePayActivityKt::class.java, intent).setup().get()
        val amounts = page.findViewById<ViewGroup>(R.id.prepay_item_container)
        until { shown(page).isNotEmpty() && amounts.childCount > 0 }
        // Paying before any amount is confirmed raises the prompt to choose an amount.
        page.findViewById<View>(R.id.tv_charging_prepay).performClick()
        assertEquals("请选择预充值金额", toast())
        (0 until amounts.childCount).map { amounts.getChildAt(it) }.single { (it as TextView).text == "自定义金额" }.performClick()
        page.findViewById<EditText>(R.id.input_custom_prepayment).setText("5")
        page.findViewById<View>(R.id.prepay_custom_confirm).performClick()
        // An amount of 5 is rejected at confirmation, so no amount is chosen.
        assertEquals("请输入大于10的金额", toast())
        secondTapLater()
        page.findViewById<View>(R.id.tv_charging_prepay).performClick()
        // The pay tap again finds no amount, and no cashier request was made.
        assertEquals("请选择预充值金额", toast())
        assertEquals(null, shadowOf(page).peekNextStartedActivityForResult())
    }

    @Test
    fun aCommentLinkOpensTheTabOfItsKindAndALinkWithoutAKindShowsNoComments() {
        // A rating of 3 with text for its own station, sent through the feedback API before the
        // comment page is opened.
        val other = FeedbackRequestData("CS-side-links", "入口有点难找", null).setRating(3f)
        assertTrue(PEApi.feedback(other.requestString).blockingFirst().isSuccess())
        // Builds the comment page from a view link, as a deep link would open it.
        fun open(link: String) = Robolectric.buildActivity(ChargerCommentActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup().get()
        // A rating given from the station's page is other feedback: it shows under the other tab.
        val page = open("niopower://comment/list?resource_id=CS-side-links&commentary_type=normal_user")
        until { shown(page).contains("入口有点难找") }
        assertTrue(shown(page).toString(), shown(page).contains("入口有点难找"))
        // With commentary_type=normal_user the vehicle-owner tab stays hidden and the rating shows
        // under the other tab.
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_vehicle_owner_comment).visibility)

        // Without a commentary_type the page finds no comments and says so in a toast.
        open("niopower://comment/list?resource_id=CS-side-links")
        assertEquals("没有评论信息", toast())
    }

    @Test
    fun aCommentsPageRebuiltFromItsSavedStateShowsOneCommentList() {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niopower://comment/list?resource_id=CS1001&commentary_type=normal_user"))
        val page = Robolectric.buildActivity(ChargerCommentActivity::class.java, link).setup()
        val state = android.os.Bundle()
        page.saveInstanceState(state)
        val rebuilt = Robolectric.buildActivity(ChargerCommentActivity::class.java, link).setup(state).get()
        // The restored fragment must not be joined by a second ChargerCommentFragment added on
        // rebuild.
        assertEquals(1, rebuilt.supportFragmentManager.fragments.filterIsInstance<cn.com.evsano.chargingpile.ui.ChargerCommentFragment>().size)
    }

    @Test
    fun aHighQualityCommentsShowcaseComesBackWithItsCommentOnTheRebuiltCommentsPage() {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niopower://comment/list?resource_id=CS1001&commentary_type=normal_user"))
        val page = Robolectric.buildActivity(ChargerCommentActivity::class.java, link).setup()
        // Built from JSON through the app's Gson wrapper, with the high-quality flag set.
        val comment = GsonCore.fromJson("""{"comment_id":"hq1","high_quality_flag":true,"content":{"text":"Quick","tags":[],"images":[]},"user":{"nick_name":"Ann"},"replies":[]}""", ChargerComment::class.java)
        // Shown under an empty tag; the idle that follows commits the transaction, so the dialog
        // is in the saved state.
        HighQualityCommentShowyDialogFragment.createInstance(comment, "CS1001").show(page.get().supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val state = android.os.Bundle()
        page.saveInstanceState(state)
        val rebuilt = Robolectric.buildActivity(ChargerCommentActivity::class.java, link).setup(state).get()
        val showcase = rebuilt.supportFragmentManager.fragments.filterIsInstance<HighQualityCommentShowyDialogFragment>().single()
        // The showcase restored from saved state still carries its comment's id and the group id
        // it was created with.
        assertEquals("hq1" to "CS1001", showcase.data.commentId to showcase.mGroupId)
    }

    @Test
    fun thePhotoPickersAddCellHandsThePickedPhotoBackToTheForm() {
        // Camera and storage permissions are granted so the pickers proceed without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val form = Robolectric.buildActivity(ReportVirtualChargerActivity::class.java).setup().get()
        form.findViewById<View>(R.id.rl_photo).performClick()
        val photos = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(cn.com.evsano.chargingpile.ui.ImageSelectionActivity::class.java, photos.intent).setup().get()
        val grid = picker.imageListView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The grid starts with its add cell, which opens the system's picker.
        shown(picker)
        // Before any photo is picked the grid holds only its add cell.
        assertEquals(1, grid.childCount)
        grid.getChildAt(0).performClick()
        val pick = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(image("report-pick.png"))
        // A file URI is returned; the picker keeps the photo as that file's absolute path.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        assertEquals(listOf(photo.absolutePath), picker.imageListView.images)
        // The navigation action confirms the selection, and its result is relayed to the form by
        // hand.
        picker.findViewById<TextView>(R.id.navigation_opt_text).performClick()
        shadowOf(form).receiveResult(photos.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The photo row shows the count of one picked photo.
        assertEquals("1张", form.findViewById<TextView>(R.id.tv_photo_value).text.toString())
    }

    @Test
    fun theOperatorPickerListsTheOperatorsFoundAndATapNamesOne() {
        val form = Robolectric.buildActivity(ReportVirtualChargerActivity::class.java).setup().get()
        form.findViewById<View>(R.id.rl_operator).performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(cn.com.evsano.chargingpile.ui.OperatorEditActivity::class.java, request.intent).setup().get()
        // Typing the name starts the search. The list is awaited until the operator appears, then
        // its first row is tapped and confirmed.
        picker.findViewById<EditText>(R.id.et_name).setText("partner")
        until { shown(picker).contains("Partner Operator") }
        picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_operator).getChildAt(0).performClick()
        picker.findViewById<TextView>(R.id.navigation_opt_text).performClick()
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The operator row shows the name handed back by the picker.
        assertEquals("Partner Operator", form.findViewById<TextView>(R.id.tv_operator_value).text.toString())
    }
}
