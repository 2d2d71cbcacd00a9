/*
 * Concrete binding for the history-order layout. One call to mapBindings walks the tree and fills
 * 38 slots: the root in slot 0 and 37 id-tagged views in slots 1 to 37. The constructor casts
 * those slots into the parent's fields. A dirty flag moves from -1 to 0x1 after invalidateAll and
 * to 0 after executeBindings. hasPendingBindings only checks whether the flag is nonzero. No
 * variables or expressions are bound.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.myinfo.R;

public class MyinfoActivityHistoryOrderBindingImpl extends MyinfoActivityHistoryOrderBinding {
  /**
   * Starts at -1, so a binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  @Nullable
  private static final IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  /**
   * The root ConstraintLayout is held here because the parent class exposes no root field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Ids are numbered section by section. rl_oneclickpower at 4 is followed by its refresh view,
    // list, loading_view and the unsuffixed empty views in slots 5 to 10. rl_charging at 11 is
    // followed by loading_view_swap and the _scan empty views in slots 12 to 17.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.navigation_bar, 1);
    VIEW_ID_MAP.put(R.id.tv_title, 2);
    VIEW_ID_MAP.put(R.id.tab_order, 3);
    VIEW_ID_MAP.put(R.id.rl_oneclickpower, 4);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view_oneclickpower, 5);
    VIEW_ID_MAP.put(R.id.rv_oneclickpower, 6);
    VIEW_ID_MAP.put(R.id.loading_view, 7);
    VIEW_ID_MAP.put(R.id.empty_layout, 8);
    VIEW_ID_MAP.put(R.id.empty_img, 9);
    VIEW_ID_MAP.put(R.id.friends_empty_text, 10);
    VIEW_ID_MAP.put(R.id.rl_charging, 11);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view_charging, 12);
    VIEW_ID_MAP.put(R.id.rv_charging, 13);
    VIEW_ID_MAP.put(R.id.loading_view_swap, 14);
    VIEW_ID_MAP.put(R.id.empty_layout_scan, 15);
    VIEW_ID_MAP.put(R.id.empty_img_scan, 16);
    VIEW_ID_MAP.put(R.id.friends_empty_text_scan, 17);
    VIEW_ID_MAP.put(R.id.rl_member, 18);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view_member, 19);
    VIEW_ID_MAP.put(R.id.rv_member, 20);
    VIEW_ID_MAP.put(R.id.loading_view_member, 21);
    VIEW_ID_MAP.put(R.id.member_no_data, 22);
    VIEW_ID_MAP.put(R.id.rl_product, 23);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view_product, 24);
    VIEW_ID_MAP.put(R.id.rv_product, 25);
    VIEW_ID_MAP.put(R.id.loading_view_product, 26);
    VIEW_ID_MAP.put(R.id.empty_layout_product, 27);
    VIEW_ID_MAP.put(R.id.empty_img_product, 28);
    VIEW_ID_MAP.put(R.id.friends_empty_text_product, 29);
    VIEW_ID_MAP.put(R.id.rl_prepay, 30);
    VIEW_ID_MAP.put(R.id.swipe_refresh_view_prepay, 31);
    VIEW_ID_MAP.put(R.id.rv_prepay, 32);
    VIEW_ID_MAP.put(R.id.loading_view_prepay, 33);
    VIEW_ID_MAP.put(R.id.empty_layout_prepay, 34);
    VIEW_ID_MAP.put(R.id.empty_img_prepay, 35);
    VIEW_ID_MAP.put(R.id.friends_empty_text_prepay, 36);
    VIEW_ID_MAP.put(R.id.loading, 37);
  }

  public MyinfoActivityHistoryOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 38 is the root plus 37 ids. A new id needs its own slot, with this size raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, INCLUDES, VIEW_ID_MAP));
  }

  private MyinfoActivityHistoryOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument's slot comes from VIEW_ID_MAP. For example, emptyImg reads slot 9 (empty_img),
    // titleView reads slot 2 (tv_title) and loading reads slot 37. If the map changes without
    // these indices, the casts misalign.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[17]
        , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[37]
        , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[7]
        , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[21]
        , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[33]
        , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[26]
        , (com.nio.pe.niopower.niopowerlibrary.loading.LoadingView) bindings[14]
        , (com.nio.lego.widget.core.view.LgPageStatusView) bindings[22]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.RelativeLayout) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[32]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[12]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[19]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[5]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[31]
        , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[24]
        , (com.nio.pe.niopower.niopowerlibrary.Tab) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is the root that mapBindings found by its tag. The tag is cleared afterwards, and
    // setRootTag links the root view back to this binding.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and calls requestRebind, so the first executeBindings is scheduled right after
    // construction.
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
    // Whatever id is passed, the value is not stored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, nothing is observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, since this layout pushes no values to its views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
