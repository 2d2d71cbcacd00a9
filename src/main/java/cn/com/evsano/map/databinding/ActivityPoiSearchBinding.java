/*
 * Exposes the views of the POI search layout as typed fields and provides static factories that
 * create a binding for it, either by inflating the layout or by attaching to a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_poi_search. Overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated twins. The concrete subclass fills the
 * six fields by mapping views out of the inflated tree.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ActivityPoiSearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText keyInput;

  @NonNull
  public final ImageView keyClearButton;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout searchHeader;

  @NonNull
  public final FrameLayout resultFragment;

  @NonNull
  public final TextView cancelText;

  /**
   * The class is abstract, so this runs only inside a subclass constructor that has already
   * located each view. Every field is final and set once here, so the references stay fixed for
   * the life of the binding.
   */
  public ActivityPoiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText keyInput, ImageView keyClearButton, ImageView locationIcon,
      ConstraintLayout searchHeader, FrameLayout resultFragment, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyInput = keyInput;
    this.keyClearButton = keyClearButton;
    this.locationIcon = locationIcon;
    this.searchHeader = searchHeader;
    this.resultFragment = resultFragment;
    this.cancelText = cancelText;
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached root that takes no layout params
    // from any container, so the caller must add it to a window or view itself.
    return ViewDataBinding.<ActivityPoiSearchBinding>inflateInternal(inflater, R.layout.activity_poi_search, null, false, component);
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent with attachToParent false only supplies layout params to the root; with
    // true the inflated root is also added to parent.
    return ViewDataBinding.<ActivityPoiSearchBinding>inflateInternal(inflater, R.layout.activity_poi_search, parent, attachToParent, component);
  }

  public static ActivityPoiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityPoiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_poi_search, and the library's
    // generic result is cast down to this type.
    return (ActivityPoiSearchBinding)bind(component, view, R.layout.activity_poi_search);
  }
}
