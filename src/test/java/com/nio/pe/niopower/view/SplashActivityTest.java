/*
 * Robolectric tests walk through the app's launch path: SplashActivity shows a consent dialog,
 * agreeing starts WelcomeGuideActivity, the guide starts MainActivity, and MainActivity shows tab
 * fragments tagged "0", "1" and "2". Each test first wipes the stored settings by reaching
 * PersistenceManager's private mStorage through reflection, so consent from one test does not
 * carry into the next. The privacy tests compare what PEPrivacy reports after the stored server
 * version changes. Background work is waited for by sleeping and idling the main looper in bounded
 * loops, and the helpers map and shows search the fragment tree and the view tree.
 */
package com.nio.pe.niopower.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.chargingmap.view.ChargingMapFragment;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.utils.PEPrivacy;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app: privacy consent on the launcher, the first-launch guide, then the main tabs
 * and the map's location ask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
public class SplashActivityTest {
  /** The backend stand-in, one for the test JVM: the app's network clients keep the first base URL. */
  @BeforeClass
  public static void startBackend() throws Exception {
    BackendServer.shared();
  }

  /** A fresh install: the app's stored settings outlive one test in the test JVM, so they are cleared. */
  @Before
  public void freshInstall() throws Exception {
    // getDeclaredField throws NoSuchFieldException if mStorage is renamed, which fails every test
    // at setup.
    Field storage = PersistenceManager.class.getDeclaredField("mStorage");
    storage.setAccessible(true);
    ((SharedPreferences) storage.get(PersistenceManager.getInstance())).edit().clear().commit();
  }

