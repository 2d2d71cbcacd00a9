/*
 * Exposes five views of the row layout: two ImageViews, a LinearLayout and two TextViews. Two
 * inflate overloads build the view tree from the layout resource, and bind wraps an existing root.
 * Each goes through DataBindingUtil, whose concrete subclass for this layout id passes the found
 * views to the protected constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code icon_text_arrowright_layout.xml} that the code reads. */
public abstract class IconTextArrowrightLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrow;
    @NonNull
    public final android.widget.LinearLayout ellipsis;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The views come positionally from slots 1 to 5 of the subclass. arrow and icon are both
     * ImageViews, and subtitle and title are both TextViews, so a swap in order would compile yet
     * misplace them.
     */
    protected IconTextArrowrightLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.LinearLayout ellipsis, android.widget.ImageView icon, android.widget.TextView subtitle, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.ellipsis = ellipsis;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static IconTextArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters, and the caller adds the
        // returned root.
        return DataBindingUtil.inflate(inflater, R.layout.icon_text_arrowright_layout, root, attachToRoot);
    }

    @NonNull
    public static IconTextArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.inflate(inflater, R.layout.icon_text_arrowright_layout, null, false);
    }

    public static IconTextArrowrightLayoutBinding bind(@NonNull View view) {
        // The view must be the root of this layout for the library to return this binding type.
        return (IconTextArrowrightLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.icon_text_arrowright_layout);
    }
}
