/*
 * Concrete binding for the homepage recommend layout: it maps the inflated view tree into a
 * 24-slot array, casts the slots into the parent's fields, and records what needs rebinding in the
 * bit set mDirtyFlags. setClick, invalidateAll and whole-object changes reported by the included
 * emptyLayout binding set bits and request a rebind. executeBindings later copies and clears the
 * bits under the lock, attaches a wrapped listener to three views when the click or invalidate-all
 * bit is set, and then executes the nested emptyLayout binding on every pass.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;

public class ChargingmapViewHomepageRecommendBindingImpl extends ChargingmapViewHomepageRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count, the same number passed to mapBindings; slot 2, the
        // LinearLayout, hosts the include whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, 
            new String[] {"home_recommend_resource_empty_layout_noimage"},
            new int[] {5},
            new int[] {cn.com.evsano.map.R.layout.home_recommend_resource_empty_layout_noimage});
        // Maps each view id to its slot; slots 0 to 4 are absent here because those views are
        // found by tag, and the constructor resets those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.evsano.map.R.id.layout_header, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.header, 7);
        sViewsWithIds.put(cn.com.evsano.map.R.id.cardtop, 8);
        sViewsWithIds.put(cn.com.evsano.map.R.id.searchbanner, 9);
        sViewsWithIds.put(cn.com.evsano.map.R.id.btn_poisearch, 10);
        sViewsWithIds.put(cn.com.evsano.map.R.id.line, 11);
        sViewsWithIds.put(cn.com.evsano.map.R.id.layout_center, 12);
        sViewsWithIds.put(cn.com.evsano.map.R.id.cardcenter, 13);
        sViewsWithIds.put(cn.com.evsano.map.R.id.title_recommend, 14);
        sViewsWithIds.put(cn.com.evsano.map.R.id.recycler_view, 15);
        sViewsWithIds.put(cn.com.evsano.map.R.id.title_onclick_power, 16);
        sViewsWithIds.put(cn.com.evsano.map.R.id.more_text_icon_on_oneclickpower, 17);
        sViewsWithIds.put(cn.com.evsano.map.R.id.oneclickpowerdec, 18);
        sViewsWithIds.put(cn.com.evsano.map.R.id.banner_layout, 19);
        sViewsWithIds.put(cn.com.evsano.map.R.id.myinfo_banner, 20);
        sViewsWithIds.put(cn.com.evsano.map.R.id.banner_barrier, 21);
        sViewsWithIds.put(cn.com.evsano.map.R.id.layout_bottom, 22);
        sViewsWithIds.put(cn.com.evsano.map.R.id.layout_follow, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mCallback0;

    public ChargingmapViewHomepageRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 24-slot array using sIncludes and sViewsWithIds;
        // the private constructor then distributes the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewHomepageRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed field, emptyLayout, which
        // onFieldChange handles as localFieldId 0. Each cast must match the view at its slot, for
        // example slot 9 is the AdapterViewFlipper and slot 20 the banner.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.nio.pe.niopower.view.NioCheckedTextView) bindings[10]
            , (com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.nio.pe.niopower.view.NioCheckedTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[11]
            , (cn.com.evsano.map.databinding.HomeRecommendResourceEmptyLayoutNoimageBinding) bindings[5]
            , (com.nio.pe.niopower.view.NioCheckedTextView) bindings[17]
            , (com.nio.pe.niopower.view.NioLevelListButton) bindings[3]
            , (com.zhouwei.mzbanner.MZBannerView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.AdapterViewFlipper) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.bottomSheetHeader.setTag(null);
        this.cardBottom.setTag(null);
        this.topCheckedText.setTag(null);
        // Registers emptyLayout as a child binding; this class also forwards invalidation, pending
        // checks, the lifecycle owner and execution to it explicitly.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.levelListButton.setTag(null);
        // Associates this binding with root so it can later be retrieved from that view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings touches the three listeners; if
        // no listener has been set by then, they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x4 alone already forces every bound value to be
                // rewritten, because executeBindings tests it together with the click bit through
                // the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here even when every local bit is
        // clear.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is recognised; any other id changes nothing and returns false, and a
        // non-null value that is not an OnClickListener throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is set under the same lock executeBindings uses to read and clear the flags,
            // so the change is not lost between the copy and the reset.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((cn.com.evsano.map.databinding.HomeRecommendResourceEmptyLayoutNoimageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(cn.com.evsano.map.databinding.HomeRecommendResourceEmptyLayoutNoimageBinding EmptyLayout, int fieldId) {
        // Only a whole-object change (BR._all) of the included binding sets bit 0x1 and returns
        // true; other field ids return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together means changes arriving while the views are updated set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener clickCallback = mClick;

        // Example: after setClick(listener) dirtyFlags is 0x2, 0x2 & 0x6 is nonzero, so the cached
        // wrapper takes the listener; after only an emptyLayout change dirtyFlags is 0x1, 0x1 &
        // 0x6 is 0, and the three views keep their current listener.
        if ((dirtyFlags & 0x6L) != 0 && clickCallback != null) {
            // one wrapper instance is reused across rebinds
            if (mCallback0 == null) {
                mCallback0 = new OnClickListenerImpl();
            }
            // setValue returns null for a null listener, so no view is given a wrapper whose
            // onClick would call through a null value.
            androidViewViewOnClickListenerNull = mCallback0.setValue(clickCallback);
        }
        // Runs even when clickCallback is null, which is how setClick(null) removes the listener
        // from all three views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardBottom.setOnClickListener(androidViewViewOnClickListenerNull);
            this.topCheckedText.setOnClickListener(androidViewViewOnClickListenerNull);
            this.levelListButton.setOnClickListener(androidViewViewOnClickListenerNull);
        }
        // Runs regardless of the flags, so the included layout's pending bindings are flushed with
        // this one on every pass.
        executeBindingsOn(emptyLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target listener; onClick passes each click on to it with the same view argument.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
