/*
 * Full-screen dialog fragment for typing a group alias. It is built and shown through Builder,
 * whose show() attaches itself to a new dialog; initView then reads hint, button text, initial
 * content and the button listener from it. A global-layout listener, added in onStart and removed
 * in onStop, compares the main layout's bottom with the visible window frame. From that it decides
 * whether the soft keyboard is up and pushes the bottom layout above it. On dismiss the current
 * text is handed to the dismiss callbacks, and the keyboard is hidden if it was judged visible.
 */
package com.nio.pe.niopower.community.im;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.niopower.community.R;

import org.jetbrains.annotations.Nullable;

public class GroupAliasNameDialog extends DialogFragment {

  /**
   * ARGB colour: black with partial alpha, used as the dim window background.
   */
  private static final int DIM_WINDOW_COLOR = 0x5f000000;

  private EditText mEtText;
  private TextView mBtn;
  private LinearLayout mBottomLayout;
  private RelativeLayout mMainLayout;
  private Builder mBuilder;
  private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
  /**
   * Whether the last layout pass judged the keyboard visible; dismiss uses it to decide whether to
   * toggle the keyboard off.
   */
  private boolean mKeyUp;
  /**
   * A quarter of the screen height; set together with mScreenHeight on the first layout pass.
   */
  private int mTriggerHeight;
  private int mScreenHeight;

  public GroupAliasNameDialog() {
    // Lifts the bottom layout above the soft keyboard when the keyboard shows or hides
    mLayoutListener = () -> {
      if (mMainLayout == null) {
        return;
      }
      // Computed lazily because the fragment has no context while its constructor runs.
      if (mScreenHeight == 0) {
        mScreenHeight = DisplayUtil.getScreenHeightPixels(getContext());
        mTriggerHeight = mScreenHeight / 4;
      }
      Rect visibleFrame = new Rect();
      Rect layoutRect = new Rect();
      mMainLayout.getWindowVisibleDisplayFrame(visibleFrame);
      mMainLayout.getGlobalVisibleRect(layoutRect);
      int globalBottom = layoutRect.bottom;
      // A zero bottom means the layout is not yet visible on screen, so there is nothing to
      // measure.
      if (globalBottom == 0) {
        return;
      }
      // Example: screen 2000 px, so the trigger is 500. A keyboard that leaves the visible frame
      // ending at 1200, with the layout bottom at 2000, gives offset 800 > 500, so keyUp is true
      // and the bottom margin becomes 800.
      int offset = Math.abs(globalBottom - visibleFrame.bottom);
      boolean keyUp = offset > mTriggerHeight;
      // The margin changes only when the shown/hidden state flips, so further layout passes in the
      // same state leave it as is.
      if (mKeyUp != keyUp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomLayout
            .getLayoutParams();
        params.bottomMargin = offset;
        mKeyUp = keyUp;
        mBottomLayout.setLayoutParams(params);
      }

    };
  }

  /**
   * Returns an empty string before the view has been created.
   */
  public String getContent() {
    String res = "";
    if (mEtText != null) {
      res = mEtText.getText().toString();
    }
    return res;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_dialog_group_alias_name_layout, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The edit text is set in onViewCreated. The listener is attached to its view tree observer,
    // and onStop removes that same instance.
    if (mEtText != null) {
      ViewTreeObserver treeOb = mEtText.getViewTreeObserver();
      if (treeOb == null) {
        return;
      }
      treeOb.addOnGlobalLayoutListener(mLayoutListener);
    }
  }

  @Override
  public void onStop() {
    if (mEtText != null) {
      ViewTreeObserver treeOb = mEtText.getViewTreeObserver();
      if (treeOb == null) {
        return;
      }
      treeOb.removeOnGlobalLayoutListener(mLayoutListener);
    }
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initWindow();
    initView(view);
  }

  @Override
  public void dismiss() {
    // Order: the text callback runs first, then the dialog callback, each only when the edit text
    // exists. The keyboard is hidden before the fragment is dismissed.
    IDismissEvent dismissEvent = mBuilder == null ? null : mBuilder.mDismissEvent;
    if (dismissEvent != null && mEtText != null) {
      dismissEvent.onDismiss(mEtText.getText().toString());
    }
    OnDismiss onDismiss = mBuilder == null ? null : mBuilder.mOnDismiss;
    if (onDismiss != null && mEtText != null) {
      onDismiss.onDismiss(this);
    }
    if (mKeyUp) {
      hideInput();
    }
    super.dismiss();
  }

