/*
 * Concrete binding for the invite list item, which has no data variables. It only locates the five
 * id'd views and the root layout, and its binding pass does nothing but clear the pending flag.
 * The public constructor maps the view tree into a six-slot array, and the private one casts each
 * slot into the matching field. It then calls invalidateAll so that a rebind is scheduled.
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

import com.nio.lego.widget.core.view.LgCircleImageView;
import com.nio.pe.niopower.member.R;

public class MemberItemMemberInviteBindingImpl extends MemberItemMemberInviteBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each layout id to its slot in the bindings array; slot 0 is the root, so the ids fill
    // slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.phone_member_masked, 2);
    sViewsWithIds.put(R.id.tag, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(R.id.status, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so a fresh binding counts as having pending work until the first executeBindings.
   */
  private long pendingFlags = -1L;

  public MemberItemMemberInviteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      pendingFlags = 0;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return pendingFlags != 0;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 1L;
    } 
    requestRebind();
  }

  private MemberItemMemberInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 5, 3 and 4 hold status, tag and time, matching the id table, although the superclass
    // takes them in a different order.
    super(bindingComponent, root, 0
        , (LgCircleImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
