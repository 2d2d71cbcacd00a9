// Stand-in for MZBannerView (com.zhouwei.mzbanner): a ViewPager banner with page dots that turns
// its pages on a timer, loops when asked, and reports page clicks.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    public enum IndicatorAlign { LEFT, CENTER, RIGHT }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private BannerPageClickListener pageClickListener;
    private int[] indicatorRes;
    private int delayedTime = 3000;
    private boolean canLoop = true;
    private boolean playing;

    /**
     * No touch handling pauses this timer, so it keeps turning pages while the user drags;
     * MZBannerView pauses on touch and resumes on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!playing || data.size() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            // The adapter holds only the real pages, so looping scrolls back across every page to
            // the first; MZBannerView pads its pager with many copies so it keeps moving forward.
            if (next >= data.size()) {
                if (!canLoop) return;
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom layout attributes such as loop, indicator alignment and the side-page preview mode
     * are not read here; MZBannerView reads them from attrs.
     */
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout indicatorBox = new RelativeLayout(context);
        LayoutParams boxParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorBox, boxParams);
        indicatorContainer = new LinearLayout(context);
        int id = getResources().getIdentifier("banner_indicator_container", "id", context.getPackageName());
        indicatorContainer.setId(id != 0 ? id : View.generateViewId());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        indicatorBox.addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public void setPages(List<T> pages, final MZHolderCreator<? extends MZViewHolder> creator) {
        data = pages == null ? new ArrayList<T>() : pages;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, data.get(position));
                view.setOnClickListener(v -> {
                    if (pageClickListener != null) pageClickListener.onPageClick(v, position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorContainer.removeAllViews();
        indicators.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            indicators.add(dot);
            indicatorContainer.addView(dot);
        }
        updateIndicators(0);
    }

    private void updateIndicators(int selected) {
        // Dots stay blank until setIndicatorRes is called; MZBannerView starts with default dot
        // drawables.
        if (indicatorRes == null) return;
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == selected ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorRes = new int[]{unSelectRes, selectRes};
        updateIndicators(viewPager.getCurrentItem());
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT
                : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        indicatorContainer.setLayoutParams(params);
    }

    public LinearLayout getIndicatorContainer() {
        return indicatorContainer;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** Page turn time in milliseconds; the pager's own scroll is used. */
    public void setDuration(int duration) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void start() {
        pause();
        playing = true;
        postDelayed(turnPage, delayedTime);
    }

    public void pause() {
        playing = false;
        removeCallbacks(turnPage);
    }
}
