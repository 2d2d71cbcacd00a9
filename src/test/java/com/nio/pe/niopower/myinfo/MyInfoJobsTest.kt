/*
 * Drives the Me tab's features under Robolectric: each test signs in through the SMS-code view
 * model, then reads results back from view models, repositories, activities and fragments. Replies
 * are delivered off the main thread, so the helpers await and idleUntil keep idling the main
 * looper in 10 ms steps, for up to ten seconds, until a LiveData or a condition is ready. The
 * @Before method resets the context, the account manager and the network, and logs out, so each
 * test starts signed out. withText and tapText find a visible label and click its nearest
 * clickable ancestor, as a finger would.
 */
package com.nio.pe.niopower.myinfo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import backend.BackendServer
import backend.MemberEndpoints
import cn.com.evsano.chargingpile.service.CpCollectionRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.myinfo.service.repository.EditProfileRequestManager
import com.nio.pe.niopower.myinfo.view.BlacklistActivity
import com.nio.pe.niopower.myinfo.view.EditNameActivity
import com.nio.pe.niopower.myinfo.view.EditProfileActivity
import com.nio.pe.niopower.myinfo.view.PrivacySettingActivity
import com.nio.pe.niopower.myinfo.view.SettingActivity
import com.nio.pe.niopower.myinfo.viewmodel.HistoryOrderViewModel
import com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.ChooseAreaActivity
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.SpecialAreaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Me tab's jobs through their view models against the backend stand-in: SMS-code login, the
 * user's name on the Me tab, a profile edit, orders by tab and logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class MyInfoJobsTest {

    /**
     * A getter, so each access asks Robolectric for the running test's application instead of
     * keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // The result is unused; the call only makes sure the shared server instance is obtained
        // before any request is made.
        BackendServer.shared()
        AppContext.setApp(app)
        // The app's account manager, as the app's start installs it.
        com.nio.pe.lib.base.context.PeAccountManager.setAccountMgr(com.nio.pe.niopower.utils.impl.PeAppAccountMgr())
        // The account manager is reached through getInstance, one shared instance, so the logout
        // below keeps a sign-in from one test out of the next.
        // aWrongCodeFailsAndLeavesTheUserLoggedOut and ordersListByTabOnlyWhenLoggedIn assert that
        // signed-out state.
        AccountManager.init(app)
        AccountManager.getInstance().logout()
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /** Runs the main looper until the LiveData holds a value (the network answers on io). */
    private fun <T> await(liveData: LiveData<T>): T? {
        // An empty observer makes the LiveData active. LiveData that computes on demand, for
        // example from switchMap or a liveData builder, only runs while observed, so without it
        // value could stay null.
        liveData.observeForever { }
        // Ten-second deadline: past it the loop stops and returns whatever value is held, possibly
        // null, so a request that never answers fails the caller's assertion instead of hanging
        // the test.
        val end = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main thread, such as the value a background reply posts.
            // The short sleep then gives the worker thread real time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value
    }

    /**
     * Same polling loop as await, but for any condition. It returns silently on timeout, so
     * callers assert the condition again afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The view showing this text, or null. */
    private fun View.withText(text: String): View? {
        // Only a shown TextView with exactly equal text matches. isShown also rules out a view
        // whose parent is hidden.
        if (this is TextView && this.text.toString() == text && isShown) return this
        // Searches depth-first in child order, so when a label appears twice the first one in
        // layout order wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /** A person's tap on a text: the touch lands on the nearest clickable view holding it. */
    private fun Activity.tapText(text: String) {
        // Labels are often plain TextViews inside a clickable row, so the walk climbs the parents
        // until one is clickable. error() fails the test at once when no visible view has the
        // text.
        var v: View? = window.decorView.withText(text) ?: error("no view shows $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        // The !! throws if nothing from the label up to the root is clickable.
        v!!.performClick()
        // Twenty rounds of idle plus 10 ms give about 200 ms for the click's posted work, such as
        // opening a dialog or starting an activity, to run.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * When the latest toast has a view, its texts are returned; otherwise this falls back to the
     * plain text Robolectric records for the latest toast.
     */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { v ->
        val texts = mutableListOf<String>()
        // Collects each TextView's text in depth-first order. For example, a toast view holding
        // two TextViews "A" and "B" yields "A B".
        fun walk(x: View) {
            if (x is TextView) texts.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        texts.joinToString(" ")
    } ?: ShadowToast.getTextOfLatestToast()

    /**
     * Runs the two-step SMS login through the view model. It requests a code, which must answer
     * "success", then submits the code issued for this number. It returns the login LiveData's
     * value, or null if nothing arrived within the wait.
     */
    private fun login(mobile: String): Boolean? {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        assertEquals("success", await(vm.sendVerificationCode()))
        // codeFor reads the code kept for this mobile, so it comes only after sendVerificationCode
        // has been awaited.
        vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
        return await(vm.loginResult)
    }

    @Test
    fun smsCodeLoginSavesTheUserAndTheMeTabShowsTheName() {
        // The !! turns a missing login result into an immediate failure, and assertTrue rejects a
        // false one.
        assertTrue(login("13800138000")!!)
        assertTrue(AccountManager.getInstance().isLogin)
        val me = MyInfoViewModel(app)
        me.refreshUserInfo()
        // The expected name ends in 8000, the last four digits of 13800138000.
        assertEquals("用户8000", me.userName.value)
        // Signed in, so the Me tab hides its login button.
        assertEquals(false, me.loginButtonVisible.value)
    }

    @Test
    fun theMeTabsFavouritesCountAFavouriteStation() {
        assertTrue(login("13800138031")!!)
        // Favouriting station CS1001 of type CS gives the count something to include. The true
        // flag adds the favourite, and the false call at the end removes it again.
        assertTrue(await(CpCollectionRepository().bindResourceById("CS1001", "CS", true))!!.isSucess)
        val me = MyInfoViewModel(app)
        me.refreshUserInfo()
        // The count is filled asynchronously after refreshUserInfo, so the test waits for the
        // string "1" rather than reading it at once.
        idleUntil { me.interactionCount.value == "1" }
        // one favourite station and no favourite posts; "--" when a count fails to parse
        assertEquals("1", me.interactionCount.value)
        // Unfavourites the station so the account ends the test with no favourites.
        await(CpCollectionRepository().bindResourceById("CS1001", "CS", false))
    }

    @Test
    fun aWrongCodeFailsAndLeavesTheUserLoggedOut() {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = "13900139000"
        await(vm.sendVerificationCode())
        // Picks a code that cannot match the issued one: 222222 if the issued code happens to be
        // 111111, else 111111.
        val wrong = if (MemberEndpoints.codeFor("13900139000") == "111111") "222222" else "111111"
        vm.verificationCode.value = wrong
        assertEquals(false, await(vm.loginResult))
        assertFalse(AccountManager.getInstance().isLogin)
        // Fewer than six digits make no request at all.
        val short = VerifyVerificationCodeViewModel()
        short.phoneNumber.value = "13900139000"
        short.verificationCode.value = "12345"
        // Observed but not awaited. With a five-digit code the LiveData must stay empty, which the
        // next line checks.
        short.loginResult.observeForever { }
        assertNull(short.loginResult.value)
    }

    @Test
    fun aProfileEditIsSavedAndReadBack() {
        login("13700137000")
        val manager = EditProfileRequestManager()
        // 常住地 picked as the city 上海市 (its code in the region picker's list)
        val user = AccountManager.getInstance().userInfo.copy(name = "新名字", gender = "female",
            residentRegion = com.nio.pe.niopower.coremodel.user.ResidentRegion("310100", "上海市"))
        // The callback writes this variable, and the loop below polls it with the same ten-second
        // limit as await.
        var response: BaseResponse<Any>? = null
        // Posts an edited copy of the signed-in user. Only onSuccess is recorded, so an error
        // leaves response null and the !! below fails the test.
        manager.postProfileInfo(user, object : EditProfileRequestManager.IPorfileInfoPostCallback {
            override fun onError() {}
            override fun onSuccess(r: BaseResponse<Any>) { response = r }
            override fun uploadAvatarSuccess(url: String) {}
        })
        val end = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(response!!.isSuccess())
        // Reads the profile back through the same manager, so the assertions check what was stored
        // rather than the local copy.
        val saved = await(manager.getUserInfo())!!
        assertEquals("新名字", saved.name)
        assertEquals("female", saved.gender)
        assertEquals("上海市", saved.residentRegion.cityName)
    }

    @Test
    fun ordersListByTabOnlyWhenLoggedIn() {
        val orders = HistoryOrderViewModel(app)
        // Signed out, the pair's first element is false. The second element carries the order
        // list, which is read only after login.
        assertEquals(false, await(orders.getChargingOrder(0, 10))!!.first)
        login("13600136000")
        val charging = await(orders.getChargingOrder(0, 10))!!
        assertTrue(charging.first)
        // A new user has no charging orders, so the list is present but empty.
        assertEquals(0, charging.second!!.orders.size)
        assertTrue(await(orders.getProductOrder(0, 10))!!.first)
        // For one-click power orders, only the pair's second element is checked, and only for
        // being non-null.
        assertNotNull(await(orders.getOneClickPowerOrder(0, 10))!!.second)
        assertTrue(await(orders.getPrepayOrder(0, 10))!!.first)
    }

    @Test
    fun logoutReturnsTheMeTabToLoggedOut() {
        login("13500135000")
        // Awaiting activates the logout LiveData, and true is expected once the logout has
        // finished.
        assertEquals(true, await(SettingViewModel(app).logoutResult))
        assertFalse(AccountManager.getInstance().isLogin)
        val me = MyInfoViewModel(app)
        me.refreshUserInfo()
        // Signed out, the name slot shows the 注册/登录 label instead of a user name.
        assertEquals("注册/登录", me.userName.value)
    }

    @Test
    fun logoutIsConfirmedByTappingTheLabel() {
        login("13400134000")
        // setup() takes the activity through create, start and resume, so its views are attached
        // and can be clicked.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.tapText("退出登录")
        // Tapping 退出登录 does not log out yet. It opens a confirmation dialog, which is read as the
        // latest dialog Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog()
        val label = dialog.findViewById<TextView>(R.id.common_alert_dialog_right_text)
        assertEquals("确认", label.text.toString())
        // The label lies inside the container that holds the listener, so a tap on it confirms.
        (label.parent as View).performClick()
        // Logout finishes asynchronously after the confirm, so the test waits for isLogin to turn
        // false before the final check.
        idleUntil { !AccountManager.getInstance().isLogin }
        assertFalse(AccountManager.getInstance().isLogin)
    }

    @Test
    fun theNicknameRowOpensItsEditorWhichRefusesAnEmptyName() {
        val profile = openProfile("13400134001")
        val user = AccountManager.getInstance().userInfo
        // The nickname row shows the current name, so tapping that text opens the editor.
        profile.tapText(user.name)
        // The profile screen starts the editor for a result. The recorded intent is reused below
        // so the editor gets the same extras.
        val toName = shadowOf(profile).nextStartedActivityForResult
        assertEquals(EditNameActivity::class.java.name, toName.intent.component!!.className)

        val edit = Robolectric.buildActivity(EditNameActivity::class.java, toName.intent).setup().get()
        // The keyboard opens 300 ms after the screen, with the cursor after the old name.
        Thread.sleep(400)
        shadowOf(Looper.getMainLooper()).idle()
        val nameField = edit.findViewById<android.widget.EditText>(R.id.caetEdit)
        // Clearing the field leaves an empty nickname, which the done button must reject.
        nameField.setText("")
        edit.tapText("完成")
        assertEquals("昵称不能为空", lastToast())
        // A rejected name keeps the editor open.
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aNicknameOfOnlySpacesIsRefusedAsEmpty() {
        // Built directly with the nickname type extra, without signing in or going through the
        // profile screen.
        val edit = Robolectric.buildActivity(EditNameActivity::class.java,
            Intent(app, EditNameActivity::class.java).putExtra(EditNameActivity.TYPE, EditNameActivity.EDIT_NIKE_NAME_TYPE)).setup().get()
        // Three spaces get the same message as an empty field, so a blank name counts as empty.
        edit.findViewById<android.widget.EditText>(R.id.caetEdit).setText("   ")
        edit.tapText("完成")
        assertEquals("昵称不能为空", lastToast())
    }

    @Test
    fun theProfileEditorOpenedWithoutAUserClosesInsteadOfCrashing() {
        // Started with no user extra. The activity must finish itself during setup.
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        assertTrue(profile.isFinishing)
    }

    /** Signs in and opens the profile editor on the signed-in user, as the Me tab's avatar does. */
    private fun openProfile(mobile: String): EditProfileActivity {
        // The editor gets the signed-in user through KEY_USER_DATA. Without that extra it closes
        // itself, as the previous test shows.
        login(mobile)
        val user = AccountManager.getInstance().userInfo
        return Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(app, EditProfileActivity::class.java).putExtra(EditProfileActivity.KEY_USER_DATA, user)).setup().get()
    }

    @Test
    fun aBirthdayIsPickedInItsPopupAndConfirmed() {
        val profile = openProfile("13400134002")
        profile.tapText("生日")
        // The birthday picker is a PopupWindow, found through the application's shadow as the
        // latest popup shown.
        val content = shadowOf(app).latestPopupWindow.contentView
        // The popup's views lie one below another, so the pickers and 确定 each get the width.
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        val confirm = content.findViewById<TextView>(R.id.profile_birthday_confirm)
        assertTrue(confirm.measuredWidth > 0 && content.findViewById<View>(R.id.profile_birthday_picker_year).measuredWidth > 0)
        // Confirming with the pickers' current values writes year-month-day. The regex allows one
        // or more digits for month and day, so both 2000-1-5 and 2000-01-05 match.
        confirm.performClick()
        assertTrue(profile.findViewById<TextView>(R.id.tv_birthday_residence).text.matches(Regex("\\d{4}-\\d+-\\d+")))
    }

    @Test
    fun theRegionPickerListsTheProvincesAndAProvinceTapOpensItsCities() {
        // A global Robolectric switch: view animations run for real instead of jumping straight to
        // their end.
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        val areas = Robolectric.buildActivity(ChooseAreaActivity::class.java).setup().get()
        // The province list fills asynchronously, so the wait ends once 浙江省 is on screen.
        idleUntil { areas.window.decorView.withText("浙江省") != null }
        areas.tapText("浙江省")
        // A province tap must start SpecialAreaActivity, read from the activity's record of
        // started intents.
        assertEquals(SpecialAreaActivity::class.java.name, shadowOf(areas).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacySettingsListTheBlockList() {
        // ARouter is initialised with this test's application before the privacy screen is built.
        ARouter.init(app)
        val privacy = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        privacy.tapText("黑名单")
        assertEquals(BlacklistActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBannerPageFlipHasOneListenerAfterTheMeTabResumesAgain() {
        assertTrue(login("13800138126")!!)
        // Two banners for the Me tab, so it shows them in its carousel.
        BackendServer.shared().route("GET", "/pe/app/act/v1/posters") { _ ->
            listOf("b1" to "Spring", "b2" to "Summer").map { (id, title) ->
                mapOf("id" to id, "title" to title, "image" to "", "share_templet_id" to "", "description" to "",
                    "activity_id" to id, "business_module" to "profile_banner")
            }
        }
        // The finally block removes the posters route even when an assertion fails. The server
        // instance is shared, so later tests would otherwise get these two banners too.
        try {
            // A bare FragmentActivity hosts the Me fragment, so only the fragment's own code runs.
            val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
            val me = com.nio.pe.niopower.myinfo.view.MyInfoFragment()
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
            val pager = me.requireView().findViewById<com.zhouwei.mzbanner.MZBannerView<*>>(R.id.myinfo_banner).viewPager
            // Reads the ViewPager's private mOnPageChangeListeners list by reflection. A missing
            // list counts as 0.
            val listeners = { org.robolectric.util.ReflectionHelpers.getField<List<*>?>(pager, "mOnPageChangeListeners")?.size ?: 0 }
            // Waits until the adapter holds the two posters served by the route above.
            idleUntil { pager.adapter?.count == 2 }
            val firstLoad = pager.adapter
            // Listener count after the first load, the baseline the resumed tab must match.
            val once = listeners()
            // Back to the tab: the banners load again.
            host.pause().resume()
            // Waits for a new adapter object holding both banners, which shows the reload
            // happened.
            idleUntil { pager.adapter !== firstLoad && pager.adapter?.count == 2 }
            assertTrue(pager.adapter !== firstLoad)
            // Equal counts mean the reload did not add a second page-change listener on top of the
            // first.
            assertEquals(once, listeners())
        } finally {
            // Routes are keyed as method, a space, then path. Removing that key drops the override
            // added above.
            org.robolectric.util.ReflectionHelpers.getField<MutableMap<String, Any>>(BackendServer.shared(), "routes").remove("GET /pe/app/act/v1/posters")
        }
    }
}
