/*
 * Declares the typed handles for the community_view_group_announcement layout, three text views
 * for title, time and subtitle, plus the static inflate and bind entry points. All of them resolve
 * to ViewDataBinding with this layout id, and the overloads without a component use the default
 * one. Nothing is bound to data, so callers write the texts through the public fields.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/**
 * Holds no variables; all content is set by callers through the three text fields.
 */
public abstract class CommunityViewGroupAnnouncementBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * The subclass passes subtitle, time and title views in this order, which differs from their
     * index order in the layout.
     */
    public CommunityViewGroupAnnouncementBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final TextView subtitleText, final TextView timeText,
        final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the inflated view to root.
     */
    @NonNull
    public static CommunityViewGroupAnnouncementBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewGroupAnnouncementBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates this layout through the given component.
        return ViewDataBinding.<CommunityViewGroupAnnouncementBinding>inflateInternal(inflater, R.layout.community_view_group_announcement, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityViewGroupAnnouncementBinding inflate(@NonNull final LayoutInflater inflater) {
        // Returns a view with no parent, to be added by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewGroupAnnouncementBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // With a null parent, no container layout parameters are applied.
        return ViewDataBinding.<CommunityViewGroupAnnouncementBinding>inflateInternal(inflater, R.layout.community_view_group_announcement, null, false, component);
    }

    public static CommunityViewGroupAnnouncementBinding bind(@NonNull final View view) {
        // Attaches to an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityViewGroupAnnouncementBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The cast assumes a view from community_view_group_announcement.
        return (CommunityViewGroupAnnouncementBinding)bind(component, view, R.layout.community_view_group_announcement);
    }
}
