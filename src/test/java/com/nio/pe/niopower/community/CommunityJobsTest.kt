package com.nio.pe.niopower.community

import android.app.Application
import android.os.Looper
import android.widget.TextView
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
import com.nio.pe.niopower.community.viewmodel.FeedViewModel
import com.nio.pe.niopower.community.viewmodel.MyPostViewModel
import com.nio.pe.niopower.community.viewmodel.PostDetailViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.user.User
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

    @Test
    fun latestFeedListsPosts() {
        val viewModel = FeedViewModel()
        viewModel.loadPostList(FeedBaseFragment.HOME_NEW)
        val posts = (viewModel.postListLiveData.await() as Result.Success).data?.postList
        assertTrue(posts!!.any { it.content?.contains("Swap station queue") == true })
    }

    @Test
    fun likeTogglesAndCommentCounts() {
        val post = runBlocking { CommunityRepository().getLatestPost(0, 10) }.dataifExit!!.postList!!.first()
        val viewModel = PostDetailViewModel(app).apply { postId = post.postId }
        viewModel.likePost(post.poster.accountId)
        assertEquals(true, viewModel.likeResult.await()?.second)
        assertEquals(post.likeCount + 1, runBlocking { viewModel.getPostDetail() }!!.likeCount)

        viewModel.likePost(post.poster.accountId)
        viewModel.likeResult.value = null
        assertEquals(false, viewModel.likeResult.await()?.second)
        assertEquals(post.likeCount, runBlocking { viewModel.getPostDetail() }!!.likeCount)

        viewModel.postComment(post.poster.accountId, "Good to know")
        // A comment posted answers null (an error answers its message).
        viewModel.commentResult.await { true }
        assertEquals(post.commentCount + 1, runBlocking { viewModel.getPostDetail() }!!.commentCount)
    }

    @Test
    fun blankCommentIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sent = mutableListOf<String>()
        val dialog = CommonReplyDialog.Builder(activity.supportFragmentManager)
            .setListener { _, text -> sent.add(text) }
            .show()
        shadowOf(Looper.getMainLooper()).idle()
        val input = dialog.requireView().findViewById<TextView>(R.id.common_reply_edit_text)
        val send = dialog.requireView().findViewById<TextView>(R.id.common_reply_btn)

        assertFalse(send.isEnabled)
        input.text = "   "
        assertFalse(send.isEnabled)
        input.text = "Nice spot"
        assertTrue(send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Nice spot"), sent)
    }

    @Test
    fun newPostAppearsInMyPosts() {
        val response = runBlocking {
            CommunityRepository().createPost(PostCreationRequest(0, "New charger at the mall", emptyList()))
        }
        assertTrue(response.isSuccess())
        val viewModel = MyPostViewModel(app)
        viewModel.loadMyPosts()
        assertTrue(viewModel.postList.await()!!.any { it.content == "New charger at the mall" })
    }

    @Test
    fun groupChatMessageShowsInItsConversation() {
        TencentIMApplication.init(app, CoroutineScope(Dispatchers.Main + Job()))
        V2TIMManager.getInstance().login("imself", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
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
