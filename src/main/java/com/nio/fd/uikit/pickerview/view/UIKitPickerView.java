/*
 * Hosts a subclass's wheel widget either in a bottom-anchored Dialog or as an inline overlay on
 * the activity decor view, as options.isDialog selects. The constructor inflates the shared shell,
 * puts the subclass layout into containerView, lets the subclass build its wheel, and then wires
 * change callbacks. Show requests record the triggering view. Header buttons, the back key and
 * outside taps all end in dismissPicker. Inline removal is posted to the decor view, and the
 * inlineShowing and dismissing flags stop the overlay from being added or removed twice.
 */
package com.nio.fd.uikit.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.pickerview.config.UIKitPickerOptions;
import com.nio.fd.uikit.pickerview.interfaces.OnDismissListener;
import com.nio.fd.uikit.pickerview.interfaces.OnTimePickListener;
import com.nio.fd.uikit.pickerview.widgets.BaseWheelWidget;

public abstract class UIKitPickerView implements View.OnClickListener {

    public UIKitPickerOptions options;
    public ViewGroup containerView;
    /**
     * Set on every showWithContent call and passed back unchanged to timePickListener in onSubmit.
     */
    public View selectedView;

    public OnDismissListener dismissListener;

    /** 包裹，dialog 容器 */
    private ViewGroup baseView;
    /** inline 容器 */
    private ViewGroup inlineView;
    /** 是否正在显示 */
    private boolean inlineShowing;
    /** 是否正在dismiss */
    private boolean dismissing;
    /** dialog 实例 */
    private Dialog dialog;

