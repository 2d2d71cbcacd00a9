/*
 * Exercises note and post creation, the at-search screen and blocking against the backend. signIn
 * repeats the app's startup and then signs in by SMS, so requests carry a user. Posting goes
 * through CommunityFluxController, and tests observe the outcome with an IStoreChange listener
 * that they register and later unregister. idleUntil pumps the main looper for up to ten seconds
 * and returns whether the condition finally held, so tests assert on it directly. viewsOf and tap
 * walk view trees to click by displayed text.
 */
package com.nio.pe.niopower.community

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import backend.BackendServer
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.dialog.LgIconSheetDialog
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.community.article.data.CommunityCreateSuccessData
import com.nio.pe.niopower.community.article.data.CommunityFluxController
import com.nio.pe.niopower.community.article.data.CommunityNoteCreateRequestData
import com.nio.pe.niopower.community.article.data.IStoreChange
import com.nio.pe.niopower.community.article.model.NoteSection
import com.nio.pe.niopower.community.article.model.PostNote
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.article.NoteCreateActivity
import com.nio.pe.niopower.community.article.fragment.NoteCreateFragment
import com.nio.pe.niopower.community.viewmodel.MyPostViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.myinfo.viewmodel.BlacklistViewModel
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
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

/**
 * Creating a note and blocking a user, through the app's own code against the backend stand-in.
 * The keys library is not on this machine, so the packages that load it run instrumented.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class CommunityCreateJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the app's start sets up for these jobs, with a signed-in user. */
    @Before
    fun signIn() {
        BackendServer.shared()
        AppContext.setApp(app)
        PEContext.init(app, false)
        BaseController.setAppContext(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // PEContext.init has already run here, and its debug flag is passed to the SDK.
        PENetSDK.getInstance().init(app, PENetAdapter(app), PEContext.isDebug())
        // Signs in only after the network stacks exist. The account manager and ARouter are set up
        // afterwards, ARouter last, before any test routes.
        smsSignIn("13900139001")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
    }

    /** Runs the main looper until [done] holds (the network answers on its own threads). */
    private fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Rechecks done once more, so a timeout yields false.
        return done()
    }

    /**
     * Pre-order: root first, then each child's subtree in child order. Hidden views are included.
     */
    private fun viewsOf(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it)) } else emptyList()

    /** Taps the view showing [text] in [root]'s tree (or the nearest parent that takes taps). */
    private fun tap(root: View, text: String) {
        // Matches exact text only, visible or not. first() throws if no TextView in the tree
        // matches.
        val shown = viewsOf(root).first { it is TextView && it.text.toString() == text }
        // Walks from the text view up through its parents and clicks the first one with a click
        // listener. It throws if none has one.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun noteFromTheEditorAppearsInMyPosts() {
        // What the note editor's submit hands the store: a titled note with a text section.
        val note = PostNote().apply {
            title = NoteSection().apply { content = "Night charging notes" }
            section = listOf(NoteSection().apply { type = NoteSection.SECTION_TYPE_TXT; content = "Mall piles are free after ten." })
        }
        val results = mutableListOf<CommunityCreateSuccessData>()
        // Skips pre-post events, so a result is recorded only for the final outcome.
        val listener = IStoreChange { _, data -> if (data is CommunityCreateSuccessData && !data.isPrePost) results.add(data) }
        CommunityFluxController.getCommunityStore().register(listener)
        // The finally unregisters the listener even when the wait fails, so it does not outlive
        // this test.
        try {
            CommunityFluxController.onCommunityNotePost(CommunityNoteCreateRequestData(note))
            assertTrue(idleUntil { results.isNotEmpty() })
        } finally {
            CommunityFluxController.getCommunityStore().unregister(listener)
        }
        // single() requires exactly one final result, and the throwable goes into the failure
        // message.
        assertTrue("failed: ${results.single().throwable}", results.single().isSuccess)

        val viewModel = MyPostViewModel(app)
        viewModel.loadMyPosts()
        val shown = { viewModel.postList.value.orEmpty().any { it.title == "Night charging notes" && it.content == "Mall piles are free after ten." } }
        // Observing keeps postList active while it is polled.
        viewModel.postList.observeForever {}
        assertTrue(idleUntil(shown))
    }

    @Test
    fun bothEditorsOpenAndAPostFromTheEditorAppearsInMyPosts() {
        val editor = openPostEditor()
        // Text is set directly on the input, without typing events.
        editor.findViewById<TextView>(R.id.community_create_evaluation_edit_view).text = "Hongqiao piles were free at 7am"
        val created = mutableListOf<CommunityCreateSuccessData>()
        val listener = IStoreChange { _, data -> if (data is CommunityCreateSuccessData && !data.isPrePost) created.add(data) }
        CommunityFluxController.getCommunityStore().register(listener)
        editor.findViewById<View>(R.id.submit).performClick()
        // The editor finishing comes first; the wait for the creation event follows it.
        assertTrue(idleUntil { editor.isFinishing })
        // The editor closes as the post goes out; my posts list it once it is created.
        assertTrue(idleUntil { created.isNotEmpty() })
        CommunityFluxController.getCommunityStore().unregister(listener)
        assertTrue(created.single().isSuccess)
        val viewModel = MyPostViewModel(app)
        viewModel.loadMyPosts()
        viewModel.postList.observeForever {}
        assertTrue(idleUntil { viewModel.postList.value.orEmpty().any { it.content == "Hongqiao piles were free at 7am" } })

        val note = Robolectric.buildActivity(NoteCreateActivity::class.java).setup().get()
        // The note editor must host a NoteCreateFragment whose view includes a submit button.
        assertTrue(note.supportFragmentManager.fragments.any { it is NoteCreateFragment && it.view?.findViewById<View>(R.id.submit) != null })
    }

    /** The post editor, configured as the app's start (SplashActivity.initSdks) configures the editors. */
    private fun openPostEditor(): CommunityCreateActivity {
        // The config is built before the activity is created.
        com.nio.pe.niopower.community.article.utils.CommunityConfig.Builder(app)
            .applyMomentConfig(com.nio.pe.niopower.community.article.utils.MomentConfig.Builder(app)).build()
        val editor = Robolectric.buildActivity(CommunityCreateActivity::class.java).setup().get()
        // Idling runs the work the editor posted during setup.
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }

    @Test
    fun thePostEditorsAtButtonOpensTheUserSearchWhoseCancelClosesIt() {
        val editor = openPostEditor()
        editor.findViewById<View>(R.id.community_input_at).performClick()
        // The search screen inflates its search bar (it crashed when the bar held none of its views).
        val search = Robolectric.buildActivity(com.nio.pe.niopower.community.article.CommunityAtSearchActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(search.window.decorView, "取消")
        assertTrue(search.isFinishing)
    }

    @Test
    fun blockingFromAProfileListsTheUserAndUnblockingRemovesThem() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // ARouter records the start on the host, and the profile page is built from that intent.
        ARouter.getInstance().build("/community/usercenter").withString("account_id", "u8b").navigation(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
        val unblock = { page.findViewById<TextView>(R.id.tvBlacklist) }
        // The follow button's text appearing means the profile has loaded.
        assertTrue(idleUntil { page.findViewById<TextView>(R.id.tvFollow)?.text?.toString() == "关注" })

        // The page's more menu offers blocking, which asks first.
        page.findViewById<View>(R.id.navigation_opt_icon).performClick()
        // Read again on every call, because the sheet fragment appears only after the menu click.
        val sheet = { page.supportFragmentManager.fragments.filterIsInstance<LgIconSheetDialog>().firstOrNull()?.dialog }
        assertTrue(idleUntil { sheet()?.isShowing == true })
        tap(sheet()!!.window!!.decorView, "加入黑名单")
        // The latest dialog must be showing and must not be the sheet, so it is the confirmation.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != sheet() })
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // The unblock button showing is the sign that blocking took effect.
        assertTrue(idleUntil { unblock().visibility == View.VISIBLE })

        // Each call builds a new view model, loads the first page of the blacklist and collects
        // its user ids. On a timeout it returns whatever was collected, possibly nothing.
        val blockList = {
            val ids = mutableListOf<String>()
            var loaded = false
            BlacklistViewModel().loadNextBlacklist(true) { resp -> resp.data?.resultList?.forEach { ids.add(it.userId) }; loaded = true }
            idleUntil { loaded }
            ids
        }
        assertTrue(blockList().contains("u8b"))

        // The page's unblock button (it ignores a second tap within a second).
        Thread.sleep(1100)
        // The 1100 ms sleep puts this tap beyond the one-second window that follows the earlier
        // tap.
        unblock().performClick()
        assertTrue(idleUntil { unblock().visibility == View.GONE })
        assertTrue(!blockList().contains("u8b"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aMissingPictureDecodesToNoBitmap() {
        val missing = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "missing.jpg").path
        org.junit.Assert.assertNull(com.nio.pe.niopower.community.article.fragment.video.EditerUtil.decodeSampledBitmapFromFile(missing, 100, 100))
    }
}
