/*
 * Runs two coupon-gift flows under Robolectric. In the first, a signed-in user redeems a coupon
 * code and opens a chat through ARouter, picks the coupon from the chat's plugin board on
 * TransferCouponActivity and sends it, and then a second signed-in user takes it. In the second,
 * the transfer detail screen is recreated and must not end up with its fragment twice. signIn runs
 * before each test, and its order matters: the network setup precedes the SMS sign-in, and the IM
 * login uses the profile id that sign-in produces. idleUntil and await poll while pumping the main
 * looper, tapText climbs from a matching text to a clickable view, and lastMessageWith reads the
 * newest IM message while idling the looper.
 */
package com.nio.pe.niopower.community

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.commonbusiness.coupon.TransferCouponActivity
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.im.MessageFragment
import com.nio.pe.niopower.community.im.input.DefaultExtensionModule
import com.nio.pe.niopower.community.im.input.InputExtensionManager
import com.nio.pe.niopower.community.im.viewmodel.GetCouponDialogViewModel
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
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

/**
 * A coupon given to a friend from the chat's coupon plugin (job 26), against the backend and IM
 * stand-ins, with a signed-in user logged in to IM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class CouponGiftJobsTest {

    /**
     * A getter rather than a stored field, so each test reads the application Robolectric made for
     * it.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        BackendServer.shared()
        AppContext.setApp(app)
        PEContext.init(app, false)
        AccountManager.init(app)
        // The network layers are set up before smsSignIn, which sends the SMS code request and the
        // login through them.
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PENetSDK.getInstance().init(app, PENetAdapter(app), PEContext.isDebug())
        // The profile id this sign-in stores becomes part of the IM user id used below.
        smsSignIn("13900139024")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // Work on Dispatchers.Main runs on the main looper, so IM work moves on only when a test
        // idles that looper.
        TencentIMApplication.init(app, CoroutineScope(Dispatchers.Main + Job()))
        InputExtensionManager.getInstance().registerExtensionModule(DefaultExtensionModule())
        // The IM user id is "im" followed by the profile id. Both callbacks ignore the outcome, so
        // a failed IM login shows up only as a later assertion failing.
        V2TIMManager.getInstance().login("im" + AccountManager.getInstance().userInfo.profileId, "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /**
     * Polls done for up to 10 seconds, idling the main looper and sleeping 10 ms each round so
     * work on other threads can post its results. It returns the final check instead of throwing,
     * which is why callers wrap it in assertTrue.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * Gives the first non-null value, or null after the timeout. The empty observer keeps the
     * LiveData active, which LiveData that start their work on activation need.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        idleUntil { liveData.value != null }
        return liveData.value
    }

    /**
     * Flattens the tree depth first, parent before children: a group holding A (which holds B) and
     * then C gives [group, A, B, C].
     */
    private fun viewsOf(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it)) } else emptyList()

    /**
     * Gives the tree real 1080x1920 sizes; a RecyclerView creates no row views until it has been
     * laid out.
     */
    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** A person's tap on a text: the touch lands on the nearest clickable view holding it. */
    private fun tapText(root: View, text: String) {
        // first throws if no shown TextView has exactly this text.
        var v: View? = viewsOf(root).first { it is TextView && it.text.toString() == text && it.isShown }
        // Walks up the parents as a touch would bubble. If no ancestor is clickable, v becomes
        // null and the next line throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks IM for one older cloud message with imId, which is the newest. last is set only if the
     * callback runs during the idle below; otherwise null comes back, so callers poll.
     */
    private fun lastMessageWith(imId: String): V2TIMMessage? {
        var last: V2TIMMessage? = null
        V2TIMManager.getMessageManager().getHistoryMessageList(V2TIMMessageListGetOption().apply {
            getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG; userID = imId; count = 1
        }, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { last = t.firstOrNull() }
            override fun onError(code: Int, desc: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        return last
    }

    @Test
    fun aCouponPickedFromTheChatsPluginIsSentToTheFriendWhoTakesIt() {
        // runBlocking holds the test until the follow of u1 has completed.
        runBlocking { CommunityRepository().followUser("u1") }
        val redeem = GetCouponViewModel(app)
        redeem.couponCodeLiveData.value = "CHATGIFT24"
        // The redeemed coupon is what the pick screen later lists; first of the result pair must
        // be true.
        assertEquals(true, await(redeem.redeemCoupon())!!.first)

        // A bare FragmentActivity serves only as the context for the route, so the intent it
        // starts can be captured.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/community/chat").withString("im_userid", "imu1").withInt("conversation_type", 1).navigation(host)
        // Robolectric does not launch started activities itself, so the chat is built from the
        // captured intent.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Re-evaluated on every call because the fragment is attached after setup; only one whose
        // view exists counts.
        val fragment = { chat.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull { it.view != null } }
        assertTrue(idleUntil { fragment()?.binding?.inputPanel?.userInfo != null })

        // The plugin board's coupon cell opens the pick for this friend.
        fragment()!!.requireView().findViewById<View>(R.id.btn_add).performClick()
        // The board is laid out after btn_add opens it, so tapText finds the cell's text.
        layOut(chat.window.decorView)
        tapText(fragment()!!.requireView(), "卡券")
        // The pick was started for a result. Its intent builds the pick screen and later carries
        // the answer back to the chat.
        val started = shadowOf(chat).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(TransferCouponActivity::class.java, started.intent).setup().get()
        val list = viewsOf(pick.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        // The list's rows arrive from a request, so the test waits for at least one before
        // ticking.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        layOut(pick.window.decorView)
        viewsOf(list).filterIsInstance<CheckBox>().first { it.isShown }.performClick()
        // The send control is reached by reflection through the activity's private binding field
        // and that binding's tvTitle view.
        val send = pick.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(pick)
            .let { it.javaClass.getField("tvTitle").get(it) as View }
        send.performClick()
        assertTrue(idleUntil { pick.isFinishing })

        // The pick's answer comes back to the chat, which sends the coupon's card to the friend.
        shadowOf(chat).receiveResult(started.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        val given = shadowOf(pick).resultIntent.getSerializableExtra("coupon") as CouponInfo
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // Polls the latest message with imu1 until its custom data, read as text, contains the
        // gift's transferId.
        assertTrue(idleUntil { lastMessageWith("imu1")?.customElem?.data?.let { String(it) }?.contains(given.transferId!!) == true })

        // Another user takes it once: the gift's detail then names them.
        smsSignIn("13900139025")
        val take = GetCouponDialogViewModel(app)
        assertTrue(await(take.receiveTransferCoupon(given.transferId!!))!!.error == null)
        // The same transfer taken a second time fails with the 卡券已被领取 message.
        assertEquals("卡券已被领取", await(take.receiveTransferCoupon(given.transferId!!))!!.error!!.message)
        assertEquals(AccountManager.getInstance().userInfo.profileId, await(take.getTransferCouponDetail(given.transferId!!))!!.data!!.toUserId)
    }

    @Test
    fun aGiftsDetailShowsOnceAfterTheScreenTurns() {
        // A TRANSFERRING transfer built directly and handed to the screen as the coupon extra,
        // with no backend call.
        val info = com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo("u1", null, "A", "10 元充电券",
            com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo.Status.TRANSFERRING, 7, null, null, null, null)
        val intent = Intent(app, com.nio.pe.niopower.community.im.TransferCouponDetailActivity::class.java).putExtra("coupon", info)
        val screen = Robolectric.buildActivity(com.nio.pe.niopower.community.im.TransferCouponDetailActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The phone turns: the screen is made again from its saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one fragment in framelayout means the restored fragment was reused rather than
        // added again.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.id == com.nio.pe.niopower.community.R.id.framelayout })
    }
}
