/*
 * Builds the fee-rule binding from three views found by id and keeps one dirty bit for linkText
 * and one for a full rebind. setLinkText stores the string, sets its bit, notifies listeners and
 * schedules a rebind. executeBindings clears the flags under the lock and copies the string into
 * the navigation bar's title when either bit is set. Construction ends with invalidateAll, so the
 * title is written on the first pass even if no text was ever set.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code chargingmap_activity_powerswap_fee_rule.xml} by id; the layout binds no expressions. */
public class ChargingmapActivityPowerswapFeeRuleBindingImpl extends ChargingmapActivityPowerswapFeeRuleBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three id-mapped views after the root at slot 0 account for the four slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.fee_item_container, 2);
        sViewsWithIds.put(R.id.notice_desc, 3);
    }

    public ChargingmapActivityPowerswapFeeRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ChargingmapActivityPowerswapFeeRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initialiser below runs right after the super call, before this line, so the
        // -1L start value is in place and is then replaced by 0x2, whatever the declaration order
        // in the source.
        invalidateAll();
    }

    // 0x1L: linkText changed, 0x2L: full rebind requested
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the 0x3 mask in executeBindings accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setLinkText.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only linkText is accepted; other ids return false and leave the binding unchanged.
        if (cn.com.evsano.map.BR.linkText == variableId) {
            setLinkText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLinkText(@Nullable String linkText) {
        // Stores the text before setting its bit, so the scheduled pass reads this value.
        this.mLinkText = linkText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change now; the bar's title changes only when the rebind runs.
        notifyPropertyChanged(cn.com.evsano.map.BR.linkText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setLinkText during this pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 joins the linkText bit and the full-rebind bit, so either setLinkText (flags 0x1) or
        // invalidateAll (flags 0x2) updates the title. A pass with neither bit set leaves the bar
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mLinkText is passed through as is; what the bar shows then depends on its own
            // setTitle.
            this.navigationBar.setTitle(mLinkText);
        }
    }
}
