// Stand-in for Tencent LiteAV's on-demand video player (com.tencent.rtmp.TXVodPlayer): it renders
// nothing; starting a video reports it prepared (2013) and at once ended (2006), so callers go
// back to showing the cover.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_EVT_PLAY_END = 2006;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean playing;
    private boolean mute;

    public TXVodPlayer(Context context) {}

    public void setPlayerView(TXCloudVideoView view) {}

    public void setAutoPlay(boolean autoPlay) {}

    public void setMute(boolean mute) { this.mute = mute; }

    public void setRenderMode(int mode) {}

    public void setConfig(TXVodPlayConfig config) {}

    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }

    public boolean isPlaying() { return playing; }

    public void seek(int seconds) {}

    public int startPlay(String url) {
        playing = true;
        handler.post(() -> {
            if (listener != null) listener.onPlayEvent(this, PLAY_EVT_VOD_PLAY_PREPARED, null);
            playing = false;
            if (listener != null) listener.onPlayEvent(this, PLAY_EVT_PLAY_END, null);
        });
        return 0;
    }

    public void resume() {}

    public void pause() { playing = false; }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }
}
