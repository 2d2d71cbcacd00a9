/*
 * Provides a two-step province-then-city picker that reports the chosen province name, city name
 * and city code to a listener. One AddressAdapter backs both lists, and its level decides what a
 * click means: a province click remembers the index and, if that province has cities, switches the
 * level and slides the city list in. A city click or a click on the location row reports a result.
 * Tapping the province tab, or calling initData while in city level, slides back. The province
 * list arrives only through initData, and every click handler indexes into it, so initData must
 * run before the user interacts.
 */
package com.nio.fd.uikit.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.adapter.AddressAdapter;
import com.nio.fd.uikit.bean.CityInfo;
import com.nio.fd.uikit.bean.LatLngParseResult;
import com.nio.fd.uikit.bean.ProvinceInfo;

import java.util.List;

/**
 * 地址选择控件
 */
public class ChooseAddressView extends LinearLayout {

    /**
     * Tab index passed to buildIndicatorAnimatorTowards; only cityTab is compared there, so any
     * other value animates toward the province tab.
     */
    private final int provinceTab = 0;
    private final int cityTab = 1;

    private RecyclerView recyclerProvince;
    private RecyclerView recyclerCity;
    private TextView indicator;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvLocation;
    private AddressAdapter adapter;
    /**
     * Set only by initData, null until then; indexed by both click handlers through
     * currentProvincePosition.
     */
    private List<ProvinceInfo> provinceInfoList;
    /**
     * Full screen width in pixels, used as the horizontal distance the two lists slide by.
     */
    private int screenWidth;
    private OnAddressSelectedListener onAddressSelectedListener;
    /**
     * 当前选中的省会位置
     */
    private int currentProvincePosition;

    private LinearLayout llLocation;
    private LatLngParseResult latLngParseResult;
    private String location;

    private Context context;
    /**
     * 列表区域高度
     */
    private float listHeight;

    public ChooseAddressView(@NonNull Context context) {
        this(context, null);
    }

    public ChooseAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With a root and attachToRoot true, inflate returns the root, so view is this layout and
        // the children become its own.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_choose_address, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseAddressView);
        if (typedArray != null)
            listHeight = typedArray.getDimension(R.styleable.ChooseAddressView_listHeight, 0);
        typedArray.recycle();
        setOrientation(VERTICAL);
        initView(view);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        recyclerProvince = view.findViewById(R.id.recycler_province);
        recyclerCity = view.findViewById(R.id.recycler_city);
        indicator = view.findViewById(R.id.indicator);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCity = view.findViewById(R.id.tv_city);
        tvLocation = view.findViewById(R.id.tv_location);
        llLocation = view.findViewById(R.id.ll_location);