  @Test
  public void consentThenGuideThenMainTabs() {
    Application app = RuntimeEnvironment.getApplication();
    // After the wipe no consent is stored, so the splash must ask for it.
    assertFalse(PEPrivacy.isPrivacyAgreed());
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    Dialog consent = ShadowDialog.getLatestDialog();
    assertTrue(consent.isShowing());
    // While the consent dialog waits for an answer, no activity has been started.
    assertNull(shadowOf(app).peekNextStartedActivity());

    consent.findViewById(R.id.splash_privacy_agree).performClick();
    // Runs what the agree click posted to the main looper before the checks below.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(SplashActivity.Companion.isSdkInitialized());
    assertTrue(splash.get().isFinishing());
    // getNextStartedActivity removes the intent it returns, so each later call sees only starts
    // made after it.
    Intent guideIntent = shadowOf(app).getNextStartedActivity();
    assertEquals(WelcomeGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

    WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, guideIntent).setup().get();
    ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2, false);
    shadowOf(Looper.getMainLooper()).idle();
    guide.findViewById(R.id.btn_enter).performClick();
    Intent mainIntent = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    BottomNavigationView tabs = main.findViewById(R.id.bottom_nav);
    assertEquals(3, tabs.getMenu().size());
    assertNotNull(main.getSupportFragmentManager().findFragmentByTag("0"));
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    // Each selected item is paired with the tag of the only fragment that must be visible:
    // community shows "1", myinfo shows "2" and service shows "0".
    int[] items = {R.id.community, R.id.myinfo, R.id.service};
    String[] shown = {"1", "2", "0"};
    for (int i = 0; i < items.length; i++) {
      tabs.setSelectedItemId(items[i]);
      shadowOf(Looper.getMainLooper()).idle();
      for (String tag : new String[] {"0", "1", "2"}) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message; a fragment that is not found counts as not visible.
        assertEquals(tag, tag.equals(shown[i]), tab != null && tab.isVisible());
      }
    }
  }

  @Test
  public void aNewPrivacyVersionAsksForConsentAgain() {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    assertTrue(PEPrivacy.isPrivacyAgreed());
    // The server publishes a newer privacy version; the consent given covers the older one only.
    PEPrivacy.saveServerPrivacyVersion("99");
    assertFalse(PEPrivacy.isPrivacyAgreed());
    Robolectric.buildActivity(SplashActivity.class).setup();
    Dialog latest = ShadowDialog.getLatestDialog();
    assertTrue(latest.isShowing() && latest.findViewById(R.id.splash_privacy_agree) != null);
  }

  @Test
  public void aNewerVersionTheMainScreenLearnsIsNotAgreedForTheUser() throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    // The consent given covers version "0.9", the one the server published then; it now publishes "1".
    PersistenceManager.getInstance().setServerPrivacyVersion("0.9");
    // The store version is set to "0.9" as well, so the consent held is for the version the server
    // published before.
    PersistenceManager.getInstance().setStoreVersion("0.9");
    Robolectric.buildActivity(MainActivity.class).setup();
    // Up to 100 rounds of 50 ms, about 5 seconds, for MainActivity to fetch and store the server's
    // version "1".
    for (int i = 0; i < 100 && !"1".equals(PersistenceManager.getInstance().getServerPrivacyVersion()); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("1", PersistenceManager.getInstance().getServerPrivacyVersion());
    assertFalse(PEPrivacy.isPrivacyAgreed());
  }

  @Test
  public void secondStartGoesPastConsent() throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    // The main screen learns the server's privacy version and keeps it as agreed.
    Robolectric.buildActivity(MainActivity.class).setup();
    // Polls up to 100 rounds of 50 ms until MainActivity has stored the version, making the
    // earlier consent count as agreed.
    for (int i = 0; i < 100 && !PEPrivacy.isPrivacyAgreed(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(PEPrivacy.isPrivacyAgreed());
    Application app = RuntimeEnvironment.getApplication();
    // Cleared so the start checked below comes from the second splash alone.
    shadowOf(app).clearNextStartedActivities();

    SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The map tab's location rationale may still be up; no consent dialog is shown again.
    Dialog latest = ShadowDialog.getLatestDialog();
    // Fails only if the latest dialog is showing and is the consent dialog; another dialog may
    // still be up.
    assertFalse(latest.isShowing() && latest.findViewById(R.id.splash_privacy_agree) != null);
    assertNotNull(shadowOf(app).getNextStartedActivity());
    assertTrue(second.isFinishing());
  }

  @Test
  public void firstStartAsksForLocationAndTheMapRecommendsTheStationsAround() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    guide.findViewById(R.id.tv_skip).performClick();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    // The map's notice: 去允许 asks the system for location.
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(shows(notice.getWindow().getDecorView(), "需要定位权限，用于查找附近的充电站"));
    // The right-hand button of the notice is the one that goes on to the system permission
    // request.
    notice.findViewById(R.id.common_alert_dialog_right_container).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
    assertNotNull(ask);
    assertTrue(Arrays.asList(ask.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));

    // 允许: the system grants it and hands the answer back to the activity.
    shadowOf(app).grantPermissions(ask.requestedPermissions);
    // The reply a permission request returns: the asked names plus a result array of zeros, and
    // zero is PERMISSION_GRANTED for each.
    Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[ask.requestedPermissions.length]);
    // Delivered through Robolectric's activity-result path under the prefix Activity uses for
    // permission requests, so the activity's permission callback runs.
    shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", ask.requestCode, Activity.RESULT_OK, answer);
    // The stations recommended around the point appear in the list of the map fragment's home
    // recommendation card.
    View list = map(main.getSupportFragmentManager()).getCardHomeRecommend().getBinding().recyclerView;
    // Up to 200 rounds, each sleeping 50 ms and moving the looper clock 50 ms, about 10 seconds in
    // all.
    for (int i = 0; i < 200 && !shows(list, "Riverside Charging Station"); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue(shows(list, "Riverside Charging Station"));
  }

  // Searches depth-first through child fragment managers; returns null when no ChargingMapFragment
  // is attached anywhere under fm.
  private static ChargingMapFragment map(FragmentManager fm) {
    for (Fragment f : fm.getFragments()) {
      ChargingMapFragment found = f instanceof ChargingMapFragment ? (ChargingMapFragment) f : map(f.getChildFragmentManager());
      if (found != null) return found;
    }
    return null;
  }

  private static boolean shows(View v, String text) {
    // Needs an exact text match on a shown view; isShown is false if the view or any ancestor is
    // not visible.
    if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
    if (v instanceof ViewGroup) {
      // Recurses into every child, so text anywhere under v is found.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
    }
    return false;
  }
}