    // params of container
    private LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 80);

    /** 返回键 取消事件 */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The back key is consumed only on ACTION_DOWN while the inline picker is showing.
            // isViewShowing is always false in dialog mode, so there the event returns false and
            // the Dialog applies its own cancelable setting.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isViewShowing(UIKitPickerView.this)) {
                requestDismiss(UIKitPickerView.this);
                return true;
            }
            return false;
        }
    };

    /** 边距处 点击事件 */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the touch keep going to the usual handlers after dismissal has
            // been requested.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                requestDismiss(UIKitPickerView.this);
            }
            return false;
        }
    };

    /**
     * These static helpers read and write private state. The anonymous listeners and the posted
     * removal Runnable use them.
     */
    public static boolean isViewShowing(UIKitPickerView view) {
        return view.isInlineShowing();
    }

    public static void requestDismiss(UIKitPickerView view) {
        view.dismissPicker();
    }

    public static ViewGroup getInlineView(UIKitPickerView view) {
        return view.inlineView;
    }

    public static boolean setInlineShowing(UIKitPickerView view, boolean showing) {
        return view.inlineShowing = showing;
    }

    public static boolean setDismissing(UIKitPickerView view, boolean dismissing) {
        return view.dismissing = dismissing;
    }

    /**
     * options.context must be set. In inline mode with no decorView, it must be an Activity,
     * because initViews casts it to take the window's decor view.
     */
    public UIKitPickerView(UIKitPickerOptions options) {
        this.options = options;
        init(options.context);
    }

    // ==========================================================================
    // 初始化模块
    // ==========================================================================

    /** 初始化 */
    private void init(Context context) {
        // The dialog is still null here, so cancelable is first applied inside createDialog. This
        // call only has an effect when it is made again later.
        updateDialogCancelable();
        initViews();
        // The subclass layout is attached to containerView. Each such layout must contain
        // ll_picker_container, because its view is cast and passed to createWheel.
        LayoutInflater.from(context).inflate(getLayoutResId(), containerView);
        createWheel((LinearLayout) findViewInContainer(R.id.ll_picker_container));
        // This must follow createWheel, because getWheelWidget returns the subclass field that
        // createWheel assigns.
        initWheelCallback();
    }

    /** 初始化 时间选择器 */
    private void initWheelCallback() {
        // The callback is installed only if a listener exists at construction. A listener set
        // afterwards never receives wheel changes.
        if (options.selectChangeListener != null && getWheelWidget() != null) {
            // 设置 滑轮 变化回调
            getWheelWidget().setCallback(() -> dispatchSelection());
        }
    }

    /** 是否是弹框展示 */
    public boolean isDialogMode() {
        return options.isDialog;
    }

    // ==========================================================================
    // 展示控制模块
    // ==========================================================================

    /** 展示 */
    private void showPicker() {
        if (isDialogMode()) {
            showDialog();
        } else {
            if (isInlineShowing()) {
                return;
            }
            // Without the guard above, a second show would add inlineView again while it still has
            // a parent. Android rejects that with IllegalStateException.
            inlineShowing = true;
            attachToDecor(inlineView);
            // Focus lets the key listener on inlineView receive the back key;
            // setKeyListenerEnabled made it focusable.
            inlineView.requestFocus();
        }
    }

    /** 展示 dialog */
    private void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }
    /** 是否正在展示 */
    private boolean isInlineShowing() {
        if (isDialogMode()) {
            return false;
        }
        // The parent check keeps reporting true after the flag is cleared, as long as the view is
        // still attached.
        return inlineView.getParent() != null || inlineShowing;
    }

    private void dispatchSelection() {
        options.selectChangeListener.onTimeSelectChange(getWheelWidget().buildResult());
    }

    /** 插入 inline view 到 decor view */
    private void attachToDecor(View mView) {
        options.decorView.addView(mView);
    }

    // ==========================================================================
    // 隐藏控制模块
    // ==========================================================================

    /** 隐藏 控件 */
    private void dismissPicker() {
        if (isDialogMode()) {
            dismissDialog();
        } else {
            // Repeated dismiss calls before the posted removal runs are ignored. The Runnable
            // clears this flag and inlineShowing.
            if (dismissing) {
                return;
            }
            removeInlineView();
            dismissing = true;
        }
    }

    /** 隐藏对应的 dialog */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** 隐藏 inline view */
    private void removeInlineView() {
        // Removal runs later on the decor view's queue. The flags are reset and dismissListener
        // fires only once the view is detached.
        options.decorView.post(new Runnable() {
            @Override
            public void run() {
                options.decorView.removeView(getInlineView(UIKitPickerView.this));
                setInlineShowing(UIKitPickerView.this, false);
                setDismissing(UIKitPickerView.this, false);
                if (dismissListener != null) {
                    dismissListener.onDismiss(UIKitPickerView.this);
                }
            }
        });
    }

    // ==========================================================================
    // 事件监听模块
    // ==========================================================================

    /** 设置按键 监听 */
    public void setKeyListenerEnabled(boolean enabled) {
        // Dialog mode listens on baseView and inline mode on inlineView. The view must be
        // focusable in touch mode to receive key events.
        ViewGroup listenerView = isDialogMode() ? baseView : inlineView;
        listenerView.setFocusable(enabled);
        listenerView.setFocusableInTouchMode(enabled);
        if (enabled) {
            listenerView.setOnKeyListener(keyListener);
        } else {
            listenerView.setOnKeyListener(null);
        }
    }

    /** 设置 隐藏 事件监听器 */
    public UIKitPickerView setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** 设置 点击空白 隐藏事件 */
    public UIKitPickerView setTouchDismissEnabled(boolean enabled) {
        // inlineView is null in dialog mode, so nothing happens there. Outside taps in that mode
        // go through baseView's click listener instead.
        if (inlineView != null) {
            View outside = inlineView.findViewById(R.id.fl_base_pickerview);
            if (enabled) {
                outside.setOnTouchListener(touchListener);
            } else {
                outside.setOnTouchListener(null);
            }
        }
        return this;
    }

    public void showWithContent(View content) {
        this.selectedView = content;
        showPicker();
    }

    public void refreshAndShow(View content, boolean isRefresh) {
        // The wheel is refreshed before showing, so the picker appears with the updated wheel
        // state.
        if (isRefresh) {
            refreshWheel();
        }
        showWithContent(content);
    }

    public View findViewInContainer(int id) {
        return containerView.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getContainer() {
        return containerView;
    }

    // ==========================================================================
    // 点击事件处理模块
    // ==========================================================================

    public void onClick(View v) {
        // Every click ends in dismissPicker. For the action button, the result is built and
        // reported first. For the close button, closeListener runs first when it is set.
        if (v.getId() == R.id.btn_action) {
            onSubmit();
        } else if (v.getId() == R.id.iv_pickerview_close) {
            if (options.closeListener != null) {
                options.closeListener.onClick(v);
            }
        }
        dismissPicker();
    }

    // ==========================================================================
    // 初始化相关处理模块
    // ==========================================================================

    /** 初始化 view */
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(options.context);
        if (isDialogMode()) {
            // 弹框模式
            baseView = (ViewGroup) inflater.inflate(R.layout.uikit_widget_base_pickerview, null, false);
            baseView.setBackgroundColor(Color.TRANSPARENT);
            setupHeader(baseView);
            containerView = baseView.findViewById(R.id.fl_base_pickerview_container);
            containerParams.leftMargin = 0;
            containerParams.rightMargin = 0;
            containerView.setLayoutParams(containerParams);
            // Setting a listener, even a null one, makes the container clickable. Taps inside it
            // are consumed and never reach baseView's dismiss listener.
            containerView.setOnClickListener(null);
            createDialog();
            baseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestDismiss(UIKitPickerView.this);
                }
            });
            setKeyListenerEnabled(true);
        } else {
            // 内联模式
            if (options.decorView == null) {
                // 获取 decorView，展示时添加 inlineView 到 decorView
                options.decorView = (ViewGroup) ((Activity) options.context).getWindow().getDecorView();
            }
            // decorView is passed only so that layout params can be created. The view is attached
            // later, in showPicker.
            inlineView = (ViewGroup) inflater.inflate(R.layout.uikit_widget_base_pickerview, options.decorView, false);
            inlineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerView = inlineView.findViewById(R.id.fl_base_pickerview_container);
            containerView.setLayoutParams(containerParams);
            setupHeader(inlineView);
            setKeyListenerEnabled(true);
        }
    }

    /** 初始化 header */
    private void setupHeader(ViewGroup baseView) {
        TextView tv_pickerview_title = baseView.findViewById(R.id.tv_pickerview_title);
        ImageView btn_cancel = baseView.findViewById(R.id.iv_pickerview_close);
        TextView btn_save = baseView.findViewById(R.id.btn_action);

        if (isDialogMode()) {
            tv_pickerview_title.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
            btn_save.setOnClickListener(this);
            btn_cancel.setOnClickListener(this);
            // An empty or null submitText falls back to the default string resource.
            btn_save.setText(TextUtils.isEmpty(options.submitText) ? options.context.getResources().getString(R.string.uikit_nio_pickerview_submit) : options.submitText);
            tv_pickerview_title.setText(TextUtils.isEmpty(options.title) ? "" : options.title);
        } else {
            // In inline mode the header buttons are hidden and get no click listener. Selections
            // therefore reach callers through selectChangeListener or an explicit onSubmit call.
            tv_pickerview_title.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
        }
    }

    /** 创建 dialog */
    private void createDialog() {
        if (baseView != null) {
            // Only called from initViews after baseView is inflated, so the dialog exists in
            // dialog mode only.
            dialog = new Dialog(options.context, R.style.uikit_nio_picker_view_dialog);
            dialog.setCancelable(options.cancelable);
            dialog.setContentView(baseView);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // The window is full width and as tall as its content, pinned to the bottom of the
                // screen.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setWindowAnimations(R.style.uikit_nio_picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }

            // This fires for every dismissal of the dialog, including back-key cancel and outside
            // touches, not only button clicks.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(UIKitPickerView.this);
                    }
                }
            });
        }
    }

    /** 布局资源 id，子类实现 */
    public abstract int getLayoutResId();

    /**
     * Returns null until createWheel has assigned the subclass widget.
     */
    public abstract BaseWheelWidget getWheelWidget();

    /**
     * Called exactly once, from the constructor, with the ll_picker_container view from the
     * subclass layout.
     */
    public abstract void createWheel(ViewGroup view);

    /**
     * Called only from refreshAndShow when isRefresh is true, right before showing.
     */
    public abstract void refreshWheel();

    // ==========================================================================
    // 成功事件
    // ==========================================================================

    /** 成功回调 */
    public void onSubmit() {
        if (options.timePickListener != null) {
            // The result comes from the wheel's buildResult at click time, together with the view
            // given to the last show call.
            options.timePickListener.onTimePick(selectedView, getWheelWidget().buildResult());
        }
    }

    // ==========================================================================
    // dialog 属性修改模块
    // ==========================================================================

    public void updateDialogCancelable() {
        // Call this after changing options.cancelable once the dialog exists. In inline mode the
        // dialog is null and this does nothing.
        if (dialog != null) {
            dialog.setCancelable(options.cancelable);
        }
    }

}
