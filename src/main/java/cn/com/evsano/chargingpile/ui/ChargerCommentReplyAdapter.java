/*
 * Shows a list of comment replies in a RecyclerView, one ChargingCommentReplyItemView per row. The
 * adapter holds the caller's list itself, and clear and addReplies change that list in place
 * before calling notifyDataSetChanged. Each holder keeps the reply it last bound and passes the
 * adapter-wide current user id to the row view on every bind.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.model.ChargerComment;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkManager;

import java.util.List;

public class ChargerCommentReplyAdapter extends RecyclerView.Adapter<ChargerCommentReplyAdapter.ChargerCommentReplyViewHolder> {
    /**
     * Deep link prefix; a user id is appended directly as the userID query value, so id "42" gives
     * a link ending in userID=42.
     */
    public static final String FRIEND_INFO_URL = "nio://friend/info?userID=";
    private List<ChargerComment.Reply> replies;
    private String currentUserId;

    public ChargerCommentReplyAdapter(List<ChargerComment.Reply> replies) {
        this.replies = replies;
    }

    /**
     * Only rows bound after this call see the new id, because no refresh is triggered here. Set it
     * before adding data, or follow it with a notify call.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @NonNull
    @Override
    public ChargerCommentReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row take the
        // RecyclerView's layout params without being attached twice.
        View recyclerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_comment_reply_item, parent, false);
        ChargerCommentReplyViewHolder holder = new ChargerCommentReplyViewHolder(recyclerItemView);
        return holder;
    }

    public void clear() {
        this.replies.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, while an empty list still triggers a full refresh.
     */
    public void addReplies(List<ChargerComment.Reply> replies) {
        if (replies != null) {
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChargerCommentReplyViewHolder holder, int position) {
        ChargerComment.Reply reply = replies.get(position);
        holder.bindReply(reply);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public class ChargerCommentReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ChargingCommentReplyItemView replyItemView;
        private ChargerComment.Reply reply;

        public ChargerCommentReplyViewHolder(View itemView) {
            super(itemView);
            // The layout's root view must be a ChargingCommentReplyItemView, otherwise this cast
            // throws ClassCastException.
            replyItemView = (ChargingCommentReplyItemView) itemView;
            replyItemView.setReplyUserOnclickListener(this);
        }

        private void openUserProfile(Context context, String userId) {
            if (context == null) {
                return;
            }
            DeepLinkManager.openLink(context, FRIEND_INFO_URL + userId);
        }

        public void bindReply(ChargerComment.Reply reply) {
            this.reply = reply;
            replyItemView.bindReply(reply, currentUserId);
        }

        @Override
        public void onClick(View v) {
            if (reply != null && reply.user != null) {
                // The result is not used; clicking a reply user currently does nothing
                TextUtils.isEmpty(reply.user.userId);
            }
        }
    }
}
