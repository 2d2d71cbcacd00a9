/*
 * Declares the six id-carrying views of niopower_custom_content_view and four nullable
 * CharSequence values marked @Bindable. The setters for those values are abstract, so a subclass
 * decides how each value is stored and pushed to the views. The getters return the protected
 * fields. The static inflate and bind methods always use DataBindingUtil's default component with
 * this layout id.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Holds the id-carrying views of niopower_custom_content_view and its four label texts.
 */
public abstract class NiopowerCustomContentViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar btnLoadding;

  @NonNull
  public final LinearLayout chargingBg;

  @NonNull
  public final TextView tvErrorStatusHelp;

  @NonNull
  public final TextView tvErrorStatusPayDes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDec;

  @Bindable
  protected CharSequence mPrimaryLabel;

  @Bindable
  protected CharSequence mSecondaryLabel;

  @Bindable
  protected CharSequence mTertiaryLabel;

  @Bindable
  protected CharSequence mQuaternaryLabel;

  /**
   * Reachable from subclasses and this package; the views arrive already located and are kept
   * final.
   */
  protected NiopowerCustomContentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar btnLoadding, LinearLayout chargingBg, TextView tvErrorStatusHelp, TextView tvErrorStatusPayDes, TextView tvStatus, TextView tvStatusDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoadding = btnLoadding;
    this.chargingBg = chargingBg;
    this.tvErrorStatusHelp = tvErrorStatusHelp;
    this.tvErrorStatusPayDes = tvErrorStatusPayDes;
    this.tvStatus = tvStatus;
    this.tvStatusDec = tvStatusDec;
  }

  /**
   * getPrimaryLabel reads mPrimaryLabel, so an implementation must store the value there for the
   * getter to see it.
   */
  public abstract void setPrimaryLabel(@Nullable CharSequence primaryLabel);

  @Nullable
  public CharSequence getPrimaryLabel() {
    return mPrimaryLabel;
  }

  public abstract void setSecondaryLabel(@Nullable CharSequence secondaryLabel);

  @Nullable
  public CharSequence getSecondaryLabel() {
    return mSecondaryLabel;
  }

  public abstract void setTertiaryLabel(@Nullable CharSequence tertiaryLabel);

  @Nullable
  public CharSequence getTertiaryLabel() {
    return mTertiaryLabel;
  }

  public abstract void setQuaternaryLabel(@Nullable CharSequence quaternaryLabel);

  @Nullable
  public CharSequence getQuaternaryLabel() {
    return mQuaternaryLabel;
  }

  @NonNull
  public static NiopowerCustomContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other bindings in this package, there is no overload taking a component; the
    // default one is always used.
    return ViewDataBinding.<NiopowerCustomContentViewBinding>inflateInternal(inflater, R.layout.niopower_custom_content_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerCustomContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent layout params.
    return ViewDataBinding.<NiopowerCustomContentViewBinding>inflateInternal(inflater, R.layout.niopower_custom_content_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NiopowerCustomContentViewBinding bind(@NonNull View view) {
    // The cast expects view to be the root of niopower_custom_content_view.
    return (NiopowerCustomContentViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.niopower_custom_content_view);
  }
}
