/*
 * Runs the first-launch guide, paging through the layouts in `LAYOUT_IDS` with a row of dot
 * indicators. `onCreate` inflates the pages, tags the enter and skip views, and attaches the
 * adapter and page listener; it calls `initDots` last, after `dotContainer` is found. Swipes reach
 * `updateDots` through `PageChangeListener` and `dispatchPageSelected`, while dot taps go through
 * `onClick` using the dot's `Integer` tag. Enter or skip marks the first launch as done and opens
 * `MainActivity`. `currentIndex` is shared by both paths so that exactly one dot stays enabled.
 */
package com.nio.pe.niopower.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.coremodel.network.PersistenceManager;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends TransBaseActivity implements View.OnClickListener {
    private TextView btnEnter;
    private ViewPager viewPager;
    private GuideViewPagerAdapter adapter;
    // 底部小点图片
    private ImageView[] dots;
    // 记录当前选中位置
    private int currentIndex;
    private List<View> pages;
    private PersistenceManager persistenceManager;
    private LinearLayout dotContainer;

    /**
     * The order sets the page order and the dot count. The last layout must contain `btn_enter`,
     * and `dotContainer` must hold at least this many `ImageView` children.
     */
    private static final int[] LAYOUT_IDS = new int[] {
            R.layout.guide_view1,
            R.layout.guide_view2,
            R.layout.guide_view3
    };

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * A private constructor, so only the enclosing activity can create this listener.
         */
        private PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            dispatchPageSelected(WelcomeGuideActivity.this, position);
        }
    }

    public static void dispatchPageSelected(WelcomeGuideActivity activity, int position) {
        activity.updateDots(position);
    }

    private void navigateToMain() {
        startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
        // Finishing means back from the main screen does not return to the guide.
        finish();
    }

    private void initDots() {
        dots = new ImageView[LAYOUT_IDS.length];

        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            // The cast assumes the first `LAYOUT_IDS.length` children of the container are
            // `ImageView`s, in page order.
            dots[i] = (ImageView) dotContainer.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            // The `Integer` tag is the page index that `onClick` casts back and jumps to.
            dots[i].setTag(i);
        }

        currentIndex = 0;
        // Starts on page 0, so only the first dot is enabled.
        dots[currentIndex].setEnabled(true);
    }

    private void updateDots(int position) {
        // When `position` equals `currentIndex`, nothing changes. This lets a swipe and a tap that
        // both report the same page update the dots only once.
        if (position < 0 || position > LAYOUT_IDS.length || currentIndex == position) {
            return;
        }

        dots[position].setEnabled(true);
        // Example, going from page 0 to page 2: dot 2 is enabled, dot 0 is disabled, and
        // `currentIndex` becomes 2. Since 2 == 3 - 1, the container is then hidden.
        dots[currentIndex].setEnabled(false);
        currentIndex = position;

        // 最后一页隐藏下方散列图
        if (LAYOUT_IDS != null && position == LAYOUT_IDS.length - 1) {
            dotContainer.setVisibility(View.GONE);
        } else {
            dotContainer.setVisibility(View.VISIBLE);
        }
    }

    private int getStatusBarHeight() {
        int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResId);
        if (statusBarHeight == 0 || statusBarHeight > 100) {
            statusBarHeight = (int) DisplayUtil.getDefaultLineHeight(this);
        }

        return statusBarHeight;
    }

    // 当滑动到指定界面时，调用此方法立即切换到指定页面
    private void goToPage(int pageNum) {
        // Indexes outside 0..2 for the three layouts are ignored.
        if (pageNum < 0 || pageNum >= LAYOUT_IDS.length) {
            return;
        }

        viewPager.setCurrentItem(pageNum);
    }

    @Override
    public void onClick(View v) {
        // The string tags must be checked first. A dot's tag is an `Integer`, so `equals` fails
        // and it falls through, but casting a `String` tag to `Integer` below would throw.
        if (v.getTag() != null && (v.getTag().equals("enter") || v.getTag().equals("skip"))) {
            // 第一次进入app，引导界面
            persistenceManager.setFirstAppLaunchToFalse();
            navigateToMain();
            return;
        }
        int position = (Integer) v.getTag();
        goToPage(position);
        // If `setCurrentItem` already caused `onPageSelected`, `currentIndex` now equals
        // `position` and this call returns early.
        updateDots(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        persistenceManager = new PersistenceManager(this);
        dotContainer = findViewById(R.id.ll);

        pages = new ArrayList<View>();
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            // Pages are inflated with no parent; the adapter attaches them to the pager later.
            View page = LayoutInflater.from(this).inflate(LAYOUT_IDS[i], null);
            if (i == LAYOUT_IDS.length - 1) {
                // Only the last page is searched for `btn_enter`. `setTag` would throw if the
                // layout lacks it.
                btnEnter = page.findViewById(R.id.btn_enter);
                btnEnter.setTag("enter");
                btnEnter.setOnClickListener(this);
            }

            // Any page may have a skip view, and pages without one are left alone.
            View skipView = page.findViewById(R.id.tv_skip);
            if (skipView != null) {
                skipView.setTag("skip");
                skipView.setOnClickListener(this);
            }

            pages.add(page);
        }

        viewPager = findViewById(R.id.vp_guide);
        adapter = new GuideViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Must come after `dotContainer` is set, because `initDots` reads its children.
        initDots();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, including leaving for another app, ends the guide without marking the first
        // launch as done.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
