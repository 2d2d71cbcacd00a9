/*
 * Binds the lg_widget_core_country_code_et layout, made of an LgEditText2 input, a country code
 * TextView and a label TextView. inflateInto inflates the layout's views directly into a required
 * parent and binds that parent as the root. bind looks up the three children by id and throws
 * naming the first one missing.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.edittext2.LgEditText2;

import java.util.Objects;

/**
 * 国码 Et
 */
public final class LgWidgetCoreCountryCodeEtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgEditText2 editText;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView labelText;

  private LgWidgetCoreCountryCodeEtBinding(@NonNull View rootView,
      @NonNull LgEditText2 editText, @NonNull TextView countryCodeText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.editText = editText;
    this.countryCodeText = countryCodeText;
    this.labelText = labelText;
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
  public static LgWidgetCoreCountryCodeEtBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, since the parent is the only
    // container the views go into and it becomes the binding root.
    Objects.requireNonNull(parent, "parent");

    inflater.inflate(R.layout.lg_widget_core_country_code_et, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreCountryCodeEtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search uses et_input, tv_country_code and tv_label in that order; id tracks the
      // current one, so the exception after the block can name it.
      id = R.id.et_input;
      LgEditText2 editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new LgWidgetCoreCountryCodeEtBinding(rootView, editText, countryCodeText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
