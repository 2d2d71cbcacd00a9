/*
 * Recycler adapter for POI search results with a single row type. wrapItem wraps each IPoiItem in
 * a PoiSearchViewModel. Both constructors register a ChargingPilePoiSearchHolder of view type 1,
 * one with a click listener and one without.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch;

import android.content.Context;

import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public class PoiSearchResultAdapter extends BaseRecyclerAdapter {
    public static IDataAdapter wrapItem(IPoiItem item) {
        return new PoiSearchResultAdapter.PoiSearchViewModel(item);
    }

    public PoiSearchResultAdapter(Context context) {
        super(context);
        registerViewHolder(new ChargingPilePoiSearchHolder(context, 1));
    }

    public PoiSearchResultAdapter(Context context, ChargingPilePoiSearchHolder.PoiItemClickListener clickListener) {
        super(context);
        registerViewHolder(new ChargingPilePoiSearchHolder(context, 1, clickListener));
    }

    /**
     * Every model reports view type 1, which matches the registered holder. keyword starts empty,
     * so rows show plain text until setKeyword supplies a search term.
     */
    public static final class PoiSearchViewModel implements IDataAdapter {
        private final IPoiItem item;

        public String keyword = "";

        public PoiSearchViewModel(IPoiItem item) {
            this.item = item;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        public final IPoiItem getItem() {
            return this.item;
        }

        public final String getKeyword() {
            return this.keyword;
        }

        public final void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
