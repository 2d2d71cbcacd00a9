/*
 * Callbacks for a request's start and for its typed resource becoming ready.
 */
package com.nio.lego.lib.image.engine;

public interface ImageRequestListener<T> {
    void onRequestStarted();

    void onResourceReady(T resource);
}
