/*
 * Screen listing the cities of one province, received as JSON in the intent, in a vertical list
 * built by SpecialAreaAdapter. When a city row leads on to a district picker started with
 * RC_CHOOSE_DISTRICT, a successful result with data goes straight back to this activity's own
 * caller and the screen closes, so the pick travels back up the chain. onCreate reads the extras
 * before building views and the adapter, because the adapter needs the city list, the needDistrict
 * flag and the province title.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

import java.util.ArrayList;
import java.util.List;

public class SpecialAreaActivity extends TransBaseActivity implements SpecialAreaPresenter.View {

    public static final String PROVINCES = "provinces";
    public static final String ZONE_CODE = "zoneCode";
    public static final String CITY = "city";
    public static final int RC_CHOOSE_DISTRICT = 100;

    private String zoneCode;
    private RecyclerView recyclerView;

    private SpecialAreaAdapter adapter;
    private List<StructAreaBean.CityBean> cities;
    private boolean needDistrict;
    private String provinceStr;

    /**
     * Reads the province JSON under PROVINCES, the needDistrict flag (false when missing) and the
     * province title under "provinceStr".
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            // This local holds the JSON; the field of the same name receives the title.
            String provinceStr = intent.getStringExtra(PROVINCES);
            needDistrict = intent.getBooleanExtra("needDistrict", false);
            this.provinceStr = intent.getStringExtra("provinceStr");
            // finish() does not stop this method; later steps on missing data throw, the empty
            // catch absorbs them, and cities stays null for initData to replace with an empty
            // list.
            if (TextUtils.isEmpty(provinceStr)) {
                finish();
            }
            // Parsed with a TypeToken for ProvinceBean, and only its cities list is kept.
            StructAreaBean.ProvinceBean provinceBean = (StructAreaBean.ProvinceBean) GsonCore.fromJsonType(provinceStr, new TypeToken<StructAreaBean.ProvinceBean>() {
            }.getType());
            if (provinceBean == null) {
                finish();
            }
            List<StructAreaBean.CityBean> cityBeanList = provinceBean.cities;
            if (cityBeanList == null || cityBeanList.size() == 0) {
                finish();
            }
            cities = cityBeanList;
        } catch (Exception e) {
        }
    }

    private void setupNavigationBar() {
        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setTitle("常驻城市");
        navigationBarView.setBackListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void initData() {
        adapter = new SpecialAreaAdapter(this, recyclerView, needDistrict, provinceStr);
        if (cities == null) {
            cities = new ArrayList<>();
        }
        adapter.setData(cities);
    }

    private void initView() {
        recyclerView = findViewById(R.id.choose_area_recycler_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, a non-OK code or no data are ignored, and the screen
        // stays open.
        if (requestCode == SpecialAreaActivity.RC_CHOOSE_DISTRICT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        readIntentExtras();
        setupNavigationBar();
        initView();
        initData();
    }

    @Override
    public void showArea(List<StructAreaBean.CityBean> areaBeanList) {
        // Replaces the adapter's whole list with the given cities.
        adapter.setData(areaBeanList);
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
