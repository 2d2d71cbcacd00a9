/*
 * RecyclerView adapter for ChargerComment items, each shown in a ChargingCommentItemView with a
 * delete action. A delete shows a confirmation dialog, calls PEApi.deleteComment off the main
 * thread and handles the result on it. On success it removes the row and notifies the Listener.
 * offset is subtracted from a holder's absolute adapter position to find the index in comments.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargerComment;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ChargerCommentAdapter extends RecyclerView.Adapter<ChargerCommentAdapter.ChargerCommentViewHolder> {

    private List<ChargerComment> comments = new ArrayList<>();
    private int offset;
    private Listener listener;

    /**
     * A non-null list is used as is, not copied, so addComments, clear and deletions change the
     * caller's list; a null argument leaves an empty list.
     */
    public ChargerCommentAdapter(List<ChargerComment> comments, int offset) {
        this.comments.clear();
        if (comments != null) {
            this.comments = comments;
        }
        this.offset = offset;
    }

    /**
     * Appends the comments and redraws the whole list; newComments must be non-null.
     */
    public void addComments(List<ChargerComment> newComments) {
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChargerCommentViewHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @NonNull
    @Override
    public ChargerCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are ignored; the holder casts
        // the root to ChargingCommentItemView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_comment_item, null);
        return new ChargerCommentViewHolder(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    public interface Listener {
        void onItemDeleted();
    }

    public class ChargerCommentViewHolder extends RecyclerView.ViewHolder {
        private ChargingCommentItemView commentView;
        private ChargerComment comment;

        public ChargerCommentViewHolder(View itemView) {
            super(itemView);
            commentView = (ChargingCommentItemView) itemView;

            // The item view's delete callback opens a confirmation dialog; only the right button
            // goes on to the API call.
            commentView.setListener(() -> {
                showDeleteDialog(itemView);

            });
        }

        private void showDeleteDialog(View itemView) {
            new CommonAlertDialog.Builder(itemView.getContext())
                    .setContent("确定删除？")
                    .setLeftButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("确定", (dialog, which) -> {
                        confirmDelete(dialog, which);
                    })
                    .build()
                    .show();
        }

        private void confirmDelete(DialogInterface dialog, int which) {
            dialog.dismiss();
            deleteComment();
        }

        private void deleteComment() {
            // Uses the comment last bound to this holder, which is the row shown at the time of
            // the tap.
            PEApi.deleteComment(comment.commentId)
                    .compose(Rx2Helper.applyIoToMainThread())
                    .subscribe(new ConsumerObserver<BaseResponse<Void>>() {
                        @Override
                        public void onError(int code, String msg, String url, BaseResponse<?> response) {
                            ToastUtil.showToast(commentView.getContext(), "删除评论失败");
                        }

                        @Override
                        public void onNext(BaseResponse<Void> baseResponse) {
                            // The index is worked out when the response arrives, not when the
                            // delete was requested. For example, with offset 1 and absolute
                            // position 3, the comment at index 2 is removed. A holder that is no
                            // longer bound reports position -1, which gives a negative index and
                            // is skipped.
                            int realIndex = getAbsoluteAdapterPosition() - offset;
                            if (realIndex >= 0) {
                                comments.remove(realIndex);
                                notifyItemRemoved(realIndex);
                                if (listener != null)
                                    listener.onItemDeleted();
                            }
                        }
                    });
        }

        public void bind(ChargerComment comment) {
            this.comment = comment;
            commentView.bind(comment);
        }

        public static ChargingCommentItemView getCommentView(ChargerCommentViewHolder holder) {
            return holder.commentView;
        }
    }

    public static int getOffset(ChargerCommentAdapter adapter) {
        return adapter.offset;
    }

    /**
     * getComments returns the adapter's live list, not a copy.
     */
    public static List getComments(ChargerCommentAdapter adapter) {
        return adapter.comments;
    }

    public static Listener getListener(ChargerCommentAdapter adapter) {
        return adapter.listener;
    }
}
