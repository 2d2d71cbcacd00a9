/*
 * Holds typed references to the views of layout_charging_pile_detail_info: two TextViews, a
 * LinearLayout and the RelativeLayout at the top of the hierarchy. It offers factories that
 * inflate this layout or wrap a view already inflated from it. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones. Those pass the layout id
 * to ViewDataBinding, which creates the concrete binding.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class LayoutChargingPileDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargingPileGroupName;

  @NonNull
  public final TextView chargingResourceCode;

  @NonNull
  public final LinearLayout chargingTipsGroup;

  /**
   * In the concrete binding this field receives slot 0, the top view of the hierarchy, typed as a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Parameter order is chargingPileGroupName, chargingResourceCode, chargingTipsGroup, root; the
   * first two are both TextViews, so swapping them still compiles.
   */
  public LayoutChargingPileDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chargingPileGroupName, TextView chargingResourceCode,
      LinearLayout chargingTipsGroup, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingPileGroupName = chargingPileGroupName;
    this.chargingResourceCode = chargingResourceCode;
    this.chargingTipsGroup = chargingTipsGroup;
    this.root = root;
  }

  @NonNull
  public static LayoutChargingPileDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChargingPileDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned hierarchy is detached from any
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_charging_pile_detail_info, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutChargingPileDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChargingPileDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutChargingPileDetailInfoBinding>inflateInternal(inflater, R.layout.layout_charging_pile_detail_info, root, attachToRoot, bindingComponent);
  }

  public static LayoutChargingPileDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChargingPileDetailInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of a layout_charging_pile_detail_info hierarchy.
    return (LayoutChargingPileDetailInfoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_charging_pile_detail_info);
  }
}
