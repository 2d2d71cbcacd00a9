/*
 * View holder for heading rows. It inflates item_choose_area_title, finds the title TextView in
 * initView, and on bind copies the title only from TitleData items, ignoring any other
 * BaseAdapterData. createHolder builds a fresh holder with the same context and view type, which
 * is why both are kept in fields.
 */
package com.nio.pe.niopower.myinfo.viewmodel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.adapter.BaseAdapterData;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class TitleHolder extends BaseRecyclerViewHolder<BaseAdapterData> {

    private TextView titleView;

    public TitleHolder(Context context, int viewType) {
        super(context, viewType);
        this.context = context;
        this.viewType = viewType;
    }

    private Context context;
    private int viewType;

    @Override
    public void initView() {
        titleView = inflatedView.findViewById(R.id.choose_area_item_title);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        return new TitleHolder(context, viewType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_choose_area_title;
    }

    @Override
    public void bindData(int position, BaseAdapterData data, int viewType, ViewGroup parent) {
        if (data instanceof TitleData) {
            ((TitleData) data).bindTo(this);
        }
    }


    /**
     * titleView is set only by initView, so calling this before initView throws
     * NullPointerException. Returns this for chaining.
     */
    public TitleHolder setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
