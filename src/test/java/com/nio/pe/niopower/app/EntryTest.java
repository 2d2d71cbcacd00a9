/*
 * Drives the launcher SplashActivity the way the system does for entry from outside, with activity
 * checks on. Setup clears the persisted settings by reflection on PersistenceManager's storage,
 * points ARouter's static context at the current Application, and stores the version and
 * first-launch flags. openLink resolves a VIEW intent through the package manager, asserts
 * SplashActivity takes it, and starts SplashActivity. Tests read Robolectric's record of started
 * activities to see where the launcher sent the entry, and sometimes build that next screen to
 * follow the chain further. Pending Choreographer frames are emptied after each test.
 */
package com.nio.pe.niopower.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
import cn.com.evsano.chargingmap.ui.ChargingMapFakePowerDetailActivity;
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt;
import cn.com.evsano.chargingmap.ui.common.ChooseNaviActivity;
import cn.com.evsano.chargingpile.LocationActivity;
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity;
import cn.com.evsano.chargingpile.ui.ChargerCommentActivity;
import cn.com.evsano.chargingpile.ui.ReportVirtualChargerActivity;
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity;
import com.nio.lego.widget.web.CommWebViewActivity;
import com.nio.lego.widget.web.WebFragment;
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity;
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanningActivity;
import com.nio.pe.niopower.chargingmap.view.ChargingMapFragment;
import com.nio.pe.niopower.commonbusiness.share.SchemeShareImageActivity;
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity;
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity;
import com.nio.pe.niopower.community.view.PostDetailActivity;
import com.nio.pe.niopower.myinfo.view.AutoPaySettingActivity;
import com.nio.pe.niopower.community.view.feed.TopicDetailActivity;
import com.nio.pe.niopower.coremodel.im.OfflinePushMessage;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.eventbus.EventID;
import com.nio.pe.niopower.eventbus.EventObject;
import com.nio.pe.niopower.view.MainActivity;
import com.nio.pe.niopower.view.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.view.Choreographer;
import org.junit.After;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Entry from outside once privacy is agreed: a deep link through the launcher's filters, an unknown
 * link, the in-progress order shortcut and a push message delivered to the app's receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
public class EntryTest {
  // The current test's Application; its shadow records every startActivity call that the tests
  // read back.
  private Application app;

  /** The backend stand-in, one for the test JVM: the app's network clients keep the first base URL. */
  @BeforeClass
  public static void startBackend() throws Exception {
    BackendServer.shared();
  }

