/*
 * Holds typed references to the seven id-bearing views of the common_navigation_service_card_item
 * layout, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. The overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those deprecated
 * overloads are the only ones that reach ViewDataBinding, passing
 * R.layout.common_navigation_service_card_item. The view fields are final and set once in the
 * constructor, so a caller can hold them for the life of the binding.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class CommonNavigationServiceCardItemBinding extends ViewDataBinding {
  @NonNull
  public final View lineAcMax;

  @NonNull
  public final View lineDcAc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvAc;

  @NonNull
  public final TextView tvDc;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvMax;

  /**
   * Stores views that a subclass has already looked up; _localFieldCount goes to ViewDataBinding
   * unchanged and sets how many observable fields the base class tracks.
   */
  public CommonNavigationServiceCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineAcMax, View lineDcAc, TextView name, TextView tvAc,
      TextView tvDc, TextView tvDis, TextView tvMax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineAcMax = lineAcMax;
    this.lineDcAc = lineDcAc;
    this.name = name;
    this.tvAc = tvAc;
    this.tvDc = tvDc;
    this.tvDis = tvDis;
    this.tvMax = tvMax;
  }

  @NonNull
  public static CommonNavigationServiceCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToParent
    // false, so the returned root is detached and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonNavigationServiceCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent is used only for layout parameters and the root is not
    // added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonNavigationServiceCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CommonNavigationServiceCardItemBinding>inflateInternal(inflater, R.layout.common_navigation_service_card_item, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommonNavigationServiceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CommonNavigationServiceCardItemBinding>inflateInternal(inflater, R.layout.common_navigation_service_card_item, null, false, bindingComponent);
  }

  public static CommonNavigationServiceCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNavigationServiceCardItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view's layout resolves to this binding type; ViewDataBinding.bind
    // picks the binding class by the layout id passed here.
    return (CommonNavigationServiceCardItemBinding) bind(bindingComponent, view, R.layout.common_navigation_service_card_item);
  }
}
