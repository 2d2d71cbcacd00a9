/*
 * Binding for a banner page layout. The constructor looks up the GlideImageView and the close
 * ImageView by id, with no binding component and no observed fields. inflate makes the view
 * unattached and adds it to the parent only when asked and a parent exists. Because nothing is
 * bound by expression, every binding hook either returns false or does nothing.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Holds the views of chargingmap_recycler_item_operation_banner (one banner page: the image and its
 * close button). The layout declares no variables, so nothing is bound by expression.
 */
public class ChargingmapRecyclerItemOperationBannerBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView imageView;
    @NonNull
    public final ImageView close;

    public ChargingmapRecyclerItemOperationBannerBinding(@NonNull View root) {
        // A null component and a local field count of 0 mean no observables are tracked.
        super(null, root, 0);
        this.imageView = root.findViewById(R.id.image_view);
        this.close = root.findViewById(R.id.close);
    }

    @NonNull
    public static ChargingmapRecyclerItemOperationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chargingmap_recycler_item_operation_banner, parent, false);
        // A null parent makes attachToParent a no-op instead of a failure.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ChargingmapRecyclerItemOperationBannerBinding(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any id, so callers learn that no variable was set.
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
