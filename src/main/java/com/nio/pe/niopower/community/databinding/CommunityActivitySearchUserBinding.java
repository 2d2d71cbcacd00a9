/*
 * Holds the five views of the user search layout as public fields, plus a bindable view model slot
 * that the Impl subclass fills through setViewModel. The static inflate methods create the layout
 * through DataBindingUtil and return this binding. bind wraps a view that was already inflated
 * from the layout.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_activity_search_user. */
public abstract class CommunityActivitySearchUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.widget.TextView cancelSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView userRecyclerView;

  @NonNull
  public final android.widget.LinearLayout noData;

  @NonNull
  public final android.widget.TextView noDataNotice;

  @Bindable
  protected com.nio.pe.niopower.community.viewmodel.SearchUserViewModel mViewModel;

  /**
   * The views arrive in the order the subclass casts its slots; the constructor only stores them.
   */
  protected CommunityActivitySearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText searchInput, android.widget.TextView cancelSearch, androidx.recyclerview.widget.RecyclerView userRecyclerView, android.widget.LinearLayout noData, android.widget.TextView noDataNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.cancelSearch = cancelSearch;
    this.userRecyclerView = userRecyclerView;
    this.noData = noData;
    this.noDataNotice = noDataNotice;
  }

  /**
   * Abstract, so the subclass stores the value, sends the property change and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.SearchUserViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public com.nio.pe.niopower.community.viewmodel.SearchUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root at once.
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_search_user, root, attachToRoot);
  }

  @NonNull
  public static CommunityActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_search_user, null, false);
  }

  public static CommunityActivitySearchUserBinding bind(@NonNull View view) {
    return (CommunityActivitySearchUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_activity_search_user);
  }
}
