/*
 * Turns fling gestures into wheel scrolling by passing only the vertical velocity to the wheel
 * view's scrollBy; horizontal velocity is ignored.
 */
package com.nio.fd.uikit.wheelview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nio.fd.uikit.wheelview.interfaces.INIOKitWheelView;

/**
 * 手势监听处理
 */
public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

  private final INIOKitWheelView wheelView;

  public LoopViewGestureListener(INIOKitWheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
    wheelView.scrollBy(velocityY);

    // Returning true marks the fling as consumed.
    return true;
  }
}
