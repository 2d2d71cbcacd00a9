/*
 * A list row that shows one city name and acts when the row is tapped. bindData stores the
 * CityBean and writes its title, and initView attaches this holder as the container's click
 * listener. On a tap, handleSelection either starts DistrictSelectionActivity for that city with
 * request code 100 or finishes the host activity with the city as JSON. A tap only works after
 * bindData has stored a city, because both branches read selectedCity.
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

public class SpecialAreaHolder extends BaseRecyclerViewHolder<BaseAdapterData> implements View.OnClickListener {

    private TextView provinceText;
    private StructAreaBean.CityBean selectedCity;
    private Context context;
    private int itemType;
    private RelativeLayout providerContainer;
    /**
     * Chooses between the two branches of handleSelection.
     */
    private boolean needsDistrictSelection;
    /**
     * The city title is appended to this prefix to form the "provinceCityStr" extra sent to the
     * district screen.
     */
    private String provinceCityPrefix;

    public SpecialAreaHolder(Context context, int itemType, boolean needDistrictSelect, String provinceCityStr) {
        super(context, itemType);
        this.needsDistrictSelection = needDistrictSelect;
        this.provinceCityPrefix = provinceCityStr;
        this.context = context;
        this.itemType = itemType;
    }

    /**
     * Either opens the district selection for the bound city, or returns the city as the activity result.
     */
    private void handleSelection() {
        if (needsDistrictSelection) {
            Intent intent = new Intent(context, DistrictSelectionActivity.class);
            intent.putExtra("city", selectedCity);
            intent.putExtra("provinceCityStr", provinceCityPrefix + selectedCity.title);
            // The district screen is launched only when the context is an Activity; any other
            // context makes the tap do nothing.
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(intent, 100);
            }
        } else if (context instanceof Activity && selectedCity != null) {
            // This branch needs both an Activity context and a bound city. The city travels as a
            // GsonCore JSON string, while the district branch passes the Serializable object
            // itself.
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            intent.putExtra("key_activity_result_city_selected", GsonCore.toJson(selectedCity));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void initView() {
        providerContainer = inflatedView.findViewById(R.id.choose_area_item_province_container);
        provinceText = inflatedView.findViewById(R.id.choose_area_item_province);
        providerContainer.setOnClickListener(this);
    }

    @Override
    public BaseRecyclerViewHolder createHolder() {
        // Passes the same four constructor values on, so every created holder has the same
        // district flag and prefix.
        return new SpecialAreaHolder(context, itemType, needsDistrictSelection, provinceCityPrefix);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_area_province_layout;
    }

    @Override
    public void bindData(int position, BaseAdapterData item, int size, ViewGroup parent) {
        // Items that are not CityBean are ignored, and the city bound earlier stays in place.
        if (item instanceof StructAreaBean.CityBean) {
            selectedCity = (StructAreaBean.CityBean) item;
            bindTitle(selectedCity.title);
        }
    }


    public SpecialAreaHolder bindTitle(String title) {
        provinceText.setText(title);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only taps on the province container start a selection.
        if (R.id.choose_area_item_province_container == view.getId()) {
            handleSelection();
        }
    }

}
