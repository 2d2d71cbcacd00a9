/*
 * Exposes the nine id-bearing views of the location search layout as public final fields, one of
 * them the root ConstraintLayout. The static inflate overloads and bind overloads funnel into the
 * base class with R.layout.layout_location_searchinfo. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent(). LayoutLocationSearchinfoBindingImpl supplies the views to
 * the constructor, which only stores them.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class LayoutLocationSearchinfoBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etGuide;

    @NonNull
    public final ImageView ivShowMap;

    /**
     * The root of the layout, taken from slot 0 in the Impl, unlike the SGC binding, which keeps
     * its root private.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView search;

    /**
     * Filled from the view with id searchaddress (slot 3), a ConstraintLayout that contains other
     * views of this binding.
     */
    @NonNull
    public final ConstraintLayout searchAddress;

    @NonNull
    public final TextView tvAddress;

    /**
     * Filled from the view with id tv_addresslodder (slot 7).
     */
    @NonNull
    public final TextView tvAddressLodder;

    @NonNull
    public final TextView tvSearchAddress;

    /**
     * Stores each view as given, without checks. The Impl passes 0 for _localFieldCount because
     * nothing is observed.
     */
    public LayoutLocationSearchinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAddress, EditText etGuide, ImageView ivShowMap, ConstraintLayout rootLayout, ImageView search, ConstraintLayout searchAddress, TextView tvAddress, TextView tvAddressLodder, TextView tvSearchAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAddress = etAddress;
        this.etGuide = etGuide;
        this.ivShowMap = ivShowMap;
        this.rootLayout = rootLayout;
        this.search = search;
        this.searchAddress = searchAddress;
        this.tvAddress = tvAddress;
        this.tvAddressLodder = tvAddressLodder;
        this.tvSearchAddress = tvSearchAddress;
    }

    @NonNull
    public static LayoutLocationSearchinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLocationSearchinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutLocationSearchinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the base class returning the binding registered for this layout id.
        return (LayoutLocationSearchinfoBinding) inflateInternal(inflater, R.layout.layout_location_searchinfo, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutLocationSearchinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutLocationSearchinfoBinding) inflateInternal(inflater, R.layout.layout_location_searchinfo, null, false, component);
    }

    public static LayoutLocationSearchinfoBinding bind(@NonNull View root) {
        // Binds an existing view of this layout instead of inflating it again.
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationSearchinfoBinding bind(@NonNull View root, @Nullable Object component) {
        return (LayoutLocationSearchinfoBinding)bind(component, root, R.layout.layout_location_searchinfo);
    }
}
