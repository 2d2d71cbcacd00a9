/*
 * Shows a province-then-city picker dialog. One AddrAdapter feeds two RecyclerViews, and switching
 * the adapter's mode while sliding the lists by maxWidth decides which list is on screen. Tapping
 * a province that has cities moves to city mode; tapping a city reports its name and area code to
 * OnCitySelectedListener and dismisses the dialog. A located address set through setParseResult
 * appears as a shortcut row, and validateResult drops it before showing unless its city is in the
 * list. Province and city tabs at the top carry an indicator that is resized and moved under the
 * active tab.
 */
package com.nio.app.otd.niocenter.vom;

import android.text.TextUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.widget.core.R;

import java.util.List;

/**
 * 地址选择对话框——省、市选择弹窗
 */
public class AddrDialog extends BDialog {
    /**
     * STANDARD_RADIO is the width-to-height threshold; on screens at or below it, RADIO scales the
     * slide distance.
     */
    private static final float RADIO = 2.5f;
    private static final double STANDARD_RADIO = 0.7;
    /**
     * 地址选择回调监听
     */
    private OnCitySelectedListener listener;
    private LinearLayout locationLayout;
    private TextView provinceText;

    private TextView cityText;

    private TextView locationView;
    private TextView indicator;
    private TextView headLine;
    private RecyclerView recyclerView;
    private RecyclerView recyclerCity;

    private ImageView ivClose;
    private AddrAdapter adapter;
    /**
     * 定位地址
     */
    private String location;

    /**
     * 省列表数据
     */
    private List<ProvinceInfo> provinces;
    /**
     * Slide distance in pixels for both lists, fixed in initViews.
     */
    private int maxWidth;
    private String title;
    /**
     * The dialog's own record of the chosen province, set by selectProvinceAt and used to look up
     * cities; it is kept apart from the adapter's index.
     */
    private int selectedProvince;
    /**
     * Null hides the location row and makes tapping it do nothing.
     */
    private LatLngParseResult parseResult;
    private String keyword;

    /**
     * 点击选择地址监听
     */
    public interface OnCitySelectedListener {
        /**
         * 地址回传，当点击选择的时候回传选择的地址
         */
        void onCitySelected(String location, String code);
    }

    public AddrDialog(DialogBuilder builder, List<ProvinceInfo> provinces, Activity activity) {
        // A null title makes the other constructor use the otd_niocenter_app_order_city string.
        this(builder, provinces, activity, null);
    }

    public AddrDialog(DialogBuilder builder, List<ProvinceInfo> provinces, Activity activity, String title) {
        super(builder);
        // Views are inflated into contentContainer before initViews runs, because initViews looks
        // them up by id.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.otd_niocenter_dlg_addr, contentContainer, true);
        this.provinces = provinces;
        this.title = title;
        if (TextUtils.isEmpty(title)) {
            this.title = context.getString(R.string.otd_niocenter_app_order_city);
        }
        initViews(layoutView);
    }

    /**
     * to == 1 builds the move to the city view; any other value builds the move back. The
     * indicator width is set at once rather than animated, and the returned set is not started, so
     * callers must start it.
     */
    private AnimatorSet buildSwitchAnimator(int to) {
        ObjectAnimator indicatorTrans = null;
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (to == 1) {
            params.width = cityText.getMeasuredWidth();
            // Example: with a 120px province tab and dpToPx(36) returning 108, the indicator
            // slides from 0 to 228px, which places it under the city tab.
            indicatorTrans = ObjectAnimator.ofFloat(indicator, "translationX", 0, provinceText.getMeasuredWidth() + DeviceUtil.dpToPx(36));
        } else {
            params.width = provinceText.getMeasuredWidth();
            indicatorTrans = ObjectAnimator.ofFloat(indicator, "translationX", 0);
        }
        indicator.setLayoutParams(params);

        ObjectAnimator cityTrans = ObjectAnimator.ofFloat(cityText, "translationX", -provinceText.getMeasuredWidth(), 0);
        ObjectAnimator leftHide = ObjectAnimator.ofFloat(recyclerView, "translationX", 0, -maxWidth);
        ObjectAnimator leftShow = ObjectAnimator.ofFloat(recyclerView, "translationX", -maxWidth, 0);
        ObjectAnimator rightShow = ObjectAnimator.ofFloat(recyclerCity, "translationX", maxWidth, 0);
        ObjectAnimator rightHide = ObjectAnimator.ofFloat(recyclerCity, "translationX", 0, maxWidth);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());

