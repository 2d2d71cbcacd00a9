/*
 * Shows a panel over the hosting Activity's content view, with options and animations taken from a
 * DialogBuilder. The constructor inflates a full-screen root holding a shade and a content
 * container; show() adds the root and dismiss removes it. initView must run before
 * initOutsideCancelable, which looks up views in rootView. The flag idle is false from show()
 * until a dismiss begins, and showing is true while an enter or exit animation runs. The Context
 * must be an Activity, since it is cast to one.
 */
package com.nio.app.otd.niocenter.vom;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.nio.pe.lib.widget.core.R;

/**
 * desc: 从底部出来的View
 */
public class BasePickerView {
    public Context context;
    private DialogBuilder builder;
    public ViewGroup contentContainer;
    private ViewGroup rootView;
    private ViewGroup parentView;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private final FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private View shadeView;
    private OnDismissListener onDismissListener;
    private boolean idle = true;
    private boolean showing = false;
    private int gravity = Gravity.BOTTOM;
    /**
     * Acts only on ACTION_DOWN, and only when the builder still allows outside cancel and no
     * animation is running. It returns false in every case. Touches inside the content container
     * never reach it, because that container's listener claims them first.
     */
    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || !builder.isOutsideCancelable() || showing) {
                return false;
            }
            dismiss();
            return false;
        }
    };

    /**
     * Starts from the view's current alpha rather than 0, so a fade that interrupts another
     * continues from where the view already is.
     */
    private ObjectAnimator createFadeInAnimator(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{view.getAlpha(), 1.0f}).setDuration(300);
        alpha.setInterpolator(new DecelerateInterpolator());
        return alpha;
    }

    private ObjectAnimator createFadeOutAnimator(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{view.getAlpha(), 0.0f}).setDuration(300);
        alpha.setInterpolator(new DecelerateInterpolator());
        return alpha;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public BasePickerView(DialogBuilder dialogBuilder) {
        this.context = dialogBuilder.getContext();
        this.builder = dialogBuilder;
        initView();
        initAnimations();
        initOutsideCancelable();
    }

    /**
     * Requesting focus lets the container's key listener see BACK. BACK on key-up is always
     * consumed but dismisses only when the builder allows it; every other key or action passes
     * through.
     */
    private void showView(View view) {
        this.parentView.addView(view);
        createFadeInAnimator(this.shadeView).start();
        this.contentContainer.startAnimation(this.enterAnimation);
        this.contentContainer.requestFocus();
        this.contentContainer.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (builder.isBackCancelable()) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Ignored while an animation runs, while already shown, or while any view with the outmost
     * container id sits under the content view. The soft keyboard is hidden first if the window
     * already has a decor view.
     */
    public synchronized void show() {
        if (!this.showing && this.idle && !isAttached()) {
            this.idle = false;
            View peekDecorView = ((Activity) this.context).getWindow().peekDecorView();
            if (peekDecorView != null) {
                ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }
            showView(this.rootView);
        }
    }

    /**
     * Returns at once when not shown or already dismissing. With noAnimation, the root is removed
     * and the listener told synchronously, without calling onDismissed. Otherwise only the
     * fade-out and exit animation start here, and removal waits for the exit listener.
     */
    public synchronized void dismiss() {
        if (this.idle) {
            return;
        }
        this.idle = true;
        if (this.builder.isNoAnimation()) {
            this.parentView.removeView(this.rootView);
            OnDismissListener listener = this.onDismissListener;
            if (listener != null) {
                listener.onDismiss(this);
            }
            this.showing = false;
            return;
        }
        createFadeOutAnimator(this.shadeView).start();
        this.contentContainer.startAnimation(this.exitAnimation);
    }

    /**
     * Removes the root with no animation and calls neither onDismissed nor the dismiss listener.
     */
    public synchronized void dismissImmediately() {
        if (this.idle) {
            return;
        }
        this.idle = true;
        this.showing = false;
        this.parentView.removeView(this.rootView);
    }

    /**
     * Subclass hook, run only on the animated path just before the root is removed.
     */
    public void onDismissed() {
    }

    public View findViewById2(int id) {
        return this.contentContainer.findViewById(id);
    }

    public Animation createEnterAnimation() {
        return this.builder.createEnterAnimation();
    }

    public Animation createExitAnimation() {
        return this.builder.createExitAnimation();
    }

    /**
     * The exit listener posts its cleanup to parentView, so removal, onDismissed and the dismiss
     * listener run on a later main-loop pass. After that, idle is true and showing is false.
     */
    public void initAnimations() {
        this.enterAnimation = createEnterAnimation();
        this.enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                showing = true;
            }

            public void onAnimationEnd(Animation animation) {
                showing = false;
            }
        });
        this.exitAnimation = createExitAnimation();
        this.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                showing = true;
            }

            public void onAnimationEnd(Animation animation) {
                parentView.post(new Runnable() {
                    public void run() {
                        onDismissed();
                        parentView.removeView(rootView);
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(BasePickerView.this);
                        }
                        idle = true;
                        showing = false;
                    }
                });
            }
        });
    }

    public void initOutsideCancelable() {
        setOutsideCancelable(this.builder.isOutsideCancelable());
    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * parentView is the Activity's android.R.id.content, and the root is inflated without
     * attaching so that showView decides when it is added. Turning dimming off clears the outmost
     * background, and noAnimation clears the shade colour. The shade starts at alpha 0 for the
     * fade-in. The content container takes the builder's shared layout params and claims every
     * touch.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.parentView = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        this.rootView = (ViewGroup) inflater.inflate(R.layout.otd_niocenter_weight_basepickerview, this.parentView, false);
        this.rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!this.builder.isDimBackground()) {
            this.rootView.findViewById(R.id.outmost_container).setBackgroundColor(this.context.getResources().getColor(R.color.lg_widget_core_transparent));
        }
        if (this.builder.isNoAnimation()) {
            this.rootView.findViewById(R.id.v_shade).setBackgroundColor(this.context.getResources().getColor(R.color.lg_widget_core_transparent));
        }
        this.contentContainer = this.rootView.findViewById(R.id.content_container);
        this.shadeView = this.rootView.findViewById(R.id.v_shade);
        this.shadeView.setAlpha(0.0f);
        this.contentContainer.setLayoutParams(this.builder.getLayoutParams());
        this.contentContainer.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return consumeTouch(view, motionEvent);
            }
        });
    }

    /**
     * True for any view with the outmost container id under the content view, including another
     * picker's root.
     */
    public boolean isAttached() {
        return this.parentView.findViewById(R.id.outmost_container) != null;
    }

    /**
     * The key listener reads the builder at key time, so this change affects a picker that is
     * already shown.
     */
    public void setBackCancelable(boolean cancelable) {
        DialogBuilder dialogBuilder = this.builder;
        if (dialogBuilder != null) {
            dialogBuilder.setBackCancelable(cancelable);
        }
    }

    /**
     * Only installs or removes the touch listener. That listener also checks the builder's flag,
     * which this method leaves unchanged, so outside-touch dismissal needs both to be true.
     */
    public BasePickerView setOutsideCancelable(boolean cancelable) {
        View outmostContainer = this.rootView.findViewById(R.id.outmost_container);
        if (cancelable) {
            outmostContainer.setOnTouchListener(this.outsideTouchListener);
        } else {
            outmostContainer.setOnTouchListener(null);
        }
        return this;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
