/*
 * Fills a ViewPager with pages of the emoji picker. Each page is a seven-column grid whose
 * EmojiAdapter starts at that page's first emoji index. A tap passes either the emoji's string or
 * DELETE_KEY to the listener. A row of dots in pageNumberLayout marks the current page and is
 * rebuilt on each page change. showEmojis installs both the adapter and the page-change listener.
 */
package com.nio.pe.niopower.community.im.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nio.pe.niopower.community.im.emoji.IEmoticonSelectedListener;

/**
 * Pages the emoji grid of EmoticonPickerView: 27 emoji and a delete cell per page, with one dot
 * per page in the indicator.
 */
public class EmoticonView {
    private static final int PER_PAGE = 27;
    private static final String DELETE_KEY = "/DEL";

    private final Context context;
    private final IEmoticonSelectedListener listener;
    private final ViewPager pager;
    private final LinearLayout pageNumberLayout;

    public EmoticonView(Context context, IEmoticonSelectedListener listener, ViewPager pager,
                        LinearLayout pageNumberLayout) {
        this.context = context;
        this.listener = listener;
        this.pager = pager;
        this.pageNumberLayout = pageNumberLayout;
    }

    public void showEmojis() {
        // Ceiling division: 50 emoji at 27 per page give (50 + 26) / 27 = 2 pages, and the second
        // page holds emoji 27..49.
        final int pages = (AndroidEmoji.getEmojiSize() + PER_PAGE - 1) / PER_PAGE;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = new GridView(context);
                grid.setNumColumns(7);
                // Array index of the page's first emoji; page 1 starts at 27.
                final int start = position * PER_PAGE;
                grid.setAdapter(new EmojiAdapter(context, start));
                grid.setOnItemClickListener((parent, view, index, id) -> {
                    if (listener == null) {
                        return;
                    }
                    int emoji = start + index;
                    // The delete cell is index 27 on a full page, or the cell right after the last
                    // emoji on a short page. On page 1, index 23 gives emoji 50, which equals the
                    // size, so it sends delete. Higher indices match neither branch and send
                    // nothing.
                    if (index == PER_PAGE || emoji == AndroidEmoji.getEmojiSize()) {
                        listener.onEmojiSelected(DELETE_KEY);
                    } else if (emoji < AndroidEmoji.getEmojiSize()) {
                        listener.onEmojiSelected(AndroidEmoji.getEmojiCode(emoji));
                    }
                });
                // ViewPager expects instantiateItem to add the view itself. Returning the grid as
                // the key matches the identity check in isViewFromObject.
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showPageDots(pages, 0);
        // The listener is added after the initial dots are drawn, so the first page's dots come
        // from the call above.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageDots(pages, position);
            }
        });
    }

    private void showPageDots(int pages, int selected) {
        if (pageNumberLayout == null) {
            return;
        }
        pageNumberLayout.removeAllViews();
        // Each dot is a 6 dp square with 3 dp margins on each side, for example 18 px with 9 px
        // margins at density 3.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundColor(i == selected ? 0xFF666666 : 0xFFCCCCCC);
            pageNumberLayout.addView(dot);
        }
    }
}
