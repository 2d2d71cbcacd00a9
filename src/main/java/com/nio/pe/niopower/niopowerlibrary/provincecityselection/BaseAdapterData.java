/*
 * Common abstract base for the area adapter's rows; it adds nothing to IDataAdapter.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter;

public abstract class BaseAdapterData implements IDataAdapter {
}
