package com.nio.pe.niopower.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import backend.BackendServer;
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity;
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
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Entry from outside once privacy is agreed: a deep link through the launcher's filters, an unknown
 * link, the in-progress order shortcut and a push message delivered to the app's receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
public class EntryTest {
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
    Field storage = PersistenceManager.class.getDeclaredField("mStorage");
    storage.setAccessible(true);
    ((SharedPreferences) storage.get(PersistenceManager.getInstance())).edit().clear().commit();
    Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    routerContext.setAccessible(true);
    routerContext.set(null, app);
    PersistenceManager.getInstance().setStoreVersion("1");
    PersistenceManager.getInstance().setFirstAppLaunchToFalse();
  }

  /** What the system does with a VIEW link: the activity whose filter takes it gets it. */
  private SplashActivity openLink(String link) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
    assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
    return Robolectric.buildActivity(SplashActivity.class, view).setup().get();
  }

  @Test
  public void deepLinkOpensItsScreenAboveMain() {
    SplashActivity splash = openLink("niopower://community/topic?id=42");
    // Robolectric hands the started activities back last first: the target, then MainActivity beneath it.
    Intent target = shadowOf(app).getNextStartedActivity();
    assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals("42", target.getData().getQueryParameter("id"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void unknownLinkFallsBackToMain() {
    openLink("niopower://chargemap/nothing_here");
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void chargingOrderShortcutOpensTheOrder() {
    Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    EventBus.getDefault().post(new EventObject(EventID.ShortCut.INSTANCE.getShortCutId(), "order-9"));
    ShortcutInfoCompat shortcut = null;
    for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(app)) {
      if ("chargingInProgress".equals(s.getId())) shortcut = s;
    }
    assertNotNull(shortcut);
    shadowOf(app).clearNextStartedActivities();

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shortcut.getIntent()).setup().get();
    Intent order = shadowOf(app).getNextStartedActivity();
    assertEquals(ChargingPileActivity.class.getName(), order.getComponent().getClassName());
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals("order-9", order.getStringExtra("orderId"));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void shortcutIntentWithoutClickedMarkIsNoShortcut() {
    Intent intent = new Intent(app, SplashActivity.class)
        .putExtra("page_flag", "charging_order").putExtra("orderId", "order-9");
    Robolectric.buildActivity(SplashActivity.class, intent).setup();
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void pushMessageToMessageCenterOpensMainChat() {
    MiPushMessage message = new MiPushMessage();
    message.setExtra(Collections.singletonMap("ext",
        new OfflinePushMessage("c2c", null, new OfflinePushMessage.Payload("niopower://message_center")).toExt()));
    assertFalse(app.getPackageManager().queryBroadcastReceivers(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE"), 0).isEmpty());

    app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
        .setPackage(app.getPackageName())
        .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    shadowOf(Looper.getMainLooper()).idle();

    Intent main = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertEquals("route_destination_chat", main.getStringExtra("route_destination"));
  }
}
