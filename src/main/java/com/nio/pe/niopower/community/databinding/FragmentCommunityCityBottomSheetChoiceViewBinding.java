/*
 * Exposes the views of the fragment_community_city_bottom_sheet_choice_view layout as public final
 * fields that the constructor sets once. These include two NumberPickerViews. A caller gets an
 * instance by inflating the layout or by wrapping a view that is already inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 * Those call ViewDataBinding to inflate or bind, then cast the result to this type.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public abstract class FragmentCommunityCityBottomSheetChoiceViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView btSubmit;
    @NonNull
    public final android.widget.LinearLayout center;
    @NonNull
    public final com.nio.pe.niopower.view.NumberPickerView cityPicker;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final com.nio.pe.niopower.view.NumberPickerView provincePicker;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Subclasses must pass the views in this parameter order. The _localFieldCount they pass tells
     * the base class how many observable fields to track.
     */
    public FragmentCommunityCityBottomSheetChoiceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                                android.widget.TextView btSubmit, android.widget.LinearLayout center, com.nio.pe.niopower.view.NumberPickerView cityPicker, android.widget.ImageView imgClose, com.nio.pe.niopower.view.NumberPickerView provincePicker, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.center = center;
        this.cityPicker = cityPicker;
        this.imgClose = imgClose;
        this.provincePicker = provincePicker;
        this.title = title;
    }

    @NonNull
    public static FragmentCommunityCityBottomSheetChoiceViewBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommunityCityBottomSheetChoiceViewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is not added to any
        // ViewGroup. The caller must attach the returned binding's root itself.
        return (FragmentCommunityCityBottomSheetChoiceViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_city_bottom_sheet_choice_view, null, false, component);
    }

    @NonNull
    public static FragmentCommunityCityBottomSheetChoiceViewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommunityCityBottomSheetChoiceViewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view,
        // and the caller adds the view later.
        return (FragmentCommunityCityBottomSheetChoiceViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_city_bottom_sheet_choice_view, root, attachToRoot, component);
    }

    public static FragmentCommunityCityBottomSheetChoiceViewBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommunityCityBottomSheetChoiceViewBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentCommunityCityBottomSheetChoiceViewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_community_city_bottom_sheet_choice_view);
    }
}
