/*
 * Binds each Product in a BaseQuickAdapter list to one row by handing the product's image URL to
 * the row's GlideImageView. The row layout is the resource id the caller passes, and it must hold
 * a view with id image.
 */
package com.nio.pe.niopower.myinfo.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.coremodel.payment.Product;
import com.nio.pe.niopower.myinfo.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class MallProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public MallProductAdapter(int layoutResId, @Nullable List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable Product item) {
        GlideImageView imageView = null;
        if (helper != null) {
            imageView = helper.getView(R.id.image);
        }
        // With a null holder nothing is set; a null item still reaches setUrl, as a null URL.
        if (imageView != null) {
            imageView.setUrl(item != null ? item.getProductImage() : null);
        }
    }
}
