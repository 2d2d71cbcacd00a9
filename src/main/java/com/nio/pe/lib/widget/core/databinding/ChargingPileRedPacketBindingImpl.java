/*
 * Concrete data binding for R.layout.charging_pile_red_packet. mapBindings fills eight slots: slot
 * 0 is the root, which is itself the ChargingPileRedPacketView, and slots 1 to 7 are the ids in
 * the static block. The private constructor passes them to the parent in its parameter order
 * rather than slot order. With no variables declared, mDirtyFlags is the only state, and
 * executeBindings just clears it.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class ChargingPileRedPacketBindingImpl extends ChargingPileRedPacketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must agree with the casts in the private constructor; for example slot 7
    // (charging_pile_red_packet_open) becomes openButton and slot 3 becomes medalIcon.
    sViewsWithIds.put(R.id.charging_pile_red_packet_close, 1);
    sViewsWithIds.put(R.id.red_packet_dialog_head_icon, 2);
    sViewsWithIds.put(R.id.red_packet_open_result_medal_icon, 3);
    sViewsWithIds.put(R.id.red_packet_dialog_name, 4);
    sViewsWithIds.put(R.id.red_packet_dialog_send_hint, 5);
    sViewsWithIds.put(R.id.red_packet_dialog_desc, 6);
    sViewsWithIds.put(R.id.charging_pile_red_packet_open, 7);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ChargingPileRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ChargingPileRedPacketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.com.evsano.chargingmap.ui.ChargingPileRedPacketView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        );
    // The root has no separate field here, so its tag is cleared through redPacketView before
    // setRootTag attaches this binding to it.
    this.redPacketView.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
