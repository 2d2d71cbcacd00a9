/*
 * Pager adapter over a fixed list of views that are already inflated. Each page's key object is
 * the view itself: `instantiateItem` adds it to the pager and returns it, `isViewFromObject`
 * compares by identity, and `destroyItem` removes the view at that position again.
 */
package com.nio.pe.niopower.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    // 界面列表
    private List<View> pageViews;


    public GuideViewPagerAdapter(List<View> pageViews) {
        super();
        // The list is kept as given. Its size and order decide the page count and the order of the
        // pages.
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(pageViews.get(position));

    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a NullPointerException.
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(pageViews.get(position), 0);
        // Returning the view itself is what lets `isViewFromObject` match it with `==`.
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
