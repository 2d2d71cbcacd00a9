/*
 * Presents two groups of selectable tag chips, route rules and soc options, and reports the chosen
 * pair to a RouteFilterListener. After inflation, onFinishInflate looks up the child views, fills
 * the option lists and loads the last saved choice from the charging_map_filter SharedPreferences.
 * It then builds one TextView chip per option and clicks the chip matching the loaded choice. The
 * right bottom button hides the panel, reads the checked chips into selectedRules and
 * selectedSocType, saves them and notifies the listener; the left button hides it and re-clicks
 * the chips of the saved choice.
 */
package cn.com.evsano.chargingpile.ui.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.evsano.chargingpile.data.model.PowerType;
import cn.com.evsano.chargingpile.ui.ChargingPileBottomRoundedView;
import cn.com.evsano.chargingpile.ui.TagFlowView;
import cn.com.evsano.map.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.lib.base.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CharingMapRouteSelectView extends RelativeLayout {


    /**
     * Lazily built by getRules; each entry pairs a display name with a string type code, and codes
     * are compared with equals when a chip is matched to a choice.
     */
    private List<PowerType<String, String>> rules;
    /**
     * Lazily built by getSocElements; each entry's type is an Integer, compared with == when soc
     * chips are matched to a choice.
     */
    private List<PowerType<Integer, String>> socElements;
    private View socLayout;
    private TagFlowView socTagFlow;
    private TagFlowView rulesTagFlow;
    private ChargingPileBottomRoundedView bottomButton;
    /**
     * Current rule choice: loaded in initFilterOptions, replaced from the checked chip on confirm,
     * and used to decide which rule chip gets clicked.
     */
    private PowerType<String, String> selectedRules;
    private PowerType<Integer, String> selectedSocType;
    private int selectedSoc;
    private RouteFilterListener filterListener;
    /**
     * When false, the save methods return without writing and the load methods prefer the
     * in-memory selection over stored JSON.
     */
    private boolean persistEnabled = true;

    /**
     * Chips in creation order, kept so the cancel button and restoreSelection can find and click
     * the chip whose tag matches a choice.
     */
    private List<View> rulesViews = new ArrayList<>();
    private List<View> socViews = new ArrayList<>();

    public CharingMapRouteSelectView(Context context) {
        super(context);
    }

    public CharingMapRouteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CharingMapRouteSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the four route rules once and caches them; setupViews adds one chip per entry in this
     * order.
     */
    private List<PowerType<String, String>> getRules() {

        if (rules == null) {
            rules = new ArrayList<>();
            rules.add(new PowerType<>("推荐路线", "0"));
            rules.add(new PowerType<>("不走高速", "3"));
            rules.add(new PowerType<>("高速优先", "4"));
            rules.add(new PowerType<>("躲避拥堵", "5"));
        }
        return rules;
    }

    /**
     * Builds the two soc options once; the first one equals the default used by resetSocType and
     * getSavedSocType.
     */
    private List<PowerType<Integer, String>> getSocElements() {
        if (socElements == null) {
            socElements = new ArrayList<>();
            socElements.add(new PowerType<Integer, String>("当前续航", 1));
            socElements.add(new PowerType<Integer, String>("满电续航", -1));
        }
        return socElements;
    }


    /**
     * Resets to the default first, so with no chips built the reset default is what remains;
     * otherwise clicks the first soc chip and adopts its tag.
     */
    public void selectDefaultSoc() {
        resetSocType();
        if (socViews.size() == 0) {
            return;
        }
        socViews.get(0).performClick();
        selectedSocType = (PowerType<Integer, String>) socViews.get(0).getTag();
    }

    private final View.OnClickListener clickListener = view -> {
    };


    public void setRouteFilterListener(RouteFilterListener listener) {
        filterListener = listener;
    }

    /**
     * The lists must exist before setupViews iterates rules and socElements, and the saved choice
     * must be loaded so setupViews knows which chips to click.
     */
    private void initFilterOptions() {
        getRules();
        getSocElements();
        getSavedRules();
        getSavedSocType();
    }

    /**
     * Assigns a fresh default equal to the first soc option without changing which chip is
     * checked.
     */
    public void resetSocType() {
        selectedSocType = new PowerType<Integer, String>("当前续航", 1);
    }

    private void setupViews() {
        bottomButton.setRightClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                CharingMapRouteSelectView.this.setVisibility(GONE);
                // Takes the first checked rule chip, so at least one must be checked; the rules
                // group only shows a hint when a chip is unselected.
                View rulesView = rulesTagFlow.getSelectedChildView().get(0);
                selectedRules = (PowerType<String, String>) rulesView.getTag();
                // The soc group may have nothing checked, in which case the previous
                // selectedSocType is kept.
                List<View> socViews = socTagFlow.getSelectedChildView();
                if (socViews.size() > 0) {
                    View socView = socViews.get(0);
                    selectedSocType = (PowerType<Integer, String>) socView.getTag();
                }
                // Saving happens before the soc value is cleared below, so the stored soc stays
                // the last chosen chip even when the soc group is hidden.
                saveSelectedRules();
                saveSelectedSocType();
                if (filterListener != null) {
                    // With the soc group hidden the listener receives null as soc, and the field
                    // itself stays null afterwards.
                    if (socLayout.getVisibility() != View.VISIBLE) {
                        selectedSocType = null;
                    }
                    filterListener.onFilterChanged(selectedSocType, selectedRules);
                }

            }
        });
        bottomButton.setLeftClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                CharingMapRouteSelectView.this.setVisibility(GONE);
                // Discards unconfirmed chip clicks: reloads the saved choice, clears both groups
                // and checks only the chips matching it again.
                getSavedRules();
                getSavedSocType();
                socTagFlow.clearSelection();
                rulesTagFlow.clearSelection();
                for (View rulesView : rulesViews) {
                    if (selectedRules.type.equals(((PowerType<String, String>) rulesView.getTag()).type)) {
                        rulesView.performClick();
                    }
                }
                for (View socView : socViews) {
                    if (((PowerType<Integer, String>) socView.getTag()).type == selectedSocType.type) {
                        socView.performClick();
                    }
                }
            }
        });

        // The soc group is filled only while selectedSoc is non-negative; otherwise its container
        // is hidden, which makes getSavedSocType return null and the listener receive a null soc.
        if (selectedSoc >= 0) {
            socTagFlow.setTagClicklistener(new TagFlowView.OnTagClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onTagUnselect(View view) {

                }
            });
            socLayout.setVisibility(View.VISIBLE);
            for (PowerType<Integer, String> powerType : socElements) {
                TextView textView = createTagView();
                textView.setText(powerType.name);
                textView.setTag(powerType);
                socTagFlow.addView(textView);
                socViews.add(textView);
                // Soc chips are matched here by name, whereas cancel and restoreSelection match
                // them by type.
                if (powerType.name.equals(selectedSocType.name)) {
                    textView.performClick();
                }
            }
        } else {
            socLayout.setVisibility(View.GONE);
        }

        for (PowerType<String, String> powerType : rules) {
            TextView textView = createTagView();
            textView.setText(powerType.name);
            textView.setTag(powerType);
            rulesTagFlow.addView(textView);
            rulesViews.add(textView);
            // Clicks the one rule chip whose type code equals the loaded choice; if the code is
            // none of the four, no rule chip starts checked.
            if (selectedRules.type.equals(powerType.type)) {
                textView.performClick();
            }
        }
        rulesTagFlow.setTagClicklistener(new TagFlowView.OnTagClickListener() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void onTagUnselect(View view) {
                ToastUtil.showToast(getContext(), "请至少选择一条路线方案");
            }
        });
    }


    public PowerType<Integer, String> getCurrntSoc() {
        return selectedSocType;
    }

    /**
     * Builds a chip styled by selector resources; padding of 12dp by 5dp is converted to pixels
     * and truncated, e.g. at density 2.0 that gives 24px horizontal and 10px vertical.
     */
    private TextView createTagView() {
        TextView textView = new TextView(getContext());
        int dp12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        textView.setPadding(dp12, dp5, dp12, dp5);
        textView.setMinWidth(0);
        textView.setTextColor(getResources().getColorStateList(R.color.plan_header_item_color_selector));
        textView.setBackgroundResource(R.drawable.feedback_tag_bg_selector);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return textView;
    }


    /**
     * With persistence off and a choice already held, returns it unchanged; otherwise parses
     * stored JSON and falls back to the first rule when the key is missing (empty string parses to
     * null) or parsing throws.
     */
    public PowerType<String, String> getSavedRules() {
        if (!persistEnabled && selectedRules != null) {
            return selectedRules;
        }
        SharedPreferences sp = getContext().getSharedPreferences("charging_map_filter", Context.MODE_PRIVATE);
        String json = sp.getString("route_selected_rules", "");
        PowerType<String, String> type = null;
        try {
            Gson gson = PeContext.getGson();
            Type itemType = new TypeToken<PowerType<String, String>>() {
            }.getType();
            type = gson.fromJson(json, itemType);
        } catch (Exception e) {

        }
        if (type == null) {
            type = new PowerType<String, String>("推荐路线", "0");
        }
        selectedRules = type;
        return type;
    }

    /**
     * Unlike getSavedRules, returns the in-memory value whenever persistence is off, even if null,
     * and returns null without touching the field while the soc group is hidden.
     */
    public PowerType<Integer, String> getSavedSocType() {
        if (!persistEnabled) {
            return selectedSocType;
        }
        if (socLayout.getVisibility() != View.VISIBLE) {
            return null;
        }
        SharedPreferences sp = getContext().getSharedPreferences("charging_map_filter", Context.MODE_PRIVATE);
        String json = sp.getString("route_soc_type", "");
        PowerType<Integer, String> type = null;
        try {
            Gson gson = PeContext.getGson();
            Type itemType = new TypeToken<PowerType<Integer, String>>() {
            }.getType();
            type = gson.fromJson(json, itemType);
        } catch (Exception e) {
        }
        if (type == null) {
            type = new PowerType<Integer, String>("当前续航", 1);
        }
        selectedSocType = type;
        return type;
    }

    public PowerType<String, String> getSelectedRules() {
        return selectedRules;
    }

    public int getSelectedSoc() {
        return selectedSoc;
    }

    public void setPersistEnabled(boolean persistEnabled) {
        this.persistEnabled = persistEnabled;
    }

    /**
     * Registered as the panel's own click listener so taps on empty panel area are consumed
     * instead of reaching views underneath.
     */
    private static void onSelfClicked(View view) {
        // do nothing
    }

    @Override
    public void onFinishInflate() {
        // Children must be looked up before initFilterOptions reads socLayout visibility and
        // setupViews adds chips to the tag groups.
        super.onFinishInflate();
        socLayout = findViewById(R.id.route_select_soc);
        socTagFlow = findViewById(R.id.route_select_soc_tag);
        rulesTagFlow = findViewById(R.id.route_select_rules);
        bottomButton = findViewById(R.id.filter_bottom_button);
        initFilterOptions();
        setupViews();
        setOnClickListener(CharingMapRouteSelectView::onSelfClicked);
    }

    public interface RouteFilterListener {
        void onFilterChanged(PowerType<Integer, String> soc, PowerType<String, String> routeSeg);
    }

    /**
     * Stores the rule choice as Gson JSON under route_selected_rules with an asynchronous apply;
     * getSavedRules reads the same key back.
     */
    public void saveSelectedRules() {
        if (!persistEnabled) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences("charging_map_filter", Context.MODE_PRIVATE);
        String json = PeContext.getGson().toJson(selectedRules);
        sp.edit().putString("route_selected_rules", json).apply();
    }

    public void saveSelectedSocType() {
        if (!persistEnabled) {
            return;
        }
        SharedPreferences sp = getContext().getSharedPreferences("charging_map_filter", Context.MODE_PRIVATE);
        String json = PeContext.getGson().toJson(selectedSocType);
        sp.edit().putString("route_soc_type", json).apply();
    }

    /**
     * Lets a caller check chips directly: a null argument leaves that group unchanged, and the soc
     * choice is ignored while the soc group is hidden; nothing is saved or reported to the
     * listener.
     */
    public void restoreSelection(PowerType<String, String> rules, PowerType<Integer, String> socType) {
        if (rules != null) {
            selectedRules = rules;
            rulesTagFlow.clearSelection();
            for (View rulesView : rulesViews) {
                if (this.selectedRules.type.equals(((PowerType<String, String>) rulesView.getTag()).type)) {
                    rulesView.performClick();
                }
            }
        }
        if (socType != null && socLayout.getVisibility() == View.VISIBLE) {
            selectedSocType = socType;
            socTagFlow.clearSelection();
            for (View socView : socViews) {
                if (((PowerType<Integer, String>) socView.getTag()).type == selectedSocType.type) {
                    socView.performClick();
                }
            }
        }
    }
}
