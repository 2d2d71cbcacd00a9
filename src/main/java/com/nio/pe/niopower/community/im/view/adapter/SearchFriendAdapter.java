/*
 * Shows one avatar row for each Friend in a list. bindData stores the row's position as the item
 * view's tag. The adapter itself is the click listener of every row, so onClick reads that tag
 * back and hands the position to the registered OnItemClickListener. updateView swaps in a new
 * list and redraws every row.
 */
package com.nio.pe.niopower.community.im.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.community.Friend;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter<SearchFriendAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener mItemClickListener;
    /**
     * Starts empty, so the count is 0 until updateView. After that it is the caller's list itself,
     * which getItems also returns.
     */
    private List<Friend> mList = new ArrayList();
    private WeakReference<Context> mContext;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AvatarImageView ivAvatar;

        public ViewHolder(View view) {
            super(view);
            this.ivAvatar = view.findViewById(R.id.iv_avatar);
        }
    }

    public SearchFriendAdapter(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    private void bindData(ViewHolder viewHolder, int position) {
        Friend friend = this.mList.get(position);
        viewHolder.ivAvatar.setUrl(friend.getAvatar());
        // onClick reads this tag, so a click reports the position from the row's last bind.
        viewHolder.itemView.setTag(Integer.valueOf(position));
    }

    public int getItemCount() {
        return this.mList.size();
    }

    /**
     * The id is the position, so an item that moves gets a new id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public List<Friend> getItems() {
        return this.mList;
    }

    public void onClick(View view) {
        OnItemClickListener onItemClickListener = this.mItemClickListener;
        if (onItemClickListener != null) {
            // With no listener set, the click is dropped.
            onItemClickListener.onItemClick(((Integer) view.getTag()).intValue());
        }
    }

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindData(viewHolder, position);
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root are not applied.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_search_friend_adapter, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void updateView(List<Friend> list) {
        // A null list would make getItemCount throw during the redraw.
        this.mList = list;
        notifyDataSetChanged();
    }
}
