package com.nio.gallery.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nio.gallery.MediaItem;
import com.nio.gallery.MimeType;
import com.nio.gallery.R;
import com.nio.gallery.SelectedCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The media grid of the picker over a MediaStore cursor. In the all-media bucket the first cell
 * opens the camera; photos just taken are shown ahead of the cursor's rows until the next cursor
 * comes. Tapping a cell's check selects it (up to the limit), tapping the cell previews it.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {

    /** The host activity takes the photo. */
    public interface OnPhotoCapture {
        void capture();
    }

    public interface StatusUpdateListener {
        void updateSelectionState();

        void onMediaPreview(String path, String mimeType);
    }

    private final Context context;
    private final SelectedCollection selectedCollection;
    private final int selectionLimit;
    private final StatusUpdateListener listener;
    private final List<MediaItem> insertedItems = new ArrayList<>();
    private Cursor cursor;
    private boolean allBucket;

    public MediaAdapter(Context context, SelectedCollection selectedCollection, int selectionLimit,
                        StatusUpdateListener listener) {
        this.context = context;
        this.selectedCollection = selectedCollection;
        this.selectionLimit = selectionLimit;
        this.listener = listener;
    }

    public void setAllBucket(boolean allBucket) {
        this.allBucket = allBucket;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * The caller closes the old cursor.
     */
    public void swapCursor(Cursor newCursor) {
        cursor = newCursor;
        insertedItems.clear();
        notifyDataSetChanged();
    }

    public void insertItem(MediaItem mediaItem) {
        insertedItems.add(0, mediaItem);
        notifyDataSetChanged();
    }

    private int captureCount() {
        return allBucket ? 1 : 0;
    }

    private MediaItem getItem(int position) {
        if (allBucket && position == 0) {
            return new MediaItem(MediaItem.CAPTURE_ID, MediaItem.CAPTURE_NAME, null, 0);
        }
        int index = position - captureCount();
        if (index < insertedItems.size()) {
            return insertedItems.get(index);
        }
        cursor.moveToPosition(index - insertedItems.size());
        return MediaItem.fromCursor(cursor);
    }

    @Override
    public int getItemCount() {
        int rows = cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
        return captureCount() + insertedItems.size() + rows;
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.gallery_media_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
        MediaItem item = getItem(position);
        if (item.isCapture()) {
            holder.image.setImageResource(R.drawable.icon_camera_open);
            holder.check.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (context instanceof OnPhotoCapture) {
                    ((OnPhotoCapture) context).capture();
                }
            });
            return;
        }
        Glide.with(context).load(item.path).into(holder.image);
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setChecked(selectedCollection.contains(item));
        boolean video = MimeType.isVideo(item.mimeType);
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            long seconds = item.duration / 1000;
            holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
        holder.check.setOnClickListener(v -> toggle(item, holder.getBindingAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMediaPreview(item.path, item.mimeType);
            }
        });
    }

    private void toggle(MediaItem item, int position) {
        if (selectedCollection.contains(item)) {
            selectedCollection.remove(item);
        } else if (selectedCollection.size() >= selectionLimit) {
            Toast.makeText(context, context.getString(R.string.lg_widget_gallery_error_over_count, selectionLimit),
                    Toast.LENGTH_SHORT).show();
        } else {
            selectedCollection.addItem(item);
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.updateSelectionState();
        }
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;
        final TextView duration;

        MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_media_item_image);
            check = itemView.findViewById(R.id.gallery_media_item_check);
            duration = itemView.findViewById(R.id.gallery_media_item_duration);
        }
    }
}
