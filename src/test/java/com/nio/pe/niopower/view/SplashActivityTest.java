package com.nio.pe.niopower.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.utils.PEPrivacy;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app: privacy consent on the launcher, the first-launch guide, then the main tabs.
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
    Field storage = PersistenceManager.class.getDeclaredField("mStorage");
    storage.setAccessible(true);
    ((SharedPreferences) storage.get(PersistenceManager.getInstance())).edit().clear().commit();
  }

  @Test
  public void consentThenGuideThenMainTabs() {
    Application app = RuntimeEnvironment.getApplication();
    assertFalse(PEPrivacy.isPrivacyAgreed());
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    Dialog consent = ShadowDialog.getLatestDialog();
    assertTrue(consent.isShowing());
    assertNull(shadowOf(app).peekNextStartedActivity());

    consent.findViewById(R.id.splash_privacy_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(SplashActivity.Companion.isSdkInitialized());
    assertTrue(splash.get().isFinishing());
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
    int[] items = {R.id.community, R.id.myinfo, R.id.service};
    String[] shown = {"1", "2", "0"};
    for (int i = 0; i < items.length; i++) {
      tabs.setSelectedItemId(items[i]);
      shadowOf(Looper.getMainLooper()).idle();
      for (String tag : new String[] {"0", "1", "2"}) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals(tag, tag.equals(shown[i]), tab != null && tab.isVisible());
      }
    }
  }

  @Test
  public void secondStartGoesPastConsent() throws InterruptedException {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    // The main screen learns the server's privacy version and keeps it as agreed.
    Robolectric.buildActivity(MainActivity.class).setup();
    for (int i = 0; i < 100 && !PEPrivacy.isPrivacyAgreed(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(PEPrivacy.isPrivacyAgreed());
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).clearNextStartedActivities();

    SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The map tab's location rationale may still be up; no consent dialog is shown again.
    Dialog latest = ShadowDialog.getLatestDialog();
    assertFalse(latest.isShowing() && latest.findViewById(R.id.splash_privacy_agree) != null);
    assertNotNull(shadowOf(app).getNextStartedActivity());
    assertTrue(second.isFinishing());
  }
}
