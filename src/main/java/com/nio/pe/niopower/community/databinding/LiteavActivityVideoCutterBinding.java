/*
 * Exposes the thirteen views of the liteav_activity_video_cutter layout as public final fields,
 * including a FixedSizeVideoEditView, a FilterSettingPannel and a progress group. The constructor
 * stores each view once. Static inflateLayout and bindView overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 * Those call ViewDataBinding to inflate or bind the layout and cast the result to this type.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public abstract class LiteavActivityVideoCutterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.community.article.fragment.video.FilterSettingPannel beautyPannel;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final android.widget.ImageView cancelGenerate;
    @NonNull
    public final android.widget.TextView generating;
    @NonNull
    public final android.widget.FrameLayout layoutPalyer;
    @NonNull
    public final android.widget.LinearLayout layoutTop;
    @NonNull
    public final android.widget.FrameLayout mask;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressContainer;
    @NonNull
    public final android.widget.TextView progressDesc;
    @NonNull
    public final android.widget.TextView tvChooseDuration;
    @NonNull
    public final com.nio.pe.niopower.community.article.fragment.video.FixedSizeVideoEditView videoEditProgressView;

    /**
     * The parameters are in alphabetical order of field name, and subclasses must pass the views
     * in that order. A view in the wrong position either fails the cast in the subclass or lands
     * in the wrong field.
     */
    public LiteavActivityVideoCutterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               com.nio.pe.niopower.community.article.fragment.video.FilterSettingPannel beautyPannel, android.widget.ImageView btnBack, android.widget.Button btnNext, android.widget.ImageView cancelGenerate, android.widget.TextView generating, android.widget.FrameLayout layoutPalyer, android.widget.LinearLayout layoutTop, android.widget.FrameLayout mask, android.widget.ProgressBar progress, androidx.constraintlayout.widget.ConstraintLayout progressContainer, android.widget.TextView progressDesc, android.widget.TextView tvChooseDuration, com.nio.pe.niopower.community.article.fragment.video.FixedSizeVideoEditView videoEditProgressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyPannel = beautyPannel;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.cancelGenerate = cancelGenerate;
        this.generating = generating;
        this.layoutPalyer = layoutPalyer;
        this.layoutTop = layoutTop;
        this.mask = mask;
        this.progress = progress;
        this.progressContainer = progressContainer;
        this.progressDesc = progressDesc;
        this.tvChooseDuration = tvChooseDuration;
        this.videoEditProgressView = videoEditProgressView;
    }

    @NonNull
    public static LiteavActivityVideoCutterBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiteavActivityVideoCutterBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root gets no layout parameters from a
        // container and is not attached to one.
        return (LiteavActivityVideoCutterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.liteav_activity_video_cutter, null, false, component);
    }

    @NonNull
    public static LiteavActivityVideoCutterBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiteavActivityVideoCutterBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a root with attachToRoot false lets that parent supply layout parameters while
        // the caller adds the view later.
        return (LiteavActivityVideoCutterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.liteav_activity_video_cutter, root, attachToRoot, component);
    }

    public static LiteavActivityVideoCutterBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiteavActivityVideoCutterBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (LiteavActivityVideoCutterBinding) ViewDataBinding.bind(component, view, R.layout.liteav_activity_video_cutter);
    }
}
