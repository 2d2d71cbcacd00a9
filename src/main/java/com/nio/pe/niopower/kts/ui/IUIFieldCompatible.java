/*
 * A LifecycleOwner that also supplies a non-null LayoutInflater and Context, so UI helpers can
 * inflate views and reach resources without knowing the concrete host type.
 */
package com.nio.pe.niopower.kts.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/********************************************************
Activity 与  Fragment 都可以是这个类型
 ***********************************************************/
public interface IUIFieldCompatible extends LifecycleOwner {

    @NonNull
    LayoutInflater getLayoutInflater();

    @NonNull
    Context getContext();
}
