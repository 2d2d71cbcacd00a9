/*
 * Binds one search-result view model to a PoiSearchItemView row and passes taps on that row to an
 * optional listener. initView takes the inflated row and installs a click listener that ignores
 * double clicks. bindData then picks the icon by item kind and fills in the name and address,
 * highlighting the keyword when one is set. createHolder builds new holders that carry the same
 * listener, so they report taps the same way.
 */
package com.nio.pe.niopower.niopowerlibrary.poisearch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.CharSequenceManagerUtil;
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel;
import com.nio.pe.niopower.coremodel.chargingmap.poi.IPoiItem;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;
import com.nio.pe.niopower.qos.TouchQos;

public class ChargingPilePoiSearchHolder extends BaseRecyclerViewHolder<PoiSearchResultAdapter.PoiSearchViewModel> {
    public PoiSearchItemView poiSearchItemView;
    /**
     * Last model passed to bindData; the click handler reads it.
     */
    public PoiSearchResultAdapter.PoiSearchViewModel viewModel;
    public PoiItemClickListener clickListener;

    public ChargingPilePoiSearchHolder(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void initView() {
        poiSearchItemView = (PoiSearchItemView) inflatedView;
        poiSearchItemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // viewModel is the one last set by bindData, so a click reports the item
                // this row currently shows. An adapter built without a listener ignores the tap.
                if (clickListener != null) clickListener.onItemClick(viewModel.getItem());
            }
        });
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Passes clickListener along so that holders created from this one report taps to the same
        // listener.
        return new ChargingPilePoiSearchHolder(context, viewType, clickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_poi_search_item;
    }

    @Override
    public void bindData(int position, PoiSearchResultAdapter.PoiSearchViewModel viewModel, int viewType, ViewGroup parent) {
        try {
            this.viewModel = viewModel;
            IPoiItem data = viewModel.getItem();
            String keyWord = viewModel.getKeyword();
            // Icon choice: a PowerCollectionItem gets the resource icon. Any other item is cast to
            // PoiSearchItemData, where the history flag takes precedence over ext.power. When it
            // is not history, a non-null power gives the resource icon and a null power gives the
            // plain POI icon.
            if (data instanceof PowerCollectionDataModel.PowerCollectionItem) {
                poiSearchItemView.setPoiSearchItemTypeIcon(R.drawable.search_resource_icon);
            } else {
                PoiSearchItemData searchItemData = (PoiSearchItemData) data;
                boolean isHistory = searchItemData.isHis;
                boolean hasPower = searchItemData.ext.power != null;
                if (isHistory) {
                    poiSearchItemView.setPoiSearchItemTypeIcon(R.drawable.search_history);
                } else {
                    poiSearchItemView.setPoiSearchItemTypeIcon(hasPower ? R.drawable.search_resource_icon : R.drawable.search_poi_icon);
                }
            }

            this.poiSearchItemView = (PoiSearchItemView) inflatedView;
            String poiName = data.getPoiName();
            // An empty keyword shows plain text. Otherwise colorText highlights the keyword in
            // both the address and the name, using the same color for each.
            if (keyWord.isEmpty()) {
                this.poiSearchItemView.setPoiSearchItemAddress(data.getAddress());
                this.poiSearchItemView.setPoiSearchItemName(poiName);
            } else {
                CharSequenceManagerUtil util = CharSequenceManagerUtil.INSTANCE;
                CharSequence address = util.colorText(data.getAddress(), keyWord, Color.parseColor("#00BEBE"));
                CharSequence name = util.colorText(poiName, keyWord, Color.parseColor("#00BEBE"));
                this.poiSearchItemView.setPoiSearchItemAddress(address);
                this.poiSearchItemView.setPoiSearchItemName(name);
            }
        } catch (Exception e) {
            // Any failure during binding is reported to TouchQos under "cat3" instead of crashing,
            // for example a ClassCastException for an item of neither type or a null ext. The row
            // keeps whatever was set before the failure.
            TouchQos.reportThrowable("cat3", e);
        }

    }

    public void setClickListener(PoiItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Constructor used by the listener-taking adapter. The two-argument constructor leaves
     * clickListener null until setClickListener is called.
     */
    public ChargingPilePoiSearchHolder(Context context, int viewType, PoiItemClickListener clickListener) {
        super(context, viewType);
        this.clickListener = clickListener;
    }

    public interface PoiItemClickListener {
        void onItemClick(IPoiItem item);
    }
}
