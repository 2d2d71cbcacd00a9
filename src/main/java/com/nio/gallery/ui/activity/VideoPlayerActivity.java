package com.nio.gallery.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import cn.com.evsano.common.base.activity.TransBaseActivity;

/**
 * Plays one video, a local path or a URL, passed as "video_player_url" (see GalleryFinal.playVideo).
 */
public class VideoPlayerActivity extends TransBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("video_player_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(url);
        videoView.start();
    }
}
