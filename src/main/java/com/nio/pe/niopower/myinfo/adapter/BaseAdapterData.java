/*
 * Abstract base for list row data; it adds no members beyond IDataAdapter.
 */
package com.nio.pe.niopower.myinfo.adapter;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public abstract class BaseAdapterData implements IDataAdapter {
}
