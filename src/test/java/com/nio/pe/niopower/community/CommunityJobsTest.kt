package com.nio.pe.niopower.community

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import com.nio.pe.niopower.community.view.PostDetailActivity
import com.nio.pe.niopower.community.view.MessageCenterActivity
import com.nio.pe.niopower.community.view.PrivateMessageFragment
import com.nio.pe.niopower.community.view.CommentMessageFragment
import com.nio.pe.niopower.coremodel.community.ReplyType
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.im.MessageFragment
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.api.request.PostCreationRequest
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.im.viewmodel.MessageViewModel
import com.nio.pe.niopower.community.view.CommonReplyDialog
import com.nio.pe.niopower.community.view.feed.FeedBaseFragment
import com.nio.pe.niopower.community.viewmodel.MainViewModel
import com.nio.pe.niopower.community.viewmodel.FeedViewModel
import com.nio.pe.niopower.community.viewmodel.MyPostViewModel
import com.nio.pe.niopower.community.viewmodel.PostDetailViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.repository.CollectionRepository
import com.nio.pe.niopower.repository.CommunityRepository
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.utils.PEContext
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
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
import org.robolectric.android.controller.ActivityController

/**
 * The community's jobs through their view models and dialogs against the backend and IM
 * stand-ins. The keys library is not on this machine, so the packages that load it run
 * instrumented.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class CommunityJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the app's start sets up (NioPowerApp.onCreate, then SplashActivity.initSdks) for these jobs. */
    @Before
    fun initNetwork() {
        BackendServer.shared()
        AppContext.setApp(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PENetSDK.getInstance().init(app, PENetAdapter(app), PEContext.isDebug())
        AccountManager.getInstance().saveUserInfo(User().apply { profileId = "self" })
    }

    /**
     * Runs the main looper until the live data holds a value that [accept] takes, by default a
     * non-null one (the network answers on its own threads).
     */
    private fun <T> LiveData<T>.await(accept: (T?) -> Boolean = { it != null }): T? {
        val values = mutableListOf<T?>()
        observeForever { if (accept(it)) values.add(it) }
        val end = System.currentTimeMillis() + 10_000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return values.lastOrNull()
    }

    /** Every view of [root]'s tree that is a [type], depth first. */
    private fun <T : View> viewsOf(root: View?, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(root)) found.add(type.cast(root))
        if (root is ViewGroup) (0 until root.childCount).forEach { found.addAll(viewsOf(root.getChildAt(it), type)) }
        return found
    }

    /** Runs the main looper until [done] holds (the network answers on its own threads). */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /** Lays [list] out on a phone-sized screen and returns the texts its rows show. */
    private fun shownTexts(list: View): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return viewsOf(list, TextView::class.java).map { it.text.toString() }
    }

    /** A signed-in user with a profile picture and a chosen name, as commenting requires. */
    private fun signIn() {
        smsSignIn("13900139001")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
    }

    /** The chat service started and signed in as [id]. */
    private fun imSignIn(id: String) {
        TencentIMApplication.init(app, CoroutineScope(Dispatchers.Main + Job()))
        V2TIMManager.getInstance().login(id, "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /** The message centre, opened by its route. */
    private fun openMessageCentre(): ActivityController<MessageCenterActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/community/message_center").navigation(host)
        return Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun communityTabListsRecommendedAndLatestPosts() {
        ARouter.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // MainActivity takes tab 1's fragment from this route and shows it.
        val home = ARouter.getInstance().build("/community/home").navigation() as MainFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val feeds = { viewsOf(home.view, RecyclerView::class.java).filter { it.id == R.id.feed_list } }
        // The recommended page and the latest page each fill their list.
        assertTrue(idleUntil { feeds().size == 2 && feeds().all { (it.adapter?.itemCount ?: 0) > 0 } })
        assertTrue(feeds().all { list -> shownTexts(list).any { it.contains("Swap station queue") } })
        // A tap on an author's name falls through to the row that opens their page.
        val name = viewsOf(feeds()[0], TextView::class.java).first { it.id == R.id.name }
        assertTrue((name.parent as View).run { id == R.id.name_and_time && hasOnClickListeners() })
    }

    @Test
    fun postDetailTakesACommentRefusesABlankOneAndTogglesTheLike() {
        signIn()
        val post = runBlocking { CommunityRepository().getLatestPost(0, 10) }.dataifExit!!.postList!!.first()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/community/post_detail").withString("postId", post.postId.toString()).navigation(host)
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = page.binding.postWebView
        val answered = { cb: String -> shadowOf(web).lastEvaluatedJavascript?.contains(cb) == true }

        // The page's comment box asks the app for the reply dialog.
        val request = JSONObject().put("post_id", post.postId).put("reply_to_id", 0)
            .put("reply_to_account_id", post.posterId).put("reply_origin_text", "").put("resource_type", "POST")
        web.dispatch("postReply", JSONObject().put("data", request).put("_dscbstub", "cbReply").toString())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<CommonReplyDialog>().single()
        val input = dialog.requireView().findViewById<TextView>(R.id.common_reply_edit_text)
        val send = dialog.requireView().findViewById<TextView>(R.id.common_reply_btn)
        // An empty or blank comment can't be sent.
        assertFalse(send.isEnabled)
        input.text = "   "
        assertFalse(send.isEnabled)
        input.text = "Good to know"
        send.performClick()
        // The comment passes the content check, is posted, and the page is told to list it.
        assertTrue(idleUntil { answered("cbReply") })
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("true"))
        assertEquals(post.commentCount + 1, runBlocking { page.viewModel.getPostDetail() }!!.commentCount)

        // The page's like button: a like, then its undoing.
        web.dispatch("addApproval", JSONObject().put("data", JSONObject().put("to", post.posterId)).put("_dscbstub", "cbLike1").toString())
        assertTrue(idleUntil { answered("cbLike1") })
        assertEquals(post.likeCount + 1, runBlocking { page.viewModel.getPostDetail() }!!.likeCount)
        web.dispatch("addApproval", JSONObject().put("data", JSONObject().put("to", post.posterId)).put("_dscbstub", "cbLike2").toString())
        assertTrue(idleUntil { answered("cbLike2") })
        assertEquals(post.likeCount, runBlocking { page.viewModel.getPostDetail() }!!.likeCount)
    }

    @Test
    fun messageCentreListsTheChatWithItsUnreadCountAndOpensIt() {
        signIn()
        imSignIn("imself")
        V2TIMManager.getMessageManager().deliverMessage(
            V2TIMManager.getMessageManager().createTextMessage("Are you at the pile?"), "imu1", null
        )
        val centre = openMessageCentre()
        val chats = { centre.get().supportFragmentManager.fragments.filterIsInstance<PrivateMessageFragment>().single().requireView() as ViewGroup }
        val list = { viewsOf(chats(), RecyclerView::class.java).single() }
        // The chat is listed with its one unread message.
        val shown = { shownTexts(list()).let { it.contains("Are you at the pile?") && it.contains("1") } }
        val listed = idleUntil(shown)
        assertTrue("rows: ${shownTexts(list())}", listed)
        // The 私信 tab counts it.
        assertTrue(viewsOf(centre.get().window.decorView, TextView::class.java).any { it.text.toString() == "私信 1" })

        list().getChildAt(0).findViewById<View>(R.id.content_container).performClick()
        val opened = shadowOf(centre.get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened?.component?.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        assertTrue(idleUntil { chat.supportFragmentManager.fragments.any { it is MessageFragment && it.view != null } })
    }

    @Test
    fun aGroupChatAloneIsListedInPrivateMessagesAndOpens() {
        signIn()
        imSignIn("im" + AccountManager.getInstance().userInfo.profileId)
        V2TIMManager.getMessageManager().deliverMessage(V2TIMManager.getMessageManager().createTextMessage("Meet at the swap station"), "imu1", "g1")
        val centre = openMessageCentre()
        val list = { viewsOf(centre.get().supportFragmentManager.fragments.filterIsInstance<PrivateMessageFragment>().single().view, RecyclerView::class.java).single() }
        assertTrue("rows: ${shownTexts(list())}", idleUntil { shownTexts(list()).any { it.contains("Meet at the swap station") } })
        list().getChildAt(0).findViewById<View>(R.id.content_container).performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(centre.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun newPostAppearsInMyPosts() {
        signIn()
        val response = runBlocking {
            CommunityRepository().createPost(PostCreationRequest(0, "New charger at the mall", emptyList()))
        }
        assertTrue(response.isSuccess())
        val viewModel = MyPostViewModel(app)
        viewModel.loadMyPosts()
        assertTrue(viewModel.postList.await()!!.any { it.content == "New charger at the mall" })
    }

    @Test
    fun aFavouritePostDeletedFromTheFavouritesLeavesThem() {
        signIn()
        // The stand-in's first post, collected and then dropped as the favourites' 删除 does: the
        // answer carries no data.
        val repository = CollectionRepository()
        assertTrue(repository.bindOrUnbindCollection("1001").await() is Result.SuccessNew<*>)
        assertTrue(repository.isCollected("1001").await()!!)
        assertTrue(repository.bindOrUnbindCollection("1001").await() is Result.SuccessNew<*>)
        assertFalse(repository.isCollected("1001").await()!!)
    }

    @Test
    fun theSignedInUsersPostsFollowsAndNameAreTheirOwn() {
        signIn()
        val me = AccountManager.getInstance().userInfo
        val repository = CommunityRepository()
        runBlocking { repository.followUser("u2") }
        assertTrue(runBlocking { repository.createPost(PostCreationRequest(0, "Pile 4 is fixed", emptyList())) }.isSuccess())
        val mine = runBlocking { repository.getUserPost(me.profileId) }.dataifExit!!.postList!!.first()
        // The post is the user's own (so it can be deleted) and shows the user's name.
        assertTrue(mine.isMyPost())
        assertEquals(me.name, mine.poster.nickName)
        assertTrue(runBlocking { repository.getFollowingUsers(me.profileId) }.dataifExit!!.any { it.account.accountId == "u2" })
        assertTrue(runBlocking { repository.getFollowers(me.profileId) }.dataifExit!!.any { it.account.accountId == "u1" })
        assertTrue(runBlocking { repository.deletePost(mine.postId) }.isSucess)
    }

    @Test
    fun latestFeedListsUnrecommendedPostsNewestFirst() {
        val latest = runBlocking { CommunityRepository().getLatestPost(0, 10) }.dataifExit!!.postList!!.map { it.content }
        val recommended = runBlocking { CommunityRepository().getRecommendPost(0, 10) }.dataifExit!!.postList!!.map { it.content }
        assertTrue(latest.last().startsWith("Charging tonight"))
        assertFalse(recommended.any { it.startsWith("Charging tonight") })
    }

    @Test
    fun anotherUsersCommentOnMyPostShowsInTheMessageCentre() {
        signIn()
        val me = AccountManager.getInstance().userInfo.profileId
        imSignIn("im$me")
        runBlocking { CommunityRepository().createPost(PostCreationRequest(0, "Mall piles are free", emptyList())) }
        val post = runBlocking { CommunityRepository().getUserPost(me) }.dataifExit!!.postList!!.first()
        // Another user, on their phone, comments on it (the account replied to, then the text, as the post page passes them).
        smsSignIn("13900139002")
        assertTrue(runBlocking { CommunityRepository().postComment(ReplyType.POST, post.postId, 0, me, "Thanks for the tip") }.isSucess)
        signIn()
        // The main screen counts every unread conversation, the notice included, as it comes back.
        MainViewModel(app).refreshUnReadCount()

        val centre = openMessageCentre()
        val comments = { centre.get().supportFragmentManager.fragments.filterIsInstance<CommentMessageFragment>().single().view }
        val shown = { comments()?.let { view -> viewsOf(view, RecyclerView::class.java).any { shownTexts(it).contains("Thanks for the tip") } } == true }
        assertTrue(idleUntil(shown))
        // On the comments tab, the row lies on the centre's screen, under the tabs.
        val screen = centre.get().window.decorView
        val tab = viewsOf(screen, TextView::class.java).first { it.text.toString() == "评论" }
        generateSequence(tab as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shownTexts(screen)
        val row = viewsOf(screen, TextView::class.java).first { it.text.toString() == "Thanks for the tip" }
        assertTrue(row.getGlobalVisibleRect(android.graphics.Rect()))
        // The notice is no chat: 私信 lists none and shows no count.
        assertTrue(viewsOf(screen, TextView::class.java).any { it.text.toString() == "私信" })
    }

    @Test
    fun groupChatMessageShowsInItsConversation() {
        signIn()
        imSignIn("im" + AccountManager.getInstance().userInfo.profileId)
        V2TIMManager.getMessageManager().deliverMessage(
            V2TIMManager.getMessageManager().createTextMessage("Anyone at the station?"), "imu1", "g1"
        )
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = MessageViewModel(app)
        viewModel.getConversation(ConversationIdInfo("g1", null)) {}
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.sendMessage("On my way")
        shadowOf(Looper.getMainLooper()).idle()
        val texts = viewModel.getMessage(null).await()!!.map { it.textElem?.text }
        assertEquals(listOf("On my way", "Anyone at the station?"), texts)
    }
}
