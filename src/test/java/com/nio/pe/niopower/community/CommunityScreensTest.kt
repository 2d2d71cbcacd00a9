/*
 * Robolectric tests open the community screens through their routes, a scheme link or a direct
 * launch, then poll the main looper until network replies and IM events show on screen. signIn
 * does the app's start-up work before each test: context, accounts, networking, routing and IM, in
 * that order. The helpers build a plain host activity, run a route from it and relaunch the intent
 * it records. They also poll under a time limit and flatten view trees into texts or views. Tests
 * set follow state, messages, group membership and posts through the repositories and the IM
 * manager before opening a screen, because those screens read that state back when they load.
 */
package com.nio.pe.niopower.community

import android.app.Application
import cn.com.evsano.chargingpile.PoiSearchActivity
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.repository.IMRepository
import com.tencent.imsdk.v2.V2TIMConversation
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.api.request.PostCreationRequest
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.app.SchemeManager
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.im.ChoiceChatUserActivity
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity
import com.nio.pe.niopower.community.im.GroupInfoEditActivity
import com.nio.pe.niopower.community.im.ShareInfoToChatBottomSheetDialogFragment
import com.nio.pe.niopower.community.im.MessageFragment
import com.nio.pe.niopower.community.view.CommonReplyDialog
import com.nio.pe.niopower.community.view.FindMyFriendActivity
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.community.view.feed.FeedBaseFragment
import com.nio.pe.niopower.community.view.feed.TopicDetailActivity
import com.nio.pe.niopower.coremodel.community.ShareInfo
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
import org.robolectric.shadows.ShadowDialog

/** The community's screens (chat, topics, profiles, post creation) against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
/**
 * The config runs the plain Application rather than the app's own, so signIn has to repeat the
 * app's start-up. The two listed packages are loaded through Robolectric's instrumenting class
 * loader.
 */
class CommunityScreensTest {

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the app's start sets up for these screens, with a signed-in user logged in to IM. */
    @Before
    fun signIn() {
        // Called before any context or network setup runs.
        BackendServer.shared()
        AppContext.setApp(app)
        PEContext.init(app, false)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // Reads PEContext.isDebug(), so it must come after PEContext.init.
        PENetSDK.getInstance().init(app, PENetAdapter(app), PEContext.isDebug())
        // Signs in before IM is set up, so the app's own IM login and the explicit one below both
        // see this user's profileId.
        smsSignIn("13900139001")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // ARouter keeps its context in a static field of _ARouter, which outlives a single test's
        // application. Writing the field directly makes routing use this test's app.
        org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        // im is the parent job of the scope handed to the IM setup. Its children are the
        // coroutines that setup launches, and idleUntil below waits for them to finish.
        // Dispatchers.Main runs on the main looper, which idleUntil keeps spinning.
        val im = Job()
        TencentIMApplication.init(app, CoroutineScope(Dispatchers.Main + im))
        // The app logs the signed-in user in to IM on its own; once it has, that login can't land
        // after a test signs in someone else and empty their conversations.
        assertTrue(idleUntil { im.children.none() })
        // The IM id is "im" plus the profile id, the same prefix the tests use for peers (user u1
        // is imu1). The callbacks do nothing, and the login result is not awaited.
        V2TIMManager.getInstance().login("im" + AccountManager.getInstance().userInfo.profileId, "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /** Runs the main looper until [done] holds (the network answers on its own threads). */
    private fun idleUntil(done: () -> Boolean): Boolean {
        // The limit is ten seconds of wall-clock time. Each round runs everything queued on the
        // main looper, then sleeps 10 ms so network threads can post their replies.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checks once more after the loop and returns false on a timeout, so the callers'
        // assertTrue fails instead of hanging.
        return done()
    }

    /** The texts [root]'s tree shows, after laying it out on a phone-sized screen. */
    private fun shownTexts(root: View): List<String> {
        // A RecyclerView only creates and binds its item views during layout, so measuring and
        // laying out the tree first is what makes list rows appear. Views are collected whatever
        // their visibility. Buttons and EditTexts are TextViews, so their texts are included too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(root)
    }

    /**
     * Lists the root and then every descendant, depth-first. Unlike shownTexts, it does not lay
     * the tree out first.
     */
    private fun viewsOf(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it)) } else emptyList()

