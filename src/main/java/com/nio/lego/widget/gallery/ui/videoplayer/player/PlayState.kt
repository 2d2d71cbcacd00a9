/*
 * Lists the playback states a player can be in, with buffering split into playing and paused
 * variants.
 */
package com.nio.lego.widget.gallery.ui.videoplayer.player

/**
 * 播放器状态
 */
enum class PlayState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    BUFFERING_PLAYING,
    BUFFERING_PAUSED,
    COMPLETED,
    ERROR
}
