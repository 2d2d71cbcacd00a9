/*
 * Gesture callbacks for map touches. Scroll and tap handlers return a boolean, while DefaultImpls
 * supplies empty static bodies for onDown and onUp.
 */
package com.nio.pe.lib.map.api.base;

import org.jetbrains.annotations.NotNull;

public interface IMapGestureListener {


    void onDown();


    void onUp();


   boolean onScroll(float x, float y);

    boolean onSingleTap(float x, float y);


    boolean onDoubleTap(float x,float y);


    final class DefaultImpls {

        public static void onDown(@NotNull IMapGestureListener $this) {
        }
        public static void onUp(@NotNull IMapGestureListener $this) {
        }
    }
}
