package com.nio.fd.uikit.wheelview.adapter;

/**
 * 滚轮适配器
 *
 * @param <T> 列表单元数据格式
 */
public interface WheelAdapter<T> {
  /**
   * @return 返回滚轮的项数
   */
  int getItemsCount();

  /**
   * @param index 获取滚轮的索引
   * @return 返回位置（索引）的滚轮项
   */
  T getItem(int index);

  /**
   * 返回滚轮某项的索引
   *
   * @param item 滚轮项
   * @return 滚轮项的索引
   */
  int indexOf(T item);
}
