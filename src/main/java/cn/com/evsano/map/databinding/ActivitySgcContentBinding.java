/*
 * Holds nine views of the activity_sgc_content layout as typed public fields: several layouts and
 * text views, a status image, a loading view and a web view. Static factories either inflate that
 * layout or bind to an already inflated root. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to deprecated counterparts, which call
 * ViewDataBinding's inflateInternal or bind. The fields are filled once by the subclass
 * constructor, and the class keeps no bound variables.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.webview.CommonBridgeWebView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class ActivitySgcContentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout chargingInfoLayout;

  @NonNull
  public final LinearLayout chargingRuleLayout;

  @NonNull
  public final TextView chargingRuleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final ImageView toolbarStatus;

  @NonNull
  public final CommonBridgeWebView webView;

  /**
   * Takes nine views in a fixed order. Because three parameters share the LinearLayout type and
   * three share TextView, swapping two of them would still compile but bind the wrong view to a
   * field.
   */
  public ActivitySgcContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chargingInfoLayout, LinearLayout chargingRuleLayout,
      TextView chargingRuleText, LinearLayout linearLayout, TextView logoutButton,
      NioPowerLoadingView loadingView, TextView spotName, ImageView toolbarStatus,
      CommonBridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingInfoLayout = chargingInfoLayout;
    this.chargingRuleLayout = chargingRuleLayout;
    this.chargingRuleText = chargingRuleText;
    this.linearLayout = linearLayout;
    this.logoutButton = logoutButton;
    this.loadingView = loadingView;
    this.spotName = spotName;
    this.toolbarStatus = toolbarStatus;
    this.webView = webView;
  }

  @NonNull
  public static ActivitySgcContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySgcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached and without parent layout params, so the
    // caller must attach it.
    return ViewDataBinding.<ActivitySgcContentBinding>inflateInternal(inflater, R.layout.activity_sgc_content, null, false, component);
  }

  @NonNull
  public static ActivitySgcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySgcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A parent with attachToParent false only provides layout params; with true the inflated root
    // is added to it as well.
    return ViewDataBinding.<ActivitySgcContentBinding>inflateInternal(inflater, R.layout.activity_sgc_content, parent, attachToParent, component);
  }

  public static ActivitySgcContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivitySgcContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_sgc_content; the generic result is cast to
    // this type.
    return (ActivitySgcContentBinding)bind(component, view, R.layout.activity_sgc_content);
  }
}
