/*
 * Lifecycle contract shared by circle and polygon overlays: removal, validity check, data release.
 */
package com.nio.lego.widget.map.api.base.operate;

public interface IRemovable{
    void remove();// 删除当前对象

    boolean isValid(); // 判断当前对象是否有效

    void releaseData(); // 释放占用内存的数据
}
