/*
 * Toolbar row that inflates its own layout in the constructor and exposes four icon buttons: at,
 * image, topic and video. Each click setter installs a NoDoubleClickListener whose onViewClick
 * forwards the view to the caller's OnClickListener. setVideoInputVisible shows or removes the
 * video button.
 */
package com.nio.pe.niopower.community.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.niopower.community.R;

public class BottomInputLayout extends LinearLayout {

    private static final int CLICK_INTERVAL_MS = 1000;

    private ImageView atView;
    private ImageView imageView;
    private ImageView topicView;
    private ImageView videoView;

    public BottomInputLayout(Context context) {
        // Delegates so that either constructor inflates the layout and finds the child views.
        this(context, null);
    }

    public BottomInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Child views exist right after construction, so the setters may be called before the view
        // is attached.
        initViews();
    }

    private void initViews() {
        // attachToRoot true adds the inflated children under this LinearLayout itself.
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_community_bottom_input_layout, this, true);
        atView = findViewById(R.id.community_input_at);
        imageView = findViewById(R.id.community_input_img);
        videoView = findViewById(R.id.community_input_video);
        topicView = findViewById(R.id.community_input_topic);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 设置at点击监听
     * @param listener 监听
     */
    public void setAtClick(final OnClickListener listener) {
        // Each call replaces the previous listener. The listener is invoked without a null check,
        // so it must not be null.
        atView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * 设置image点击监听
     *
     * @param listener 监听
     */
    public void setImageClick(final OnClickListener listener) {
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * 设置topic点击监听
     *
     * @param listener 监听
     */
    public void setTopicClick(final OnClickListener listener) {
        topicView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onClick(view);
            }
        });
    }

    public void setVideoCLick(final OnClickListener listener) {
        videoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onClick(view);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the other icons take up the freed space.
     */
    public void setVideoInputVisible(boolean visible){
        if(visible){
            videoView.setVisibility(VISIBLE);
        }else{
            videoView.setVisibility(GONE);
        }
    }

}
