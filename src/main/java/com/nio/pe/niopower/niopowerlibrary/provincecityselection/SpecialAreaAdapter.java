/*
 * Lists a province's cities in a vertical RecyclerView and gives each city row the needDistrict
 * flag and the province title. The row uses them to decide where a tap leads and to build the
 * display name. It works like DistrictAdapter, with SpecialAreaHolder in place of DistrictHolder.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialAreaAdapter extends BaseRecyclerAdapter<BaseAdapterData> {

    public static final int TYPE_SPECIAL_AREA = 1;
    public static final int TYPE_TITLE = 2;

    private RecyclerView recyclerView;
    private boolean needDistrict;
    private String provinceStr;

    /**
     * Also installs a vertical LinearLayoutManager and attaches the adapter to the given
     * RecyclerView, so setup finishes inside the constructor.
     */
    public SpecialAreaAdapter(Context context, RecyclerView recyclerView, boolean needDistrict, String provinceStr) {
        super(context);
        this.needDistrict = needDistrict;
        this.provinceStr = provinceStr;
        this.recyclerView = recyclerView;
        setupRecyclerView();
        addDefaultHolders();
    }


    private void addDefaultHolders() {
        addHolderForType(TYPE_SPECIAL_AREA);
        addHolderForType(TYPE_TITLE);
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Unknown types register no holder; each holder receives the type constant it is registered
     * under.
     */
    public void addHolderForType(int type) {
        BaseRecyclerViewHolder holder = null;
        switch (type) {
            case TYPE_SPECIAL_AREA:
                holder = new SpecialAreaHolder(context, TYPE_SPECIAL_AREA, needDistrict, provinceStr);
                break;
            case TYPE_TITLE:
                holder = new TitleHolder(context, TYPE_TITLE);
                break;
            default:
                break;
        }
        if (holder != null) {
            registerViewHolder(holder);
        }
    }

    /**
     * Clears and refills the items; areaBeans must not be null because it is copied before the
     * clear.
     */
    public void setData(List<StructAreaBean.CityBean> areaBeans) {
        List<BaseAdapterData> list = new ArrayList<>();
        list.addAll(areaBeans);
        clear();
        addAll(list);
    }
}
