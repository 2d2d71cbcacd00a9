/*
 * Shares audio focus state across the app through one static instance. init() must run first to
 * get the AudioManager. requestAudioFocus() registers a single focus listener. Its callback sends
 * gain and loss events to every OnAudioStateChangeListener added with addListener, in the order
 * they were added. abandonAudioFocus() releases that listener and clears it, so the next request
 * makes a new one.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.media.AudioManager

import java.util.LinkedList

class AudioStateUtils {
    /**
     * The list lives on the one instance in the companion object, so all callers share the same
     * listeners.
     */
    private val mAudioStateChangeListener: MutableList<OnAudioStateChangeListener> = LinkedList()

    companion object {

        // Stays null until init() is called. Without init, the !! calls in requestAudioFocus
        // throw, and the outer catch swallows it, so no focus is requested.
        private var audioMgr: AudioManager? = null

        // Non-null only between a request and an abandon, so abandonAudioFocus does nothing if
        // nothing was requested.
        private var onAudioFocusChangeListener: OnAudioFocusChangeListener? = null

        private val attached = false
        private val instance: AudioStateUtils = AudioStateUtils()

        private fun onGainAudioFocus() {
            for (onAudioStateChangeListener in instance.mAudioStateChangeListener) {
                onAudioStateChangeListener.onGainAudioFocus()

            }
        }

        private fun onLostAudioFocus() {
            for (onAudioStateChangeListener in instance.mAudioStateChangeListener) {
                onAudioStateChangeListener.onLostAudioFocus()
            }
        }

        fun abandonAudioFocus() {
            if (onAudioFocusChangeListener != null) {
                audioMgr?.abandonAudioFocus(onAudioFocusChangeListener)
                onAudioFocusChangeListener = null
            }
        }

        fun addListener(changeListener: OnAudioStateChangeListener) {
            // Skips duplicates, so a listener registered twice is still notified once.
            if (!instance.mAudioStateChangeListener.contains(changeListener)) {
                instance.mAudioStateChangeListener.add(changeListener)
            }

        }

        fun init(ctx: Context) {
            audioMgr = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        fun removeListener(changeListener: OnAudioStateChangeListener) {
            instance.mAudioStateChangeListener.remove(changeListener)
        }

        fun requestAudioFocus() {
            try {
                if (onAudioFocusChangeListener == null) {
                    onAudioFocusChangeListener = OnAudioFocusChangeListener()
                }
                try {
                    // A result other than 1 (AUDIOFOCUS_REQUEST_GRANTED) triggers one more
                    // identical request; that result is not checked.
                    if (audioMgr!!.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN) != 1) {
                        audioMgr!!.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN)
                    }
                } catch (ignored: Throwable) {
                }
                // 长期获取音频焦点
                if (audioMgr!!.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_ALARM,
                        AudioManager.AUDIOFOCUS_GAIN) != 1) {
                    // Same one-retry request for the alarm stream, with the same listener object.
                    // Exceptions from the music request are caught on their own, so this request
                    // still runs.
                    audioMgr!!.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_ALARM,
                        AudioManager.AUDIOFOCUS_GAIN)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    interface OnAudioStateChangeListener {
        fun onGainAudioFocus()
        fun onLostAudioFocus()
    }

    class OnAudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {

        override fun onAudioFocusChange(focusChange: Int) {
            // Only full gain and permanent or transient loss reach listeners. Duckable loss
            // falls through to else.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> onGainAudioFocus()
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onLostAudioFocus()
                else -> {
                }
            }
        }
    }

}