  private void hideInput() {
    try {
      // Any exception, such as one from a null context after detaching, is swallowed so that
      // dismissing still goes ahead.
      InputMethodManager imm = (InputMethodManager) getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm == null) {
        return;
      }
      // toggleSoftInput flips the keyboard state, which is why it is called only when mKeyUp says
      // the keyboard is up.
      imm.toggleSoftInput(0, 0);
    } catch (Exception ignored) {

    }
  }

  private void initView(View view) {
    mBottomLayout = view.findViewById(R.id.group_alias_bottom_layout);
    mMainLayout = view.findViewById(R.id.group_alias_main_layout);
    mEtText = view.findViewById(R.id.group_alias_edit_text);
    mBtn = view.findViewById(R.id.group_alias_set_btn);
    // A tap on the main layout that no child handles closes the dialog.
    mMainLayout.setOnClickListener(v -> dismiss());
    mEtText.requestFocus();
    // Without a builder, for example when the framework recreates the fragment through the
    // no-argument constructor, no hint, text or button listener is applied.
    if (mBuilder == null) {
      return;
    }
    String text = mBuilder.mContent;
    String btnText = mBuilder.mBtnText;
    String hint = mBuilder.mHint;
    IGroupAliasSetEvent mEvent = mBuilder.mEvent;
    if (!TextUtils.isEmpty(hint)) {
      mEtText.setHint(hint);
    }
    if (!TextUtils.isEmpty(btnText)) {
      mBtn.setText(btnText);
    }
    if (!TextUtils.isEmpty(text)) {
      mEtText.setText(text);
    }
    // Puts the caret after any prefilled text.
    mEtText.setSelection(mEtText.getText().length());
    // The button does not close the dialog by itself; the listener gets the dialog and can dismiss
    // it.
    mBtn.setOnClickListener(v -> {
      if (mEvent != null) {
        mEvent.onBtnClick(this, mEtText.getText().toString());
      }
    });
    view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
  }

  private void initWindow() {
    try {
      // A null dialog throws here and is caught, leaving the window unstyled.
      Dialog dialog = getDialog();
      Window window = dialog.getWindow();
      if (window == null) {
        return;
      }
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setBackgroundDrawable(new ColorDrawable(DIM_WINDOW_COLOR));
      // Opens the keyboard with the dialog and lets the window resize around it.
      window.setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
              | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
      );
    } catch (Exception ignored) {
      return;
    }
  }

  public interface OnDismiss {

    void onDismiss(GroupAliasNameDialog dialog);
  }

  public interface IDismissEvent {

    void onDismiss(String text);
  }

  public interface IGroupAliasSetEvent {

    void onBtnClick(GroupAliasNameDialog dialog, String name);
  }

  public static class Builder {

    private String mContent;
    private String mBtnText;
    private String mHint;
    private IGroupAliasSetEvent mEvent;
    private FragmentManager mMgr;
    private IDismissEvent mDismissEvent;
    private OnDismiss mOnDismiss;

    /**
     * The manager is needed by show(), so a missing one is rejected right away.
     */
    public Builder(FragmentManager mgr) {
      if (mgr == null) {
        throw new IllegalArgumentException("fragment manager can not be null");
      }
      mMgr = mgr;
    }

    public Builder setBtnText(String btnText) {
      mBtnText = btnText;
      return this;
    }

    public Builder setContent(String content) {
      mContent = content;
      return this;
    }

    public Builder setDismissEvent(
        IDismissEvent dismissEvent) {
      mDismissEvent = dismissEvent;
      return this;
    }


    public Builder setHint(String hint) {
      mHint = hint;
      return this;
    }

    public Builder setListener(
        IGroupAliasSetEvent event) {
      mEvent = event;
      return this;
    }

    public Builder setOnDismiss(OnDismiss onDismiss) {
      mOnDismiss = onDismiss;
      return this;
    }

    /**
     * Every call creates a new dialog that shares this builder, tagged with the class's simple
     * name.
     */
    public GroupAliasNameDialog show() {
      GroupAliasNameDialog dialog = new GroupAliasNameDialog();
      dialog.mBuilder = this;
      dialog.show(mMgr, GroupAliasNameDialog.class.getSimpleName());
      return dialog;
    }
  }
}
