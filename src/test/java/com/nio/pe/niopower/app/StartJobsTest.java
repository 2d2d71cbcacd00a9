/*
 * Runs user flows from app start: signing in by SMS code while the map is open, tapping the map's
 * scan button, and agreeing to privacy when the first start comes from a link. Setup clears the
 * stored settings, resets ARouter's static context to this test's Application, and grants
 * location, camera and storage permissions. The flows find controls by walking the view tree for
 * the first shown widget of a type, or for the scan image. waitForBackend alternates real sleeps
 * with looper time, so replies from BackendServer that arrive on other threads get handled.
 */
package com.nio.pe.niopower.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import backend.BackendServer;
import backend.MemberEndpoints;
import cn.com.evsano.chargingpile.AddCardGuideActivity;
import cn.com.evsano.link.CaptureCustomActivity;
import com.nio.lego.widget.qrcode.activity.QrCodeCaptureActivity;
import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.community.view.PostDetailActivity;
import com.nio.pe.niopower.community.view.feed.TopicDetailActivity;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.myinfo.view.MobilePhoneLoginActivity;
import com.nio.pe.niopower.myinfo.view.VerifyVerificationCodeActivity;
import com.nio.pe.niopower.view.MainActivity;
import com.nio.pe.niopower.view.SplashActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the start sets up, used as a person does: SMS sign-in with the map open, the map's scan
 * button, and consent given on a link-first start. Screens the manifest doesn't declare fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
public class StartJobsTest {
  private Application app;

  @BeforeClass
  public static void startBackend() throws Exception {
    BackendServer.shared();
  }

  /** A fresh install; the stored settings and ARouter's context outlive one test's Application. */
  @Before
  public void freshInstall() throws Exception {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).checkActivities(true);
    // Granted up front, so screens that check these permissions proceed without a request dialog.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Field storage = PersistenceManager.class.getDeclaredField("mStorage");
    storage.setAccessible(true);
    ((SharedPreferences) storage.get(PersistenceManager.getInstance())).edit().clear().commit();
    Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    routerContext.setAccessible(true);
    routerContext.set(null, app);
  }

  @Test
  public void smsSignInWithTheMapOpen() throws Exception {
    agreeAndOpenMain();
    String mobile = "13800138051";
    Activity login = Robolectric.buildActivity(MobilePhoneLoginActivity.class).setup().get();
    first(login.getWindow().getDecorView(), EditText.class).setText(mobile);
    // The radio button is ticked before the button is pressed. Both are chosen by tree order, so a
    // control added earlier in the layout changes what gets tapped.
    first(login.getWindow().getDecorView(), RadioButton.class).performClick();
    first(login.getWindow().getDecorView(), Button.class).performClick();
    Intent verify = shadowOf(app).getNextStartedActivity();
    assertEquals(VerifyVerificationCodeActivity.class.getName(), verify.getComponent().getClassName());

    Activity code = Robolectric.buildActivity(VerifyVerificationCodeActivity.class, verify).setup().get();
    // Lets the code screen's start-up calls to the backend finish before the code is typed.
    waitForBackend();
    // codeFor gives the code the server accepts for this number. Typing it triggers verification
    // with no further tap.
    first(code.getWindow().getDecorView(), EditText.class).setText(MemberEndpoints.codeFor(mobile));
    waitForBackend();
    assertTrue(PeAccountManager.isLogin2());
    // Signed in, the new user goes on to the add-card guide; the map opens no scan screen (its
    // login observer parses only a code scanned while signed out).
    assertEquals(AddCardGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    waitForBackend();
    // Every intent left in the queue is checked. String.valueOf turns an intent without data into
    // "null" instead of throwing.
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      assertFalse(next.toString(), String.valueOf(next.getData()).startsWith("niopower://public_spots"));
    }
  }

  @Test
  public void mapScanButtonOpensTheScanner() throws Exception {
    MainActivity main = agreeAndOpenMain();
    // Clears what opening Main started, so the next read is the scan button's effect.
    shadowOf(app).clearNextStartedActivities();
    // scanButton returns null when no match is found, which would throw here.
    scanButton(main.getWindow().getDecorView()).performClick();
    Intent capture = shadowOf(app).getNextStartedActivity();
    assertEquals(CaptureCustomActivity.class.getName(), capture.getComponent().getClassName());

    // After setup and an idle, CaptureCustomActivity is expected to start the widget library's QR
    // scanner screen.
    Robolectric.buildActivity(CaptureCustomActivity.class, capture).setup();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(QrCodeCaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void consentHoldsAfterALinkFirstStart() {
    openLink("niopower://community/topic?id=t1");
    // The latest dialog is the launcher's privacy dialog; agreeing lets the link go on to its
    // topic screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(TopicDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    shadowOf(app).clearNextStartedActivities();

    // A second link start must not prompt again. With no new dialog, getLatestDialog still returns
    // the first one, now dismissed, so isShowing is false.
    SplashActivity second = openLink("niopower://community/postdetail?post_id=1001");
    Dialog latest = ShadowDialog.getLatestDialog();
    assertFalse(latest.isShowing());
    assertEquals(PostDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(second.isFinishing());
  }

  // Starts the launcher directly with the link intent, without checking which activity the
  // manifest resolves it to.
  private SplashActivity openLink(String link) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    return Robolectric.buildActivity(SplashActivity.class, view).setup().get();
  }

  /** Consent at the launcher, the guide skipped, the main screen on its map tab. */
  private MainActivity agreeAndOpenMain() throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    // Set after consent so MainActivity can be built directly. The two clears drop whatever the
    // launcher and Main started on the way.
    PersistenceManager.getInstance().setFirstAppLaunchToFalse();
    shadowOf(app).clearNextStartedActivities();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitForBackend();
    shadowOf(app).clearNextStartedActivities();
    return main;
  }

  /** Lets the main looper run while the backend stand-in answers. */
  private static void waitForBackend() throws InterruptedException {
    // Twenty rounds of 100 ms real sleep plus 500 ms of looper time: about 2 s of wall time and 10
    // s of simulated time.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
  }

  /** The map's scan button: the shown, clickable image with the id scan. */
  private static View scanButton(View view) {
    // A view with the same id that is hidden, not an ImageView, or without a click listener is
    // passed over; the first match in depth-first order wins.
    if (view.getId() == R.id.scan && view instanceof ImageView && view.isShown() && view.hasOnClickListeners()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = scanButton(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  // Returns the first shown view of that kind in depth-first order, the root included, or null if
  // none is shown; the callers do not check for null.
  private static <T extends View> T first(View view, Class<T> kind) {
    if (kind.isInstance(view) && view.isShown()) return kind.cast(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = first(((ViewGroup) view).getChildAt(i), kind);
        if (found != null) return found;
      }
    }
    return null;
  }
}
