/*
 * Builds the binding for the SGC content layout. One mapBindings walk collects the root and nine
 * id-tagged views into a ten-slot array, casts them in the parent's parameter order and marks the
 * binding dirty. No variables are held, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear a pending flag under the instance lock.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ActivitySgcContentBindingImpl extends ActivitySgcContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The nine ids take slots 1 to 9, with slot 0 reserved for the root, which is why the
   * constructor requests 10 slots.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar_status_, 1);
    sViewsWithIds.put(R.id.charging_rule, 2);
    sViewsWithIds.put(R.id.charging_rule_text, 3);
    sViewsWithIds.put(R.id.charging_info, 4);
    sViewsWithIds.put(R.id.spot_name, 5);
    sViewsWithIds.put(R.id.linearLayout, 6);
    sViewsWithIds.put(R.id.webview, 7);
    sViewsWithIds.put(R.id.logout_sgc, 8);
    sViewsWithIds.put(R.id.npl_loading, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySgcContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * Casts follow parent parameter order, not slot order. Slot 4 (charging_info) becomes
   * chargingInfoLayout, slot 2 (charging_rule) becomes chargingRuleLayout, slot 8 (logout_sgc)
   * becomes logoutButton, slot 9 (npl_loading) becomes loadingView, slot 1 (toolbar_status_)
   * becomes toolbarStatus and slot 7 (webview) becomes webView.
   */
  private ActivitySgcContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.nio.pe.niopower.niopowerlibrary.base.webview.CommonBridgeWebView) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the marker tag mapBindings used to locate the root.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view for later lookup from that view.
    setRootTag(root);
    // Overwrites the all-ones field initializer with 0x1 and requests the first pass.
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
    // Reads under the same lock the writers take, so a flag set by invalidateAll on another thread
    // is seen here.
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
    // Nothing is written to the views; clearing the flag only ends the pending state.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag; 0x1L requests a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
