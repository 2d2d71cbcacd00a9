/*
 * Gives typed access to the five views of the swap-map bottom-action layout: a container, a
 * message text, two checked text buttons and a scan button. Callers get an instance either by
 * inflating the layout through the static inflate overloads or by binding an existing root through
 * bind. Both routes build the concrete subclass through the data binding runtime, which fills
 * these final fields once in the constructor.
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

import cn.com.evsano.map.R;

import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class SimpleSwapMapBottomOperatinglayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomActionLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final NioCheckedTextView resourceCollection;
    @NonNull
    public final NioCheckedTextView resourceShareButton;
    @NonNull
    public final NioLevelListButton scanButton;
    /**
     * Parameter order must match the subclass super call. resourceCollection and
     * resourceShareButton share a type, so swapping them still compiles and silently binds the
     * wrong button.
     */
    public SimpleSwapMapBottomOperatinglayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomActionLayout
        , TextView messageText
        , NioCheckedTextView resourceCollection
        , NioCheckedTextView resourceShareButton
        , NioLevelListButton scanButton
    ) {
        // The super call has to come first. Each field is then assigned exactly once and never
        // changes, so a reference held by a caller stays valid for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomActionLayout = bottomActionLayout;
        this.messageText = messageText;
        this.resourceCollection = resourceCollection;
        this.resourceShareButton = resourceShareButton;
        this.scanButton = scanButton;
    }
    @NonNull
    public static SimpleSwapMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which may be null when none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleSwapMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the layout is inflated standalone and
        // its root's layout params are not resolved against any container.
        return (SimpleSwapMapBottomOperatinglayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_swap_map_bottom_operatinglayout, null, false, bindingComponent);
    }
    @NonNull
    public static SimpleSwapMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. If attachToRoot is true, root must be non-null so the
        // inflated view can be added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SimpleSwapMapBottomOperatinglayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because R.layout.simple_swap_map_bottom_operatinglayout maps to the
        // concrete subclass of this type.
        return (SimpleSwapMapBottomOperatinglayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_swap_map_bottom_operatinglayout, root, attachToRoot, bindingComponent);
    }
    public static SimpleSwapMapBottomOperatinglayoutBinding bind(@NonNull View view) {
        // The view passed here should be the root of this layout, since the result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimpleSwapMapBottomOperatinglayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the given layout id and wraps the already inflated view instead
        // of inflating a new one.
        return (SimpleSwapMapBottomOperatinglayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.simple_swap_map_bottom_operatinglayout);
    }
}
