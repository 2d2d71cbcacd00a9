/*
 * A RecyclerView row holder that shows one province title and, when its container is tapped, opens
 * SpecialAreaActivity with that province serialized to JSON. initView finds the container and text
 * views and registers this holder as the container's click listener. bindData fills the text and
 * stores the province when the row is a ProvinceBean, and onClick later serializes whatever
 * province was stored last. initView must run before bindData or setProvinceName, because both
 * write to mProvinceText, which initView assigns.
 */
package com.nio.pe.niopower.myinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.StructAreaBean;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.SpecialAreaActivity;

public class ProvinceHolder extends BaseRecyclerViewHolder<BaseAdapterData> implements View.OnClickListener {
    private Context context;
    private int viewType;
    private RelativeLayout mContainer;
    private TextView mProvinceText;
    private StructAreaBean.ProvinceBean mProvince;
    private boolean selected;

    public ProvinceHolder(Context context, int viewType) {
        super(context, viewType);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_area_province_layout;
    }

    @Override
    public void bindData(int index, BaseAdapterData baseAdapterData, int viewType, ViewGroup group) {
        // Rows of any other type are ignored, so a reused holder keeps the text and province from
        // its previous bind.
        if(baseAdapterData instanceof StructAreaBean.ProvinceBean){
            this.mProvinceText.setText(((StructAreaBean.ProvinceBean)baseAdapterData).title);
            this.setProvince((StructAreaBean.ProvinceBean)baseAdapterData);
        }
    }

    public ProvinceHolder setProvinceName(String name){
        this.mProvinceText.setText(name);
        return this;
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Builds a fresh holder from the same context and view type this one was given.
        return new ProvinceHolder(context, viewType);
    }

    @Override
    public void initView() {
        mContainer = inflatedView.findViewById(R.id.choose_area_item_province_container);
        mProvinceText = inflatedView.findViewById(R.id.choose_area_item_province);
        // Only the container listens for taps, so onClick sees just this ID.
        mContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(R.id.choose_area_item_province_container == v.getId()){
            openProvinceSelection();
        }
    }

    private void openProvinceSelection() {
        // Only an Activity can start another one for a result, so with any other context the tap
        // does nothing.
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            Intent intent = new Intent(context, SpecialAreaActivity.class);
            // The receiving screen reads the province as JSON under the "provinces" key; the value
            // is whatever bindData or setProvince stored last.
            intent.putExtra("provinces", GsonCore.toJson(mProvince));
            // The hosting activity receives the answer in onActivityResult under request code
            // 1028.
            activity.startActivityForResult(intent, 1028);
        }
    }

    public ProvinceHolder setProvince(StructAreaBean.ProvinceBean province){
        this.mProvince = province;
        return this;
    }

    public ProvinceHolder setSelected(boolean selected){
        this.selected = selected;
        return this;
    }
}
