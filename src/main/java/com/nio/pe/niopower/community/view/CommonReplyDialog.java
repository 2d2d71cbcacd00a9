/*
 * Shows a full-window reply box over a dimmed background, with an edit text that supports @
 * mentions, a send button and a loading view. Builder.show puts the texts into arguments and shows
 * the dialog. onCreate sets a frameless style, then onViewCreated styles the window before
 * initView wires the views and fills in the texts. From onStart to onStop a layout listener on the
 * edit text lifts the input bar above the keyboard. The send button hands the dialog and the
 * trimmed text to the reply listener, which drives showLoading, hideLoading and dismiss; dismiss
 * first reports the untrimmed draft to the dismiss listener.
 */
package com.nio.pe.niopower.community.view;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import java.util.List;

/**
 * Full-window reply dialog with an input bar at the bottom. It is set up only through Builder. The
 * hint, button text and preset content go into the arguments, so the dialog the fragment manager
 * creates again after a rotation or a process restore shows them. The listeners stay with the
 * Builder, read in initView and dismiss, and cannot go into a Bundle: a re-created dialog sends
 * nothing and reports no draft on dismiss.
 */
public class CommonReplyDialog extends DialogFragment implements IClusterInput {
    /**
     * Color int for the window background set in initWindow.
     */
    private static final int DIM_WINDOW_COLOR = 1593835520;
    /**
     * The check fails at count >= max: with 19 mentions in the text it passes, and with 20 it
     * shows the toast.
     */
    private static final int MAX_AT = 20;
    private LinearLayout mBottomLayout;
    private TextView mBtn;
    private Builder mBuilder;
    private NioClusterEditText mEtText;
    /**
     * Keyboard state last seen by the layout listener, false at start; dismiss closes the keyboard
     * only while it is true.
     */
    private boolean mKeyUp;
    private NioPowerLoadingView mLoading;
    // Moves the bottom input bar above the soft keyboard when it opens or closes
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            if (CommonReplyDialog.this.mMainLayout != null) {
                // Screen height is read on the first layout pass and cached; the trigger is a
                // quarter of it, e.g. 600 px for a 2400 px screen.
                if (CommonReplyDialog.this.mScreenHeight == 0) {
                    CommonReplyDialog.this.mScreenHeight = DisplayUtil.getScreenHeightPixels(CommonReplyDialog.this.getContext());
                    CommonReplyDialog.this.mTriggerHeight = CommonReplyDialog.this.mScreenHeight / 4;
                }
                Rect layoutRect = new Rect();
                Rect visibleFrame = new Rect();
                CommonReplyDialog.this.mMainLayout.getWindowVisibleDisplayFrame(visibleFrame);
                CommonReplyDialog.this.mMainLayout.getGlobalVisibleRect(layoutRect);
                if (layoutRect.bottom != 0) {
                    // Example with a 600 px trigger: layout bottom 2400 and visible bottom 1500
                    // give a gap of 900, so the keyboard counts as up. When it closes and the gap
                    // drops to 0, it counts as down.
                    int gap = Math.abs(layoutRect.bottom - visibleFrame.bottom);
                    boolean keyUp = gap > CommonReplyDialog.this.mTriggerHeight;
                    // The margin changes only when the up or down state flips, so a keyboard that
                    // changes height while open does not move the bar again.
                    if (CommonReplyDialog.this.mKeyUp != keyUp) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) CommonReplyDialog.this.mBottomLayout.getLayoutParams();
                        // The gap is used in both directions, so on close the margin becomes the
                        // remaining gap, 0 in the example above.
                        layoutParams.bottomMargin = gap;
                        CommonReplyDialog.this.mKeyUp = keyUp;
                        CommonReplyDialog.this.mBottomLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    };
    private RelativeLayout mMainLayout;
    private int mScreenHeight;
    private int mTriggerHeight;

    public interface IDismissEvent {
        void onDismiss(String content);
    }

    public interface IReplyEvent {
        void onBtnClick(CommonReplyDialog commonReplyDialog, String content);
    }

