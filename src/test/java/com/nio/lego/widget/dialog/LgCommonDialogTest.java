/*
 * Robolectric checks for widgets of the core library: the common dialog's two-button flows,
 * capsule button text, pager indicator size and drawing, date picker time zones, the marquee
 * animation lifecycle, the tab strip indicator colour, a dialog fragment with a show animator, a
 * Lottie check box and marquee text size. Most tests build a bare FragmentActivity, create the
 * widget in code and read its child views by resource id. Drawing tests pass a Canvas subclass
 * that records paint colours instead of drawing, and dialog callbacks are logged to the shared
 * calls list and compared as one string.
 */
package com.nio.lego.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.alertbar.LgMarqueeView;
import com.nio.lego.widget.core.tablayout.LgTabStrip;
import com.nio.lego.widget.core.tablayout.LgTabStripConfig;
import com.nio.lego.widget.core.view.LgCapsuleButton;
import com.nio.lego.widget.core.view.LgViewPagerIndicator;
import com.nio.lego.widget.core.view.optionbox.LgLottieCheckBox;
import com.nio.lego.widget.core.view.wheel.LgDatePickView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LgCommonDialogTest {


    /**
     * Records dialog callbacks in order; it stays empty when a dismissal must not confirm.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void twoButtonDialogShowsTextAndCallsBackOnConfirm() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgCommonDialog dialog = new LgCommonDialog(activity);
        // The assertions below pin the title, message and confirm-text positions, and a confirm
        // click logs only the last lambda.
        dialog.showStringTwoButtons("Stop charging?", "The order will be settled.", "Keep", "Stop",
                () -> { calls.add("cancel"); return Unit.INSTANCE; },
                () -> { calls.add("confirm"); return Unit.INSTANCE; });

        assertTrue(dialog.isShowing());
        assertEquals("Stop charging?", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("The order will be settled.", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals("Stop", ((TextView) dialog.findViewById(R.id.btnConfirm)).getText().toString());

        dialog.findViewById(R.id.btnConfirm).performClick();
        // A confirm click both dismisses the dialog and calls back once; the cancel callback does
        // not run, so calls holds a single entry.
        assertFalse(dialog.isShowing());
        assertEquals("[confirm]", calls.toString());
    }

    @Test
    public void storedTwoButtonsCancelDismissesWithoutConfirm() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // These calls store the message, texts and confirm callback, and showStoredTwoButtons then
        // shows them.
        LgCommonDialog dialog = new LgCommonDialog(activity)
                .withMessage("Open settings?")
                .withCancelText("No")
                .withConfirmText("Go")
                .withConfirmCallback(() -> { calls.add("confirm"); return Unit.INSTANCE; });
        dialog.showStoredTwoButtons();

        assertEquals("Open settings?", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must not fall through to the stored confirm callback.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void reusedDialogShowsMessageAfterEmptyOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgCommonDialog dialog = new LgCommonDialog(activity);
        // The same instance is shown with an empty message, dismissed, then shown with a real one;
        // tvMsg must end up visible with the new text.
        dialog.showStringTwoButtons("Stop charging?", "");
        dialog.findViewById(R.id.btnCancel).performClick();
        dialog.showStringTwoButtons("Stop charging?", "The order will be settled.");

        TextView message = dialog.findViewById(R.id.tvMsg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("The order will be settled.", message.getText().toString());
    }

    @Test
    public void capsuleButtonBuiltInCodeShowsItsTexts() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Built with a null AttributeSet, as from code rather than XML; text set before attachment
        // must survive layout.
        LgCapsuleButton button = new LgCapsuleButton(activity, null);
        button.setLeftBtnText("Cancel");
        activity.setContentView(button);
        // Runs pending main-looper work so anything posted during attachment has applied before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cancel", ((TextView) button.findViewById(R.id.btnLeft)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pagerIndicatorIsMeasuredToItsPixelHeight() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgViewPagerIndicator indicator = new LgViewPagerIndicator(activity);
        // The width is exact at 400 px and the height is unspecified, so the measured height comes
        // only from the view itself.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.lg_widget_core_page_control_height),
                indicator.getMeasuredHeight());
    }

    @Test
    public void datePickerWheelsFormatInTheGivenTimeZone() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        long time = 1718000000000L;
        // 5 * 3600000 is five hours in milliseconds. If the default zone sits at +5 hours at that
        // instant, GMT is used, otherwise GMT+05:00, so the chosen zone always differs from the
        // default and formatting in the default zone would give a different hour.
        TimeZone zone = TimeZone.getTimeZone(
                TimeZone.getDefault().getOffset(time) == 5 * 3600000 ? "GMT" : "GMT+05:00");
        LgDatePickView picker = new LgDatePickView(activity);
        // A custom format of HH alone, so the first wheel shows hours.
        picker.setCustomFormat(true);
        picker.setFormats("HH");
        picker.setTimeZone(zone);
        picker.setTimeMillis(time);
        activity.setContentView(picker);
        // One second of looper time before and after invalidateView, so delayed layout and redraw
        // work have run before the wheel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.invalidateView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        SimpleDateFormat hour = new SimpleDateFormat("HH");
        hour.setTimeZone(zone);
        ViewGroup wheel = (ViewGroup) picker.getChildAt(0);
        // Child 1 of the first wheel is read as the current hour and compared with the same
        // instant formatted in the chosen zone.
        assertEquals(hour.format(new Date(time)), ((TextView) wheel.getChildAt(1)).getText().toString());
    }

    @Test
    public void marqueeStopsScrollingWhenDetachedAndScrollsAgainWhenReattached() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout root = new FrameLayout(activity);
        LgMarqueeView marquee = new LgMarqueeView(activity);
        // Only 20 px wide, far narrower than the text, so the marquee has to scroll.
        root.addView(marquee, new FrameLayout.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        marquee.setText("Charging stations on the ring road are closed for maintenance tonight");
        // The animator is a private field read by reflection under the name valueAnimator, so
        // renaming the field breaks this test.
        java.lang.reflect.Field field = LgMarqueeView.class.getDeclaredField("valueAnimator");
        field.setAccessible(true);
        ValueAnimator animator = (ValueAnimator) field.get(marquee);
        assertTrue(animator.isStarted());

        root.removeView(marquee);
        // Detaching from the window must stop the animator, and reattaching must start it again
        // without another setText.
        assertFalse(animator.isStarted());

        root.addView(marquee, new FrameLayout.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT));
        assertTrue(animator.isStarted());
    }

    @Test
    public void tabStripDrawsItsIndicatorInTheSelectedIndicatorColor() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgTabStrip strip = new LgTabStrip(activity, null);
        strip.addView(new View(activity));
        // One child view gives the strip a single tab to draw its indicator under.
        strip.applyTabStripConfig(new LgTabStripConfig(true));
        strip.setSelectedIndicatorColors(Color.RED);
        List<Integer> colors = new ArrayList<>();
        // onDraw is called directly with a Canvas that only logs the paint colour of each
        // drawRect, so exactly one RED rectangle is expected.
        strip.onDraw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                colors.add(paint.getColor());
            }
        });

        assertEquals("[" + Color.RED + "]", colors.toString());
    }

    /**
     * Public and static so the fragment manager can instantiate it; root is kept so the test can
     * read the animated view.
     */
    public static class TranslatingDialog extends LgBaseDialogFragment<ViewBinding> {
        private FrameLayout root;

        @Override
        public DialogBuilder createDialogBuilder() {
            return DialogBuilder.Companion.create();
        }

        @Override
        public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The show animator is set while the binding is created and slides root from
            // translationY 100 to 0.
            root = new FrameLayout(requireContext());
            AnimatorSet slide = new AnimatorSet();
            slide.play(ObjectAnimator.ofFloat(root, "translationY", 100f, 0f));
            getDialogBuilder().setShowAnimator(slide);
            // ViewBinding has the single method getRoot, so a lambda serves as the binding.
            return () -> root;
        }
    }

    @Test
    public void dialogWithATranslatingShowAnimatorShowsItsContent() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TranslatingDialog dialog = new TranslatingDialog();
        dialog.show(activity.getSupportFragmentManager(), "slide");
        // One second of looper time lets the show animator run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Root must sit at its end position and be fully opaque, so nothing left the content
        // mid-slide or hidden.
        assertEquals(0f, dialog.root.getTranslationY(), 0f);
        assertEquals(1f, dialog.root.getAlpha(), 0f);
    }

    @Test
    public void lottieCheckBoxIsCheckedAfterAClick() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgLottieCheckBox box = new LgLottieCheckBox(activity);
        // The check animation's asset is not packaged here.
        ((LottieAnimationView) box.findViewById(R.id.lottie_view)).setFailureListener(error -> { });
        box.performClick();

        assertTrue(box.getChecked());
    }

    @Test
    public void pagerIndicatorBuiltInCodeDrawsWhiteBars() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LgViewPagerIndicator indicator = new LgViewPagerIndicator(activity);
        // Laid out at 400 by 40 so draw has a size, then set to page 0 of 3 with zero offset.
        indicator.layout(0, 0, 400, 40);
        indicator.updatePageState(0, 3, 0f);
        List<Integer> colors = new ArrayList<>();
        // Logs the colour of each drawLine call; exactly two white lines are expected.
        indicator.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                colors.add(paint.getColor());
            }
        });

        assertEquals("[" + Color.WHITE + ", " + Color.WHITE + "]", colors.toString());
    }

    @Test
    public void marqueeTextSizeAttributeSizesItsText() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // textSize is given in px, so getTextSize returns 20 with no density scaling.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "20px").build();
        LgMarqueeView marquee = new LgMarqueeView(activity, attrs);

        // The text view is the first child of the marquee's first child.
        TextView text = (TextView) ((ViewGroup) marquee.getChildAt(0)).getChildAt(0);
        assertEquals(20f, text.getTextSize(), 0f);
    }
}
