/*
 * Binds the text variable to the layout's single text view. setVariable or setText stores the
 * value, sets a dirty bit and schedules a pass. executeBindings then takes and clears the flags
 * and pushes mText into the text view through TextViewBindingAdapter. The constructor maps the
 * root and the text view and requests an initial pass, so the view is written once even if setText
 * is never called.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.BR;

public class AutoPayInfoHitDialogViewBindingImpl extends AutoPayInfoHitDialogViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There is no id table, so mapBindings fills slot 0 with the root and slot 1 with the text view
   * from its binding tag; 2 slots are requested.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public AutoPayInfoHitDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AutoPayInfoHitDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The text view is kept privately because only executeBindings writes to it.
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2, not the text bit; since executeBindings tests the mask 0x3, the pass still
        // writes mText.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.text is recognized, and any other id reports false.
      if (BR.text == variableId) {
        // A value that is not a CharSequence throws ClassCastException here.
        setText((CharSequence) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setText(@Nullable CharSequence Text) {
    this.mText = Text;
    synchronized(this) {
      // ORs in 0x1 so that a pending 0x2 full-rebind bit is kept.
      mDirtyFlags |= 0x1L;
    }
    // Informs callbacks registered for BR.text; this is separate from the view update scheduled
    // next.
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and resets the flags under the lock, then works outside it. A setText during the
    // pass sets fresh bits and schedules another pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CharSequence text = mText;
    // After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the view receives mText (null
    // until set). After only setText the flags are 0x1 and also pass. With 0 the view is left
    // alone.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
    }
  }
  // dirty flag; 0x1L: text changed, 0x2L: full rebind requested
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
