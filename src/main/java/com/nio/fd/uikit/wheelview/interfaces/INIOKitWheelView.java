/*
 * Declares what a wheel view exposes to helpers such as the gesture listener: item geometry and
 * count, scroll offset, scrolling, redraw and selection callbacks.
 */
package com.nio.fd.uikit.wheelview.interfaces;

import android.os.Handler;

import com.nio.fd.uikit.wheelview.model.UIKitWheelViewEnum;

public interface INIOKitWheelView {
  float getItemHeight();

  int getInitPosition();

  int getItemsCount();

  boolean isLoop();

  void invalidate();

  Handler getHandler();

  float getTotalScrollY();

  void setTotalScrollY(float mTotalScrollY);

  void smoothScroll(UIKitWheelViewEnum.ACTION action);

  void scrollBy(float velocityY);

  void cancelFuture();

  void onItemSelected();
}
