/*
 * Binds the recommended-SOC panel: a subtitle, two title texts, a RecyclerView list and a notice
 * text. Each is looked up by id once the root is inflated. inflate, the no-parent overload and
 * bind all end in the Impl subclass. The layout has no variables, so every binding hook returns
 * immediately.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.chargingsdk.R;

/**
 * Binding for R.layout.pe_on_charging_recommend_soc_info_view: its views by id, no variables.
 */
public class PeOnChargingRecommendSocInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView recommendSocTitle;

  @NonNull
  public final TextView recommendSocTimeTitle;

  /**
   * Only the view is held here; whoever uses the binding must set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recommendSocList;

  @NonNull
  public final TextView noticeText;

  protected PeOnChargingRecommendSocInfoViewBinding(@Nullable Object component, @NonNull View root) {
    // Zero observable fields are registered, so no field change ever needs handling.
    super(component, root, 0);
    this.subtitleText = root.findViewById(R.id.subtitle_text);
    this.recommendSocTitle = root.findViewById(R.id.recommend_soc_title);
    this.recommendSocTimeTitle = root.findViewById(R.id.recommend_soc_time_title);
    this.recommendSocList = root.findViewById(R.id.recommend_soc_list);
    this.noticeText = root.findViewById(R.id.notice_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The layout's root element must be a LinearLayout for this cast.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static PeOnChargingRecommendSocInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pe_on_charging_recommend_soc_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeOnChargingRecommendSocInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeOnChargingRecommendSocInfoViewBinding bind(@NonNull View view) {
    return new PeOnChargingRecommendSocInfoViewBindingImpl(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, since executeBindings has no work.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
