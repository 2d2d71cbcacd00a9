/*
 * Fills the invoice order list fragment's binding with the paging view and the title text, both
 * found by id and passed to the base constructor in that order, then stores itself as the root's
 * tag. Nothing is bound, so the other overrides do no work and every variable is rejected.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Views-only binding of fragment_electronic_and_paper_invoice_order_list: the title line and the
 * paging list.
 */
public class FragmentElectronicAndPaperInvoiceOrderListBindingImpl extends FragmentElectronicAndPaperInvoiceOrderListBinding {

    public FragmentElectronicAndPaperInvoiceOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The argument order must match the base constructor's parameters; a missing id passes
        // null.
        super(bindingComponent, root, 0, root.findViewById(R.id.paging_view), root.findViewById(R.id.text_view));
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
