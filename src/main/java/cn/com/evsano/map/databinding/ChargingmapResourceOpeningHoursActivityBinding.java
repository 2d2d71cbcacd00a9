/*
 * Keeps typed references to the views of the opening hours screen, including a title row, a
 * scrollable content area and a RecyclerView for the hours. The static inflate overloads build the
 * tree from R.layout.chargingmap_resource_opening_hours_activity, and the bind overloads wrap a
 * tree that already exists. The short overloads add the default component and delegate to the
 * deprecated overloads that take a component explicitly. A concrete subclass passes the views into
 * the constructor, which stores each one in a final field.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ChargingmapResourceOpeningHoursActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerTitleText;

    @NonNull
    public final RecyclerView hoursList;

    @NonNull
    public final CommonNavigationBarView navigationBar;

    @NonNull
    public final ScrollView scrollContent;

    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * Each view parameter is assigned once, after the superclass has taken the root and the
     * observed-field count. The caller's argument order has to follow this parameter list.
     */
    public ChargingmapResourceOpeningHoursActivityBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TextView headerTitleText, RecyclerView hoursList,
            CommonNavigationBarView navigationBar, ScrollView scrollContent,
            ConstraintLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitleText = headerTitleText;
        this.hoursList = hoursList;
        this.navigationBar = navigationBar;
        this.scrollContent = scrollContent;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ChargingmapResourceOpeningHoursActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Adds the default component, so this call goes through the same code as the deprecated
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceOpeningHoursActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the returned root is attached to nothing.
        // The caller adds getRoot() to the hierarchy.
        return (ChargingmapResourceOpeningHoursActivityBinding) inflateInternal(inflater,
                        R.layout.chargingmap_resource_opening_hours_activity,
                        null, false, component);
    }

    @NonNull
    public static ChargingmapResourceOpeningHoursActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets a caller supply the parent, for example a list or container. The parent's layout
        // params then apply to the new root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceOpeningHoursActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated tree becomes a child of
        // root right away.
        return (ChargingmapResourceOpeningHoursActivityBinding) inflateInternal(inflater,
                        R.layout.chargingmap_resource_opening_hours_activity,
                        root, attachToRoot, component);
    }

    public static ChargingmapResourceOpeningHoursActivityBinding bind(@NonNull View view) {
        // The view has to be the root of an inflated opening hours layout, or the downcast in the
        // next overload fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapResourceOpeningHoursActivityBinding bind(
            @NonNull View view, @Nullable Object component) {
        // The layout id picks the concrete binding class, which is why the cast to this type
        // holds.
        return (ChargingmapResourceOpeningHoursActivityBinding)bind(
                component, view, R.layout.chargingmap_resource_opening_hours_activity);
    }
}
