/*
 * Holds typed references to the views of the member_activity_invite layout plus the
 * MemberInviteViewModel that drives them, and offers static factories that inflate or bind that
 * layout. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.member_activity_invite, which returns the concrete subclass whose constructor fills
 * these fields. The simpler overloads only supply DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take an explicit component. The view fields are final and set
 * once, while viewModel changes through the abstract setViewModel that the subclass implements, so
 * callers obtain a binding first, then set the model and let the subclass rebind the views.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel;

/**
 * Abstract, so instances come from the static factories, which hand back a subclass whose
 * constructor casts each view out of its mapped slots and passes it up here.
 */
public abstract class MemberActivityInviteBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ConstraintLayout expireContainer;

    @NonNull
    public final LgPageStatusView expirePageStatus;

    @NonNull
    public final RecyclerView expireRecyclerView;

    @NonNull
    public final TextView expireTitleText;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final TextView headerTitleText;

    @NonNull
    public final ConstraintLayout invitingContainer;

    @NonNull
    public final LgPageStatusView invitingPageStatus;

    @NonNull
    public final RecyclerView invitingRecyclerView;

    @NonNull
    public final TextView invitingTitleText;

    @NonNull
    public final ConstraintLayout inviteListContainer;

    @NonNull
    public final TextView inviteCountText;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final ConstraintLayout shareAction;

    @NonNull
    public final View sptView1Grey;

    @NonNull
    public final View sptView1White;

    @NonNull
    public final View sptView2White;

    @NonNull
    public final View sptView2Grey;

    @NonNull
    public final View sptView3White;

    @NonNull
    public final View sptView3Grey;

    @NonNull
    public final View sptView4White;

    @NonNull
    public final View sptView4Grey;

    @NonNull
    public final ConstraintLayout successContainer;

    @NonNull
    public final LgPageStatusView successPageStatus;

    @NonNull
    public final RecyclerView successRecyclerView;

    @NonNull
    public final TextView successTitleText;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final LgTitleBar2 titleBar;

    @Bindable
    public MemberInviteViewModel viewModel;

    /**
     * Parameters arrive by position in an order that differs from the field declarations, for
     * example each spacer pair comes grey before white, so a caller must follow this exact
     * sequence; two swapped arguments of the same type would still compile and wire the wrong view
     * to a field. _localFieldCount tells the parent how many observable slots the subclass may
     * register.
     */
    public MemberActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerContainer, ImageView bg, TextView headerTitleText, ConstraintLayout expireContainer, LgPageStatusView expirePageStatus, RecyclerView expireRecyclerView, TextView expireTitleText, ConstraintLayout inviteListContainer, TextView inviteCountText, ConstraintLayout successContainer, LgPageStatusView successPageStatus, RecyclerView successRecyclerView, TextView successTitleText, ConstraintLayout invitingContainer, LgPageStatusView invitingPageStatus, RecyclerView invitingRecyclerView, TextView invitingTitleText, Button firstButton, Button secondButton, TextView ruleText, ConstraintLayout shareAction, View sptView1Grey, View sptView1White, View sptView2Grey, View sptView2White, View sptView3Grey, View sptView3White, View sptView4Grey, View sptView4White, ConstraintLayout tabContainer, LgTitleBar2 titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.bg = bg;
        this.headerTitleText = headerTitleText;
        this.expireContainer = expireContainer;
        this.expirePageStatus = expirePageStatus;
        this.expireRecyclerView = expireRecyclerView;
        this.expireTitleText = expireTitleText;
        this.inviteListContainer = inviteListContainer;
        this.inviteCountText = inviteCountText;
        this.successContainer = successContainer;
        this.successPageStatus = successPageStatus;
        this.successRecyclerView = successRecyclerView;
        this.successTitleText = successTitleText;
        this.invitingContainer = invitingContainer;
        this.invitingPageStatus = invitingPageStatus;
        this.invitingRecyclerView = invitingRecyclerView;
        this.invitingTitleText = invitingTitleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.ruleText = ruleText;
        this.shareAction = shareAction;
        this.sptView1Grey = sptView1Grey;
        this.sptView1White = sptView1White;
        this.sptView2White = sptView2White;
        this.sptView2Grey = sptView2Grey;
        this.sptView3White = sptView3White;
        this.sptView3Grey = sptView3Grey;
        this.sptView4White = sptView4White;
        this.sptView4Grey = sptView4Grey;
        this.tabContainer = tabContainer;
        this.titleBar = titleBar;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; null is accepted, and
     * the next pass then gives every bound view its default value.
     */
    public abstract void setViewModel(@Nullable MemberInviteViewModel viewModel);

    @Nullable
    public MemberInviteViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return viewModel;
    }

    @NonNull
    public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached and the root's layout_* attributes
        // are not applied until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the inflated view; with attachToRoot true the view is
        // also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.member_activity_invite, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MemberActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and no attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.member_activity_invite, null, false, component);
    }

    public static MemberActivityInviteBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from member_activity_invite, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of this layout for the cast to this type to succeed.
        return (MemberActivityInviteBinding)bind(component, view, R.layout.member_activity_invite);
    }
}
