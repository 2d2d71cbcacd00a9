/*
 * Builds the pop-dialog binding by mapping the root and four id-tagged views out of the inflated
 * tree in one walk, passing the typed views to the abstract parent and marking the binding dirty.
 * With no bound variables, the dirty flag only records whether a pass is pending, and
 * executeBindings just clears it.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ActivityPopDialogBindingImpl extends ActivityPopDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for the four id views. Slot 0 is the root, so mapBindings is asked for 5 slots;
   * for example left_btn maps to slot 3, which becomes leftButton.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text_container_layout, 1);
    sViewsWithIds.put(R.id.charger_button_info_panel, 2);
    sViewsWithIds.put(R.id.left_btn, 3);
    sViewsWithIds.put(R.id.right_btn, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPopDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Argument order follows the parent's parameters. So container takes slot 1
   * (text_container_layout) and chargerInfoPanel takes slot 2 (charger_button_info_panel), even
   * though the panel is passed first.
   */
  private ActivityPopDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the marker tag that mapBindings used to locate the root.
    this.mboundView0.setTag(null);
    // Records this binding on the root so it can later be retrieved from the view.
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock makes hasPendingBindings report false once the pass has run.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; 0x1L requests a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
