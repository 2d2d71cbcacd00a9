/*
 * Declares what a video player backend must provide: a URL source and an output Surface,
 * asynchronous preparation, playback control, seeking and looping, plus setters for progress,
 * completion, info, size, prepared and error listeners. The listeners are Kotlin function types,
 * so Kotlin callers can pass lambdas and Java callers must return Unit.
 */
package com.nio.lego.widget.gallery.ui.videoplayer.player;

import android.view.Surface;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 播放器抽象，回调都以播放器自身作为第一个参数。
 */
public abstract class BasePlayer {

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /**
     * Declared to throw IOException, so callers must handle a source that cannot be opened.
     */
    public abstract void setDataSource(String url) throws IOException;

    public abstract void setSurface(Surface surface);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract void seekTo(int time);

    public abstract void seekTo(int time, int mode);

    public abstract void setLooping(boolean isLooping);

    public abstract void setOnProgressListener(Function2<BasePlayer, Integer, Unit> listener);

    public abstract void setOnCompletionListener(Function1<BasePlayer, Unit> listener);

    public abstract void setOnInfoListener(Function3<BasePlayer, Integer, Integer, Unit> listener);

    public abstract void setOnVideoSizeChangedListener(Function3<BasePlayer, Integer, Integer, Unit> listener);

    public abstract void setOnPreparedListener(Function1<BasePlayer, Unit> listener);

    public abstract void setOnErrorListener(Function3<BasePlayer, Integer, Integer, Unit> listener);
}
