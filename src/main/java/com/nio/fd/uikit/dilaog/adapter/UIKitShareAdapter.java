/*
 * Shows share targets as single TextViews, each with the item's image drawn above its text. A tap
 * passes the item's identification to the listener set through setOnItemClickListener. The
 * listener is read at tap time, and a null list yields no cells.
 */
package com.nio.fd.uikit.dilaog.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.bean.UIKitDialogItemBean;
import com.nio.fd.uikit.dilaog.OnUIKitDialogItemClickListener;

import java.util.List;

/**
 * Share targets in a grid: the item's image above its text; a click hands the item's
 * identification to the listener.
 */
public class UIKitShareAdapter extends RecyclerView.Adapter<UIKitShareAdapter.ViewHolder> {
    private final Context context;
    private final List<UIKitDialogItemBean> items;
    private OnUIKitDialogItemClickListener onItemClickListener;

    public UIKitShareAdapter(Context context, List<UIKitDialogItemBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnUIKitDialogItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The width fills the cell and the height wraps the icon plus text, unlike the fixed 52 dp
        // rows of OptionAdapter.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.uiKit_nio_black));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UIKitDialogItemBean item = items.get(position);
        holder.textView.setText(item.getItemContent());
        // The resource id goes in the top slot, and 0 leaves the other sides without a drawable.
        // Setting it on every bind replaces the icon left on a recycled view, and an id of 0
        // clears the top as well.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageResource(), 0, 0);
        // This captures the item bound at this position and checks for the listener only when the
        // cell is tapped.
        holder.textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item.getIdentification());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
