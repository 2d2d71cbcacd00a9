/*
 * Keeps one MediaPlayer at a time in a process-wide instance, together with the path being played
 * and one listener. Starting a clip stops the current one first. Completion, stop and failure each
 * release the player and clear the path before the listener is told.
 */
package com.nio.pe.niopower.community.im;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one voice clip at a time and tells its listener when it starts, ends or is stopped. */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer player;
    private String playingUrlOrPath;
    private IAudioPlayListener playListener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public String getPlayingUrlOrPath() {
        return playingUrlOrPath;
    }

    public void setPlayListener(IAudioPlayListener listener) {
        playListener = listener;
    }

    public void startPlay(Context context, String urlOrPath, IAudioPlayListener listener) {
        // The old clip's listener is told onStop with the old path before the new listener
        // replaces it.
        stopPlay();
        playListener = listener;
        playingUrlOrPath = urlOrPath;
        player = new MediaPlayer();
        try {
            player.setDataSource(urlOrPath);
            player.setOnCompletionListener(mp -> {
                // Read before release, because release sets the path to null.
                String path = playingUrlOrPath;
                release();
                if (playListener != null) {
                    playListener.onComplete(path);
                }
            });
            // prepare runs synchronously, so startPlay returns only after the source is ready and
            // playing has begun.
            player.prepare();
            player.start();
            if (playListener != null) {
                playListener.onStart(urlOrPath);
            }
        } catch (Exception e) {
            // If setting the source or preparing fails, the listener passed in gets onStop, not
            // onStart.
            release();
            if (listener != null) {
                listener.onStop(urlOrPath);
            }
        }
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        String path = playingUrlOrPath;
        player.stop();
        release();
        if (playListener != null) {
            playListener.onStop(path);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        playingUrlOrPath = null;
    }
}
