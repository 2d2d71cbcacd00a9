// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list grouped under index letters.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The RecyclerView adapter behind an IndexableLayout: header rows, then the letter groups. */
class RealAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TITLE = 1, CONTENT = 2;
    private final IndexableAdapter<T> adapter;
    private final List<SimpleHeaderAdapter<?>> headers;

    RealAdapter(IndexableAdapter<T> adapter, List<SimpleHeaderAdapter<?>> headers) {
        this.adapter = adapter;
        this.headers = headers;
    }

    @SuppressWarnings("unchecked")
    private List<EntityWrapper<T>> rows() {
        List<EntityWrapper<T>> rows = new ArrayList<>();
        for (SimpleHeaderAdapter<?> h : headers) {
            if (h.adapter != adapter || h.datas == null) continue;
            EntityWrapper<T> title = new EntityWrapper<>();
            title.index = h.index;
            title.indexTitle = h.indexTitle;
            rows.add(title);
            for (Object d : h.datas) {
                EntityWrapper<T> w = new EntityWrapper<>();
                w.data = (T) d;
                w.index = h.index;
                rows.add(w);
            }
        }
        rows.addAll(adapter.rows);
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position).isTitle() ? TITLE : CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final EntityWrapper<T> row = rows().get(position);
        if (row.isTitle()) {
            adapter.onBindTitleViewHolder(holder, row.indexTitle);
            // Title rows take no clicks in this stub, unlike the library, which passes title
            // clicks to a listener set with setOnItemTitleClickListener.
            holder.itemView.setOnClickListener(null);
        } else {
            adapter.onBindContentViewHolder(holder, row.data);
            holder.itemView.setOnClickListener(v -> {
                if (adapter.contentClickListener != null) {
                    adapter.contentClickListener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }
}
