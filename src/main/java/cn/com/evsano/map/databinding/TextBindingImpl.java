/*
 * Maps the inflated R.layout.text tree into a TextBinding by looking up 42 view ids, each in its
 * own slot. The constructor casts each slot to its view type and passes it to the parent in
 * id-alphabetical order, then tags the root and schedules a first pass. A single flag word tracks
 * pending work: invalidateAll sets it, executeBindings clears it, and nothing else is bound,
 * because the layout has no variables.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.evsano.chargingpile.ui.charging.KeyValueViewWithSelection;
import cn.com.evsano.map.R;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;
import com.nio.pe.niopower.view.NioCheckedTextView;

public class TextBindingImpl extends TextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 42 in the order the views are listed here, and slot 0 is left for
        // the root. For example, header is slot 1 and right_btn is slot 42.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.sv_content, 3);
        sViewsWithIds.put(R.id.top_notice_action_bar, 4);
        sViewsWithIds.put(R.id.elec_card_rxpire_soon_desc, 5);
        sViewsWithIds.put(R.id.ltvTitle, 6);
        // Slot 7 feeds chargVerifyText, and slot 6 (ltvTitle) feeds titleText, so the field names
        // differ from these ids.
        sViewsWithIds.put(R.id.sgc_charg_veric, 7);
        sViewsWithIds.put(R.id.park, 8);
        sViewsWithIds.put(R.id.park_info, 9);
        sViewsWithIds.put(R.id.park_fee_status_icon, 10);
        sViewsWithIds.put(R.id.park_info_status, 11);
        sViewsWithIds.put(R.id.deduct_note_container, 12);
        sViewsWithIds.put(R.id.park_fee_desc, 13);
        sViewsWithIds.put(R.id.more_note, 14);
        sViewsWithIds.put(R.id.park_fee_status_desc, 15);
        sViewsWithIds.put(R.id.park_info_desc, 16);
        sViewsWithIds.put(R.id.park_fee_btn, 17);
        sViewsWithIds.put(R.id.ll_write_comment, 18);
        sViewsWithIds.put(R.id.comment_title, 19);
        sViewsWithIds.put(R.id.current_value, 20);
        sViewsWithIds.put(R.id.arrows_right, 21);
        sViewsWithIds.put(R.id.coupon, 22);
        sViewsWithIds.put(R.id.charging_info, 23);
        sViewsWithIds.put(R.id.charging_info_title, 24);
        sViewsWithIds.put(R.id.charging_info_view, 25);
        sViewsWithIds.put(R.id.invoice_info, 26);
        sViewsWithIds.put(R.id.invoice_info_title, 27);
        sViewsWithIds.put(R.id.charging_invoice_lt, 28);
        sViewsWithIds.put(R.id.charging_invoice_title, 29);
        sViewsWithIds.put(R.id.charging_invoice_value, 30);
        sViewsWithIds.put(R.id.charging_invoice_arrows_right, 31);
        sViewsWithIds.put(R.id.site_invoice_lt, 32);
        sViewsWithIds.put(R.id.site_invoice_title, 33);
        sViewsWithIds.put(R.id.site_invoice_value, 34);
        sViewsWithIds.put(R.id.site_invoice_arrows_right, 35);
        sViewsWithIds.put(R.id.order_info, 36);
        sViewsWithIds.put(R.id.order_info_title, 37);
        sViewsWithIds.put(R.id.order_info_view, 38);
        sViewsWithIds.put(R.id.btn_pay_lt, 39);
        sViewsWithIds.put(R.id.pay_price_title, 40);
        sViewsWithIds.put(R.id.pay_price, 41);
        sViewsWithIds.put(R.id.right_btn, 42);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 43 is the 42 mapped ids plus the root, and it must track the largest slot
        // used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is alphabetical by id. For example, arrows_right (slot 21) comes
        // first, btn_pay_lt (slot 39) second and top_notice_action_bar (slot 4) last, which is why
        // the slot numbers jump around.
        super(bindingComponent, root, 0
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[39]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[24]
            , (RecyclerView) bindings[25]
            , (ImageView) bindings[31]
            , (ConstraintLayout) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[19]
            , (KeyValueViewWithSelection) bindings[22]
            , (TextView) bindings[20]
            , (ConstraintLayout) bindings[12]
            , (NioCheckedTextView) bindings[5]
            , (LgTitleBar) bindings[1]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[6]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[36]
            , (TextView) bindings[37]
            , (RecyclerView) bindings[38]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (HintInfoView) bindings[16]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[41]
            , (TextView) bindings[40]
            , (Button) bindings[42]
            , (TextView) bindings[7]
            , (ImageView) bindings[35]
            , (ConstraintLayout) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (NestedScrollView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (NioCheckedTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the inflate-time tag on the root so it is not treated as an unprocessed layout
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings reports true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flag value with 1. Calling this again before a pass runs
                // just requests the same rebind again.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock is the whole pass, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
