/*
 * Screen that lists the districts of one city passed in through the intent and lets the user pick
 * one; DistrictHolder returns the chosen district directly. onCreate reads the extras, sets up the
 * navigation bar, finds the RecyclerView and then builds the adapter, in that order, because the
 * adapter needs both the districts and the RecyclerView. The SpecialAreaPresenter.View callbacks
 * are all no-ops.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityDistrictSelectionBinding;

import java.util.ArrayList;
import java.util.List;

public class DistrictSelectionActivity extends TransBaseActivity implements SpecialAreaPresenter.View {

    public static final String PROVINCES = "provinces";
    public static final String ZONE_CODE = "zoneCode";

    private String zoneCode;
    private RecyclerView recyclerView;

    private DistrictAdapter adapter;
    private NiopowerActivityDistrictSelectionBinding binding;
    private List<StructAreaBean.District> districts;
    private String provinceCityStr;

    /**
     * Expects a serialisable CityBean under "city" and the display prefix under "provinceCityStr".
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            StructAreaBean.CityBean city = (StructAreaBean.CityBean) intent.getSerializableExtra("city");
            provinceCityStr = intent.getStringExtra("provinceCityStr");
            // finish() only schedules closing, so the method keeps running; with a null city the
            // next call throws, the empty catch absorbs it, and districts stays null.
            if (city == null) {
                finish();
            }
            List<StructAreaBean.District> districtBeanList = city.getDistrictList();
            // An empty list also triggers finish() but is still stored.
            if (districtBeanList == null || districtBeanList.size() == 0) {
                finish();
            }
            districts = districtBeanList;
        } catch (Exception e) {
        }
    }

    private void setupNavigationBar() {
        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setTitle("所在地区");
        navigationBarView.setBackListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * A null districts list, left by missing extras, is replaced with an empty one so the adapter
     * always gets a list.
     */
    private void initData() {
        adapter = new DistrictAdapter(this, recyclerView, provinceCityStr);
        if (districts == null) {
            districts = new ArrayList<>();
        }
        adapter.setData(districts);
    }

    private void initView() {
        recyclerView = findViewById(R.id.choose_area_recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_district_selection);
        readIntentExtras();
        setupNavigationBar();
        // Must run before initData, which passes recyclerView to the adapter.
        initView();
        initData();
    }

    @Override
    public void showArea(List<StructAreaBean.CityBean> areaBeanList) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmptyView() {

    }
}
