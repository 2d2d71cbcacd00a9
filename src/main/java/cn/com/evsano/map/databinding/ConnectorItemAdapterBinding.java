/*
 * Holds typed references to the eleven id-bearing views of the connector_item_adapter layout: text
 * views, a divider view, a CircleRingProgressView, a ConstraintLayout group and a ProgressBar.
 * Static factories either inflate R.layout.connector_item_adapter or bind to a root already
 * inflated from it. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate, so each path ends in a single call into ViewDataBinding. All view fields are final,
 * non-null and assigned once in the constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.widget.CircleRingProgressView;

public abstract class ConnectorItemAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btReleaseParkingLock;

  @NonNull
  public final View centerLine;

  @NonNull
  public final CircleRingProgressView circleRingProgress;

  @NonNull
  public final TextView connectId;

  @NonNull
  public final TextView connectName;

  @NonNull
  public final TextView connectReadyTime;

  @NonNull
  public final TextView connectStyle;

  @NonNull
  public final TextView parkNo;

  @NonNull
  public final TextView parkLockStatus;

  @NonNull
  public final ConstraintLayout parkLockLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The argument order follows the field names alphabetically, so a subclass must cast each
   * looked-up view to the matching position. Passing views out of order would assign the wrong
   * widget to a field without any error wherever the types happen to agree.
   */
  public ConnectorItemAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btReleaseParkingLock, View centerLine, CircleRingProgressView circleRingProgress,
      TextView connectId, TextView connectName, TextView connectReadyTime, TextView connectStyle,
      TextView parkNo, TextView parkLockStatus, ConstraintLayout parkLockLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReleaseParkingLock = btReleaseParkingLock;
    this.centerLine = centerLine;
    this.circleRingProgress = circleRingProgress;
    this.connectId = connectId;
    this.connectName = connectName;
    this.connectReadyTime = connectReadyTime;
    this.connectStyle = connectStyle;
    this.parkNo = parkNo;
    this.parkLockStatus = parkLockStatus;
    this.parkLockLayout = parkLockLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ConnectorItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConnectorItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent right away.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectorItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns the binding that data binding
    // creates for its root, cast to this type.
    return ViewDataBinding.<ConnectorItemAdapterBinding>inflateInternal(inflater, R.layout.connector_item_adapter, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ConnectorItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConnectorItemAdapterBinding>inflateInternal(inflater, R.layout.connector_item_adapter, null, false, bindingComponent);
  }

  public static ConnectorItemAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectorItemAdapterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails with a ClassCastException if view was inflated from a layout whose binding is not of
    // this type.
    return (ConnectorItemAdapterBinding) bind(bindingComponent, view, R.layout.connector_item_adapter);
  }
}
