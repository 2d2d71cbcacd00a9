/*
 * Container view that hosts the emoji picker. Construction inflates its layout, onFinishInflate
 * looks up the ViewPager and the page indicator, and the first show call builds an EmoticonView
 * over them with the current listener and displays the emojis. Later show calls only replace the
 * stored listener.
 */
package com.nio.pe.niopower.community.im.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.emoji.IEmoticonSelectedListener;

public class EmoticonPickerView extends LinearLayout {
    private ViewPager currentEmojiPage;
    private LinearLayout pageNumberLayout;

    /**
     * Set by the first show call, so the emoji pages are built only once per picker.
     */
    private boolean loaded = false;
    private Context context;
    private EmoticonView gifView;
    private IEmoticonSelectedListener listener;

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.nim_emoji_layout, this);
    }

    private void showEmojiView() {
        if (gifView == null) {
            // The listener and views are passed only here, so the EmoticonView keeps whichever
            // listener was set when it was first created.
            gifView = new EmoticonView(context, listener, currentEmojiPage, pageNumberLayout);
        }
        gifView.showEmojis();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupEmojView();
    }

    public EmoticonPickerView(Context context) {
        super(context);
        init(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * A null listener is ignored and the previous one is kept.
     */
    public void setListener(IEmoticonSelectedListener listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
    }

    /**
     * 载入表情界面.
     */
    public void setupEmojView() {
        // Must run before show, because the pager and indicator found here are handed to the
        // EmoticonView.
        currentEmojiPage = findViewById(R.id.scrPlugin);
        pageNumberLayout = findViewById(R.id.layout_scr_bottom);
        findViewById(R.id.top_divider_line).setVisibility(VISIBLE);
    }

    public void show(IEmoticonSelectedListener listener) {
        setListener(listener);
        if (loaded) {
            return;
        }

        loaded = true;

        show();
    }

    private void show() {
        showEmojiView();
    }
}