        if (to == 1) {
            set.playTogether(indicatorTrans, cityTrans, leftHide, rightShow);
        } else {
            set.playTogether(indicatorTrans, cityTrans, rightHide, leftShow);
        }
        return set;
    }
    /**
     * Indexes provinces with the dialog's selectedProvince, so that index must be valid.
     * measure(0, 0) uses an unspecified spec, which gives the text's natural width so the
     * indicator can match it before the next layout pass.
     */
    private void updateCityText(int position) {
        CityInfo cityInfo = provinces.get(selectedProvince).getCities().get(position);
        cityText.setText(cityInfo.getName());
        cityText.measure(0, 0);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = cityText.getMeasuredWidth();
        indicator.setLayoutParams(params);
    }
    private void initViews(View rootView) {
        // Example: a 1080x2340 screen gives a ratio of about 0.46, which is not above 0.7, so
        // maxWidth is 2700. A 1600x2000 screen gives 0.8, so maxWidth is 1600. A height of 0 also
        // falls back to the screen width.
        int heightPixels = DeviceUtil.getScreenHeight();
        int widthPixels = DeviceUtil.getScreenWidth();

        // 宽高比不大于 STANDARD_RADIO 时，平移距离取屏幕宽度的 RADIO 倍，否则取屏幕宽度
        if (heightPixels > 0 && !(widthPixels / (heightPixels * 1.0) > STANDARD_RADIO)) {
            maxWidth = (int) (widthPixels * RADIO);
        } else {
            maxWidth = widthPixels;
        }
        // 拦截根布局的点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivClose = rootView.findViewById(R.id.iv_close);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerCity = rootView.findViewById(R.id.recycler_city);
        indicator = rootView.findViewById(R.id.indicator);
        provinceText = rootView.findViewById(R.id.tv_province);
        cityText = rootView.findViewById(R.id.tv_city);
        locationView = rootView.findViewById(R.id.tv_location);
        locationLayout = rootView.findViewById(R.id.ll_location);

        headLine = rootView.findViewById(R.id.tvHeadLine);
        headLine.setText(title);

        // 城市列表初始移出可见区域
        recyclerCity.setTranslationX(maxWidth);
        // Each RecyclerView needs its own LayoutManager, since one LayoutManager cannot be
        // attached to two views.
        LinearLayoutManager llm1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager llm2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm1);
        recyclerCity.setLayoutManager(llm2);
        adapter = new AddrAdapter(context, provinces);
        // 响应Item的点击事件
        adapter.setOnItemClickListener(new BAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // 按模式返回结果
                if (AddrDialog.this.adapter.getPattern() == AddrAdapter.PATTERN.CITY) {
                    // In city mode nothing happens without a listener, so the dialog stays open.
                    // With a listener, the city tab is updated before the name and area code are
                    // reported.
                    if (listener != null) {
                        updateCityText(position);
                        AddressInfo city = provinces.get(selectedProvince).getCities().get(position);
                        listener.onCitySelected(city.getName(), city.getAreaCode());
                        AddrDialog.this.dismiss();
                    }
                } else {
                    selectProvinceAt(position);
                }
            }
        });
        // Both lists share one adapter, so a mode switch changes what both show; the slide
        // animation decides which one is visible.
        recyclerView.setAdapter(adapter);
        recyclerCity.setAdapter(adapter);
        // Tapping the location row reports the located city only when parseResult is set, the
        // location text is non-empty and a listener exists. Afterwards the view is reset so the
        // next opening starts on the province list.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击定位地址
                if (parseResult != null) {
                    // 定位文案不为空时回传定位到的城市
                    if (!TextUtils.isEmpty(
                            locationView.getText()
                                    .toString())) {
                        if (listener != null) {
                            listener.onCitySelected(
                                    parseResult.getCity(),
                                    parseResult.getCityCode());
                            AddrDialog.this.dismiss();
                            resetToProvinceView();
                        }
                    }


                }
            }
        });


        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in city mode: it returns to the province list, keeps selectedProvince
                // highlighted and gives the province tab the highlight color again.
                if (AddrDialog.this.adapter.getPattern() == AddrAdapter.PATTERN.CITY) {
                    setTextAndColor(provinceText, provinces.get(selectedProvince).getName(), R.color.otd_niocenter_app_theme_background_00bebe);
                    adapter.switchPattern(AddrAdapter.PATTERN.PROVINCE, selectedProvince);
                    cityText.setVisibility(View.INVISIBLE);
                    buildSwitchAnimator(0).start();
                }

            }
        });
        provinceText.setTextColor(context.getResources().getColor(R.color.otd_niocenter_app_theme_background_00bebe));


        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        ivClose.setOnClickListener(this::onCloseClick);
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The province tab always shows the name in the otd_niocenter_app_black color. The switch to
     * city mode and its animation happen only when the province has at least one city.
     */
    private void selectProvinceAt(int position) {
        selectedProvince = position;
        setTextAndColor(provinceText, provinces.get(position).getName(), R.color.otd_niocenter_app_black);
        if (provinces.get(selectedProvince).getCities() != null && provinces.get(selectedProvince).getCities().size() > 0) {
            // 将适配器切换为显示市
            adapter.switchPattern(AddrAdapter.PATTERN.CITY, position);
            cityText.setVisibility(View.VISIBLE);
            // 改变指示器的文字颜色与数量,并执行动画
            setTextAndColor(cityText, context.getString(R.string.otd_niocenter_app_order_choose), R.color.otd_niocenter_app_theme_background_00bebe);
            buildSwitchAnimator(1).start();
        }
    }
    /**
     * Clears the adapter's selection with -1 and puts the order_choose string back on the province
     * tab.
     */
    private void resetToProvinceView() {
        provinceText.setVisibility(View.VISIBLE);
        setTextAndColor(provinceText, context.getString(R.string.otd_niocenter_app_order_choose), R.color.otd_niocenter_app_theme_background_00bebe);
        adapter.switchPattern(AddrAdapter.PATTERN.PROVINCE, -1);
        cityText.setVisibility(View.INVISIBLE);
        // 切回省列表的动画
        buildSwitchAnimator(0).start();
    }
    /**
     * Set textview and color property.
     */
    private void setTextAndColor(TextView textView, String text, int res) {
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(res));
        // Measuring after the text change keeps getMeasuredWidth current, which the indicator
        // sizing depends on.
        textView.measure(0, 0);
    }
    private void updateLocation() {
        // When the province and city names are equal, the name is shown once: "A" and "A" give
        // "A", while "A" and "B" give "AB".
        if (parseResult != null && parseResult.getProvince() != null) {
            locationLayout.setVisibility(View.VISIBLE);
            // 绑定定位到的位置
            if (parseResult.getProvince().equals(parseResult.getCity())) {
                location = parseResult.getProvince();
            } else {
                location = parseResult.getProvince() + parseResult.getCity();
            }
            locationView.setText(context.getString(R.string.otd_niocenter_app_order_location) + location);
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public synchronized void show() {
        // The location text is refreshed after super.show(). If the province tab still shows the
        // order_choose string, the city tab is hidden, and the final rebind picks up any data
        // changes.
        super.show();
        updateLocation();
        if (!TextUtils.isEmpty(provinceText.getText())) {
            if (provinceText.getText().equals(context.getString(R.string.otd_niocenter_app_order_choose))) {
                // 选择地址是未初始化，则市设置为不可见
                cityText.setVisibility(View.INVISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setParseResult(LatLngParseResult parseResult) {
        this.parseResult = parseResult;
    }
    /**
     * After applyFilter runs, a non-negative adapter province index moves the dialog to city mode
     * on that province and writes the chosen city into the city tab; keyword itself is only
     * stored.
     */
    public void filter(String keyword) {
        this.keyword = keyword;
        if (adapter != null) {
            adapter.applyFilter(keyword);
            if (adapter.getSelectedProvince() >= 0) {
                selectProvinceAt(adapter.getSelectedProvince());
                updateCityText(adapter.getSelectedCity());
            }
        }
    }


    /**
     * Keeps parseResult only if some city in any province has the same name as its city, and shows
     * the dialog either way. Example: if the located city is missing from the list, parseResult
     * becomes null and updateLocation hides the location row.
     */
    public synchronized void validateResult() {
        boolean validate = false;
        if (provinces != null && provinces.size() > 0) {
            if (parseResult != null) {
                for (ProvinceInfo provinceInfo : provinces) {
                    if (provinceInfo != null && provinceInfo.getCities() != null && provinceInfo.getCities().size()>0) {
                        for (CityInfo cityInfo : provinceInfo.getCities()) {
                            if (cityInfo != null && cityInfo.getName().equals(parseResult.getCity())) {
                                validate = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (!validate) {
            parseResult = null;
        }
        show();
    }
    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }
}
