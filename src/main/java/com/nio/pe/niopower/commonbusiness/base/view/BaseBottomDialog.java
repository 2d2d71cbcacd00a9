/*
 * Shows a full-screen dialog whose subclass-supplied content sits in a bottom container and is
 * pushed up above the soft keyboard. onViewCreated styles the window, inflates the subclass layout
 * into the bottom frame and hands the enclosing main layout to setView. A global-layout listener
 * built in the constructor, registered in onStart and removed in onStop, compares the dialog's
 * visible bottom with the window's visible frame and turns the gap into a bottom margin.
 */
package com.nio.pe.niopower.commonbusiness.base.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.niopower.commonbusiness.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBottomDialog extends DialogFragment {
    /**
     * Black at alpha 0x5f, roughly 37% opacity, used as the dim behind the content.
     */
    public static final int DIM_WINDOW_COLOR = 0x5f000000;
    /**
     * Screen height in pixels, read lazily on the first layout pass; 0 means not yet measured.
     */
    private int mScreenHeight;
    /**
     * A quarter of mScreenHeight; a gap larger than this counts as an open keyboard.
     */
    private int mTriggerHeight;
    private FrameLayout mBottomLayout;
    private RelativeLayout mMainLayout;
    /**
     * Last keyboard state applied, so the margin changes only when that state flips.
     */
    private boolean mKeyUp;

    public abstract int getContentViewId();
    public abstract void setView(View view);

	public BaseBottomDialog() {
		
		// Built once so onStart and onStop add and remove the same listener instance.
		mLayoutListener = () -> {
            if (mMainLayout == null) {
                return;
            }

            if (mScreenHeight == 0) {
                mScreenHeight = DisplayUtil.getScreenHeightPixels(getContext());
                mTriggerHeight = mScreenHeight / 4;
            }

            Rect dialogInfo = new Rect();
            Rect screenSize = new Rect();

            mMainLayout.getWindowVisibleDisplayFrame(screenSize);//visible
            mMainLayout.getGlobalVisibleRect(dialogInfo);

            int dialogHeight = dialogInfo.bottom;
            if (dialogHeight == 0) {
                return;
            }

            // E.g. on a 2400 px screen the trigger is 600, so a frame bottom of 1500 against a
            // dialog bottom of 2400 gives 900, marking the keyboard up and setting a 900 px
            // margin; a closed keyboard gives 0 and clears it.
            int otherAreaHeight = Math.abs(dialogInfo.bottom - screenSize.bottom);
            boolean isKeyUp = otherAreaHeight > mTriggerHeight;
            // Setting layout params requests another layout that fires this listener again; acting
            // only on a state change stops that from repeating.
            if (mKeyUp != isKeyUp) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mBottomLayout.getLayoutParams();
                params.bottomMargin = otherAreaHeight;
                mKeyUp = isKeyUp;

                mBottomLayout.setLayoutParams(params);
            }
        };
	}

	private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_dialog, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWindow();
        initView(view);
    }

    public void initWindow() {
        try {
            // Any exception here, including one from an absent dialog, is swallowed and leaves the
            // window unstyled.
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }

            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setBackgroundDrawable(new ColorDrawable(DIM_WINDOW_COLOR));


            // Resize mode shrinks the visible frame when the keyboard opens, which is what the
            // layout listener measures.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        } catch (Exception e) {
        }
    }

    private void initView(View view) {
        mBottomLayout = view.findViewById(R.id.common_reply_bottom_layout);
        // Content is inflated before the main layout is looked up; subclasses may override
        // initChildView to fill the frame differently.
        initChildView(view, mBottomLayout);
        mMainLayout = view.findViewById(R.id.common_reply_main_layout);
        // Clicks on the main layout itself dismiss the dialog.
        mMainLayout.setOnClickListener(v -> dismiss());
        setView(mMainLayout);
    }

    public void initChildView(View view, FrameLayout frameLayout) {
        View.inflate(view.getContext(), getContentViewId(), frameLayout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the view exists there is nothing to observe, so no listener is added.
        if (mBottomLayout == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = mBottomLayout.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    public void onStop() {
        if (mBottomLayout != null) {
            ViewTreeObserver viewTreeObserver = mBottomLayout.getViewTreeObserver();
            if (viewTreeObserver == null) {
                return;
            }
            viewTreeObserver.removeOnGlobalLayoutListener(mLayoutListener);
        }
        super.onStop();
    }

    private void hideInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }
            inputMethodManager.toggleSoftInput(0, 0);
        } catch (Exception e) {

        }
    }
}
