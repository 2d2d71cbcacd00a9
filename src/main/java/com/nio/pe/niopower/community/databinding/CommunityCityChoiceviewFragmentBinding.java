/*
 * Exposes the four bound views of a layout (a LinearLayout, a TextView, a RecyclerView and an
 * ImageView) as final public fields, each set once by the protected constructor. The static
 * methods either inflate the layout or attach to a view already inflated from it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_city_choiceview_fragment. */
public abstract class CommunityCityChoiceviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout center;

  @NonNull
  public final android.widget.TextView txt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Parameters follow slots 1 to 4 of the implementing class, which casts each slot to the
   * matching type before passing it here.
   */
  protected CommunityCityChoiceviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout center, android.widget.TextView txt, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.txt = txt;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
  }

  @NonNull
  public static CommunityCityChoiceviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root, and the returned binding still
    // describes the inflated layout, not the parent.
    return DataBindingUtil.inflate(inflater, R.layout.community_city_choiceview_fragment, root, attachToRoot);
  }

  @NonNull
  public static CommunityCityChoiceviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_city_choiceview_fragment, null, false);
  }

  public static CommunityCityChoiceviewFragmentBinding bind(@NonNull View view) {
    return (CommunityCityChoiceviewFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_city_choiceview_fragment);
  }
}
