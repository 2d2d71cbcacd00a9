/*
 * Shows the picker's media folders in a RecyclerView. Each row is inflated from a layout and shows
 * the bucket's name, its image count and a cover loaded with Glide. A tap reports the bucket id to
 * the listener given at construction. setData replaces the rows with a copy of the passed list and
 * redraws them all.
 */
package com.nio.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nio.gallery.R;
import com.nio.gallery.storage.bean.BucketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder list of the picker: cover, name and count of each bucket; a tap reports its id.
 */
public class BucketListAdapter extends RecyclerView.Adapter<BucketListAdapter.BucketHolder> {

    public interface BucketSelectListener {
        void onBucketSelected(long bucketId);
    }

    private final Context context;
    private final BucketSelectListener listener;
    /**
     * The adapter owns this list: setData copies items in, so later changes to the caller's list
     * are not seen.
     */
    private final List<BucketBean> buckets = new ArrayList<>();

    public BucketListAdapter(Context context, BucketSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<BucketBean> data) {
        buckets.clear();
        // Null leaves the list empty, which shows no rows.
        if (data != null) {
            buckets.addAll(data);
        }
        // Every row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BucketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        return new BucketHolder(LayoutInflater.from(context).inflate(R.layout.gallery_bucket_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BucketHolder holder, int position) {
        BucketBean bucket = buckets.get(position);
        holder.name.setText(bucket.getBucketName());
        // Converting to text keeps a number from being taken by setText(int) as a string resource
        // id.
        holder.count.setText(String.valueOf(bucket.getImageCount()));
        // Loading into the same ImageView replaces the request left on a recycled row, so an old
        // cover does not arrive late.
        Glide.with(context).load(bucket.getCover()).into(holder.cover);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The bucket captured at bind time supplies the id reported for this row.
                listener.onBucketSelected(bucket.getBucketId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    static class BucketHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        BucketHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.gallery_bucket_item_cover);
            name = itemView.findViewById(R.id.gallery_bucket_item_name);
            count = itemView.findViewById(R.id.gallery_bucket_item_count);
        }
    }
}
