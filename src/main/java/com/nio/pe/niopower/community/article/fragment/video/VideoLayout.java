/*
 * Shows a video cover image with a delete icon. The children are inflated once during
 * construction, and setCover loads a URL into the cover. The two click setters forward taps on the
 * whole view and on the delete icon to caller listeners, throttled so that rapid repeats are
 * dropped.
 */
package com.nio.pe.niopower.community.article.fragment.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.nio.pe.niopower.community.R;

import java.util.concurrent.TimeUnit;

public class VideoLayout extends RCRelativeLayout {

    private static final int AVOID_SHAKE_TIME = 1000; // 点击间隔不能少于1000毫秒

    private ImageView mIvDelete;
    private ImageView mIvCover;

    public VideoLayout(Context context) {
        super(context);
        init();
    }

    public VideoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's children directly under this view,
        // and that must happen before the two lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_community_video_layout, this, true);
        mIvDelete = findViewById(R.id.video_delete);
        mIvCover = findViewById(R.id.community_video_edit_cover);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setClick(final View.OnClickListener listener) {
        // throttleFirst passes the first tap and drops further taps for 1000 ms, so taps at 0 and
        // 400 ms call the listener once; errors are ignored.
        RxView.clicks(this)
                .throttleFirst(AVOID_SHAKE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(value -> listener.onClick(this), throwable -> { });
    }

    public void setCover(String url) {
        Glide.with(getContext()).load(url).into(mIvCover);
    }

    public void setDeleteClick(final View.OnClickListener listener) {
        RxView.clicks(mIvDelete)
                .throttleFirst(AVOID_SHAKE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(value -> listener.onClick(mIvDelete), throwable -> { });
    }

}
