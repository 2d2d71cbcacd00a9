/*
 * Binds banner models into list rows: each row shows an image through Glide and shows or hides a
 * title view. The adapter's convert callback reads the model, sets the title view, and hands the
 * image URL to loadImage, which loads it with the adapter's context.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BannerAdapter extends BaseQuickAdapter<BannerActivityModel, BaseViewHolder> {

    public BannerAdapter(int layoutResId, @Nullable List<BannerActivityModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable BannerActivityModel item) {
        ImageView imageView = null;
        if (helper != null) {
            imageView = helper.getView(R.id.banner_image);
        }
        // A null item leaves the row untouched: no title change and no image load.
        if (item == null) {
            return;
        }
        CharSequence desc = item.getDesc();
        // The title view's visibility follows the description being non-empty; when it is shown,
        // it is filled with the title, not the description.
        if (desc == null || desc.length() == 0) {
            if (helper != null) {
                helper.setVisible(R.id.banner_title, false);
            }
        } else {
            if (helper != null) {
                helper.setVisible(R.id.banner_title, true);
                helper.setText(R.id.banner_title, item.getTitle());
            }
        }
        loadImage(item.getImage(), imageView);

    }

    public final void loadImage(@Nullable String url, @Nullable ImageView imageView) {
        // Either argument being null skips the load, so a null helper in convert also means no
        // image.
        if (url == null || imageView == null) {
            return;
        }
        Glide.with(mContext)
                .load(url)
                .into(imageView);
    }

}
