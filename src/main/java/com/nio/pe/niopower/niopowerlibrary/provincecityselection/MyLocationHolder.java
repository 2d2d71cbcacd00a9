/*
 * Row showing the user's located city, with a tap that either asks for a fresh location or returns
 * the city. In retry mode a tap sends a local broadcast and shows a locating label. Otherwise it
 * ends the hosting activity with the city as JSON and its title as the display string.
 * MyLocationData.bindTo pushes in the title, city and retry flag through the chained setters.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerViewHolder;

public class MyLocationHolder extends BaseRecyclerViewHolder<BaseAdapterData> implements View.OnClickListener {

    private RelativeLayout container;
    private TextView titleView;
    private StructAreaBean.CityBean city;
    private Context mContext;
    private int viewType;
    /**
     * When true, a tap requests a retry instead of returning a city; a fresh holder starts with
     * false.
     */
    private boolean retryMode = false;

    public MyLocationHolder(Context context, int type) {
        super(context, type);
        this.mContext = context;
        this.viewType = type;
    }

    @Override
    public void initView() {
        // Views are looked up here, so setTitle and clicks depend on initView having run.
        container =
                inflatedView.findViewById(R.id.choose_area_my_loc_container);
        titleView = inflatedView.findViewById(R.id.choose_area_item_location);
        container.setOnClickListener(this);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        return new MyLocationHolder(mContext, viewType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_choose_area_my_place;
    }

    @Override
    public void bindData(int position, BaseAdapterData item, int itemCount, ViewGroup parent) {
        if (item instanceof MyLocationData) {
            ((MyLocationData) item).bindTo(this);
        }
    }

    public MyLocationHolder setCity(StructAreaBean.CityBean city) {
        this.city = city;
        return this;
    }

    public MyLocationHolder setRetryMode(boolean retryMode) {
        this.retryMode = retryMode;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.choose_area_my_loc_container == viewId) {
            if (retryMode) {
                // Sent through LocalBroadcastManager, so only receivers registered locally in this
                // process for this action see it; the title changes at once without waiting for a
                // result.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("chooseArea.on.retry.broadcast"));
                titleView.setText("定位中");
            } else {
                // With no city set, a tap in normal mode does nothing.
                if (city == null) {
                    return;
                }
                // Result keys match those in DistrictHolder, so the caller reads a city pick and a
                // district pick the same way; here the display string is the city title alone.
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    Intent intent = new Intent();
                    intent.putExtra("key_activity_result_city_selected", GsonCore.toJson(city));
                    intent.putExtra("provinceCityDistrictStr", city.title);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    public MyLocationHolder setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
