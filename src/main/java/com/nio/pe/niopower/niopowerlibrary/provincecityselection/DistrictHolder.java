/*
 * Row for one district. bindData remembers the bound district and shows its title, and a tap on
 * the row container ends the hosting activity with that district as the result. The result carries
 * the district as JSON together with a display string made of the province-city prefix and the
 * district title.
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

public class DistrictHolder extends BaseRecyclerViewHolder<BaseAdapterData> implements View.OnClickListener {

    private RelativeLayout container;
    private TextView titleView;
    private Context context;
    private int viewType;
    private StructAreaBean.District district;
    /**
     * Prefix put before the district title in the result and also copied into the district before
     * it is serialised.
     */
    private String provinceCity;


    public DistrictHolder(Context context, int type, String provinceCity) {
        super(context, type);
        this.provinceCity = provinceCity;
        this.context = context;
        this.viewType = type;
    }


    /**
     * Does nothing unless the context is an Activity and a district has been bound. The bound
     * district object is changed in place through provinceCityStr. Example: prefix "XY" and title
     * "Z" give a provinceCityDistrictStr of "XYZ".
     */
    private void returnSelectedDistrict() {
        if (context instanceof Activity && district != null) {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            district.provinceCityStr = provinceCity;
            intent.putExtra("key_activity_result_city_selected", GsonCore.toJson(district));
            intent.putExtra("provinceCityDistrictStr", provinceCity + district.title);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void initView() {
        // Views are looked up here, so setTitle and clicks work only after initView has run.
        container =
                inflatedView.findViewById(R.id.choose_area_item_province_container);
        titleView = inflatedView.findViewById(R.id.choose_area_item_province);
        container.setOnClickListener(this);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        return new DistrictHolder(context, viewType, provinceCity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_area_province_layout;
    }

    @Override
    public void bindData(int position, BaseAdapterData item, int itemCount, ViewGroup parent) {
        // Items of other types leave the previous district and title in place.
        if (item instanceof StructAreaBean.District) {
            district = (StructAreaBean.District) item;
            setTitle(district.title);
        }
    }

    public DistrictHolder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (R.id.choose_area_item_province_container == v.getId()) {
            returnSelectedDistrict();
        }
    }
}