    /**
     * Activity results sent to this fragment are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Shows toast toastResId and returns false once the list holds max or more entries of type
     * type. Null entries are skipped, and a null or empty list passes.
     */
    private boolean annotationCheck(List<Annotatios> list, int type, int max, int toastResId) {
        if (list != null && list.size() != 0) {
            int count = 0;
            for (Annotatios annotatios : list) {
                if (annotatios != null && annotatios.getType() == type) {
                    count++;
                }
            }
            if (count >= max) {
                ToastUtil.showToast(getContext(), toastResId);
                return false;
            }
        }
        return true;
    }

    private String getPreString() {
        NioClusterEditText nioClusterEditText = this.mEtText;
        if (nioClusterEditText == null) {
            return "";
        }
        int selectionStart = nioClusterEditText.getSelectionStart();
        String content = this.mEtText.getContent();
        // Gives the one character just before the cursor, or "" when there is no edit text or the
        // cursor is at 0 or past the content; e.g. content "hi @" with the cursor at 4 gives "@".
        return (selectionStart <= 0 || selectionStart > content.length()) ? "" : content.substring(selectionStart - 1, selectionStart);
    }

    private void hideInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                // toggleSoftInput flips the keyboard, so it closes it only when it is open. Any
                // exception, such as a null context after detach, is swallowed.
                inputMethodManager.toggleSoftInput(0, 0);
            }
        } catch (Exception unused) {
        }
    }

    private void initView(View view) {
        this.mBottomLayout = view.findViewById(R.id.common_reply_bottom_layout);
        this.mMainLayout = view.findViewById(R.id.common_reply_main_layout);
        this.mEtText = view.findViewById(R.id.common_reply_edit_text);
        this.mBtn = view.findViewById(R.id.common_reply_btn);
        this.mLoading = view.findViewById(R.id.loading);
        // The edit text reports cluster input events to onClusterInput.
        this.mEtText.setClusterInput(this);
        this.mEtText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text disables send. The watcher is added before the
                // preset content is set below, so a non-blank preset enables the button.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    CommonReplyDialog.this.mBtn.setEnabled(true);
                } else {
                    CommonReplyDialog.this.mBtn.setEnabled(false);
                }
            }
        });
        this.mMainLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Goes through the overridden dismiss, so the draft is reported and an open
                // keyboard is closed.
                CommonReplyDialog.this.dismiss();
            }
        });
        this.mEtText.requestFocus();
        Builder builder = this.mBuilder;
        Bundle arguments = getArguments();
        // Without arguments, the send button gets no click handler. Without a Builder (a re-created
        // dialog), its click handler does nothing.
        if (arguments != null) {
            final String content = arguments.getString("content");
            String btnText = arguments.getString("btnText");
            String hint = arguments.getString("hint");
            // The reply listener is read once here, so a later setListener on the same Builder
            // does not reach this dialog's button.
            final IReplyEvent iReplyEvent = builder != null ? builder.mEvent : null;
            if (!TextUtils.isEmpty(hint)) {
                this.mEtText.setHint(hint);
            }
            if (!TextUtils.isEmpty(btnText)) {
                this.mBtn.setText(btnText);
            }
            if (!TextUtils.isEmpty(content)) {
                this.mEtText.setText(content);
                NioClusterEditText nioClusterEditText = this.mEtText;
                // Puts the cursor after the preset text.
                nioClusterEditText.setSelection(nioClusterEditText.getText().length());
            }
            this.mBtn.setOnClickListener(new NoDoubleClickListener() {

                @Override
                public void onViewClick(View view) {
                    if (iReplyEvent != null) {
                        // The dialog stays open after a send; closing it is up to the listener.
                        iReplyEvent.onBtnClick(CommonReplyDialog.this, CommonReplyDialog.this.mEtText.getText().toString().trim());
                    }
                }
            });
        }
    }

    private void initWindow() {
        try {
            // Any exception here, such as a missing dialog, is swallowed and leaves the window
            // unstyled.
            Window window = getDialog().getWindow();
            if (window != null) {
                // A translucent status bar lets the dialog draw under it.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setBackgroundDrawable(new ColorDrawable(DIM_WINDOW_COLOR));
                window.setSoftInputMode(20);
            }
        } catch (Exception unused) {
        }
    }

    private void onClickAt() {
        // Counts the mentions already in the text and shows the limit toast at MAX_AT or more.
        annotationCheck(this.mEtText.getEntities(), Annotatios.AT_TYPE, MAX_AT, R.string.community_at_exceed);
    }

    @Override
    public void dismiss() {
        Builder builder = this.mBuilder;
        IDismissEvent iDismissEvent = null;
        if (builder == null) {
            iDismissEvent = null;
        } else {
            iDismissEvent = builder.mDismissEvent;
        }
        // The draft is sent untrimmed, unlike the text given to the reply listener. Closing the
        // Dialog directly, as the back key does, does not pass through this method, so no draft is
        // reported then.
        if (!(iDismissEvent == null || this.mEtText == null)) {
            iDismissEvent.onDismiss(this.mEtText.getText().toString());
        }
        if (this.mKeyUp) {
            hideInput();
        }
        super.dismiss();
    }

    public List<Annotatios> getAnnotatiosList() {
        // Unlike getContent, this needs the view to exist: before onViewCreated, mEtText is null
        // and the call throws.
        return this.mEtText.getEntities();
    }

    public String getContent() {
        NioClusterEditText nioClusterEditText = this.mEtText;
        if (nioClusterEditText != null) {
            return nioClusterEditText.getText().toString();
        }
        return "";
    }

    public void hideLoading() {
        // This and showLoading need the view to exist, since mLoading is set in initView.
        this.mLoading.hide();
    }

    @Override
    public void onClusterInput(int type) {
        // Only input type 77 is handled; it runs the mention limit check.
        if (type == 77) {
            onClickAt();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style; the window background and status flags come later in initWindow.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_reply_layout, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        NioClusterEditText nioClusterEditText = this.mEtText;
        // The edit text exists here once onViewCreated has run. The listener is added on start and
        // removed on stop, so it does not run on a stopped dialog.
        if (nioClusterEditText != null) {
            ViewTreeObserver viewTreeObserver = nioClusterEditText.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this.mLayoutListener);
            }
        }
    }

    @Override
    public void onStop() {
        ViewTreeObserver viewTreeObserver;
        NioClusterEditText nioClusterEditText = this.mEtText;
        if (!(nioClusterEditText == null || (viewTreeObserver = nioClusterEditText.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.mLayoutListener);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Window setup runs before the views are wired and focused.
        initWindow();
        initView(view);
    }

    public void showLoading() {
        this.mLoading.showLoading();
    }

    public static class Builder {
        private String mBtnText;
        private String mContent;
        private IDismissEvent mDismissEvent;
        private IReplyEvent mEvent;
        private String mHint;
        private FragmentManager mMgr;

        public Builder setBtnText(String btnText) {
            this.mBtnText = btnText;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setDismissEvent(IDismissEvent iDismissEvent) {
            this.mDismissEvent = iDismissEvent;
            return this;
        }

        public Builder setHint(String hint) {
            this.mHint = hint;
            return this;
        }

        public Builder setListener(IReplyEvent iReplyEvent) {
            this.mEvent = iReplyEvent;
            return this;
        }

        public Builder(FragmentManager fragmentManager) {
            if (fragmentManager != null) {
                this.mMgr = fragmentManager;
                return;
            }
            // A Builder always holds a fragment manager; null is rejected at construction.
            throw new IllegalArgumentException("fragment manager can not be null");
        }

        /**
         * Each call creates and shows a new dialog tagged with the class's simple name. The dialog
         * holds this builder itself, not a copy, for its listeners; the texts are copied into its
         * arguments.
         */
        public CommonReplyDialog show() {
            CommonReplyDialog commonReplyDialog = new CommonReplyDialog();
            commonReplyDialog.mBuilder = this;
            Bundle arguments = new Bundle();
            arguments.putString("hint", this.mHint);
            arguments.putString("btnText", this.mBtnText);
            arguments.putString("content", this.mContent);
            commonReplyDialog.setArguments(arguments);
            commonReplyDialog.show(this.mMgr, CommonReplyDialog.class.getSimpleName());
            return commonReplyDialog;
        }
    }
}
