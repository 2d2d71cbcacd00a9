package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Holds the views of chargingmap_item_card_bottom_notice (one notice row of a station card: the
 * notice text and its action). The layout declares no variables, so nothing is bound by expression.
 */
public class ChargingmapItemCardBottomNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView notice;
    @NonNull
    public final TextView action;

    public ChargingmapItemCardBottomNoticeBinding(@NonNull View root) {
        super(null, root, 0);
        this.notice = root.findViewById(R.id.notice);
        this.action = root.findViewById(R.id.action);
    }

    @NonNull
    public static ChargingmapItemCardBottomNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return new ChargingmapItemCardBottomNoticeBinding(
                inflater.inflate(R.layout.chargingmap_item_card_bottom_notice, parent, attachToParent));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
