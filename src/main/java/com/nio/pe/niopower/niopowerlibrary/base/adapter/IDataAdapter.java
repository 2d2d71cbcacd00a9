/*
 * Lets an adapter item report which registered holder type displays it.
 */
package com.nio.pe.niopower.niopowerlibrary.base.adapter;

/**
 * 数据接口
 */
public interface IDataAdapter {
	int getViewType();
}
