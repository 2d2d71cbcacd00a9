/*
 * Backs a RecyclerView list that mixes three kinds of rows in one untyped items list:
 * ArticleUserWrapper suggestions, a SearchCondition row and a SearchAllUserData row.
 * getItemViewType picks the row kind from each item's runtime class, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. Holders push row clicks into two PublishSubjects
 * owned here, and callers subscribe to them through observeSuggestionSelections and
 * observeSearchAllClicks. The mutating methods lock on the items list but never notify the
 * RecyclerView, so a change shows on screen only after the caller notifies the adapter.
 */
package com.nio.pe.niopower.community.article.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.view.AtSuggestionItemView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adapter for the @-mention search list: user suggestions, the typed search condition
 * and a "search all users" entry.
 */
public class AtSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each one must stay distinct.
     */
    private static final int VIEW_TYPE_AT_SUGGESTION = 0;

    private static final int VIEW_TYPE_SEARCH_CONDITION = 1;

    private static final int VIEW_TYPE_SEARCH_ALL_USER = 2;

    /**
     * Holds only ArticleUserWrapper, SearchCondition and SearchAllUserData objects; any other type
     * added here makes getItemViewType throw when that row is laid out.
     */
    private final ArrayList<Object> items = new ArrayList<>();

    /**
     * Shared with every AtSuggestionViewHolder this adapter creates; it emits the tapped item
     * view, and observeSuggestionSelections turns that view into its bound user.
     */
    private final PublishSubject<AtSuggestionItemView> suggestionClicks = PublishSubject.create();

    /**
     * Receives the tapped view from each SearchAllUserViewHolder; observeSearchAllClicks replaces
     * the view with a plain marker object before subscribers see it.
     */
    private final PublishSubject<View> searchAllClicks = PublishSubject.create();

    private final LayoutInflater inflater;

    public AtSearchAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public boolean addItem(Object item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    public void addItems(Collection<?> newItems) {
        synchronized (items) {
            items.addAll(newItems);
        }
    }

    public void addSearchAllUser() {
        synchronized (items) {
            // Inserting at index size is an append, so the search-all row goes after every item
            // already in the list.
            items.add(items.size(), new SearchAllUserData());
        }
    }

    public void addSearchCondition(String condition) {
        synchronized (items) {
            // Index 0 puts the condition row ahead of any suggestions already added.
            items.add(0, new SearchCondition(condition));
        }
    }

    public Observable<ArticleUserWrapper> observeSuggestionSelections() {
        // Each emission is the ArticleUserWrapper that the tapped AtSuggestionItemView was last
        // bound to through bind.
        return suggestionClicks.map(AtSearchAdapter::toArticleUser);
    }

    private static ArticleUserWrapper toArticleUser(AtSuggestionItemView itemView) throws Exception {
        return itemView.getBindData();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    public Object removeItem(int position) {
        synchronized (items) {
            return items.remove(position);
        }
    }

    public void removeLastItem() {
        synchronized (items) {
            // On an empty list size minus 1 is -1, so this throws IndexOutOfBoundsException; call
            // it only when at least one item exists.
            items.remove(items.size() - 1);
        }
    }

    public Observable<Object> observeSearchAllClicks() {
        // Subscribers get a fresh Object for each tap, which tells them only that the row was
        // tapped.
        return searchAllClicks.map(AtSearchAdapter::toSearchAllClick);
    }

    private static Object toSearchAllClick(View view) throws Exception {
        return new Object();
    }

    public Object setItem(int location, Object value) {
        synchronized (items) {
            return items.set(location, value);
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = items.get(position);
        // The row type comes from instanceof on the stored item; for example, after
        // addSearchCondition("ab") the item at position 0 is a SearchCondition and yields
        // VIEW_TYPE_SEARCH_CONDITION.
        if (item instanceof ArticleUserWrapper) return VIEW_TYPE_AT_SUGGESTION;
        else if (item instanceof SearchAllUserData) return VIEW_TYPE_SEARCH_ALL_USER;
        else if (item instanceof SearchCondition) return VIEW_TYPE_SEARCH_CONDITION;
        else throw new RuntimeException("Unknown item type.");
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id shifts whenever an item is inserted or
        // removed before it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_AT_SUGGESTION:
                return new AtSuggestionViewHolder(inflater, parent, suggestionClicks);
            case VIEW_TYPE_SEARCH_CONDITION:
                return new SearchConditionViewHolder(inflater, parent);
            case VIEW_TYPE_SEARCH_ALL_USER:
                return new SearchAllUserViewHolder(inflater, parent, searchAllClicks);
        }
        // Reached only for a view type outside the three constants, and getItemViewType throws
        // before it can return one.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
        // The type is worked out again from the item at this position, so the casts below depend
        // on RecyclerView having created this holder for that same type.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_AT_SUGGESTION:
                ArticleUserWrapper item = (ArticleUserWrapper) items.get(position);
                AtSuggestionViewHolder viewHolder = (AtSuggestionViewHolder) holder;
                viewHolder.bind(item);
                break;
            case VIEW_TYPE_SEARCH_CONDITION:
                // The row text is the condition with "@ " in front; for example, condition "ab"
                // shows as "@ ab".
                SearchCondition searchCondition = (SearchCondition) items.get(position);
                ((SearchConditionViewHolder) holder).bindCondition(
                        "@ " + searchCondition.getText());
                break;
            // Search-all rows have nothing to bind, because their click listener was attached when
            // the holder was created.
            default:
                break;
        }
    }

    /**
     * Wraps the typed search text so that getItemViewType can tell the condition row apart from
     * user suggestions.
     */
    public static class SearchCondition {

        public SearchCondition(String text) {
            this.text = text;
        }

        private String text;

        public String getText() {
            return text;
        }
    }

    public static class SearchAllUserData {
        /**
         * With a private constructor, only code inside AtSearchAdapter, such as addSearchAllUser,
         * can create instances; the object carries no data and serves only as a row-type marker.
         */
        private SearchAllUserData() {

        }
    }
}