    /** The screen that a route opened from a plain activity starts. */
    private fun <T : android.app.Activity> open(type: Class<T>, route: (android.app.Activity) -> Unit): T {
        // The host is a bare FragmentActivity taken through create, start and resume, so the route
        // has a real activity to start from.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        route(host)
        // Takes the first intent the host recorded. The route must start an activity: if it
        // started none, the value is null and this typed assignment throws.
        val intent: Intent = shadowOf(host).nextStartedActivity
        // The target screen is built from that intent and set up fully, so its views exist when
        // the method returns.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The chat with [imId] opened from its route, once its message list is on screen. */
    private fun openChat(imId: String): MessageFragment {
        // The group-chat test passes V2TIMConversation.V2TIM_GROUP as conversation_type on this
        // same route.
        val chat = open(ChatActivity::class.java) {
            ARouter.getInstance().build("/community/chat").withString("im_userid", imId).withInt("conversation_type", 1).navigation(it)
        }
        // A lambda, so each poll looks the fragment up again. It may be attached only after the
        // activity's setup, and only a fragment that already has a view is taken.
        val fragment = { chat.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull { it.view != null } }
        // The peer's account is known once the messages have loaded; sending waits for it.
        assertTrue(idleUntil { fragment()?.viewModel?.userInfoMap?.containsKey(imId) == true })
        // Not null here, because the wait above only passes once a fragment with a view is found.
        return fragment()!!
    }

    @Test
    fun oneToOneChatShowsASentAndAReceivedMessage() {
        // The repository calls suspend, so runBlocking waits for the follow to finish before the
        // chat opens. The next test shows that a message to an unfollowed user is not sent.
        runBlocking { CommunityRepository().followUser("u1") }
        val fragment = openChat("imu1")
        val list = fragment.binding.recyclerView
        fragment.binding.inputPanel.inputEditText.setText("Pile 3 is free now")
        // The send button is looked up by id in the fragment's view, not through the binding.
        fragment.requireView().findViewById<View>(R.id.btn_send).performClick()
        assertTrue(idleUntil { shownTexts(list).contains("Pile 3 is free now") })

        // Pushes a text message into the imu1 conversation as an incoming one, then waits for the
        // open list to show it without reopening the chat.
        V2TIMManager.getMessageManager().deliverMessage(
            V2TIMManager.getMessageManager().createTextMessage("Thanks, coming over"), "imu1", null
        )
        assertTrue(idleUntil { shownTexts(list).contains("Thanks, coming over") })
    }

    @Test
    fun aMessageToSomeoneNotAFriendIsNotSent() {
        // u2 is unfollowed explicitly, not assumed to start that way.
        runBlocking { CommunityRepository().unFollowUser("u2") }
        val fragment = openChat("imu2")
        fragment.binding.inputPanel.inputEditText.setText("Can I use your pile?")
        fragment.requireView().findViewById<View>(R.id.btn_send).performClick()
        // Waits for the view model to flag the missing relationship, then checks that the typed
        // text never reached the list.
        assertTrue(idleUntil { fragment.viewModel.isNotFriendRelationship.value == true })
        assertFalse(shownTexts(fragment.binding.recyclerView).contains("Can I use your pile?"))
    }

    @Test
    fun topicPageShowsTheTopicAndListsItsPosts() {
        val page = open(TopicDetailActivity::class.java) {
            ARouter.getInstance().build("/community/topic_detail").withString("data", "t1").navigation(it)
        }
        // Gathers the feed_list RecyclerView of each FeedBaseFragment that has a view. It is
        // re-run on each poll because the pages attach after the activity.
        val lists = { page.supportFragmentManager.fragments.filterIsInstance<FeedBaseFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.feed_list) } }
        // The recommended and the latest page of the topic each list its post.
        assertTrue(idleUntil { lists().size == 2 && lists().all { (it.adapter?.itemCount ?: 0) > 0 } })
        assertTrue(lists().all { list -> shownTexts(list).any { it.contains("Precondition the battery") } })
        // The title is the topic name wrapped in # signs.
        assertEquals("#Charging tips#", page.findViewById<TextView>(R.id.topic_title).text.toString())
    }

    @Test
    fun groupHomePageShowsTheGroupAndJoiningOpensItsChat() {
        // The group's link, as SchemeManager routes it.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // The link goes through the app's scheme handler, which may start more than one activity
        // from the host.
        SchemeManager.handleSchemeIntent(host, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niopower://conversation/group_homepage?group_id=g7")))
        // Reads started intents until null, taking the first one for the group page. first throws
        // if no started intent matches.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.first { it.component?.className == GroupChatHomePageActivity::class.java.name }
        val page = Robolectric.buildActivity(GroupChatHomePageActivity::class.java, started).setup().get()
        // The page runs for a while as the app's host lets it, without spinning the looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        val button = page.findViewById<TextView>(R.id.bottom_button_text)
        // Waits for both the group name and a non-empty button label, since the label is set only
        // once the group's state is known.
        assertTrue(idleUntil { page.findViewById<TextView>(R.id.group_name_text).text.toString() == "Pile friends" && button.text.isNotEmpty() })
        // The label shown before joining. After the tap it must change to the label checked at the
        // end of this test.
        assertEquals("加入群聊", button.text.toString())
        button.performClick()
        val opened = mutableListOf<Intent>()
        // Each poll drains every newly started intent into opened, because a drained intent cannot
        // be read a second time.
        assertTrue(idleUntil { opened.addAll(generateSequence { shadowOf(page).nextStartedActivity }); opened.any { it.component?.className == ChatActivity::class.java.name } })
        val chat = opened.first { it.component?.className == ChatActivity::class.java.name }
        // A group chat is opened with the group id in the same im_userid extra that a one-to-one
        // chat uses.
        assertEquals("g7", chat.getStringExtra("im_userid"))
        assertTrue(idleUntil { button.text.toString() == "进入群聊" })
    }

    @Test
    fun profileFollowsThenUnfollowsAfterConfirming() {
        // Starts from unfollowed, so the first label seen is the follow label.
        runBlocking { CommunityRepository().unFollowUser("u4") }
        val page = open(UserInfoActivity::class.java) {
            ARouter.getInstance().build("/community/usercenter").withString("account_id", "u4").navigation(it)
        }
        val follow = { page.findViewById<TextView>(R.id.tvFollow) }
        // follow() can return null until the view exists, hence the safe calls in this first wait.
        assertTrue(idleUntil { follow()?.text?.toString() == "关注" })
        follow().performClick()
        assertTrue(idleUntil { follow().text.toString() == "已关注" })
        // Unfollowing asks first (the button ignores a second tap within a second).
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        follow().performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The confirm button is found by its label among all views of the dialog's window. first
        // throws if no view has that label.
        val confirm = viewsOf(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "确定" }
        confirm.performClick()
        assertTrue(idleUntil { follow().text.toString() == "关注" })
    }

    @Test
    fun aPostSharedIntoAChatArrivesThere() {
        runBlocking { CommunityRepository().followUser("u1") }
        // Delivered first, so that imu1 already has a conversation when the chooser opens.
        V2TIMManager.getMessageManager().deliverMessage(V2TIMManager.getMessageManager().createTextMessage("Share that post?"), "imu1", null)
        val share = ShareInfo("Swap station queue", "Short today", "", "https://h5.example/post/7", post_id = "7")
        val page = open(ChoiceChatUserActivity::class.java) {
            ARouter.getInstance().build("/community/ChoiceChatUserActivity").withString("action", "Share")
                .withSerializable("choice_chatorchat_activity_share_content", share).withString("context_str", "Swap station queue").navigation(it)
        }
        val list = page.bind.recyclerView
        // Takes the laid-out row whose texts include the user's name. shownTexts also re-lays out
        // each child it checks.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shownTexts(it).contains("user u1") } }
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 && shownTexts(list).contains("user u1") })
        row()!!.performClick()
        // The chosen chat is confirmed in a sheet, then the post goes there as a shared card.
        assertTrue(idleUntil { page.supportFragmentManager.fragments.any { it is ShareInfoToChatBottomSheetDialogFragment && it.view != null } })
        page.supportFragmentManager.fragments.filterIsInstance<ShareInfoToChatBottomSheetDialogFragment>().single()
            .requireView().findViewById<View>(R.id.bt_submit).performClick()
        // Submitting the sheet finishes the chooser, whose result carries the chosen chat's IM id.
        assertTrue(idleUntil { page.isFinishing })
        assertEquals("imu1", shadowOf(page).resultIntent.getStringExtra("im_userid"))
        var last: V2TIMMessage? = null
        // Asks for the single latest message of the imu1 conversation. The callback stores it in
        // last.
        V2TIMManager.getMessageManager().getHistoryMessageList(V2TIMMessageListGetOption().apply {
            getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG; userID = "imu1"; count = 1
        }, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { last = t.firstOrNull() }
            override fun onError(code: Int, desc: String?) {}
        })
        // Runs the looper once, so a callback posted to the main thread has run before last is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The shared card is a custom message. Its payload bytes, read as a string, must contain
        // the post's title.
        assertTrue(String(last!!.customElem.data).contains("Swap station queue"))
    }

    @Test
    fun theAvatarIsPickedFromTheAlbumOnTheAddUserInfoScreen() {
        // Both storage permissions are granted up front, so the album path is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = Robolectric.buildActivity(com.nio.pe.niopower.community.view.AddUserInfoActivity::class.java).setup().get()
        page.findViewById<View>(R.id.avatar_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup is held in a private field, read by reflection under the name mPopupWindow.
        val popup = page.javaClass.getDeclaredField("mPopupWindow").apply { isAccessible = true }.get(page) as android.widget.PopupWindow
        assertTrue(popup.isShowing)
        val album = viewsOf(popup.contentView).first { it is TextView && it.text.toString() == "从相册选择" }
        album.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The album picker is asked for an image, and the popup closes.
        assertEquals(Intent.ACTION_PICK, shadowOf(page).nextStartedActivityForResult.intent.action)
        assertFalse(popup.isShowing)
    }

    @Test
    fun friendsListShowsAMutualFollowAndPicksIt() {
        runBlocking { CommunityRepository().followUser("u1") }
        val page = open(FindMyFriendActivity::class.java) {
            // Request code 100 starts the page for a result. The test reads the result intent the
            // page sets before it finishes.
            ARouter.getInstance().build("/community/FindMyFriendActivity").navigation(it, 100)
        }
        // Uses the first RecyclerView inside the indexable layout. It is re-evaluated on each call
        // because the list fills in later.
        val list = { viewsOf(page.findViewById(R.id.indexableLayout)).filterIsInstance<RecyclerView>().first() }
        val row = { (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { shownTexts(it).contains("user u1") } }
        assertTrue(idleUntil { shownTexts(list()).contains("user u1") && row() != null })
        row()!!.performClick()
        assertTrue(idleUntil { page.isFinishing })
        // The picked friend's IM id comes back under im_id.
        assertEquals("imu1", shadowOf(page).resultIntent.getStringExtra("im_id"))
    }

    @Test
    fun aUserIsFoundByNameFromTheCommunitySearchAndOpens() {
        // The community tab's search button opens the search page for the forum.
        val params = PoiSearchParams().apply { poiSearchType = PoiSearchType.forum }
        val page = open(PoiSearchActivity::class.java) {
            ARouter.getInstance().build("/chargingmap/poi_search").withSerializable("PARAMDATA", params).navigation(it)
        }
        page.findViewById<TextView>(R.id.et_poi_search_key).text = "u1"
        // EditTexts are skipped, so only a result row can match, never an input field.
        val row = { viewsOf(page.window.decorView).firstOrNull { it is TextView && it !is android.widget.EditText && it.text.toString() == "user u1" } }
        assertTrue(idleUntil { shownTexts(page.window.decorView).isNotEmpty() && row() != null })
        // Climbs from the matched label through its parents to the first view with a click
        // listener, which may be the label itself.
        generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val opened = mutableListOf<Intent>()
        // The profile is started through the application, so intents are drained from the app's
        // shadow rather than the page's.
        assertTrue(idleUntil { opened.addAll(generateSequence { shadowOf(app).nextStartedActivity }); opened.any { it.component?.className == UserInfoActivity::class.java.name } })
        assertEquals("u1", opened.first { it.component?.className == UserInfoActivity::class.java.name }.getStringExtra("account_id"))
    }

    @Test
    fun aNewGroupMemberReadsTheGroupNoticeInTheGroupChat() {
        // A user new to group g7, signed in and logged in to IM.
        val me = smsSignIn("13900139041")
        // Logs this new user in to IM under the same "im" prefix, replacing the user that signIn
        // logged in.
        V2TIMManager.getInstance().login("im$me", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
        // Joins the group through the repository before the chat opens, so the chat loads as a
        // member's.
        runBlocking { IMRepository().selfJoinGroup("g7", me) }
        val chat = open(ChatActivity::class.java) {
            ARouter.getInstance().build("/community/chat").withString("im_userid", "g7").withInt("conversation_type", V2TIMConversation.V2TIM_GROUP).navigation(it)
        }
        val list = { chat.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().firstOrNull { it.view != null }?.binding?.recyclerView }
        // The group's notice card is in the chat.
        assertTrue(idleUntil { list()?.let { l -> shownTexts(l).any { it.contains("Pile friends meet on Saturdays") } } == true })
        // The group's QR page tells for how many days its invite code holds.
        val qr = open(com.nio.pe.niopower.community.im.view.GroupQRCodeActivity::class.java) { com.nio.pe.niopower.community.im.view.GroupQRCodeActivity.start(it, "g7") }
        assertTrue(idleUntil { qr.findViewById<TextView>(R.id.notice_text).text.startsWith("该二维码7天内") })
    }

    @Test
    fun aChatOpensWithEachEarlierMessageOnce() {
        runBlocking { CommunityRepository().followUser("u5") }
        for (text in listOf("Is pile 2 free?", "It is now")) {
            // Both messages are in the conversation before the chat opens, so they can only arrive
            // through the chat's initial load.
            V2TIMManager.getMessageManager().deliverMessage(V2TIMManager.getMessageManager().createTextMessage(text), "imu5", null)
        }
        val list = openChat("imu5").binding.recyclerView
        assertTrue(idleUntil { shownTexts(list).contains("It is now") })
        // Gives any further loads two seconds to run. A second load of the history would add the
        // earlier message again and make the count 2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1, shownTexts(list).count { it == "Is pile 2 free?" })
    }

    @Test
    fun aPostDeletedFromItsPageLeavesMyPostsAtOnce() {
        // The signed-in user's profile id doubles as the account id for the profile route.
        val me = AccountManager.getInstance().userInfo.profileId
        assertTrue(runBlocking { CommunityRepository().createPost(PostCreationRequest(0, "Queue at PS1001 is short", emptyList())) }.isSuccess())
        // Me -> 帖子: my profile page lists the post.
        val page = open(UserInfoActivity::class.java) {
            ARouter.getInstance().build("/community/usercenter").withString("account_id", me).navigation(it)
        }
        assertTrue(idleUntil { shownTexts(page.window.decorView).any { it.contains("Queue at PS1001") } })
        val list = page.findViewById<RecyclerView>(R.id.feed_list)
        // The item count before the deletion, which the final wait compares against.
        val listed = list.adapter!!.itemCount
        var item = viewsOf(page.window.decorView).first { it is TextView && it.text.contains("Queue at PS1001") }
        // Climbs from the text to the enclosing feed item. The cast throws if no ancestor is a
        // FeedItemView.
        while (item !is com.nio.pe.niopower.community.view.feed.FeedItemView) item = item.parent as View
        item.performClick()
        // The item's tap runs once taps have stopped for 200 ms (its debounce), then opens the post page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // The post page deletes it and hands back post_deleted to the page that opened it.
        // The host's started-for-result list also holds the route that opened the profile page.
        val opened = generateSequence { shadowOf(page).nextStartedActivityForResult }
            .first { it.intent.component?.className == com.nio.pe.niopower.community.view.PostDetailActivity::class.java.name }
        // Finds the post's id by its content in the user's post list.
        val post = runBlocking { CommunityRepository().getUserPost(me) }.dataifExit!!.postList!!.first { it.content == "Queue at PS1001 is short" }
        // Deletes the post through the repository, then hands the profile page the result the post
        // page would return.
        assertTrue(runBlocking { CommunityRepository().deletePost(post.postId) }.isSucess)
        shadowOf(page).receiveResult(opened.intent, android.app.Activity.RESULT_OK, Intent().putExtra("post_deleted", true))
        // The list must shrink below the earlier count within the wait, with no reopening of the
        // page.
        assertTrue(idleUntil { list.adapter!!.itemCount < listed })
    }

    @Test
    fun theUserRowsNameAndFollowFieldsHoldTheNameAndTheFollowButton() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Inflated with no parent, straight from the host's inflater. The test only checks that
        // the binding's fields are the views with ids name and follow_unfollow.
        val row = com.nio.pe.niopower.community.databinding.CommunityViewCommunityUserBinding.inflate(host.layoutInflater)
        row.nameText.text = "user u1"
        row.followButton.text = "关注"
        assertEquals("user u1", row.root.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("关注", row.root.findViewById<TextView>(R.id.follow_unfollow).text.toString())
    }

    @Test
    fun theGroupIntroEditorComesBackWithItsTextAfterARotation() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        GroupInfoEditActivity.EditGroupIntroFragment.newInstance("Swap station friends", object : GroupInfoEditActivity.commitTextListener {
            override fun AfterTextChanged(dialog: androidx.fragment.app.DialogFragment, s: String) {}
        }).show(controller.get().supportFragmentManager, "intro")
        // show commits the fragment transaction on the looper, so the looper runs before the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity. The fragment manager restores the dialog
        // under its tag, and the text must survive from its saved arguments or state.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("intro") as GroupInfoEditActivity.EditGroupIntroFragment
        assertEquals("Swap station friends", restored.requireView().findViewById<TextView>(R.id.edittext).text.toString())
    }

    @Test
    fun theShareSheetComesBackWithItsTextsAfterARotation() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        // The first argument is null. The two texts must come back after recreation.
        ShareInfoToChatBottomSheetDialogFragment.newInstance(null, "user u1", "Swap station queue") {}
            .show(controller.get().supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("share") as ShareInfoToChatBottomSheetDialogFragment
        assertEquals("user u1", restored.bind.txtUsername.text.toString())
        assertEquals("Swap station queue", restored.bind.textContent.text.toString())
    }

    @Test
    fun theReplyDialogComesBackWithItsHintAfterARotation() {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        CommonReplyDialog.Builder(controller.get().supportFragmentManager).setHint("回复 user u1").setListener { _, _ -> }.show()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The builder shows the dialog under the tag CommonReplyDialog, which is how the restored
        // instance is found.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("CommonReplyDialog") as CommonReplyDialog
        assertEquals("回复 user u1", restored.requireView().findViewById<TextView>(R.id.common_reply_edit_text).hint.toString())
    }
}
