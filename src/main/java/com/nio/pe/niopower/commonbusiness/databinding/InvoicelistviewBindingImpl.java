/*
 * Builds the invoice list view binding by finding its eight views by id and passing them to the
 * base constructor in the order it declares, then tags the root with this binding. There are no
 * variables, so setVariable rejects all ids and the other overrides do no work.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Views-only binding of invoicelistview: the header, the invoice rows and the footer.
 */
public class InvoicelistviewBindingImpl extends InvoicelistviewBinding {

    public InvoicelistviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must follow the base constructor's parameter order because the views are
        // passed by position.
        super(bindingComponent, root, 0, root.findViewById(R.id.icon), root.findViewById(R.id.title_view),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.subtitle_view), root.findViewById(R.id.amount_view),
                root.findViewById(R.id.header_layout), root.findViewById(R.id.content_layout), root.findViewById(R.id.footer_view));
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