  /**
   * Agreed and launched before. The stored settings and ARouter's context are process-wide and
   * outlive one test's Application in the test JVM, so they are reset to this test's.
   */
  @Before
  public void agreedAndLaunchedBefore() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // A screen the manifest doesn't declare fails to start, as on a device.
    shadowOf(app).checkActivities(true);
    // mStorage is private, so it is read by reflection. commit, unlike apply, writes
    // synchronously, so the store is empty before the next line runs.
    Field storage = PersistenceManager.class.getDeclaredField("mStorage");
    storage.setAccessible(true);
    ((SharedPreferences) storage.get(PersistenceManager.getInstance())).edit().clear().commit();
    // The class is loaded by name and its field is static, hence the null receiver in set.
    Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    routerContext.setAccessible(true);
    routerContext.set(null, app);
    // Written after the clear, so the launcher sees only these two flags on an otherwise empty
    // store.
    PersistenceManager.getInstance().setStoreVersion("1");
    PersistenceManager.getInstance().setFirstAppLaunchToFalse();
  }

  /** What the system does with a VIEW link: the activity whose filter takes it gets it. */
  private SplashActivity openLink(String link) {
    // CATEGORY_BROWSABLE is what a browser adds, so only filters that declare that category can
    // take the link.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    // Flags 0 resolve against the manifest's filters. If no filter matches, info is null and the
    // test fails at the next line's dereference.
    ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
    assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
    // setup runs create, start and resume, so the launcher has made its routing decision by the
    // time this returns.
    return Robolectric.buildActivity(SplashActivity.class, view).setup().get();
  }

  @Test
  public void deepLinkOpensItsScreenAboveMain() {
    SplashActivity splash = openLink("niopower://community/topic?id=42");
    // Robolectric hands the started activities back last first: the target, then MainActivity beneath it.
    Intent target = shadowOf(app).getNextStartedActivity();
    assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // The link's query travels unchanged in the target's data Uri, so id=42 reads back as "42".
    assertEquals("42", target.getData().getQueryParameter("id"));
    // The launcher finishes itself after handing off.
    assertTrue(splash.isFinishing());
  }

  /**
   * Each link SchemeManager routes, with the parameters its callers give: the launcher starts the
   * screen the link names, and that screen opens on the link without a crash.
   */
  /**
   * The screens left open here still wait for a frame; their frame callbacks would run in the next
   * test against a message queue Robolectric has reset, so they are dropped.
   */
  @After
  public void dropPendingFrames() {
    // mCallbackQueues holds one queue per callback type. Passing null for both the action and the
    // token removes every entry, because null matches any action and any token.
    for (Object queue : (Object[]) ReflectionHelpers.getField(Choreographer.getInstance(), "mCallbackQueues")) {
      ReflectionHelpers.callInstanceMethod(queue, "removeCallbacksLocked",
          ReflectionHelpers.ClassParameter.from(Object.class, null), ReflectionHelpers.ClassParameter.from(Object.class, null));
    }
  }

  @Test
  public void everyLinkOpensTheScreenItNames() {
    // Frames run only as the clock is advanced, so a screen's endless loading animation can't spin
    // the looper.
    ShadowChoreographer.setPaused(true);
    // The link, the screen it names, and for MainActivity what it shows or opens from the link.
    Object[][] links = {
        {"niopower://chargemap/home", MainActivity.class, ChargingMapFragment.class},
        {"niopower://webview?url=https%3A%2F%2Fexample.org%2Fpage&title=Page", MainActivity.class, NIOPowerWebView3Activity.class},
        {"niopower://peservice/sourcebook?id=CS1001", GuideBookDetailActivity.class, null},
        {"niopower://chargemap/psclonedetail?sourceId=CS1001", ChargingMapFakePowerDetailActivity.class, null},
        {"niopower://sgc/charging_sgc", ChargingSGCActitity.class, null},
        {"niopower://service/charge_route_planning", RoutePlanningActivity.class, null},
        {"niopower://peservice/routplanpgc", RoutePlanningActivity.class, null},
        {"niopower://service/store_map?title=Store&subtitle=Road%201&lat=31.2304&lng=121.4737", LocationActivity.class, null},
        {"niopower://chargemap/orderdetail?orderId=link-order-1", ChargingPileActivity.class, null},
        {"niopower://pemap_charge_station/comment_list?resource_id=CS1001&commentary_type=ChargeStation", ChargerCommentActivity.class, null},
        {"niopower://service/power_swap_charge/order?orderid=link-swap-1", PowerSwapOrderDetailActivity.class, null},
        {"niopower://pemappowerswap/orderdetail?orderid=link-swap-2", PowerSwapOrderDetailActivity.class, null},
        {"niopower://chargemap/mapnav?poiloc=121.4737,31.2304&poiaddress=Riverside", ChooseNaviActivity.class, null},
        {"niopower://service/charge_map_virtualspot", ReportVirtualChargerActivity.class, null},
        {"niopower://community/topic?id=t1", TopicDetailActivity.class, null},
        {"niopower://conversation/group_homepage?group_id=g-link-1", GroupChatHomePageActivity.class, null},
        {"niopower://community/postdetail?post_id=1001", PostDetailActivity.class, null},
        {"niopower://autopay/setting", AutoPaySettingActivity.class, null},
        {"niopower://chargemap/sourcedetail?sourceId=CS1001&sourceType=ChargeStation", ChargingMapResourceDetailActivityKt.class, null},
        {"niopower://peservice/shareposter?share_type=invite&invite_scene=my", SchemeShareImageActivity.class, null},
    };
    // Failures are collected so one run reports every link that breaks. A wrong target class still
    // stops the loop at once, because that assertEquals sits outside the try.
    List<String> failures = new ArrayList<>();
    for (Object[] link : links) {
      // Cleared first so the next intent read is the one this link produced, not one left by the
      // previous screen.
      shadowOf(app).clearNextStartedActivities();
      openLink((String) link[0]);
      // The first intent handed back is the target. The clear right after drops the rest, such as
      // MainActivity, so shows only sees intents that the target screen itself starts.
      Intent target = shadowOf(app).getNextStartedActivity();
      shadowOf(app).clearNextStartedActivities();
      // The link is the assertion message, so a failure names the link.
      assertEquals((String) link[0], ((Class<?>) link[1]).getName(), target.getComponent().getClassName());
      try {
        // The screen is built from the launcher's own intent, so it receives the link's data and
        // extras. asSubclass throws if a table entry is not an Activity, and the catch records
        // that.
        Activity screen = Robolectric.buildActivity(((Class<?>) link[1]).asSubclass(Activity.class), target).setup().get();
        // Advances one second of main-looper time so posted and delayed work at start runs before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Link " + link[0] + " opened " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        // Only rows with a third column are checked for what the screen shows.
        if (link[2] != null && !shows(screen, (Class<?>) link[2])) {
          failures.add(link[0] + ": " + link[2] + " not shown");
        }
      } catch (Throwable t) {
        t.printStackTrace();
        failures.add(link[0] + ": " + t);
      }
    }
    // Comparing against an empty list puts every recorded failure into the assertion message.
    assertEquals(Collections.emptyList(), failures);
  }

  /** The screen shows a fragment of that class, or started an activity of that class. */
  private boolean shows(Activity screen, Class<?> what) {
    // The cast requires a FragmentActivity; any other screen throws, and the caller records that
    // as a failure. A fragment counts only if it is visible.
    for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
      if (what.isInstance(fragment) && fragment.isVisible()) return true;
    }
    // Drains the rest of the started-activity queue, so intents read here are gone for later
    // reads. An intent without a component is skipped.
    for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
      if (started.getComponent() != null && what.getName().equals(started.getComponent().getClassName())) return true;
    }
    return false;
  }

  @Test
  public void webLinkPageFillsTheWindowBelowItsBar() throws Exception {
    // The server's help page URL is percent-encoded so it fits in one url query parameter.
    openLink("niopower://webview?url=" + Uri.encode(BackendServer.shared().url() + "help/page1.html"));
    // The link reaches MainActivity, which opens the page.
    Intent main = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    Robolectric.buildActivity(MainActivity.class, main).setup();
    shadowOf(Looper.getMainLooper()).idle();
    Intent target = shadowOf(app).getNextStartedActivity();
    // MainActivity may start other screens before the web screen, so non-matching intents are
    // skipped until the web screen appears or the queue runs out.
    while (target != null && !NIOPowerWebView3Activity.class.getName().equals(target.getComponent().getClassName())) {
      target = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull(target);
    Activity page = Robolectric.buildActivity(NIOPowerWebView3Activity.class, target).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    // The ids come from the web widget library's R, not the app's.
    View bar = page.findViewById(com.nio.lego.widget.web.R.id.lg_web_top_status_bar_id);
    View container = page.findViewById(com.nio.lego.widget.web.R.id.fragment_container);
    // The container's parent is the area that the bar and the page share.
    View window = (View) container.getParent();
    // The bar is the row at the top; the page's frame (the web view's parent) takes the rest.
    assertTrue("bar " + bar.getHeight(), bar.getTop() == 0 && bar.getHeight() > 0 && bar.getHeight() < window.getHeight() / 4);
    // The page starts exactly where the bar ends, with no gap or overlap, and reaches the bottom
    // of that area.
    assertEquals(bar.getBottom(), container.getTop());
    assertEquals(window.getHeight(), container.getBottom());
    // Looked up by the activity's own tag constant. A null fragment would fail at requireWebView.
    WebFragment fragment = (WebFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG);
    assertEquals(container.getHeight(), ((View) fragment.requireWebView().getParent()).getHeight());
    // The empty view under the page shows only when a load fails.
    assertEquals(View.GONE, page.findViewById(com.nio.lego.widget.web.R.id.emptyLayout).getVisibility());
  }

  @Test
  public void unknownLinkFallsBackToMain() {
    // A path that no route takes still lands on MainActivity.
    openLink("niopower://chargemap/nothing_here");
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    // The null shows MainActivity was the only screen started.
    assertNull(shadowOf(app).getNextStartedActivity());

    // A community link no route takes reaches MainActivity, whose Router opens the post it names.
    openLink("niopower://community/post?postId=1001");
    Intent main = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // setup runs MainActivity's handling of the link; the intents it starts are then scanned for
    // the post screen.
    Robolectric.buildActivity(MainActivity.class, main).setup();
    Intent post = shadowOf(app).getNextStartedActivity();
    while (post != null && !PostDetailActivity.class.getName().equals(post.getComponent().getClassName())) {
      post = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull(post);
    // The post id moves from the link's query into a string extra named postId.
    assertEquals("1001", post.getStringExtra("postId"));
  }

  @Test
  public void chargingOrderShortcutOpensTheOrder() {
    // MainActivity is running before the event is posted. The test then expects a dynamic shortcut
    // with the id chargingInProgress.
    Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // order-9 is the order id that the shortcut's intent is later checked to carry, as the orderId
    // extra on the order screen.
    EventBus.getDefault().post(new EventObject(EventID.ShortCut.INSTANCE.getShortCutId(), "order-9"));
    ShortcutInfoCompat shortcut = null;
    // If several shortcuts share the id, the last one wins. If none does, shortcut stays null and
    // the next assert fails.
    for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(app)) {
      if ("chargingInProgress".equals(s.getId())) shortcut = s;
    }
    assertNotNull(shortcut);
    // Cleared so the queue afterwards holds only what the shortcut start caused.
    shadowOf(app).clearNextStartedActivities();

    // The launcher gets the shortcut's own intent, as a tap on the shortcut would deliver it.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut.getIntent()).setup().get();
    Intent order = shadowOf(app).getNextStartedActivity();
    assertEquals(ChargingPileActivity.class.getName(), order.getComponent().getClassName());
    // The order screen comes back first, with MainActivity beneath it.
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals("order-9", order.getStringExtra("orderId"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void shortcutIntentWithoutClickedMarkIsNoShortcut() {
    // Carries the same page_flag and orderId as the shortcut intent but lacks its clicked mark, so
    // only MainActivity is expected to start.
    Intent intent = new Intent(app, SplashActivity.class)
        .putExtra("page_flag", "charging_order").putExtra("orderId", "order-9");
    Robolectric.buildActivity(SplashActivity.class, intent).setup();
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void pushMessageToMessageCenterOpensMainChat() {
    // The message's one extra, ext, holds an offline-push payload whose link is the message
    // center.
    MiPushMessage message = new MiPushMessage();
    message.setExtra(Collections.singletonMap("ext",
        new OfflinePushMessage("c2c", null, new OfflinePushMessage.Payload("niopower://message_center")).toExt()));
    // First confirms the manifest declares a receiver for this action, so a later failure is not
    // just a missing registration.
    assertFalse(app.getPackageManager().queryBroadcastReceivers(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE"), 0).isEmpty());

    // setPackage makes the broadcast go only to this app. The message rides in the extra under the
    // push library's EXTRA_MESSAGE key.
    app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
        .setPackage(app.getPackageName())
        .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    // Delivery and the receiver's work run on the main looper, so it is idled before the started
    // activities are read.
    shadowOf(Looper.getMainLooper()).idle();

    Intent main = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // The message-center link becomes MainActivity with route_destination set to
    // route_destination_chat.
    assertEquals("route_destination_chat", main.getStringExtra("route_destination"));
  }
}
