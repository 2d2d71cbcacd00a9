/*
 * Declares the typed binding for the simple_resouce_map_bottom_operatinglayout layout. It exposes
 * ten views as final fields: three constraint layouts, three checked text views, two level-list
 * buttons, a recycler view and a title text. The layout has no bindable variables, so callers fill
 * and wire these views directly. Every inflate overload ends in inflateInternal with the same
 * layout id, and bind wraps a view that was already inflated.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class SimpleResouceMapBottomOperatinglayoutBinding extends ViewDataBinding {
    @NonNull
    public final NioCheckedTextView firstCheckedText;
    @NonNull
    public final ConstraintLayout operatingLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NioLevelListButton firstLevelButton;
    @NonNull
    public final NioCheckedTextView secondCheckedText;
    @NonNull
    public final NioCheckedTextView thirdCheckedText;
    @NonNull
    public final NioLevelListButton secondLevelButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * The parameter order differs from the field order: rootLayout comes first and bottomLayout
     * last. A subclass must pass views in this parameter order. Several parameters share a type,
     * so a swap would put the wrong view in a field without any cast error.
     */
    public SimpleResouceMapBottomOperatinglayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           ConstraintLayout rootLayout, NioCheckedTextView firstCheckedText, ConstraintLayout operatingLayout,
                                                           RecyclerView recyclerView, TextView titleText, NioLevelListButton firstLevelButton,
                                                           NioCheckedTextView secondCheckedText, NioCheckedTextView thirdCheckedText,
                                                           NioLevelListButton secondLevelButton, ConstraintLayout bottomLayout) {
        // _localFieldCount tells the base class how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstCheckedText = firstCheckedText;
        this.operatingLayout = operatingLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.firstLevelButton = firstLevelButton;
        this.secondCheckedText = secondCheckedText;
        this.thirdCheckedText = thirdCheckedText;
        this.secondLevelButton = secondLevelButton;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null when none has been set.
     */
    @NonNull
    public static SimpleResouceMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleResouceMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleResouceMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params apply.
        return ViewDataBinding.<SimpleResouceMapBottomOperatinglayoutBinding>inflateInternal(inflater, R.layout.simple_resouce_map_bottom_operatinglayout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SimpleResouceMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimpleResouceMapBottomOperatinglayoutBinding>inflateInternal(inflater, R.layout.simple_resouce_map_bottom_operatinglayout, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static SimpleResouceMapBottomOperatinglayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleResouceMapBottomOperatinglayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimpleResouceMapBottomOperatinglayoutBinding)bind(component, view, R.layout.simple_resouce_map_bottom_operatinglayout);
    }
}
