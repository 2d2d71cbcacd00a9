/*
 * Binds the resource filter layout, whose views come from an array of root views. The six views
 * that mapBindings finds are split between the parent binding, which takes four, and this class,
 * which keeps the scroll view and the second icon. There are no variables or observed fields, so
 * the dirty flag only switches between 1 after invalidation and 0 after executeBindings, and no
 * view state is ever written. Construction runs in order: views are mapped, their tags cleared,
 * the root tag set, and then invalidateAll schedules the first rebind.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ViewMapResourceFilterBindingImpl extends ViewMapResourceFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids give views without binding tags fixed slots 5 and 6 in the bindings array,
        // while slots 0 to 4 hold the views found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_group_container, 5);
        sViewsWithIds.put(R.id.select_icon, 6);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.ImageView filterIcon2;

    public ViewMapResourceFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root and fills a 7-slot array, one slot for each index used
        // below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewMapResourceFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        // mapBindings has already used these tags to find the views, so they are cleared once the
        // views are held in fields.
        this.filterTitle.setTag(null);
        this.filterList.setTag(null);
        this.filterActions.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.filterIcon2 = (android.widget.ImageView) bindings[3];
        this.filterIcon2.setTag(null);
        // Links every root view to this binding so that a later binding lookup on those views
        // returns this instance.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means bindings are pending, and 0x1 is the only bit this
                // binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no bound expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
