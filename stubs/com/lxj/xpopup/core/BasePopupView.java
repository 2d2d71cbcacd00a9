// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-window layer added to the
// activity's content; the popup's layout (getImplLayoutId) is inflated into it on first show. As
// XPopup's, it is a LifecycleOwner: resumed while shown, back to created once dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public XPopup.PopupInfo popupInfo = new XPopup.PopupInfo();
    protected View contentView;
    private boolean created;
    private boolean showing;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
        // A tap outside the content always dismisses, unlike XPopup, where dismissOnTouchOutside
        // can turn that off.
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    protected int getContentGravity() { return Gravity.CENTER; }

    /** Inflates the popup's layout; subclasses find their views after calling super. */
    protected void initPopupContent() {
        int id = getImplLayoutId();
        if (id != 0 && contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(id, this, false);
            LayoutParams lp = new LayoutParams(contentView.getLayoutParams() != null
                    ? contentView.getLayoutParams() : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.gravity = getContentGravity();
            contentView.setClickable(true);
            addView(contentView, lp);
        }
    }

    /**
     * The layer appears at once with no opening animation, unlike XPopup, which plays the popup's
     * animation when showing.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) return this;
        if (!created) {
            created = true;
            initPopupContent();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    /**
     * Removal and onDismiss run at once with no closing animation, unlike XPopup, which calls
     * onDismiss after its dismiss animation ends.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
    }

    public boolean isShow() { return showing; }

    public boolean isDismiss() { return !showing; }

    @NonNull
    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    protected void onShow() {}

    protected void onDismiss() {}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo.dismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
