/*
 * Row holder for section headers. It inflates item_choose_area_title and finds the title TextView
 * in initView. bindData then hands a TitleData to its bind method, which calls back into
 * setTitleText.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class TitleHolder extends BaseRecyclerViewHolder<BaseAdapterData> {

    private TextView titleView;
    private Context context;
    private int viewType;

    public TitleHolder(Context context, int dataType) {
        super(context, dataType);
        this.context = context;
        this.viewType = dataType;
    }

    @Override
    public void initView() {
        titleView = inflatedView.findViewById(R.id.choose_area_item_title);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Reuses the stored context and view type, so the new holder is created for the same type.
        return new TitleHolder(context, viewType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_choose_area_title;
    }

    @Override
    public void bindData(int position, BaseAdapterData item, int digUpLevel, ViewGroup container) {
        // Items that are not TitleData are ignored, and the previous text stays.
        if (item instanceof TitleData) {
            ((TitleData) item).bind(this);
        }
    }

    public TitleHolder setTitleText(String title) {
        // Requires that initView has already found titleView.
        titleView.setText(title);
        return this;
    }

}
