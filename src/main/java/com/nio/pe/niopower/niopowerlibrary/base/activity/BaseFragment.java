/*
 * Reuses the library's view-binding fragment base in this package without adding members.
 */
package com.nio.pe.niopower.niopowerlibrary.base.activity;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends com.nio.lego.widget.core.base.BaseFragment<T> {


}
