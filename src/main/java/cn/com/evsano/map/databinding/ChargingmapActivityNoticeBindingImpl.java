/*
 * Keeps the notice's title, content and description in step with three TextViews. These are found
 * through their layout tags, not ids; only the navigation bar is found by id. Each setter sets one
 * bit in mDirtyFlags, notifies listeners and schedules a rebind. executeBindings then takes and
 * clears the flags under the lock and rewrites only the texts whose bit, or the full-rebind bit,
 * is set. Several setter calls made before a pass are handled in that one pass.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

/** Binds the notice's title, content and description to the three tagged TextViews of {@code chargingmap_activity_notice.xml}. */
public class ChargingmapActivityNoticeBindingImpl extends ChargingmapActivityNoticeBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the navigation bar goes through the id map. The three TextViews reach slots 2 to 4
        // through their layout tags, making five slots with the root.
        sViewsWithIds.put(R.id.title_bar, 1);
    }

    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // 0x1L: title, 0x2L: content, 0x4L: infodesc, 0x8L: full rebind requested
    private long mDirtyFlags = -1L;

    public ChargingmapActivityNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ChargingmapActivityNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Slots 2 to 4 receive, in order, the views for title, content and description, as
        // executeBindings shows.
        this.mboundView2 = (TextView) bindings[2];
        // Clears the binding tag the layout placed on the view, once the view has been mapped.
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them, because the 0x8 bit alone already makes
        // every text update. This also clears the all-ones value the field starts with.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as pending until executeBindings
            // zeroes the field.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing. A known id with a value that is not a
        // String fails the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.content == variableId) {
            setContent((String) variable);
        } else if (BR.infodesc == variableId) {
            setInfodesc((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // The value is stored first, then its bit is set under the lock, so a scheduled pass sees
        // the flag and reads this title.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for BR.title; the TextView itself is refreshed only by the
        // scheduled rebind.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Same order as setTitle, but with bit 0x2 and the BR.content id.
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setInfodesc(@Nullable String infodesc) {
        this.mInfodesc = infodesc;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Same order again, with bit 0x4 and the BR.infodesc id.
        notifyPropertyChanged(BR.infodesc);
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
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // sets a fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 combines the title bit with the full-rebind bit. For example, after setTitle alone
        // the flags are 0x1: 0x1 & 0x9 is non-zero, so only this view is written, while 0x1 & 0xa
        // and 0x1 & 0xc are zero.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mTitle);
        }
        // 0xa is the content bit plus the full-rebind bit. After invalidateAll the flags are 0x8,
        // which matches all three masks and rewrites every text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mContent);
        }
        // 0xc is the infodesc bit plus the full-rebind bit, so a later setContent with flags 0x2
        // leaves this view untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, mInfodesc);
        }
    }
}
