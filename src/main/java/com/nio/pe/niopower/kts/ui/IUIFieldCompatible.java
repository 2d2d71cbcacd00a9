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

    /**
     * A Fragment's own getActivity can return null, but this one is non-null. The distinct name
     * keeps it from overriding that method.
     */
    @NonNull
    FragmentActivity getKtActivity();
}
