/*
 * Declares the view fields of car_add_bottom_fragment_dialog_layout and the static entry points
 * that inflate or bind that layout. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the component-taking ones, which call
 * inflateInternal with the layout id. The bind overloads go through bind with the same id.
 * Instances come from those entry points; the constructor only stores the views it is handed.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CarAddBottomFragmentDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView commitButton;
    @NonNull
    public final LinearLayout customLayout;
    @NonNull
    public final RecyclerView recyclerViewOption;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Stores each view handed in by a subclass. _localFieldCount goes to ViewDataBinding as the
     * number of observed fields, and CarAddBottomFragmentDialogLayoutBindingImpl passes zero.
     */
    public CarAddBottomFragmentDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , TextView commitButton
        , LinearLayout customLayout
        , RecyclerView recyclerViewOption
        , TextView titleText
        , LinearLayout titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.commitButton = commitButton;
        this.customLayout = customLayout;
        this.recyclerViewOption = recyclerViewOption;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
    }

    //bindingInflateMethods
    @NonNull
    public static CarAddBottomFragmentDialogLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
       // Inflates with no parent and without attaching, so the root gets no layout params from a
       // container.
       return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarAddBottomFragmentDialogLayoutBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater,  root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarAddBottomFragmentDialogLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All four inflate methods end in one of these two inflateInternal calls, which differ
        // only in the parent and the attach flag.
        return ViewDataBinding.<CarAddBottomFragmentDialogLayoutBinding>inflateInternal(inflater, R.layout.car_add_bottom_fragment_dialog_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CarAddBottomFragmentDialogLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CarAddBottomFragmentDialogLayoutBinding>inflateInternal(inflater,  R.layout.car_add_bottom_fragment_dialog_layout, null, false, component);
    }
    //endBindingInflateMethods

    //bindingViewInitMethods
    public static CarAddBottomFragmentDialogLayoutBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarAddBottomFragmentDialogLayoutBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding class to build for view, and the cast narrows the
        // result to this type.
        return (CarAddBottomFragmentDialogLayoutBinding)bind(component, view, R.layout.car_add_bottom_fragment_dialog_layout);
    }
    //endBindingViewInitMethods
}
