/*
 * Builds the dialog's binding from five slots: the root, three views found by id, and, in slot 2,
 * the binding of the included comment layout, which the library creates while mapping. The
 * constructor marks this binding as the container of that nested binding. The view model is only
 * stored and announced: nothing in this class reads it, so executeBindings is empty and no pending
 * work is ever reported.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.chargingpile.ui.HighQualityCommentShowyDialogViewModel;
import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

/** Maps the views of {@code high_quality_comment_showy_dialog_fragment.xml} by id; the layout binds no expressions. */
public class HighQualityCommentShowyDialogFragmentBindingImpl extends HighQualityCommentShowyDialogFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // IncludedLayouts is sized to the five slots. setIncludes says that view index 0, the
        // root, contains the named include. Its binding goes to slot 2 and is created from the
        // given layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"high_quality_comment_showy_dialog_fragment_commentlayout"}, new int[] {2}, new int[] {R.layout.high_quality_comment_showy_dialog_fragment_commentlayout});
        // Slot 2 is missing from the id map because the include fills it, so the ids take slots 1,
        // 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.share_button, 4);
    }

    public HighQualityCommentShowyDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HighQualityCommentShowyDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is already a binding object, not a view, which is why it is cast to the
        // nested binding type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (HighQualityCommentShowyDialogFragmentCommentlayoutBinding) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes this binding the container of the included one, so rebind requests from the nested
        // binding are passed up to this one.
        setContainedBinding(this.commentlayout);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HighQualityCommentShowyDialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HighQualityCommentShowyDialogViewModel viewModel) {
        // Sets no dirty flag and schedules no rebind; it only stores the model and notifies
        // listeners of BR.viewModel.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
