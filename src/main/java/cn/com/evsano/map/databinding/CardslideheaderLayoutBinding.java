/*
 * Exposes the four views of the cardslideheader_layout as typed fields: an icon, a divider, a
 * title and a checked text view. Static factories inflate R.layout.cardslideheader_layout or bind
 * to a view already inflated from it, and overloads without a component argument forward
 * DataBindingUtil's default component to their deprecated twins, which call ViewDataBinding's
 * inflateInternal or bind. A getter also exposes the icon view under a second name.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.view.NioCheckedTextView;

public abstract class CardslideheaderLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NioCheckedTextView checkedTextView;

  /**
   * The class is abstract, so a subclass supplies the four views already cast to these types. Each
   * final field is assigned once and never changes.
   */
  public CardslideheaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, View divider, TextView titleText,
      NioCheckedTextView checkedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.divider = divider;
    this.titleText = titleText;
    this.checkedTextView = checkedTextView;
  }

  @NonNull
  public static CardslideheaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CardslideheaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root without parent layout params, so the caller
    // must add it to a container.
    return ViewDataBinding.<CardslideheaderLayoutBinding>inflateInternal(inflater, R.layout.cardslideheader_layout, null, false, component);
  }

  @NonNull
  public static CardslideheaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CardslideheaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout params; with true the inflated root
    // is also added to parent.
    return ViewDataBinding.<CardslideheaderLayoutBinding>inflateInternal(inflater, R.layout.cardslideheader_layout, parent, attachToParent, component);
  }

  public static CardslideheaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CardslideheaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be a root inflated from cardslideheader_layout, and the generic result is cast
    // to this type.
    return (CardslideheaderLayoutBinding)bind(component, view, R.layout.cardslideheader_layout);
  }

    /** The {@code iconView} view under the name the callers use. */
    @NonNull
    public ImageView getCloseButton() {
        // Returns the very object held in iconView, so changes made through either reference
        // affect one view.
        return iconView;
    }
}
