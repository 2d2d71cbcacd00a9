/*
 * Gives typed, non-null access to the seven views of the common_poisearch_activity layout: the
 * search header and bar, the location and clear icons, the keyword input, the cancel text and the
 * fragment container. Every inflate and bind overload ends in a ViewDataBinding call that inflates
 * or binds that one layout and returns this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), which is null unless a default was set. The constructor
 * only stores what it is handed, so the views must arrive in the right order.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class CommonPoisearchActivityBinding extends ViewDataBinding {
  /**
   * Comes from the view with id iv_poi_search_key_clear, and keyClearIcon from
   * iv_poi_search_location is not the case: locationIcon takes that one.
   */
  @NonNull
  public final ImageView keyClearIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final EditText searchKeyInput;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ConstraintLayout searchHeader;

  /**
   * Arguments run searchKeyInput, fragmentContainer, keyClearIcon, locationIcon, searchBar,
   * searchHeader, cancelText, which is not the field order. Swapping two of the same type, such as
   * searchBar and searchHeader, still compiles but binds the wrong view.
   */
  public CommonPoisearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchKeyInput, FragmentContainerView fragmentContainer, ImageView keyClearIcon,
      ImageView locationIcon, ConstraintLayout searchBar, ConstraintLayout searchHeader,
      TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchKeyInput = searchKeyInput;
    this.fragmentContainer = fragmentContainer;
    this.keyClearIcon = keyClearIcon;
    this.locationIcon = locationIcon;
    this.searchBar = searchBar;
    this.searchHeader = searchHeader;
    this.cancelText = cancelText;
  }

  @NonNull
  public static CommonPoisearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return CommonPoisearchActivityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonPoisearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up at each call, so a default set later is picked up by
    // later inflations.
    return CommonPoisearchActivityBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonPoisearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false with a
    // non-null root only borrows its layout parameters.
    return ViewDataBinding.<CommonPoisearchActivityBinding>inflateInternal(inflater, R.layout.common_poisearch_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonPoisearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters from the XML are not applied until
    // a caller adds it to a parent.
    return ViewDataBinding.<CommonPoisearchActivityBinding>inflateInternal(inflater, R.layout.common_poisearch_activity, null, false, component);
  }

  public static CommonPoisearchActivityBinding bind(@NonNull View view) {
    return CommonPoisearchActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonPoisearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a common_poisearch_activity layout.
    return (CommonPoisearchActivityBinding)bind(component, view, R.layout.common_poisearch_activity);
  }
}
