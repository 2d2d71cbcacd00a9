// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a list grouped under index letters.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorts its items by the first letter of their index field (others under "#", last) and shows a
 * title row above each letter group.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    List<T> datas = new ArrayList<>();
    List<EntityWrapper<T>> rows = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    private final List<Runnable> observers = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        List<EntityWrapper<T>> items = new ArrayList<>();
        for (int i = 0; i < this.datas.size(); i++) {
            T item = this.datas.get(i);
            String field = item.getFieldIndexBy();
            // The pinyin field gets the index field unchanged; the library converts Chinese text
            // to pinyin, so here an entry not starting with a Latin letter falls under "#".
            item.setFieldPinyinIndexBy(field);
            EntityWrapper<T> w = new EntityWrapper<>();
            w.data = item;
            w.originalPosition = i;
            String first = field == null || field.isEmpty() ? "#" : field.substring(0, 1).toUpperCase(Locale.ROOT);
            w.index = first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
            w.indexTitle = w.index;
            items.add(w);
        }
        // Entries with the same letter compare equal, so the stable sort keeps their input order;
        // the library also sorts within a letter by pinyin.
        Collections.sort(items, (a, b) -> a.index.equals(b.index) ? 0 : a.index.equals("#") ? 1
                : b.index.equals("#") ? -1 : a.index.compareTo(b.index));
        List<EntityWrapper<T>> result = new ArrayList<>();
        String last = null;
        for (EntityWrapper<T> w : items) {
            if (!w.index.equals(last)) {
                EntityWrapper<T> title = new EntityWrapper<>();
                title.index = title.indexTitle = last = w.index;
                result.add(title);
            }
            result.add(w);
        }
        rows = result;
        notifyDataSetChanged();
        if (callback != null) callback.onFinished(result);
    }

    public List<T> getItems() {
        return datas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public void notifyDataSetChanged() {
        for (Runnable r : observers) r.run();
    }

    void observe(Runnable observer) {
        observers.add(observer);
    }
}
