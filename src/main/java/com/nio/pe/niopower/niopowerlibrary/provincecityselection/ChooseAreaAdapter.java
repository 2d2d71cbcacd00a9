/*
 * Builds the area picker list. It always holds a header and a location row at index 1; when
 * provinces exist, a second title and the provinces follow. The constructor attaches the adapter
 * to the given RecyclerView with a vertical linear layout and registers holders for province,
 * title and location rows. updateLocation swaps only the index-1 row, leaving the rest of the list
 * untouched.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaAdapter extends BaseRecyclerAdapter<BaseAdapterData> {
    public static final int VIEW_TYPE_PROVINCE = 1;
    public static final int VIEW_TYPE_TITLE = 2;
    public static final int VIEW_TYPE_CITY = 3;
    public static final int VIEW_TYPE_LOCATION = 4;
    /**
     * Local broadcast action that ChooseAreaActivity listens for in order to retry location.
     */
    public static final String RETRY_BROADCAST_ACTION = "chooseArea.on.retry.broadcast";
    private RecyclerView recyclerView;
    private boolean showDistrict;

    public ChooseAreaAdapter(Context context, RecyclerView recyclerView, boolean showDistrict) {
        super(context);
        this.showDistrict = showDistrict;
        this.recyclerView = recyclerView;
        this.setupRecyclerView();
        this.addDefaultHolders();
    }

    private void addDefaultHolders() {
        addHolder(VIEW_TYPE_PROVINCE);
        addHolder(VIEW_TYPE_TITLE);
        addHolder(VIEW_TYPE_LOCATION);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Only the province, title and location types get a holder; any other value, VIEW_TYPE_CITY
     * included, registers nothing.
     */
    public void addHolder(int viewType) {
        BaseRecyclerViewHolder<BaseAdapterData> holder = null;
        switch (viewType) {
            case VIEW_TYPE_PROVINCE:
                holder = new ProvinceHolder(context, VIEW_TYPE_PROVINCE, showDistrict);
                break;
            case VIEW_TYPE_TITLE:
                holder = new TitleHolder(context, VIEW_TYPE_TITLE);
                break;
            case VIEW_TYPE_LOCATION:
                holder = new MyLocationHolder(context, VIEW_TYPE_LOCATION);
                break;
            default:
                break;
        }
        if (holder != null) {
            registerViewHolder(holder);
        }
    }

    /**
     * Null is ignored. The row is replaced only when the list has more than two entries, which
     * means setData received at least one province. With three provinces the list is header,
     * location, title, p1, p2, p3, and index 1 becomes the new row. With two rows or fewer, the
     * update is dropped.
     */
    public void updateLocation(MyLocationData provinceBean) {
        if (provinceBean == null) {
            return;
        }
        List<BaseAdapterData> validData = getDatas();
        if (validData.size() > 2) {
            validData.remove(1);
            validData.add(1, provinceBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input yields only the header and the placeholder location row. The list is
     * cleared and refilled, so any earlier location row is replaced by the placeholder.
     */
    public void setData(List<StructAreaBean.ProvinceBean> value) {
        List<BaseAdapterData> valueList = new ArrayList<>();
        TitleData currentData = new TitleData(VIEW_TYPE_TITLE, "当前位置");
        TitleData allData = new TitleData(VIEW_TYPE_TITLE, "全部地区");
        MyLocationData locationData = new MyLocationData(VIEW_TYPE_LOCATION, "定位中...", null);
        valueList.add(currentData);
        // 加一个定位城市
        valueList.add(locationData);
        // 加上全部地区数据
        if (value != null && value.size() > 0) {
            valueList.add(allData);
            valueList.addAll(value);
        }
        this.clear();
        this.addAll(valueList);
    }
}
