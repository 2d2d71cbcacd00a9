/*
 * Lists a city's districts in a vertical RecyclerView and passes the province-and-city prefix down
 * to each district row, so a tap can report the full place name.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends BaseRecyclerAdapter<BaseAdapterData> {

    public static final int TYPE_DISTRICT = 1;
    public static final int TYPE_TITLE = 2;

    private RecyclerView recyclerView;
    private String provinceCity;

    /**
     * Constructing the adapter also installs a vertical LinearLayoutManager and attaches the
     * adapter to the given RecyclerView, so the caller needs no further setup.
     */
    public DistrictAdapter(Context context, RecyclerView recyclerView, String provinceCity) {
        super(context);
        this.provinceCity = provinceCity;
        this.recyclerView = recyclerView;
        setupRecyclerView();
        addDefaultHolders();
    }


    private void addDefaultHolders() {
        addHolderForType(TYPE_DISTRICT);
        addHolderForType(TYPE_TITLE);
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Types other than TYPE_DISTRICT and TYPE_TITLE register nothing; each holder receives the
     * constant it is registered under.
     */
    public void addHolderForType(int type) {
        BaseRecyclerViewHolder holder = null;
        switch (type) {
            case TYPE_DISTRICT:
                holder = new DistrictHolder(context, TYPE_DISTRICT, provinceCity);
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
     * Replaces all current items; districts must be non-null because it is copied before the
     * clear.
     */
    public void setData(List<StructAreaBean.District> districts) {
        List<BaseAdapterData> list = new ArrayList<>();
        list.addAll(districts);
        clear();
        addAll(list);
    }
}
