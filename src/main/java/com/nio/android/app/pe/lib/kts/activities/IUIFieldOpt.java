/*
 * Describes a lifecycle owner that can also hand out its hosting FragmentActivity and a
 * LayoutInflater, and restates getLifecycle with a non-null guarantee.
 */
package com.nio.android.app.pe.lib.kts.activities;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface IUIFieldOpt extends LifecycleOwner {

    @NonNull
    FragmentActivity getKtActivity();

    @Override
    @NonNull
    Lifecycle getLifecycle();

    @NonNull
    LayoutInflater getLayoutInflater();
}
