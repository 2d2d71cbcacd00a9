/*
 * Keeps typed references to the views of the nearby recommendation card, including five
 * FrameLayout slots, two checked toggles, a recommendation list and a nested binding for the
 * empty-state layout. A single bindable click listener, mClick, is the only variable. The subclass
 * implements setClick, and getClick reads the stored field. The static inflate overloads build the
 * tree from R.layout.chargingmap_view_around_recommend, and the bind overloads wrap a tree that
 * already exists. Two accessors expose the same moreRecommend view under other names.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.view.card.MoreRecommend;
import com.nio.pe.niopower.view.NioCheckedTextView;

public abstract class ChargingmapViewAroundRecommendBinding extends ViewDataBinding {

    /**
     * Public and mutable, but writing it directly skips whatever the subclass's setClick does, so
     * setting it through setClick keeps the binding consistent.
     */
    @Bindable
    public View.OnClickListener mClick;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MoreRecommend moreRecommend;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NioCheckedTextView filterToggle;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final FrameLayout thirdFrame;

    @NonNull
    public final FrameLayout fourthFrame;

    @NonNull
    public final FrameLayout fifthFrame;

    @NonNull
    public final View dividerView;

    /**
     * This is a binding object, not a view. Its views are reached through its own fields, and its
     * root through getRoot().
     */
    @NonNull
    public final HomeRecommendResourceEmptyLayoutBinding emptyLayout;

    @NonNull
    public final ConstraintLayout recommendLayout;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final NioCheckedTextView checkedToggle;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * The superclass takes the root and the local field count first, then each argument is stored
     * once. There are eighteen view parameters, so the subclass's argument order has to match this
     * list exactly, including emptyLayout's position.
     */
    public ChargingmapViewAroundRecommendBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView titleTextView, TextView subtitleText,
            MoreRecommend moreRecommend, ImageView iconImage, ConstraintLayout contentLayout,
            NioCheckedTextView filterToggle, FrameLayout firstFrame, FrameLayout secondFrame,
            FrameLayout thirdFrame, FrameLayout fourthFrame, FrameLayout fifthFrame,
            View dividerView, HomeRecommendResourceEmptyLayoutBinding emptyLayout,
            ConstraintLayout recommendLayout, RecyclerView recommendList, TextView moreText,
            NioCheckedTextView checkedToggle, ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.subtitleText = subtitleText;
        this.moreRecommend = moreRecommend;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.filterToggle = filterToggle;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.fifthFrame = fifthFrame;
        this.dividerView = dividerView;
        this.emptyLayout = emptyLayout;
        this.recommendLayout = recommendLayout;
        this.recommendList = recommendList;
        this.moreText = moreText;
        this.checkedToggle = checkedToggle;
        this.arrowIcon = arrowIcon;
    }

    @NonNull
    public static ChargingmapViewAroundRecommendBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Adds the default component and delegates to the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewAroundRecommendBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached card, and the caller must add
        // getRoot() to a container.
        return (ChargingmapViewAroundRecommendBinding) inflateInternal(inflater,
                        R.layout.chargingmap_view_around_recommend, null, false,
                        component);
    }

    @NonNull
    public static ChargingmapViewAroundRecommendBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A supplied parent gives the card's root layout params that fit that container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewAroundRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the card is added to root as soon as it is
        // inflated.
        return (ChargingmapViewAroundRecommendBinding) inflateInternal(inflater,
                        R.layout.chargingmap_view_around_recommend, root, attachToRoot,
                        component);
    }

    public static ChargingmapViewAroundRecommendBinding bind(@NonNull View view) {
        // The view must be the root of an inflated recommendation card, or the cast below fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapViewAroundRecommendBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id picks the concrete binding, which makes the downcast valid.
        return (ChargingmapViewAroundRecommendBinding) bind(component, view, R.layout.chargingmap_view_around_recommend);
    }

    @Nullable
    public View.OnClickListener getClick() {
        // Returns the stored listener, which is null until one is set.
        return mClick;
    }

    /**
     * The subclass stores the listener in mClick and applies it during binding. Passing null
     * clears the listener.
     */
    public abstract void setClick(@Nullable View.OnClickListener clickListener);

    /** The {@code moreRecommend} view under the name the callers use. */
    @NonNull
    public MoreRecommend getBottomSheet() {
        // Returns the same instance as getCardLayout, so a change made through either accessor
        // affects the same view.
        return moreRecommend;
    }

    /** The {@code moreRecommend} view under the name the callers use. */
    @NonNull
    public MoreRecommend getCardLayout() {
        return moreRecommend;
    }
}
