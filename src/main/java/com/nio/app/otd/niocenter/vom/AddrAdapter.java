/*
 * Feeds a province-then-city picker list. In PROVINCE mode the rows are provinces; in CITY mode
 * the rows are the cities of the province at selectedProvince. The row whose index equals the
 * current mode's selection gets the highlight color and the icon_sure drawable. Taps update the
 * selection and then go to onItemClickListener. switchPattern changes the mode, and applyFilter
 * presets both indices from a six-character code.
 */
package com.nio.app.otd.niocenter.vom;

import android.text.TextUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.widget.core.R;

import java.util.List;

public class AddrAdapter extends BAdapter<AddrAdapter.ViewHolder> {
    private Context context;
    /**
     * -1 means no city is chosen; it is reset to -1 whenever a different province is picked.
     */
    private int selectedCity = -1;

    public int getSelectedCity() {
        return selectedCity;
    }

    public PATTERN getPattern() {
        return pattern;
    }

    private PATTERN pattern;

    public int getSelectedProvince() {
        return selectedProvince;
    }

    /**
     * -1 means no province is chosen. CITY mode uses it as an index into provinces when binding
     * and counting rows, so it must hold a valid index before the mode becomes CITY.
     */
    private int selectedProvince = -1;

    /**
     * 省列表
     */
    private List<ProvinceInfo> provinces;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.otd_niocenter_item_addr_city,
                viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (pattern == PATTERN.PROVINCE) {
            // 省
            AddressInfo address = provinces.get(position);
            holder.text.setText(address.getName());
            holder.text.setTextColor(position == selectedProvince
                    ? ContextCompat.getColor(context, R.color.otd_niocenter_app_theme_background_00bebe)
                    : ContextCompat.getColor(context, R.color.otd_niocenter_app_black));
            holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, position == selectedProvince ?
                    ContextCompat.getDrawable(context, R.drawable.otd_niocenter_icon_sure) : null, null);
        } else {
            // 市
            if (provinces.get(selectedProvince).getCities() != null) {
                CityInfo cityinfo = provinces.get(selectedProvince).getCities().get(position);
                holder.text.setText(cityinfo.getName());
                holder.text.setTextColor(position == selectedCity
                        ? ContextCompat.getColor(context, R.color.otd_niocenter_app_theme_background_00bebe)
                        : ContextCompat.getColor(context, R.color.otd_niocenter_app_black));
                holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, position == selectedCity ?
                        ContextCompat.getDrawable(context, R.drawable.otd_niocenter_icon_sure) : null, null);
            }
        }
        // The click listener is attached only when onItemClickListener is set, so selectItem can
        // call it without a null check; the lambda keeps the position seen at bind time.
        if (onItemClickListener != null) {
            // 只为选项添加点击事件
            ViewHolder.getContainer(holder).setOnClickListener(view -> selectItem(position, holder, view));
        }
    }

    /**
     * 点击选项
     */
    private void selectItem(int position, ViewHolder holder, View view) {
        // In PROVINCE mode, tapping the already selected province changes nothing but still
        // reaches the listener. Tapping another province selects it and clears selectedCity: with
        // 2 and 4 selected, tapping row 5 gives 5 and -1. Only the tapped holder is restyled here;
        // other rows update on the next rebind.
        if (pattern == PATTERN.PROVINCE) {
            if (selectedProvince != position) {
                selectedProvince = position;
                // 选择省时，把已选择的市还原
                selectedCity = -1;

                // 给处于点击状态中的条目的text，设置高亮色
                holder.text.setTextColor(
                        ContextCompat.getColor(context, R.color.otd_niocenter_app_theme_background_00bebe));

                // 给处于点击状态条目添加“对号”图片
                holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        position == selectedProvince ? ContextCompat.getDrawable(context, R.drawable.otd_niocenter_icon_sure) : null, null);
            }

        } else {
            // In CITY mode every tap records its position, including a repeat tap.
            selectedCity = position;
            // 给处于点击状态中的条目的text，设置高亮色
            holder.text.setTextColor(
                    ContextCompat.getColor(context, R.color.otd_niocenter_app_theme_background_00bebe));

            // 给处于点击状态条目添加“对号”图片
            holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    position == selectedCity ? ContextCompat.getDrawable(context, R.drawable.otd_niocenter_icon_sure) : null, null);
        }
        onItemClickListener.onItemClick(this, view, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.ll_item);

        }

        public static LinearLayout getContainer(ViewHolder holder) {
            return holder.container;
        }
    }

    /**
     * position becomes selectedProvince, so callers pass -1 to clear it. notifyDataSetChanged then
     * makes getItemCount and every row follow the new mode.
     */
    public void switchPattern(PATTERN patternSwitch, int position) {
        pattern = patternSwitch;
        selectedProvince = position;
        notifyDataSetChanged();
    }

    /**
     * 地区编码
     */
    private String keyword;

    /**
     * 按地区编码匹配对应的省市
     */
    public void applyFilter(String keyword) {
        // Does nothing if provinces is null or empty or if keyword is empty. Otherwise it scans
        // provinces in order, skipping null entries, code mismatches and provinces without cities,
        // and searches each remaining province for a matching city. The first hit sets both
        // indices, rebinds and returns; if nothing matches, the old selection stays.
        this.keyword = keyword;
        int provincePosition;
        int cityPosition;

        if (provinces != null && !provinces.isEmpty()) {
            // 获取编码对应的省市信息
            if (!TextUtils.isEmpty(this.keyword)) {

                // 省
                for (provincePosition = 0; provincePosition < provinces.size(); provincePosition++) {
                    ProvinceInfo provinceInfo = provinces.get(provincePosition);
                    if (provinceInfo == null || !isSameProvince(this.keyword, provinceInfo.getProvinceCode())) {
                        continue;
                    }

                    List<CityInfo> cities = provinceInfo.getCities();

                    if (cities == null || cities.isEmpty()) {
                        continue;
                    }

                    // 市
                    for (cityPosition = 0; cityPosition < cities.size(); cityPosition++) {
                        CityInfo cityInfo = cities.get(cityPosition);
                        if (cityInfo == null || !isSameCity(this.keyword, cityInfo.getCityCode())) {
                            continue;
                        }
                        // Example: keyword "123456" matches province code "120000" on "12" and
                        // city code "123400" on "34", so those two indices become the selection.
                        selectedProvince = provincePosition;
                        selectedCity = cityPosition;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

    }

    /**
     * 判断市是否相同
     *
     * @param cityCode1 code 1
     * @param cityCode2 code 2
     * @return 是否相同
     */
    private boolean isSameCity(String cityCode1, String cityCode2) {
        // Both codes must be exactly six characters, otherwise the result is false. Only
        // characters 2 and 3 are compared, so "123456" and "993499" count as the same city here.
        if (TextUtils.isEmpty(cityCode1) || TextUtils.isEmpty(cityCode2) || cityCode1.length() != 6 || cityCode2.length() != 6) {
            return false;
        }

        return cityCode1.substring(2, 4).equals(cityCode2.substring(2, 4));

    }

    /**
     * 判断省是否相同
     *
     * @param provinceCode1 code 1
     * @param provinceCode2 code 2
     * @return 是否相同
     */
    private boolean isSameProvince(String provinceCode1, String provinceCode2) {
        // The same six-character rule applies, but only characters 0 and 1 are compared, so
        // "123456" and "129999" match.
        if (TextUtils.isEmpty(provinceCode1) || TextUtils.isEmpty(provinceCode2) || provinceCode1.length() != 6 || provinceCode2.length() != 6) {
            return false;
        }
        return provinceCode1.substring(0, 2).equals(provinceCode2.substring(0, 2));
    }

    public enum PATTERN {
        PROVINCE,
        CITY
    }

    /**
     * Starts in PROVINCE mode with both selections at -1. The list reference is kept rather than
     * copied, so later changes to the list show after a notify.
     */
    public AddrAdapter(Context context, List<ProvinceInfo> provinces) {
        this.context = context;
        this.provinces = provinces;
        pattern = PATTERN.PROVINCE;
    }

    /**
     * A null list gives 0 rows. In CITY mode the count is the selected province's number of
     * cities, falling back to provinces.size() when that province or its cities are null; for
     * example, CITY mode on a province with 3 cities gives 3 rows.
     */
    @Override
    public int getItemCount() {
        if (provinces == null) {
            return 0;
        }
        // 以当前选中的省的信息为基准，寻找对应的市
        return pattern == PATTERN.CITY
                && provinces.get(selectedProvince) != null
                && provinces.get(selectedProvince).getCities() != null
                ? provinces.get(selectedProvince).getCities().size()
                : provinces.size();

    }


}
