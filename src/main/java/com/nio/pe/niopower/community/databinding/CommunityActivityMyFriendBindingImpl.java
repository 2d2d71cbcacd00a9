/*
 * Builds the concrete my-friend binding. It looks up the root and fifteen id-carrying views in one
 * pass, passes the views to the parent constructor, and accepts a MyFriendViewModel through
 * setVariable or setViewModel. A dirty flag records only whether a rebind is pending.
 * executeBindings clears it without writing to any view, so storing a view model changes nothing
 * on screen from this class.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public class CommunityActivityMyFriendBindingImpl extends CommunityActivityMyFriendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Fifteen ids mapped to slots 1 to 15. Slot 0 belongs to the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set. invalidateAll sets bit 0x2 here rather than 0x1, and executeBindings
   * clears the flag to zero.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.friend_container, 1);
    sViewsWithIds.put(R.id.navigation_bar, 2);
    sViewsWithIds.put(R.id.page_title, 3);
    sViewsWithIds.put(R.id.fake_search_container, 4);
    sViewsWithIds.put(R.id.search, 5);
    sViewsWithIds.put(R.id.indexableLayout, 6);
    sViewsWithIds.put(R.id.loading, 7);
    sViewsWithIds.put(R.id.no_friend_view, 8);
    sViewsWithIds.put(R.id.no_friend, 9);
    sViewsWithIds.put(R.id.real_search_container, 10);
    sViewsWithIds.put(R.id.real_search_input_container, 11);
    sViewsWithIds.put(R.id.real_search_input, 12);
    sViewsWithIds.put(R.id.real_search_icon, 13);
    sViewsWithIds.put(R.id.real_search_input_edittext, 14);
    sViewsWithIds.put(R.id.cancel_search, 15);
  }

  public CommunityActivityMyFriendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: the root at 0 plus the fifteen ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CommunityActivityMyFriendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
    // friendList comes from slot 6 (indexableLayout) and noFriendIcon from slot 9 (no_friend), so
    // reordering the static block means changing these indices.
    super(bindingComponent, root, 0
        , (TextView) bindings[15]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (IndexableLayout) bindings[6]
        , (NioPowerLoadingView) bindings[7]
        , (CommonNavigationBarView) bindings[2]
        , (SquareImageView) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (LinearLayout) bindings[3]
        , (ConstraintLayout) bindings[10]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[11]
        , (EditText) bindings[14]
        , (ImageView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock as its writers.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the id BR.E is accepted. A non-null value of another type under this id throws
    // ClassCastException, while null passes through and clears the view model.
    if (BR.E == variableId) {
      setViewModel((MyFriendViewModel) variable);
    }
    else {
      // Any other id is reported back as not handled.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MyFriendViewModel ViewModel) {
    // Only stores the reference: it sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given zero local fields, so nothing is observed and no change is ever
    // reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the pending state under the lock. No view is written.
      mDirtyFlags = 0;
    }
  }
}
