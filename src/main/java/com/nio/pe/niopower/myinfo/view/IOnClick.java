/*
 * A click callback that carries the clicked item's position.
 */
package com.nio.pe.niopower.myinfo.view;

/**
 * function:点击事件，带有position的回调
 */
public interface IOnClick {
    void onClick(int postion);
}
