package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/**
 * The start command: runs the app in its host, Robolectric, as Android would. The Application named
 * in the manifest is created by the host; this starts the LAUNCHER activity (or, given
 * -Dlink=scheme://..., delivers that VIEW intent), follows each activity the app starts, lets the
 * main looper run, prints the class of the activity on screen and writes its window to
 * app/target/host/screen.png. -Dtap=id,id taps views by id name on the first start (a person's
 * taps); -Dstarts=2 starts the app again in the same process, its stored settings kept. It holds no
 * app logic.
 */
@RunWith(RobolectricTestRunner.class)
// The packages whose classes load the native keys library: instrumented, their native methods answer
// defaults and the library is not loaded (the app's network starts once privacy is agreed).
@Config(instrumentedPackages = {"com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

  /** The backend stand-in (stubs/backend), started before the Application reads its base URL. */
  @BeforeClass
  public static void startBackend() throws IOException {
    BackendServer.shared();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // View animations run as drawn, as on a device: an endless loading animation doesn't hold the
    // main looper for good.
    ShadowView.setUseRealViewAnimations(true);
    // An activity the manifest doesn't declare fails to start, as on a device.
    shadowOf(app).checkActivities(true);
    String link = System.getProperty("link", "");
    int starts = Integer.getInteger("starts", 1);
    ActivityController<? extends Activity> top = null;
    for (int run = 0; run < starts; run++) {
      Intent intent = link.isEmpty()
          ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
          : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
      top = follow(app, intent, top);
      if (top == null) {
        return;
      }
      System.out.println("Start " + (run + 1) + ", on screen: " + describe(top.get()));
      // -Dtap=id,id: what a person taps on the first start, each by its view id name, in order.
      for (String tap : run == 0 ? System.getProperty("tap", "").split(",") : new String[0]) {
        if (!tap.isEmpty()) {
          find(app, top.get(), tap).performClick();
          runLooper();
          Intent next = shadowOf(app).getNextStartedActivity();
          shadowOf(app).clearNextStartedActivities();
          top = follow(app, next, top);
          System.out.println("Tapped " + tap + ", on screen: " + describe(top.get()));
        }
      }
      System.out.println("On screen: " + describe(top.get()));
    }
    Activity onScreen = top.get();
    File out = new File("target/host/screen.png");
    out.getParentFile().mkdirs();
    try (FileOutputStream png = new FileOutputStream(out)) {
      draw(onScreen).compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    System.out.println("Screen: " + out.getAbsolutePath());
  }

  /** Starts each activity the app asks for, as Android would, and returns the one left on top. */
  private static ActivityController<? extends Activity> follow(
      Application app, Intent intent, ActivityController<? extends Activity> top) throws ClassNotFoundException {
    for (int step = 0; intent != null && step < 10; step++) {
      Class<? extends Activity> target = resolve(app, intent);
      if (target == null) {
        System.out.println("No activity handles " + intent);
        break;
      }
      if (top != null) {
        top.pause().stop();
        if (top.get().isFinishing()) {
          top.destroy();
        }
      }
      top = Robolectric.buildActivity(target, intent).setup();
      runLooper();
      // The one started last is on top; those started before it lie beneath, not yet created.
      intent = shadowOf(app).getNextStartedActivity();
      shadowOf(app).clearNextStartedActivities();
    }
    return top;
  }

  /** The activity's class and the fragments it shows (a tab bar shows one tab's fragment). */
  private static String describe(Activity activity) {
    StringBuilder shown = new StringBuilder(activity.getClass().getName());
    if (activity instanceof FragmentActivity) {
      for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        if (fragment.isVisible()) {
          shown.append(" / ").append(fragment.getClass().getSimpleName());
        }
      }
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    return shown + (dialog != null && dialog.isShowing() ? " + a dialog" : "");
  }

  /**
   * The view with that id name, in the dialog on screen or else in the activity; a menu item (a
   * bottom bar's tab) by its item id, as its item view carries no view id.
   */
  private static View find(Application app, Activity activity, String name) {
    int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
    Dialog dialog = ShadowDialog.getLatestDialog();
    View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    view = view != null ? view : activity.findViewById(id);
    view = view != null ? view : findMenuItemView(activity.getWindow().getDecorView(), id);
    if (view == null) {
      throw new IllegalArgumentException("No view with id " + name + " on screen");
    }
    return view;
  }

  private static View findMenuItemView(View view, int itemId) {
    if (view instanceof MenuView.ItemView) {
      MenuItemImpl item = ((MenuView.ItemView) view).getItemData();
      return item != null && item.getItemId() == itemId ? view : null;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findMenuItemView(((ViewGroup) view).getChildAt(i), itemId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> resolve(Application app, Intent intent) throws ClassNotFoundException {
    String name;
    if (intent.getComponent() != null) {
      name = intent.getComponent().getClassName();
    } else {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        return null;
      }
      name = info.activityInfo.name;
    }
    return (Class<? extends Activity>) Class.forName(name);
  }

  /** Lets the main looper run, with some real time for answers from the backend to arrive. */
  private static void runLooper() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    for (int i = 0; i < 10; i++) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The activity's window, with a dialog it shows drawn over it. */
  private static Bitmap draw(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    int width = Math.max(decor.getWidth(), 1);
    int height = Math.max(decor.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    decor.draw(canvas);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View dialogView = dialog.getWindow().getDecorView();
      canvas.drawColor(0x99000000);
      canvas.save();
      canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
      dialogView.draw(canvas);
      canvas.restore();
    }
    return bitmap;
  }
}
