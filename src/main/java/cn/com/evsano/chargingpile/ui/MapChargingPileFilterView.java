/*
 * Filter panel for map station types that keeps the selection as a comma-separated code string
 * such as "PS,has_dc,has_ac". onFinishInflate wires the tag flow, buttons and close actions, then
 * loads the saved string, falling back to all three codes. setData builds one tag per PowerType
 * and preselects those whose code is in the string; saveFilter updates the string and, unless
 * persistence is off, stores it. Closing hides the panel and resets tag selection to the current
 * string, so tag changes not passed to saveFilter are dropped.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.model.PowerType;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapChargingPileFilterView extends RelativeLayout {
    public static final String swapStationType = "PS";
    public static final String dcType = "has_dc";
    public static final String acType = "has_ac";
    public TagFlowView tagFlowView;
    public ChargingPileBottomRoundedView bottomButtonView;
    private boolean persistFilter = true;
    private List<View> tagViews = new ArrayList<>();
    /**
     * onFinishInflate overwrites this with the saved value, so this default applies only before
     * inflation finishes.
     */
    private String filterString = "PS,has_dc,has_ac";

    public MapChargingPileFilterView(Context context) {
        super(context);
    }

    public MapChargingPileFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapChargingPileFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static MapChargingPileFilterView inflateView(Context context){
        // Inflated without a parent. The child fields are set in onFinishInflate, so a view built
        // through the constructors without this layout keeps them null.
        return (MapChargingPileFilterView) LayoutInflater.from(context).inflate(R.layout.map_charging_pile_filter_view, null);

    }

    public void setPersistEnabled(boolean persist){
        persistFilter = persist;
    }

    /**
     * true gives all three codes; false leaves out PS and gives "has_dc,has_ac". Neither reads the
     * current selection.
     */
    public String getFilterStringForFlag(Boolean isOrder){
        String filterString = "";
        if (isOrder) {
            filterString = getAllFilterString();
        } else {
            filterString = getFilterStringWithVehicle();
        }
        return filterString;
    }

    public String getAllFilterString(){
        return "PS,has_dc,has_ac";
    }

    /**
     * Reads the in-memory string and ignores order: "has_ac,PS,has_dc" gives true, while
     * "PS,has_dc" or an empty string gives false.
     */
    public boolean isAllFilterSelected(){
        boolean selected = false;
        if (!TextUtils.isEmpty(filterString)){
            String[] split = filterString.split(",");
            List<String> falterList = Arrays.asList(split);
            selected = falterList.contains(swapStationType) && falterList.contains(dcType) && falterList.contains(acType);
        }
        return selected;
    }

    public String getFilterStringWithVehicle(){
        return "has_dc,has_ac";
    }

    public List<PowerType<String, String>> getDefaultTypeList(){
        List<PowerType<String, String>> list = new ArrayList<>();
        list.add(new PowerType("换电站", "PS"));
        list.add(new PowerType("直流", "has_dc"));
        list.add(new PowerType("交流","has_ac"));
        return list;
    }

    /**
     * Rebuilds from scratch so repeated calls do not stack tags. tagViews mirrors the tags added
     * to tagFlowView and is what applyFilterToTags walks. Null items are skipped, and null or
     * empty data leaves no tags.
     */
    public void setData(List<PowerType<String, String>> data){
        if (tagFlowView.getChildCount() != 0) {
            tagFlowView.removeAllViews();
        }
        tagViews.clear();
        if (data != null && data.size() > 0){
            List<String> filterList = Arrays.asList(filterString.split(","));
            for(PowerType<String, String> item : data){
                if (null != item) {
                    TextView tv = createTagView();
                    tv.setText(item.name);
                    tv.setTag(item);
                    tagViews.add(tv);
                    tagFlowView.addView(tv);
                    if (filterList != null && filterList.contains(item.type)){
                        // Selection is applied by clicking the tag, so TagFlowView's own click
                        // handling sets its state.
                        tv.performClick();
                    }
                }
            }
        }
    }

    /**
     * A null listener is ignored, which keeps the one set in onFinishInflate.
     */
    public void setRightButtonClickListener(OnClickListener listener){
        if (listener != null){
            bottomButtonView.setRightClickListener(listener);
        }
    }

    public List<View> getSelectedView(){
        return this.tagFlowView.getSelectedChildView();
    }

    /**
     * The in-memory string changes even when persistence is off; commit writes synchronously on
     * the calling thread.
     */
    public void saveFilter(String filter){
        filterString = filter;
        if (!persistFilter){
            return;
        }
        getContext().getSharedPreferences("charging_map_filter",Context.MODE_PRIVATE).edit()
                    .putString("charging_map_filter", filter).commit();
    }

    private String getSavedFilterString(){
        SharedPreferences preferences = getContext().getSharedPreferences("charging_map_filter",Context.MODE_PRIVATE);
        String filterString = preferences.getString("charging_map_filter", getAllFilterString());
        return filterString;
    }

    public String getSavedFilter(){
        return filterString;
    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();
        // Giving the panel a click listener makes it clickable, so taps on its background are
        // consumed and do not reach views beneath.
        this.setOnClickListener(view->{ onBackgroundClick(view);});
        View imageView = findViewById(R.id.iv_cancel);
        imageView.setOnClickListener(closeClickListener);
        tagFlowView = findViewById(R.id.charging_pile_type);
        bottomButtonView = findViewById(R.id.filter_bottom_button);
        bottomButtonView.setLeftClickListener(closeClickListener);
        bottomButtonView.setRightClickListener(view->{ onRightButtonClick(view);});
        tagFlowView.setTagClicklistener(new TagFlowView.OnTagClickListener() {
            @Override
            public void onTagUnselect(View view) {
                // Shown when a tag is unselected, asking the user to keep at least one resource
                // type.
                ToastUtil.showToast(getContext(), "请至少选择一类加电资源");
            }

            @Override
            public void onClick(View view) {

            }
        });
        this.filterString = getSavedFilterString();
    }

    private TextView createTagView() {
        TextView tv = new TextView(getContext());
        // Converts 12 dp and 5 dp to pixels for the current density, for example 24 px and 10 px
        // at density 2.
        int hPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12, getResources().getDisplayMetrics());
        int vPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, getResources().getDisplayMetrics());
        tv.setPadding(hPadding, vPadding,hPadding,vPadding);
        tv.setMinWidth(0);
        tv.setTextColor(getResources().getColorStateList(R.color.plan_header_item_color_selector));
        tv.setBackgroundResource(R.drawable.feedback_tag_bg_selector);
        // The size is given in dip, so it does not follow the system font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return tv;
    }

    private void applyFilterToTags(){
        if (!TextUtils.isEmpty(filterString)) {
            // Clears the selection first so that only tags whose code is in filterString end up
            // selected; an empty string leaves the selection untouched.
            tagFlowView.clearSelection();
            List<String> filterList = Arrays.asList(filterString.split(","));
            for (View view : tagViews){
                // Each tag carries the PowerType that setData stored with setTag.
                PowerType type = (PowerType)view.getTag();
                if (filterList.contains(type.type)){
                    view.performClick();
                }
            }
        }
    }

    /**
     * Replaces the string in memory only, without persisting it or reselecting tags.
     */
    public void setmFilterString(String mFilterString) {
        this.filterString = mFilterString;
    }

    //----------- click action start---------------
    private static void onBackgroundClick(View view){

    }

    private static void onRightButtonClick(View view){

    }

    public View.OnClickListener closeClickListener = new NoDoubleClickListener() {
        @Override
        public void onViewClick(View v) {
            MapChargingPileFilterView.this.setVisibility(View.GONE);
            MapChargingPileFilterView.applyFilterToView(MapChargingPileFilterView.this);
        }
    };

    /**
     * Static bridge the close listener uses to reach the private applyFilterToTags.
     */
    public static void applyFilterToView(MapChargingPileFilterView view){
        view.applyFilterToTags();
    }
}
