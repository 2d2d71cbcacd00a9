/*
 * Row for one province: bindData shows its title and remembers the province, and a tap opens
 * SpecialAreaActivity for that province's cities. The province goes as JSON along with the
 * needDistrict flag and the province title. The activity is started for a result, so the hosting
 * activity receives the final choice. setSelected stores a flag that does not affect the display.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class ProvinceHolder extends BaseRecyclerViewHolder<BaseAdapterData> implements View.OnClickListener {

    private RelativeLayout container;
    private TextView titleView;
    private Context context;
    private int viewType;
    /**
     * Passed through unchanged to SpecialAreaActivity.
     */
    private boolean needDistrict;
    private StructAreaBean.ProvinceBean province;
    private boolean selected;

    public ProvinceHolder(Context context, int type, boolean needDistrict) {
        super(context, type);
        this.needDistrict = needDistrict;
        this.context = context;
        this.viewType = type;
    }


    /**
     * Acts only when the context is an Activity; the result comes back to that activity under
     * request code 1028.
     */
    private void openSpecialArea() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(context, SpecialAreaActivity.class);
            intent.putExtra(SpecialAreaActivity.PROVINCES, GsonCore.toJson(province));
            intent.putExtra("needDistrict", needDistrict);
            intent.putExtra("provinceStr", province.title);
            activity.startActivityForResult(intent, 1028);
        }
    }

    @Override
    public void initView() {
        container =
                inflatedView.findViewById(R.id.choose_area_item_province_container);
        titleView = inflatedView.findViewById(R.id.choose_area_item_province);
        container.setOnClickListener(this);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Fresh holder with the same context, type and needDistrict flag.
        return new ProvinceHolder(context, viewType, needDistrict);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_area_province_layout;
    }

    @Override
    public void bindData(int position, BaseAdapterData item, int itemCount, ViewGroup parent) {
        // Other item types leave the title and province as they were.
        if (item instanceof StructAreaBean.ProvinceBean) {
            titleView.setText(((StructAreaBean.ProvinceBean) item).title);
            setProvince((StructAreaBean.ProvinceBean) item);
        }
    }

    public ProvinceHolder setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (R.id.choose_area_item_province_container == v.getId()) {
            openSpecialArea();
        }
    }


    public ProvinceHolder setProvince(StructAreaBean.ProvinceBean province) {
        this.province = province;
        return this;
    }

    public ProvinceHolder setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }


}
