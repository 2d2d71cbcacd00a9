/*
 * Maps nine view ids of the comment layout to array slots 1 to 9 in a static table. The public
 * constructor walks the view tree once to fill a ten-slot array, and the private constructor casts
 * each slot into the parent's fields. Slot 0 holds the root. The overrides that would react to
 * variables or observed fields all report nothing, and the binding step is empty.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code high_quality_comment_showy_dialog_fragment_commentlayout.xml} by id; the layout binds no expressions. */
public class HighQualityCommentShowyDialogFragmentCommentlayoutBindingImpl extends HighQualityCommentShowyDialogFragmentCommentlayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indices the private constructor reads. For example,
        // R.id.tv_comment_text maps to 2, and bindings[2] becomes contentText, so a field's name
        // need not match its view id.
        sViewsWithIds.put(R.id.chargingcommentitemview, 1);
        sViewsWithIds.put(R.id.tv_comment_text, 2);
        sViewsWithIds.put(R.id.rv_reply, 3);
        sViewsWithIds.put(R.id.ll_user_label, 4);
        sViewsWithIds.put(R.id.bottomline, 5);
        sViewsWithIds.put(R.id.first_action_view, 6);
        sViewsWithIds.put(R.id.second_action_view, 7);
        sViewsWithIds.put(R.id.third_action_view, 8);
        sViewsWithIds.put(R.id.fourth_action_view, 9);
    }

    public HighQualityCommentShowyDialogFragmentCommentlayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 is one root slot plus the nine mapped ids. The null means no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private HighQualityCommentShowyDialogFragmentCommentlayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.evsano.chargingpile.ui.ChargingCommentItemView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // requestRebind schedules executeBindings, which is empty here, so the first rebind
        // changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending because there is no expression to evaluate.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that the layout has no variable with this id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed object can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
