/*
 * Typed handle for the message-fragment layout, with nine final view fields set once in the
 * constructor. These include an input panel, a chart panel, a list, an unread-message bar and a
 * loading view. Inflate overloads all end in inflateInternal with this layout id, and bind ends in
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default one, and the
 * two deprecated ones take the component as a plain Object.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.input.ChartPanelView;
import com.nio.pe.niopower.community.im.input.InputExtension;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityFragmentMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final InputExtension inputPanel;

  @NonNull
  public final LinearLayout llUnreadMessage;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final NioPowerLoadingView nplLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout topfragment;

  @NonNull
  public final TextView tvUnreadMessageCount;

  /**
   * Typed as ChartPanelView; the subclass fills it from slot 4.
   */
  @NonNull
  public final ChartPanelView xiangnengChartPanel;

  /**
   * Parameters follow the alphabetical order of the field names, not the view order in the layout.
   * The subclass casts its slots to match, so reordering here needs the same change there.
   */
  public CommunityFragmentMessageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputExtension inputPanel, LinearLayout llUnreadMessage,
      CommonNavigationBarView navigationBar, NioPowerLoadingView nplLoading,
      RecyclerView recyclerView, ConstraintLayout rootLayout, FrameLayout topfragment,
      TextView tvUnreadMessageCount, ChartPanelView xiangnengChartPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputPanel = inputPanel;
    this.llUnreadMessage = llUnreadMessage;
    this.navigationBar = navigationBar;
    this.nplLoading = nplLoading;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.topfragment = topfragment;
    this.tvUnreadMessageCount = tvUnreadMessageCount;
    this.xiangnengChartPanel = xiangnengChartPanel;
  }

  @NonNull
  public static CommunityFragmentMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentMessageFragmentBinding>inflateInternal(inflater, R.layout.community_fragment_message_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentMessageFragmentBinding>inflateInternal(inflater, R.layout.community_fragment_message_fragment, null, false, component);
  }

  public static CommunityFragmentMessageFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentMessageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for this layout id and casts it to this type.
    return (CommunityFragmentMessageFragmentBinding)bind(component, view, R.layout.community_fragment_message_fragment);
  }
}
