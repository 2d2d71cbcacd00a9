/*
 * Concrete member-info binding that maps one MemberOrderMemberInfoVh.Data onto five form item
 * rows, a divider and a note text. setData or invalidateAll mark pendingFlags and request a
 * rebind. executeBindings then takes the flags under the lock, reads all nine values from the data
 * in one batch, and writes them to the views in a second batch. One row, extraItem, is reachable
 * only here, since it is private to this class and absent from the abstract binding.
 */
package com.nio.pe.niopower.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nio.lego.widget.core.view.LgDivider;
import com.nio.pe.niopower.member.BR;
import com.nio.pe.niopower.member.view.vh.MemberOrderMemberInfoVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public class MemberItemMemberOrderMemberInfoBindingImpl extends MemberItemMemberOrderMemberInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Lives in slot 7 of the bindings array and has its tag cleared in the constructor, like the
   * public rows.
   */
  @NonNull
  private final NpFormItemView extraItem;

  /**
   * Bit 0x1 is a data change and bit 0x2 a full invalidation; -1 starts with all bits set.
   */
  private long pendingFlags = -1L;

  public MemberItemMemberOrderMemberInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // All locals default to null data and visibility 0, which is what the views receive when mData
    // is null.
    int dividerVisibility = 0;
    int effectiveStatusVisibility = 0;
    String stringMDataTitleValue = null;
    MemberOrderMemberInfoVh.Data dataVal = mData;
    int dataGetEffectiveStartTimeVisibility = 0;
    NpFormItemView.Data dataToMemberTypeItemDataVal = null;
    NpFormItemView.Data dataToRefundEntranceItemDataVal = null;
    NpFormItemView.Data dataToEffectiveStatusItemDataVal = null;
    NpFormItemView.Data dataEffectiveStartTimeItemDataVal = null;
    NpFormItemView.Data dataToEffectiveTimeItemDataVal = null;

    // Reads every derived value from the same mData reference before touching any view.
    if ((dirtyFlags & 0x3L) != 0) {
      if (dataVal != null) {
        // read data.getEffectiveStartTimeItem
        dataEffectiveStartTimeItemDataVal = dataVal.toEffectiveStartTimeItem();
        // read data.titleValue
        stringMDataTitleValue = dataVal.getTitleValue();
        // read data.effectiveStartTimeVisibility
        dataGetEffectiveStartTimeVisibility = dataVal.getEffectiveStartTimeVisibility();
        // read data.toEffectiveTimeItem
        dataToEffectiveTimeItemDataVal = dataVal.toEffectiveTimeItem();
        // read data.toEffectiveStatusItem
        dataToEffectiveStatusItemDataVal = dataVal.toEffectiveStatusItem();
        // read data.dividerVisibility
        dividerVisibility = dataVal.getEffectiveStatusRowVisibility();
        // read data.getEffectiveStatusVisibilityValue
        effectiveStatusVisibility = dataVal.getEffectiveStatusVisibility();
        // read data.toRefundEntranceItem
        dataToRefundEntranceItemDataVal = dataVal.toRefundEntranceItem();
        // read data.toMemberTypeItem
        dataToMemberTypeItemDataVal = dataVal.toMemberTypeItem();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The divider takes its visibility from getEffectiveStatusRowVisibility, while secondItem
      // and extraItem share getEffectiveStatusVisibility, so those two rows always show or hide
      // together.
      this.divider.setVisibility(dividerVisibility);
      this.firstItem.setData(dataEffectiveStartTimeItemDataVal);
      this.firstItem.setVisibility(dataGetEffectiveStartTimeVisibility);
      this.secondItem.setData(dataToEffectiveStatusItemDataVal);
      this.secondItem.setVisibility(effectiveStatusVisibility);
      this.thirdItem.setData(dataToEffectiveTimeItemDataVal);
      this.extraItem.setData(dataToRefundEntranceItemDataVal);
      this.extraItem.setVisibility(effectiveStatusVisibility);
      // thirdItem and fourthItem get data but no visibility, so this pass never changes whether
      // they are shown.
      this.fourthItem.setData(dataToMemberTypeItemDataVal);
      TextViewBindingAdapter.setText(this.noteText, stringMDataTitleValue);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.data is accepted; any other id returns false and leaves mData unchanged.
    if (BR.data == variableId) {
      setData((MemberOrderMemberInfoVh.Data) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable MemberOrderMemberInfoVh.Data Data) {
    this.mData = Data;
    // ORs in 0x1 rather than assigning it, so a pending full invalidation (0x2) is kept.
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 2L;
    }
    requestRebind();
  }

  private MemberItemMemberOrderMemberInfoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot mapping: noteText 1, fourthItem 2, thirdItem 3, firstItem 4, secondItem 5, divider 6,
    // extraItem 7, root 0.
    super(bindingComponent, root, 0
        , (LgDivider) bindings[6]
        , (NpFormItemView) bindings[4]
        , (NpFormItemView) bindings[5]
        , (NpFormItemView) bindings[3]
        , (NpFormItemView) bindings[2]
        , (TextView) bindings[1]
        );
    this.divider.setTag(null);
    this.firstItem.setTag(null);
    this.secondItem.setTag(null);
    this.thirdItem.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.extraItem = (NpFormItemView) bindings[7];
    this.extraItem.setTag(null);
    this.fourthItem.setTag(null);
    this.noteText.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned, because the scheduled pass touches all of them.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
