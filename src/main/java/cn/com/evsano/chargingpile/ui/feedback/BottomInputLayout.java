/*
 * Bottom input bar that inflates its own icon layout, toggles the soft keyboard when the keyboard
 * icon is tapped, and swaps that icon between up and down images as the keyboard appears or hides.
 * A global layout listener is added on attach and removed on detach. It re-measures the visible
 * window frame after each layout pass and feeds the result into the icon state.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.DisplayUtil;

public class BottomInputLayout extends RelativeLayout {
    /**
     * Starts true, so the first layout pass that finds no keyboard switches the icon to the down
     * image.
     */
    private boolean keyboardShown = true;
    private ImageView keyboardIcon;
    private ImageView topicIcon;
    private ImageView atIcon;
    private static final int MIN_KEYBOARD_HEIGHT = 1000;
    private int screenHeight;
    /**
     * A quarter of the screen height, filled in on the first layout pass; e.g. 2400 px gives 600.
     */
    private int keyboardThreshold;
    /**
     * Kept as one instance so that the exact listener added on attach can be removed on detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> updateKeyboardStatus();


    public BottomInputLayout(Context context) {
        super(context);
        initView();
    }

    public BottomInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_feedback_bottom_input_layout, this, true);
        keyboardIcon = findViewById(R.id.charging_pile_input_keyboard);
        topicIcon = findViewById(R.id.charging_pile_input_topic);
        atIcon = findViewById(R.id.charging_pile_input_at);
        keyboardIcon.setOnClickListener(view -> onKeyboardIconClick(view));
    }

    // Compares the visible window frame with the screen height to tell whether the soft keyboard is shown
    private void updateKeyboardStatus() {
        // Zero marks the height as not yet measured; both values are cached after the first pass.
        if (screenHeight == 0) {
            screenHeight = DisplayUtil.getScreenHeightPixels(getContext());
            keyboardThreshold = screenHeight / 4;
        }
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);
        // True when the gap below the visible frame is larger than the threshold, e.g. 2400 -
        // 1400 = 1000 > 600.
        boolean keyBoardShown = screenHeight - rect.bottom > keyboardThreshold;
        setKeyBoardStatus(keyBoardShown);
    }

    private void onKeyboardIconClick(View view) {
        InputMethodManager inputManager =
                (InputMethodManager) getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        // Shows the keyboard if it is hidden and hides it if it is shown; the icon image then
        // changes on the next layout pass.
        inputManager.toggleSoftInput(0, 0);
    }

    private void setKeyBoardStatus(boolean shown) {
        // Skips redundant image swaps, since layout passes fire far more often than the keyboard
        // changes state.
        if (shown == keyboardShown) {
            return;
        }
        keyboardIcon.setImageResource(shown ? R.drawable.charging_pile_feedback_input_up : R.drawable.charging_pile_feedback_input_down);
        keyboardShown = shown;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
