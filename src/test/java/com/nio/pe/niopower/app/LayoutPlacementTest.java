/*
 * Starts the app as a first-time user, agrees in the privacy dialog, opens MainActivity, and
 * selects the myinfo item in the bottom navigation. It then finds two texts in that fragment's
 * view and checks that their screen rectangles both have area and do not overlap. shown finds a
 * visible TextView by exact text; onScreen turns a view's screen position and size into a Rect.
 */
package com.nio.pe.niopower.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.view.MainActivity;
import com.nio.pe.niopower.view.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Children of the hand-written ConstraintLayouts are placed one under another, not all at the top-left. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
public class LayoutPlacementTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    BackendServer.shared();
  }

  // Searches depth-first and returns the first match in child order. A text that is not found
  // returns null, and onScreen then throws a NullPointerException.
  private static TextView shown(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView t = shown(((ViewGroup) v).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  private static Rect onScreen(View v) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    // A view at (10, 200) sized 300x40 gives Rect(10, 200, 310, 240); zero width or height gives
    // an empty Rect.
    return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
  }

  @Test
  public void meTabMemberNoticeTextsDoNotOverprint() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowDialog.getLatestDialog().findViewById(R.id.splash_privacy_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.myinfo);
    shadowOf(Looper.getMainLooper()).idle();

    // The fragment with tag "2" is the one the test expects after selecting myinfo; requireView
    // throws if it has no view.
    View me = main.getSupportFragmentManager().findFragmentByTag("2").requireView();
    Rect title = onScreen(shown(me, "会员中心"));
    Rect slogan = onScreen(shown(me, "充电越多 省的越多"));
    assertFalse(title.isEmpty() || slogan.isEmpty());
    // Rect.intersects uses strict comparisons, so texts that only touch at an edge pass.
    assertFalse(title + " over " + slogan, Rect.intersects(title, slogan));
  }
}
