/*
 * Inflates a suggestion row and, when it is tapped, pushes the row's root view into the adapter's
 * suggestion subject, while bind passes the user data on to that view. The casts in both the click
 * handler and bind require the layout's root to be an AtSuggestionItemView.
 */
package com.nio.pe.niopower.community.article.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.view.AtSuggestionItemView;

import io.reactivex.subjects.Subject;

public class AtSuggestionViewHolder extends RecyclerView.ViewHolder {

    public AtSuggestionViewHolder(LayoutInflater inflater, ViewGroup parent,
            Subject<AtSuggestionItemView> suggestionClicks) {
        super(inflater.inflate(R.layout.view_community_at_suggestion_layout, parent, false));


        // The listener is set once at creation and reads from the tapped view, so it still reports
        // the current data after the holder is rebound to another position.
        itemView.setOnClickListener(
                (view) -> notifySelected(suggestionClicks, view));
    }

    private static void notifySelected(Subject<AtSuggestionItemView> notifier, View view) {
        notifier.onNext((AtSuggestionItemView) view);
    }

    public void bind(ArticleUserWrapper item) {
        AtSuggestionItemView itemView = (AtSuggestionItemView) this.itemView;
        itemView.bind(item);
    }
}
