/*
 * Binds the setting list item views into a caller-supplied parent: a start icon and texts, a title
 * row with a trailing icon, end controls (a CheckBox, radioBtn, a Switch, an icon and a text), a
 * bottom extra text and a red dot View. inflate adds the layout's views straight into parent and
 * binds parent, so getRoot is that parent. bind looks up twelve views by id in a fixed order and
 * throws NullPointerException naming the first one absent, so every one of them must exist in the
 * layout.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.LgRoundImageView;

public final class LgWidgetCoreSettingListItemBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, and it may hold unrelated
   * children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBoxEnd;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final LgRoundImageView ivStartIcon;

  @NonNull
  public final AppCompatImageView ivTitleRightIcon;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final CheckBox radioBtn;

  @NonNull
  public final Switch switchEnd;

  @NonNull
  public final AppCompatTextView tvBottomExtraText;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvStartBottomText;

  @NonNull
  public final AppCompatTextView tvStartText;

  @NonNull
  public final View vRedDot;

  private LgWidgetCoreSettingListItemBinding(@NonNull View rootView,
      @NonNull CheckBox checkBoxEnd, @NonNull ImageView ivEndIcon,
      @NonNull LgRoundImageView ivStartIcon, @NonNull AppCompatImageView ivTitleRightIcon,
      @NonNull LinearLayout llTitleContainer, @NonNull CheckBox radioBtn, @NonNull Switch switchEnd,
      @NonNull AppCompatTextView tvBottomExtraText, @NonNull TextView tvEndText,
      @NonNull TextView tvStartBottomText, @NonNull AppCompatTextView tvStartText,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.checkBoxEnd = checkBoxEnd;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.ivTitleRightIcon = ivTitleRightIcon;
    this.llTitleContainer = llTitleContainer;
    this.radioBtn = radioBtn;
    this.switchEnd = switchEnd;
    this.tvBottomExtraText = tvBottomExtraText;
    this.tvEndText = tvEndText;
    this.tvStartBottomText = tvStartBottomText;
    this.tvStartText = tvStartText;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only the parent form exists; a null parent fails here with the message parent before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent's children in order, so if parent already holds views with the same ids, the lookup
    // may return those instead.
    inflater.inflate(R.layout.lg_widget_core_setting_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreSettingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is checkBoxEnd, ivEndIcon, ivStartIcon, ivTitleRightIcon, llTitleContainer,
    // radioBtn, switchEnd, tvBottomExtraText, tvEndText, tvStartBottomText, tvStartText, vRedDot;
    // id is reset before each lookup so it always names the view being sought.
    missingId: {
      id = R.id.checkBoxEnd;
      // findChildViewById searches below rootView and returns null, rather than throwing, when no
      // view has the id.
      CheckBox checkBoxEnd = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEnd == null) {
        break missingId;
      }

      id = R.id.ivEndIcon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.ivStartIcon;
      // The result is assigned as LgRoundImageView, so a view with this id of another class fails
      // with ClassCastException rather than the missing-view error.
      LgRoundImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.ivTitleRightIcon;
      AppCompatImageView ivTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      CheckBox radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.switchEnd;
      Switch switchEnd = ViewBindings.findChildViewById(rootView, id);
      if (switchEnd == null) {
        break missingId;
      }

      id = R.id.tvBottomExtraText;
      AppCompatTextView tvBottomExtraText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomExtraText == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tvStartBottomText;
      TextView tvStartBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBottomText == null) {
        break missingId;
      }

      id = R.id.tvStartText;
      AppCompatTextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.vRedDot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so every public field is non-null
      // as annotated.
      return new LgWidgetCoreSettingListItemBinding(rootView, checkBoxEnd, ivEndIcon, ivStartIcon,
          ivTitleRightIcon, llTitleContainer, radioBtn, switchEnd, tvBottomExtraText, tvEndText,
          tvStartBottomText, tvStartText, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvEndText is absent, the eight earlier lookups succeed, the block exits with id
    // set to tvEndText, and the message reports its resource name; tvStartBottomText, tvStartText
    // and vRedDot are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