        // Only a rounded height above zero overrides; for example 300.4 becomes 300 px, while 0.3
        // rounds to 0 and is ignored. Both lists get the same FrameLayout params instance.
        if (Math.round(listHeight) > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(listHeight));
            recyclerProvince.setLayoutParams(layoutParams);
            recyclerCity.setLayoutParams(layoutParams);
        }

        // The city list starts parked one screen width to the right, out of view, until the city
        // animation pulls it to 0.
        recyclerCity.setTranslationX(screenWidth);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        recyclerProvince.setLayoutManager(linearLayoutManager1);
        recyclerCity.setLayoutManager(linearLayoutManager2);
        // The same adapter is set on both lists, so switching its level changes the rows shown in
        // both.
        adapter = new AddressAdapter(context, provinceInfoList, new AddressAdapter.IOnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // In city level the clicked position indexes the cities of the province remembered
                // in currentProvincePosition.
                if (ChooseAddressView.this.adapter.getLevel() == AddressAdapter.PATTERN.CITY) {
                    if (onAddressSelectedListener != null) {
                        ProvinceInfo provinceInfo = provinceInfoList.get(currentProvincePosition);
                        CityInfo cityInfo = provinceInfo.getCities().get(position);
                        tvCity.setText(cityInfo.getName());
                        // measure(0, 0) asks for an unspecified size, so the measured width is the
                        // natural width of the new city text; the indicator is resized to it at
                        // once, without animation.
                        tvCity.measure(0, 0);
                        ViewGroup.LayoutParams layoutParamsIndicator = indicator.getLayoutParams();
                        layoutParamsIndicator.width = tvCity.getMeasuredWidth();
                        indicator.setLayoutParams(layoutParamsIndicator);

                        // This and the label update run only when a listener is set.
                        onAddressSelectedListener.onCitySelected(provinceInfo.getName(), cityInfo.getName(), cityInfo.getAreaCode());
                    }
                } else {
                    // Province level: remember the row and show its name in black, marking it as
                    // chosen rather than active.
                    currentProvincePosition = position;
                    setTextAndMeasure(tvProvince, provinceInfoList.get(currentProvincePosition).getName(), R.color.uiKit_nio_black);

                    // Only a province with a non-empty city list moves to the city tab; otherwise
                    // the label changes but the province list stays in view.
                    if (provinceInfoList.get(currentProvincePosition).getCities() != null && provinceInfoList.get(currentProvincePosition).getCities().size() > 0) {
                        ChooseAddressView.this.adapter.setLevel(AddressAdapter.PATTERN.CITY, position);
                        tvCity.setVisibility(VISIBLE);
                        // The city tab shows the "choose" text in blue and is measured before the
                        // animator is built, because the animator reads both tabs' measured
                        // widths.
                        setTextAndMeasure(tvCity, context.getString(R.string.uikit_com_choose), R.color.uiKit_nio_blue);
                        buildIndicatorAnimatorTowards(cityTab).start();
                    }
                }
            }
        });
        recyclerProvince.setAdapter(adapter);
        recyclerCity.setAdapter(adapter);

        llLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignored when there is no location result or the location text is empty;
                // otherwise the view resets to the province tab before reporting the located
                // address.
                if (null == latLngParseResult || TextUtils.isEmpty(tvLocation.getText().toString())) {
                    return;
                }

                recoverView();
                if (onAddressSelectedListener != null) {
                    onAddressSelectedListener.onCitySelected(latLngParseResult.getProvince(), latLngParseResult.getCity(), latLngParseResult.getCityCode());
                }
            }
        });

        // The province tab starts blue as the active tab.
        tvProvince.setTextColor(context.getResources().getColor(R.color.uiKit_nio_blue));
        tvProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only from city level. The remembered province index is kept and passed back
                // to the adapter, while the label returns to blue.
                if (adapter.getLevel() == AddressAdapter.PATTERN.CITY) {
                    setTextAndMeasure(tvProvince, provinceInfoList.get(currentProvincePosition).getName(), R.color.uiKit_nio_blue);

                    adapter.setLevel(AddressAdapter.PATTERN.PROVINCE, currentProvincePosition);
                    tvCity.setVisibility(INVISIBLE);
                    buildIndicatorAnimatorTowards(provinceTab).start();
                }
            }
        });

        // The city tab stays hidden until a province that has cities is chosen.
        tvCity.setVisibility(View.INVISIBLE);
    }

    /**
     * 恢复视图(定位button点击)
     */
    private void recoverView() {
        // Resets labels and level with -1 as the position, then slides back.
        // currentProvincePosition itself is left unchanged here.
        tvProvince.setVisibility(VISIBLE);
        setTextAndMeasure(tvProvince, context.getString(R.string.uikit_com_choose), R.color.uiKit_nio_blue);
        adapter.setLevel(AddressAdapter.PATTERN.PROVINCE, -1);
        tvCity.setVisibility(INVISIBLE);
        buildIndicatorAnimatorTowards(provinceTab).start();
    }

    /**
     * 设置view
     *
     * @param view
     * @param text
     * @param color
     */
    private void setTextAndMeasure(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(context.getResources().getColor(color));
        // The unspecified measure keeps getMeasuredWidth current for
        // buildIndicatorAnimatorTowards, which runs before any layout pass.
        view.measure(0, 0);
    }

    /**
     * 展示定位
     */
    private void showLocation() {
        if (latLngParseResult != null) {
            llLocation.setVisibility(VISIBLE);
            // When province and city names are equal, the name is shown once; otherwise they are
            // joined with no separator, so "A" and "B" give "AB".
            if (latLngParseResult.getProvince().equals(latLngParseResult.getCity())) {
                location = latLngParseResult.getProvince();
            } else {
                location = latLngParseResult.getProvince() + latLngParseResult.getCity();
            }

            tvLocation.setText(context.getString(R.string.uikit_com_location) + location);
            return;
        }
        // With no location result the row is removed from layout entirely.
        llLocation.setVisibility(GONE);
    }

    private AnimatorSet buildIndicatorAnimatorTowards(int toIndex) {
        ObjectAnimator indicatorOa2;
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        // The city tab's left margin, the gap between the two tabs; its layout params must be
        // MarginLayoutParams or this cast fails.
        int adjust = ((ViewGroup.MarginLayoutParams) tvCity.getLayoutParams()).leftMargin;
        if (toIndex == cityTab) {
            // Toward the city tab the indicator takes the city label's width and slides from 0 to
            // past the province label and gap; for example 120 px plus a 24 px margin gives 144.
            layoutParams.width = tvCity.getMeasuredWidth();
            indicatorOa2 = ObjectAnimator.ofFloat(indicator, "translationX",
                    0, tvProvince.getMeasuredWidth() + adjust);
        } else {
            layoutParams.width = tvProvince.getMeasuredWidth();
            // With a single value the animator runs from the indicator's current translation back
            // to 0.
            indicatorOa2 = ObjectAnimator.ofFloat(indicator, "translationX", 0);
        }
        // The new width applies immediately; only the position is animated.
        indicator.setLayoutParams(layoutParams);

        // The city label slides in from the left by the province label's width, in both
        // directions.
        ObjectAnimator cityOa = ObjectAnimator.ofFloat(tvCity, "translationX",
                -tvProvince.getMeasuredWidth(), 0);

        // Each list moves by one full screen width, so only one is on screen when an animation
        // ends.
        ObjectAnimator province2OaLeft = ObjectAnimator.ofFloat(recyclerProvince, "translationX", 0, -screenWidth);
        ObjectAnimator province2OaRight = ObjectAnimator.ofFloat(recyclerProvince, "translationX", -screenWidth, 0);
        ObjectAnimator city2OaLeft = ObjectAnimator.ofFloat(recyclerCity, "translationX", screenWidth, 0);
        ObjectAnimator city2OaRight = ObjectAnimator.ofFloat(recyclerCity, "translationX", 0, screenWidth);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        // To the city tab the province list leaves left and the city list enters from the right;
        // to the province tab the reverse.
        if (toIndex == cityTab) {
            animatorSet.playTogether(indicatorOa2, cityOa, province2OaLeft, city2OaLeft);
        } else {
            animatorSet.playTogether(indicatorOa2, cityOa, city2OaRight, province2OaRight);
        }
        // Returned unstarted; every caller calls start() itself.
        return animatorSet;
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void initData(List<ProvinceInfo> dataList) {
        // Passing no location result hides the location row.
        initData(dataList, null);
    }

    /**
     * 初始化数据
     *
     * @param dataList
     * @param latLngParseResult
     */
    public void initData(List<ProvinceInfo> dataList, LatLngParseResult latLngParseResult) {
        // The location row is refreshed first. The selection then resets to -1, and the view
        // returns to the province tab if the city tab is shown.
        this.provinceInfoList = dataList;
        this.latLngParseResult = latLngParseResult;
        showLocation();
        // -1 marks no province chosen.
        currentProvincePosition = -1;
        adapter.setData(dataList);
        if (adapter.getLevel() == AddressAdapter.PATTERN.CITY) {
            recoverView();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Redraws the rows without changing level or selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置定位数据
     *
     * @param latLngParseResult
     */
    public void setLatLngParseResult(LatLngParseResult latLngParseResult) {
        // Updates only the location row; the current selection and tab are untouched.
        this.latLngParseResult = latLngParseResult;
        showLocation();
    }

    /**
     * 设置地址选择监听
     *
     * @param onAddressSelectedListener
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    /**
     * Called from a city click or from the location row, with the province name, city name and
     * city code.
     */
    public interface OnAddressSelectedListener {
        void onCitySelected(String province, String city, String cityCode);
    }
}
