/*
 * View binding for one city row in the address list: the LinearLayout root doubles as the layout
 * field and holds a single required name TextView. inflate builds the row, attaches it only when
 * asked, and passes it to bind. bind throws a NullPointerException naming tv_name if that child is
 * absent.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

public final class OtdNiocenterItemAddrCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  private OtdNiocenterItemAddrCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView name) {
    this.rootView = rootView;
    this.layout = layout;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdNiocenterItemAddrCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdNiocenterItemAddrCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otd_niocenter_item_addr_city, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdNiocenterItemAddrCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the layout, so this step needs no lookup and cannot miss. A root of
      // another class throws ClassCastException instead.
      LinearLayout layout = (LinearLayout) rootView;

      // id is set only here, because this is the one lookup that can break out of the block.
      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new OtdNiocenterItemAddrCityBinding((LinearLayout) rootView, layout, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
