/*
 * Nine states, with separate buffering states for playing and paused.
 */
package com.nio.lego.widget.core.videoplayer.player

/**
 * 播放状态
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
