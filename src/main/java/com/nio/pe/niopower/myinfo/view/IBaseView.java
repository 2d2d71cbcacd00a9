/*
 * A view that holds typed data and allows chained setData calls.
 */
package com.nio.pe.niopower.myinfo.view;

import org.jetbrains.annotations.NotNull;

/**
 *  带有泛型的view，扩展数据操作
 *  */
public interface IBaseView<T> {

    @NotNull
    IBaseView<T> setData(T data);

    T getData();
}
