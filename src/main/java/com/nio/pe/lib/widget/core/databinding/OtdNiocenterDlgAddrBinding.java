/*
 * View binding for the address dialog layout, whose root is a LinearLayout. inflate creates the
 * view tree, and bind looks up eight required children by ID and wraps them together with the
 * root. The lookups run in a fixed order inside a labeled block. The first miss breaks out with id
 * still holding the ID that failed, and that ID's resource name goes into the
 * NullPointerException. The field names differ from the layout IDs; for example, ll_location
 * becomes locationLayout and recyclerView becomes recycler.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

public final class OtdNiocenterDlgAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final RecyclerView cityRecycler;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView provinceText;

  private OtdNiocenterDlgAddrBinding(@NonNull LinearLayout rootView, @NonNull TextView indicator,
      @NonNull LinearLayout layoutTab, @NonNull LinearLayout locationLayout,
      @NonNull RecyclerView cityRecycler, @NonNull RecyclerView recycler,
      @NonNull TextView cityText, @NonNull TextView locationText, @NonNull TextView provinceText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutTab = layoutTab;
    this.locationLayout = locationLayout;
    this.cityRecycler = cityRecycler;
    this.recycler = recycler;
    this.cityText = cityText;
    this.locationText = locationText;
    this.provinceText = provinceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdNiocenterDlgAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdNiocenterDlgAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters are read from it. Attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.otd_niocenter_dlg_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdNiocenterDlgAddrBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.indicator;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.recycler_city;
      RecyclerView cityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cityRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast fails if the root is not a
      // LinearLayout.
      return new OtdNiocenterDlgAddrBinding((LinearLayout) rootView, indicator, layoutTab,
          locationLayout, cityRecycler, recycler, cityText, locationText, provinceText);
    }
    // Example: if tv_city is absent, the block breaks with id equal to R.id.tv_city, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
