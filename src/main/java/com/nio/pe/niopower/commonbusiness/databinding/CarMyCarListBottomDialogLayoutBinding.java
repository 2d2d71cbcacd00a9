/*
 * Holds the views of car_my_car_list_bottom_dialog_layout and the static entry points that create
 * its binding. Inflation without a component forwards DataBindingUtil.getDefaultComponent() to the
 * component-taking overloads, which call inflateInternal with the layout id. Binding an existing
 * view goes through bind with the same id. The constructor only stores the views a concrete
 * subclass hands in, so instances come from these entry points.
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

public abstract class CarMyCarListBottomDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView addCarButton;
    @NonNull
    public final TextView bindCarButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout customLayout;
    @NonNull
    public final RecyclerView recyclerViewOption;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Parameter order is the contract with CarMyCarListBottomDialogLayoutBindingImpl, which passes
     * views by slot, with add_car's slot 6 first and title_layout's slot 1 last. Reordering
     * parameters here without changing that call would silently swap views of equal type, such as
     * addCarButton and bindCarButton.
     */
    public CarMyCarListBottomDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addCarButton
        , TextView bindCarButton
        , ImageView closeButton
        , LinearLayout customLayout
        , RecyclerView recyclerViewOption
        , TextView titleText
        , LinearLayout titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCarButton = addCarButton;
        this.bindCarButton = bindCarButton;
        this.closeButton = closeButton;
        this.customLayout = customLayout;
        this.recyclerViewOption = recyclerViewOption;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
    }

    //bindingInflateMethods
    @NonNull
    public static CarMyCarListBottomDialogLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
       // With no parent, the inflated root gets no layout params from a container.
       return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarMyCarListBottomDialogLayoutBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater,  root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarMyCarListBottomDialogLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflateInternal calls pass the same layout id and differ only in the parent and the
        // attach flag.
        return ViewDataBinding.<CarMyCarListBottomDialogLayoutBinding>inflateInternal(inflater, R.layout.car_my_car_list_bottom_dialog_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CarMyCarListBottomDialogLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CarMyCarListBottomDialogLayoutBinding>inflateInternal(inflater,  R.layout.car_my_car_list_bottom_dialog_layout, null, false, component);
    }
    //endBindingInflateMethods

    //bindingViewInitMethods
    public static CarMyCarListBottomDialogLayoutBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarMyCarListBottomDialogLayoutBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The layout id lets bind pick the binding class for view, and the cast narrows it to this
        // type.
        return (CarMyCarListBottomDialogLayoutBinding)bind(component, view, R.layout.car_my_car_list_bottom_dialog_layout);
    }
    //endBindingViewInitMethods
}
