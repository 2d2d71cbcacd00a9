/*
 * Inflates real layouts into a bare FragmentActivity through an AppCompat-themed inflater, both
 * set up fresh before each test, and checks them by behaviour. The map fragment layout must give
 * its map view the root's full size. A tap at the centre of the scan button, and one at the centre
 * of the menu's report image, must each reach its listener exactly once. tapCentre sends the touch
 * through the root as a window would, so a view on top that consumes it leaves a count at zero.
 * The second test inflates item views and a sheet into the view types their code casts to.
 */
package cn.com.evsano.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;

import cn.com.evsano.chargingpile.ui.ContributorView;
import cn.com.evsano.chargingpile.ui.MultiPlanCardHeaderItemView;
import cn.com.evsano.chargingpile.ui.RoutePlanningPassPointItemView;
import cn.com.evsano.map.databinding.ChargingmapFragmentChargingmapBinding;

import com.nio.pe.niopower.chargingmap.view.HomePageMenuView;
import com.nio.pe.niopower.member.databinding.MemberActivityMemberKtDialogBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** Layouts hold the nesting and view types their code relies on: what shows is what a tap reaches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutStructureTest {

    private FragmentActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // The AppCompat theme wrapper lets AppCompat widgets and theme attributes in the layouts
        // resolve.
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light));
    }

    @Test
    public void mapTabButtonsAndMenuLieOverTheMap() {
        ChargingmapFragmentChargingmapBinding binding = ChargingmapFragmentChargingmapBinding.inflate(inflater);
        activity.setContentView(binding.getRoot());
        // Idling runs the layout pass, so the widths and heights below are real sizes rather than
        // zero.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) binding.getRoot();
        assertEquals(root.getWidth(), binding.mapView.getWidth());
        assertEquals(root.getHeight(), binding.mapView.getHeight());

        // The counters live in an array because the lambdas may only capture effectively final
        // locals.
        int[] taps = new int[2];
        binding.scan.setOnClickListener(v -> taps[0]++);
        // The menu's first callback counts taps. It returns Unit.INSTANCE because a Kotlin
        // function type written in Java must return a value.
        binding.menuContainer.setData(new HomePageMenuView.Data(() -> { taps[1]++; return Unit.INSTANCE; }, null, null));
        tapCentre(root, binding.scan);
        tapCentre(root, binding.menuContainer.getBinding().reportVirtualChargerImage);
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);
    }

    @Test
    public void inflatersGetTheViewTypesTheyCastTo() {
        // each of these threw ClassCastException while its layout held plain views
        assertNotNull(MultiPlanCardHeaderItemView.inflateView(inflater.getContext()));
        assertNotNull(RoutePlanningPassPointItemView.create(inflater.getContext()).getPassPointEditView());
        assertEquals(3, new ContributorView(inflater.getContext()).getChildCount());
        // the renew sheet's buy section is the included buy layout (it was a plain View)
        assertNotNull(MemberActivityMemberKtDialogBinding.inflate(inflater).inBuy.tvPay);
    }

    /** A finger's down and up at the centre of the view, dispatched from the root as the window does. */
    private static void tapCentre(ViewGroup root, View view) {
        // r starts in the view's own coordinates and is shifted into the root's. For example, a
        // 40×40 view at left 20, top 100 in the root gives a centre of (40, 120).
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        root.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0);
        // Up follows down by 50 ms at the same point, a short press that View treats as a click.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // View posts its click on ACTION_UP, so the looper is idled to run the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
