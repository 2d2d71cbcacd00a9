/*
 * Search header with an edit box, delete and cancel controls, a function label and a bottom line.
 * onFinishInflate finds the children, adds a status-bar spacer when the context is a
 * TransBaseActivity, subscribes to text changes to toggle the delete button, and applies the
 * current Config. Callers observe cancel taps and text changes through RxBinding observables from
 * cancelClicks and textChangeEvents. Most setters write to child views, so they must run after
 * inflation.
 */
package com.nio.pe.niopower.community.article.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.ResultReceiver;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.com.evsano.common.base.activity.TransBaseActivity;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.niopower.community.R;

import io.reactivex.Observable;

public class CommunitySearchBar extends LinearLayout {

    private View statusBarView;
    private ViewGroup cancelView, deleteView;
    private TextView functionView, cancelButton;
    private EditText editText;
    private View bottomLine;
    /**
     * Default supplies a fixed cancel text, "@" as the function text and a visible bottom line;
     * setConfig replaces it and applies it at once.
     */
    private Config config = new Default();

    public CommunitySearchBar(Context context) {
        super(context);
    }

    public CommunitySearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunitySearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommunitySearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Static accessor that gives outside code the private edit box.
     */
    public static EditText getEditText(CommunitySearchBar bar){
        return bar.editText;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden for the activity's whole
     * window; any exception is caught and only printed.
     */
    private static void hideKeyboard(Activity activity, ResultReceiver receiver) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isSearchAction(TextViewEditorActionEvent event) {
        return EditorInfo.IME_ACTION_SEARCH == event.actionId();
    }

    /**
     * Used as the error consumer of the text-change subscription, so a stream error is swallowed
     * instead of reaching RxJava's global error handler.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }

    private void updateDeleteVisibility(TextViewAfterTextChangeEvent event) {
        // INVISIBLE keeps the delete button's space, so the layout does not shift as text appears
        // and disappears.
        if (TextUtils.isEmpty(event.editable().toString())) {
            deleteView.setVisibility(INVISIBLE);
        } else {
            deleteView.setVisibility(VISIBLE);
        }
    }

    private void applyConfig(Context context, Config config) {
        functionView.setText(config.getFunctionText(context));
        cancelButton.setText(config.getCancelText(context));
        bottomLine.setVisibility(config.isBottomLineVisible() ? VISIBLE : GONE);
    }

    private void onSearchAction(TextViewEditorActionEvent event) {
        if (getContext() instanceof Activity) {
            hideKeyboard((Activity) getContext(), null);
        }
    }

    /**
     * 在顶部插入或移除状态栏高度的占位视图{@code statusBarView}。
     */
    private void setImmersedMode(boolean isImmersedMode) {
        // Below API 23 the spacer is never added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (isImmersedMode) {
            // The indexOfChild check stops the placeholder from being added twice.
            if (indexOfChild(statusBarView) == -1) {
                // The height comes from a dimen resource in pixels; index 0 puts the spacer before
                // all other children.
                int height = getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.common_status_bar_height);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                addView(statusBarView, 0, params);
            }
        } else {
            removeView(statusBarView);
        }
    }

    /**
     * Emits on each tap of the cancel container, not only the inner cancel text; call it after
     * inflation.
     */
    public Observable<Object> cancelClicks() {
        return RxView.clicks(cancelView);
    }

    /**
     * applyConfig writes to the child views immediately, so this must run after inflation.
     */
    public void setConfig(Config config) {
        this.config = config;
        applyConfig(getContext(), config);
    }

    /**
     * RxBinding emits the current text on subscription, then an event after each change.
     */
    public com.jakewharton.rxbinding2.InitialValueObservable<TextViewAfterTextChangeEvent> textChangeEvents() {
        return RxTextView.afterTextChangeEvents(editText);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final Context context = getContext();
        functionView = findViewById(R.id.function);
        cancelView = findViewById(R.id.cancel);
        cancelButton = findViewById(R.id.cancelBtn);
        deleteView = findViewById(R.id.delete);
        editText = findViewById(R.id.editText);
        bottomLine = findViewById(R.id.bottom_line);
        // Created here but only added to the layout when immersed mode is switched on.
        statusBarView = new View(getContext());
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        // isAssignableFrom checks the context's own class, so a wrapper around such an activity
        // does not match.
        if (TransBaseActivity.class.isAssignableFrom(context.getClass())) {
            setImmersedMode(true);
        }
        // The initial emission sets the delete button's visibility from the inflated text right
        // away.
        this.textChangeEvents().subscribe(event -> updateDeleteVisibility(event), throwable -> ignoreError(throwable));

        deleteView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // Clearing the text fires the text-change stream, which then hides the delete
                // button.
                editText.setText("");
            }
        });
        // Runs last, after the views it writes to have been found.
        applyConfig(context, config);
    }

    /**
     * 设置取消按钮文本，默认的是取消
     */
    public void setCancelBtnText(CharSequence text) {
        cancelButton.setText(text);
    }

    /**
     * 设置功能按钮背景图片。
     *
     * @param resId Background resource identifier.
     * @see TextView#setBackgroundResource(int)
     */
    public void setFunctionBackground(@DrawableRes int resId) {
        functionView.setBackgroundResource(resId);
    }

    /**
     * 设置功能按钮文本，默认是@。
     */
    public void setFunctionText(CharSequence text) {
        functionView.setText(text);
    }

    /**
     * 设置搜索编辑框文本提示。
     *
     * @param hint The hint text to display.
     * @see TextView#setHint(CharSequence)
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置EditText最大长度
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with this single length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        this.editText.setFilters(filters);
    }

    /**
     * The private constructor means only this class can create a Default, which it does for the
     * config field.
     */
    public static class Default implements Config {

        private Default() {
        }

        @Override
        public String getCancelText(Context context) {
            return "取消";
        }

        @Override
        public boolean isBottomLineVisible() {
            return true;
        }

        @Override
        public String getFunctionText(Context context) {
            return "@";
        }
    }

    public interface Config {

        String getCancelText(Context context);

        boolean isBottomLineVisible();

        String getFunctionText(Context context);
    }

}
