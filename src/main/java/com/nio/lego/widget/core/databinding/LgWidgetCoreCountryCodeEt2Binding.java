/*
 * Binds the lg_widget_core_country_code_et2 layout: an edit text inside an input container, a
 * clear icon, country code text, error text, horizontal and small labels, and an underline view.
 * inflateInto adds the layout's views directly into the given parent and binds that parent, which
 * then serves as the root. bind resolves all eight children by id in a fixed order and stops at
 * the first one missing, reporting it by resource name.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

/**
 * 国码 Et
 */
public final class LgWidgetCoreCountryCodeEt2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatTextView countryCodeText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView horizontalLabel;

  @NonNull
  public final AppCompatTextView smallLabel;

  @NonNull
  public final View underline;

  private LgWidgetCoreCountryCodeEt2Binding(@NonNull View rootView,
      @NonNull AppCompatEditText editText, @NonNull LinearLayout inputContainer,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatTextView countryCodeText,
      @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView horizontalLabel,
      @NonNull AppCompatTextView smallLabel, @NonNull View underline) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputContainer = inputContainer;
    this.clearIcon = clearIcon;
    this.countryCodeText = countryCodeText;
    this.errorText = errorText;
    this.horizontalLabel = horizontalLabel;
    this.smallLabel = smallLabel;
    this.underline = underline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   */
  @NonNull
  public static LgWidgetCoreCountryCodeEt2Binding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message parent for a null container, before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");

    // With a non-null parent, this overload of inflate attaches the inflated views to parent,
    // which is why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.lg_widget_core_country_code_et2, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreCountryCodeEt2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when the block is left early, id names
      // exactly the view that failed; when several are missing, only the first in this order is
      // reported.
      id = R.id.etInput;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      AppCompatTextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvHorizontalLabel;
      AppCompatTextView horizontalLabel = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLabel == null) {
        break missingId;
      }

      id = R.id.tvSmallLabel;
      AppCompatTextView smallLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallLabel == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      // underline is typed only as View, so any view class carrying the vUnderline id satisfies
      // the lookup.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new LgWidgetCoreCountryCodeEt2Binding(rootView, editText, inputContainer, clearIcon,
          countryCodeText, errorText, horizontalLabel, smallLabel, underline);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example one
    // ending in id/tvError when the error text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
