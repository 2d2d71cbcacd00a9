/*
 * Binds the around-recommend card layout: it locates nineteen view slots, keeps one included
 * empty-state binding in step with itself, and routes one click listener to five views. setClick
 * stores the listener, sets dirty bit 0x2 and asks for a rebind. executeBindings then snapshots
 * and clears the bits, and when 0x2 or the invalidate-all bit 0x4 is set it hands the listener,
 * wrapped in a reused OnClickListenerImpl, to each clickable view. Invalidation, pending checks,
 * the lifecycle owner and each pass are forwarded to the included emptyLayout binding, whose
 * whole-binding changes raise bit 0x1.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.view.card.MoreRecommend;
import com.nio.pe.niopower.view.NioCheckedTextView;

public class ChargingmapViewAroundRecommendBindingImpl extends ChargingmapViewAroundRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 6 is the FrameLayout that hosts the include, and its binding lands in slot 7, so
        // the array needs 19 slots (0 to 18) and id-only views start at 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(6, 
            new String[] {"home_recommend_resource_empty_layout"},
            new int[] {7},
            new int[] {R.layout.home_recommend_resource_empty_layout});
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 8 to 18; slots 0 to 6 hold the root and the tagged views, and
        // only those have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.layout_header, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.filter, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.poinavlayout, 12);
        sViewsWithIds.put(R.id.address_detail, 13);
        sViewsWithIds.put(R.id.line1, 14);
        sViewsWithIds.put(R.id.layout_list, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
        sViewsWithIds.put(R.id.layout_follow, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    // variables
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;

    public ChargingmapViewAroundRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 19-element array indexed by the slot numbers above, and the private
        // constructor casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewAroundRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts observed local fields: emptyLayout is field 0, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (MoreRecommend) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (NioCheckedTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[14]
            , (HomeRecommendResourceEmptyLayoutBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (NioCheckedTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.moreRecommend.setTag(null);
        this.iconImage.setTag(null);
        this.checkedToggle.setTag(null);
        setContainedBinding(this.emptyLayout);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.moreText.setTag(null);
        this.arrowIcon.setTag(null);
        this.filterToggle.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with 0x4, so the first pass assigns the listeners (null until setClick) and runs the
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A clean parent with a dirty child still reports true.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // click is the only variable; any other id changes nothing and returns false.
        boolean variableSet = true;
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
        // The field is written before the bit is set; executeBindings reads mClick after the
        // snapshot, so several setClick calls before one pass end with the newest listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((HomeRecommendResourceEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(HomeRecommendResourceEmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1; a change to a single field of the
        // child returns false and leaves the flags alone.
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
        // Snapshot and reset under the lock, so a setClick during the pass sets a fresh bit and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // 0x6 covers click (0x2) and invalidate-all (0x4). Example: after only an emptyLayout
        // change the snapshot is 0x1, 0x1 & 0x6 is 0, and the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickAndroidViewViewOnClickListener != null) {
                    // reuse the cached wrapper around the click listener
                    androidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(clickAndroidViewViewOnClickListener));
                }
        }
        // With mClick null the local stays null, so all five views have their click listener
        // cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconImage.setOnClickListener(androidViewViewOnClickListener);
            this.checkedToggle.setOnClickListener(androidViewViewOnClickListener);
            this.moreText.setOnClickListener(androidViewViewOnClickListener);
            this.arrowIcon.setOnClickListener(androidViewViewOnClickListener);
            this.filterToggle.setOnClickListener(androidViewViewOnClickListener);
        }
        // The child runs on every pass, whichever bits were set here.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Swaps the target in place, so views already holding this wrapper reach the new listener.
         * Returns null for a null value, so the caller clears listeners instead of installing a
         * wrapper with no target.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
