/*
 * Binds the charging_pile_red_packet_peapp layout, whose root is itself one of the public fields.
 * The table gives seven child ids slots 1 to 7, mapBindings fills an eight-slot array, and the
 * private constructor hands every slot to the base class. A dirty-flag long, guarded by the
 * instance lock, shows whether a rebind is pending. invalidateAll sets it and requests a rebind,
 * and executeBindings only clears it.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp;
import cn.com.evsano.map.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChargingPileRedPacketPeappBindingImpl extends ChargingPileRedPacketPeappBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charging_pile_red_packet_close, 1);
        sViewsWithIds.put(R.id.red_packet_dialog_head_icon, 2);
        sViewsWithIds.put(R.id.red_packet_open_result_medal_icon, 3);
        sViewsWithIds.put(R.id.red_packet_dialog_name, 4);
        sViewsWithIds.put(R.id.red_packet_dialog_send_hint, 5);
        sViewsWithIds.put(R.id.red_packet_dialog_desc, 6);
        sViewsWithIds.put(R.id.charging_pile_red_packet_open, 7);
    }

    /**
     * All bits start set. The constructor's invalidateAll call replaces this with 0x1, so
     * hasPendingBindings reports true until executeBindings sets the flags to 0.
     */
    private long mDirtyFlags = -1L;

    public ChargingPileRedPacketPeappBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight slots: the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChargingPileRedPacketPeappBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // openButton takes bindings[7] from charging_pile_red_packet_open, descText takes
        // bindings[6], and medalIcon takes bindings[3]. Reordering these casts would bind the
        // wrong views or throw ClassCastException.
        super(bindingComponent, root, 0
            , (ChargingPileRedPacketViewPeapp) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            );
        // redPacketView is the root, so this clears the root's mapping tag before setRootTag links the
        // binding to it.
        this.redPacketView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is stored. Any id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the local field count of 0 passed to the base
        // constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
