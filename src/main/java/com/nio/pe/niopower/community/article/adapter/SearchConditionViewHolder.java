/*
 * Inflates the search condition row, finds its searchCondition TextView once at construction, and
 * lets the adapter set that view's text through bindCondition.
 */
package com.nio.pe.niopower.community.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;

public class SearchConditionViewHolder extends RecyclerView.ViewHolder {

    private final TextView conditionText;

    public SearchConditionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.view_community_search_condition_layout, parent, false));
        // Looked up once here, so each rebind only calls setText instead of searching the view
        // tree again.
        conditionText = itemView.findViewById(R.id.searchCondition);
    }

    public void bindCondition(String condition) {
        conditionText.setText(condition);
    }
}
