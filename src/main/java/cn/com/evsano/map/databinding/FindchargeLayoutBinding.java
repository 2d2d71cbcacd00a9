/*
 * Holds typed references to ten views of the findcharge_layout layout and three bindable values: a
 * FindChargeActivity.AllClick handler, a query string and a FindChargeWinViewModel. Static
 * factories inflate R.layout.findcharge_layout or bind an existing root. The parameterless and
 * three-argument overloads supply DataBindingUtil.getDefaultComponent() and pass it on. The
 * setters for the bindable values are abstract, so a concrete subclass decides how each value is
 * stored and applied. The getters just return the fields.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.FindChargeActivity;
import cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel;
import cn.com.evsano.map.R;

public abstract class FindchargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvAction;

  /**
   * Public and mutable; assigning it directly skips the abstract setter, so any work a subclass
   * does in setAllClick is not triggered.
   */
  @Bindable
  public FindChargeActivity.AllClick mAllClick;

  /**
   * Null until set, in which case getQueryText returns null.
   */
  @Bindable
  public String mQueryText;

  @Bindable
  public FindChargeWinViewModel mViewModel;

  /**
   * The views arrive in a fixed order, cardRoot first and tvAction last, that a subclass must
   * follow when casting its looked-up views.
   */
  public FindchargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView ivLeft, ImageView ivRight, ImageView ivTop, ImageView ivBottom,
      ImageView ivCenter, ConstraintLayout rootLayout, TextView tvTitle, TextView tvSubtitle,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAction = tvAction;
  }

  /**
   * Abstract, so the binding can only be used through a subclass that stores the handler, normally
   * in mAllClick, where getAllClick reads it.
   */
  public abstract void setAllClick(@Nullable FindChargeActivity.AllClick allClick);

  @Nullable
  public FindChargeActivity.AllClick getAllClick() {
    return mAllClick;
  }

  /**
   * Implementations are expected to store the value in mQueryText for getQueryText to return.
   */
  public abstract void setQueryText(@Nullable String queryText);

  @Nullable
  public String getQueryText() {
    return mQueryText;
  }

  public abstract void setViewModel(@Nullable FindChargeWinViewModel viewModel);

  /**
   * Returns whatever mViewModel currently holds, which is null until setViewModel stores a value
   * in it.
   */
  @Nullable
  public FindChargeWinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FindchargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToParent false, through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindchargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindchargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path ends here or in the overload below, which differ only in the parent and
    // attach arguments.
    return ViewDataBinding.<FindchargeLayoutBinding>inflateInternal(inflater, R.layout.findcharge_layout, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FindchargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FindchargeLayoutBinding>inflateInternal(inflater, R.layout.findcharge_layout, null, false, bindingComponent);
  }

  public static FindchargeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindchargeLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only if the data binding for view's layout is of this type.
    return (FindchargeLayoutBinding) bind(bindingComponent, view, R.layout.findcharge_layout);
  }
}
