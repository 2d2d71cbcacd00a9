/*
 * Inflates the static "search all users" row and forwards each tap on it, as the tapped view, into
 * the subject the adapter passed in.
 */
package com.nio.pe.niopower.community.article.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;

import io.reactivex.subjects.PublishSubject;

public class SearchAllUserViewHolder extends RecyclerView.ViewHolder {

    public SearchAllUserViewHolder(LayoutInflater inflater, ViewGroup parent,
            PublishSubject<View> searchAllClicks) {
        super(inflater.inflate(R.layout.view_community_search_all_user_layout, parent, false));

        itemView.setOnClickListener(
                (view) -> notifyClicked(searchAllClicks, view));

    }

    /**
     * Click listeners run on the main thread, so subscribers receive this emission there unless
     * they change schedulers.
     */
    private static void notifyClicked(PublishSubject<View> searchAllClicks, View view) {
        searchAllClicks.onNext(view);
    }
}
