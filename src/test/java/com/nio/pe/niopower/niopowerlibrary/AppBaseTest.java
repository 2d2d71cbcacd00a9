/*
 * Checks shared UI building blocks under Robolectric: two place-list adapters, a local broadcast
 * manager, a selectable text view, a number picker, and two dialog fragments that must survive
 * their activity being recreated. List tests put a RecyclerView into a bare FragmentActivity and
 * measure and lay it out at 1080 by 1920 by hand, so that rows exist as children. Dialog tests
 * show the fragment, call recreate, and look the fragment up again by tag in the new fragment
 * manager to check the text it restored.
 */
package com.nio.pe.niopower.niopowerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;
import com.nio.pe.niopower.coremodel.location.NioPowerLocation;
import com.nio.pe.niopower.niopowerlibrary.base.BaseController;
import com.nio.pe.niopower.niopowerlibrary.base.view.SimpleNumberPicker;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonFragmentNotifyDialog;
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment;
import com.nio.pe.niopower.niopowerlibrary.map.POIAdapter;
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoiSearchResultAdapter;
import com.nio.pe.niopower.niopowerlibrary.textview.SelectableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppBaseTest {

    /**
     * Builds a location at the fixed point (31.2, 121.4). The name fills two fields and the
     * address one, and every other text field is empty.
     */
    private static NioPowerLocation place(String name, String address) {
        return new NioPowerLocation(31.2, 121.4, name, address, "", "", name, "", "", "", "", "", "", "", "");
    }

    @Test
    public void poiAdapterBindsPlacesAndMovesTheCheckmarkOnClick() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Two places. Hub A is expected to be selected from the start, before any click.
        POIAdapter adapter = new POIAdapter(R.layout.niopower_recycler_item_poi,
                new ArrayList<>(Arrays.asList(place("Hub A", "1 Road"), place("Hub B", "2 Road"))));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand creates the row views, so getChildAt can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0);
        assertEquals("Hub A", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 Road", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("Hub A", adapter.getSelectedLocation().getName());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_checkmark).getVisibility());

        // Clicking the second row moves the selection. Measuring and laying out again rebinds the
        // rows, so the checkmarks show the change.
        list.getChildAt(1).performClick();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Hub B", adapter.getSelectedLocation().getName());
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_checkmark).getVisibility() == View.VISIBLE);
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_checkmark).getVisibility() == View.VISIBLE);
    }

    @Test
    public void badgeBroadcastReachesTheRegisteredReceiver() {
        // Set before the manager's shared instance is obtained below.
        BaseController.setAppContext(RuntimeEnvironment.getApplication());
        List<Boolean> received = new ArrayList<>();
        LocalGloalBroadcastManager manager = LocalGloalBroadcastManager.Companion.getInstance();
        // The receiver records each broadcast's show flag. The lambda returns Unit.INSTANCE
        // because, called from Java, it implements a Kotlin function type.
        LocalGloalBroadcastManager.GloalBroadcastReceiver receiver = new LocalGloalBroadcastManager.GloalBroadcastReceiver(
                (Intent intent) -> { received.add(intent.getBooleanExtra("show", false)); return kotlin.Unit.INSTANCE; });
        manager.registerReceiver(receiver, LocalGloalBroadcastManager.Companion.getBadgeAction(), null);

        // Sent while the receiver is registered, so true is recorded once the looper runs.
        manager.sendBooleanBroadcast(LocalGloalBroadcastManager.badgeAction, "show", true);
        ShadowLooper.idleMainLooper();
        // After unregistering, the false broadcast must not arrive, so the list ends as [true].
        manager.unregisterReceiver(receiver);
        manager.sendBooleanBroadcast(LocalGloalBroadcastManager.badgeAction, "show", false);
        ShadowLooper.idleMainLooper();

        assertEquals("[true]", received.toString());
    }

    @Test
    public void aPoiResultRowOfAnAdapterBuiltWithoutAListenerTakesATapWithoutCrashing() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Built with only a context, so no row click listener is set.
        PoiSearchResultAdapter adapter = new PoiSearchResultAdapter(activity);
        PoiSearchItemData place = new PoiSearchItemData();
        place.setPoiName("Hub A");
        place.setAddress("1 Road");
        adapter.addItem(PoiSearchResultAdapter.wrapItem(place));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Tapping a row with no listener must not throw, and the row still shows its name.
        list.getChildAt(0).performClick();
        assertEquals("Hub A", ((TextView) list.getChildAt(0).findViewById(R.id.poi_name)).getText().toString());
    }

    @Test
    public void theNoticeDialogComesBackWithItsTitleAfterARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown through the builder with a TextView body and the title 说明.
        CommonFragmentNotifyDialog.Companion.builder(controller.get().getSupportFragmentManager())
                .withView(new TextView(controller.get()))
                .withTitle("说明")
                .show();
        ShadowLooper.idleMainLooper();
        // recreate() destroys the activity and builds a new one. The dialog comes back through the
        // fragment manager, not through another show call.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Looked up by the class's simple name, the tag this test expects the builder to use.
        CommonFragmentNotifyDialog restored = (CommonFragmentNotifyDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(CommonFragmentNotifyDialog.class.getSimpleName());
        assertEquals("说明", restored.getBinding().tipTitle.getText().toString());
    }

    @Test
    public void aQuickTapOnASelectableTextViewClicksAndFiresNoLongPressAfterwards() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SelectableTextView text = new SelectableTextView(activity);
        text.setText("Hub A");
        List<String> events = new ArrayList<>();
        text.setOnClickListener(v -> events.add("click"));
        text.setOnLongClickListener(v -> events.add("long press"));
        activity.setContentView(text);

        // A tap: DOWN and UP at the same point, 50 ms apart, well under Android's 500 ms default
        // long-press timeout.
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        // Idling two seconds of looper time lets any pending long-press check run. The event list
        // must still hold only the click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("[click]", events.toString());
        // The view must not stay pressed after the UP event.
        assertFalse(text.isPressed());
    }

    @Test
    public void displayedValuesShorterThanTheCurrentValueLowerItToTheLastEntry() {
        SimpleNumberPicker picker = new SimpleNumberPicker(RuntimeEnvironment.getApplication(), null);
        picker.setMaxValue(10);
        picker.setValue(8);
        // Three displayed values bring the maximum down to index 2, so the current value 8 drops
        // to 2, the last entry 沪C.
        picker.setDisplayedValues(new String[]{"沪A", "沪B", "沪C"});
        assertEquals(2, picker.getValue());
    }

    @Test
    public void theCustomSheetComesBackWithItsTitleAfterARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Configured through setters rather than arguments. The test checks that these values
        // survive recreation.
        CustomBottomSheetDialogFragment sheet = CustomBottomSheetDialogFragment.Companion.newInstance();
        sheet.setCustomView(new TextView(controller.get()));
        // The text set here shows on the commit button, which the final assertion reads after
        // recreation.
        sheet.setNullableTitle("先充电后支付");
        sheet.show(controller.get().getSupportFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        CustomBottomSheetDialogFragment restored = (CustomBottomSheetDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("sheet");
        assertEquals("先充电后支付", restored.getBinding().commitButton.getText().toString());
    }
}
