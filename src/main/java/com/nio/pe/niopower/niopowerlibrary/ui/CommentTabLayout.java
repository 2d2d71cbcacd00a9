/*
 * Wraps a Material TabLayout inflated from a layout and gives every tab a custom view with a
 * title, a secondary text and an indicator bar. Styling comes from XML attributes that are read
 * once at construction. addTab keeps titles, customViews and the TabLayout's tabs in step by
 * index. An internal selection listener restyles every tab, and setupWithViewPager adds a second
 * listener that switches a ViewPager page and recolors the tabs through the customViews list.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nio.pe.niopower.niopowerlibrary.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentTabLayout extends FrameLayout {

    private List<View> customViews;
    private TabLayout tabLayout;
    private int indicatorColor;
    private int textColor;
    private int indicatorHeight;
    private int indicatorWidth;
    private int selectTextColor;
    private int textSize;
    private int selectedTextSize;
    private int tabMode;
    private boolean selectedBold;
    /**
     * Titles in the order the tabs were added; addTab and clearTabs keep it in step with
     * customViews and the TabLayout.
     */
    public List<String> titles;

    public CommentTabLayout(@NonNull Context context) {
        super(context);
        initTabs(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTabs(context, attrs);
    }

    public CommentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs(context, attrs);
    }

    public CommentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabs(context, attrs);
    }

    /**
     * Builds one tab view in its unselected size, with textSize taken as pixels. The indicator
     * keeps its layout size unless width is positive; then both width and height are applied.
     */
    public static View createTabView(Context context, String text, String cont, int width, int height, int textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.niopower_tab_item_layout, null);
        TextView text_view = view.findViewById(R.id.tab_item_text);
        TextView tab_item_secondary_text = view.findViewById(R.id.tab_item_secondary_text);
        if (width > 0) {
            View view_indictor = view.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams lp = view_indictor.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view_indictor.setLayoutParams(lp);
        }
        tab_item_secondary_text.setText(cont);
        text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_view.setText(text);
        return view;
    }

    /**
     * Attributes are read first because the tab mode and the listener's colors and sizes come from
     * them.
     */
    private void initTabs(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        titles = new ArrayList<String>();
        customViews = new ArrayList<>();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.niopower_enhance_tab_layout, this, true);
        this.tabLayout = root.findViewById(R.id.enhance_tab_view);
        // An attribute value of 1 gives fixed tabs; any other value, including the default 2,
        // gives scrollable tabs.
        this.tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles every tab on each selection. The selected tab gets the selected color,
                // size and bold setting and a visible indicator; the others get the normal style
                // and a hidden indicator.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    // Stops at the first tab without a custom view, so the tabs after it keep
                    // their old style.
                    if (view == null)
                        return;
                    TextView textView = view.findViewById(R.id.tab_item_text);
                    View view_indictor = view.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        textView.setTextColor(selectTextColor);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        view_indictor.setBackgroundColor(indicatorColor);
                        view_indictor.setVisibility(VISIBLE);
                        textView.getPaint().setFakeBoldText(selectedBold);
                    } else {
                        textView.setTextColor(textColor);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        view_indictor.setVisibility(INVISIBLE);
                        textView.getPaint().setFakeBoldText(false);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Defaults apply to attributes not set in XML. getDimensionPixelSize returns its default
     * unchanged, so the defaults count as pixels, for example a 13 px text size and a 1 px
     * indicator height.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentTabLayout);
        this.indicatorColor = typedArray.getColor(R.styleable.CommentTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.colorAccent));
        this.textColor = typedArray.getColor(R.styleable.CommentTabLayout_tabTextColor, Color.parseColor("#666666"));
        this.selectTextColor = typedArray.getColor(R.styleable.CommentTabLayout_tabSelectTextColor, context.getResources().getColor(R.color.colorAccent));
        this.indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CommentTabLayout_tabIndicatorHeight, 1);
        // A width of 0 leaves the indicator at its layout size, since createTabView resizes it
        // only for a positive width.
        this.indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CommentTabLayout_tabIndicatorWidth, 0);
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.CommentTabLayout_tabTextSize, 13);
        this.selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.CommentTabLayout_tabSelectedTextSize, 13);
        this.tabMode = typedArray.getInt(R.styleable.CommentTabLayout_tab_Mode, 2);
        this.selectedBold = typedArray.getBoolean(R.styleable.CommentTabLayout_tabSelectedBold, false);
        typedArray.recycle();
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        this.tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    public List<View> getCustomViewList() {
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Adds the title, the custom view and the tab together, so index i refers to the same tab in
     * all three.
     */
    public void addTab(String title, String cont) {
        titles.add(title);
        View newView = createTabView(getContext(), title, cont, indicatorWidth, indicatorHeight, textSize);
        customViews.add(newView);
        tabLayout.addTab(tabLayout.newTab().setCustomView(newView));
    }

    /**
     * Empties all three together so the indexes stay aligned for later addTab calls.
     */
    public void clearTabs() {
        tabLayout.removeAllTabs();
        titles.clear();
        customViews.clear();
    }

    /**
     * Changes only the two texts; style and selection stay as they are, and an index with no tab
     * is ignored.
     */
    public void updateTab(int index, String text, String cont) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            View view = tab.getCustomView();
            TextView textView = view.findViewById(R.id.tab_item_text);
            TextView tab_item_secondary_text = view.findViewById(R.id.tab_item_secondary_text);
            textView.setText(text);
            tab_item_secondary_text.setText(cont);
        }
    }

    /**
     * Out-of-range indexes are ignored because getTabAt returns null for them.
     */
    public void setSelectTabView(int index) {
        if (tabLayout.getTabAt(index) != null) {
            tabLayout.selectTab(tabLayout.getTabAt(index));
        }
    }

    /**
     * Adds a listener alongside the internal one, so both run on each selection; this one sets
     * only colors and indicators, not text size or bold.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        tabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(pager, this));
    }

    /**
     * Moves a ViewPager to the selected tab and recolors the custom views of a CommentTabLayout,
     * reading that layout's color fields directly.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        /**
         * Held weakly so the listener does not keep the layout reachable; once the layout is gone,
         * only the pager is updated.
         */
        private final WeakReference<CommentTabLayout> layoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager, CommentTabLayout commentTabLayout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(commentTabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A null pager is allowed; then only the tab colors change.
            if (viewPager != null) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            CommentTabLayout commentTabLayout = layoutRef.get();
            if (commentTabLayout != null) {
                List<View> customs = commentTabLayout.getCustomViewList();
                // There is nothing to recolor when no tabs were added through addTab.
                if (customs == null || customs.size() == 0) {
                    return;
                }
                for (int i = 0; i < customs.size(); i++) {
                    View view = customs.get(i);
                    // Stops at the first null entry and leaves later views as they were.
                    if (view == null)
                        return;

                    TextView textView = view.findViewById(R.id.tab_item_text);
                    View view_indictor = view.findViewById(R.id.tab_item_indicator);
                    // Matches by list index, which equals the tab position as long as every tab
                    // was added through addTab.
                    if (i == tab.getPosition()) {
                        textView.setTextColor(commentTabLayout.selectTextColor);
                        view_indictor.setBackgroundColor(commentTabLayout.indicatorColor);
                        view_indictor.setVisibility(VISIBLE);
                    } else {
                        textView.setTextColor(commentTabLayout.textColor);
                        view_indictor.setVisibility(INVISIBLE);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
