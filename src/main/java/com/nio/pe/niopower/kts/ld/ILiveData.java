/*
 * Exposes only the observing side of LiveData: lifecycle-bound and forever observers, their
 * removal, and a check for observers. It offers no way to set a value.
 */
package com.nio.pe.niopower.kts.ld;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;

public interface ILiveData<T> {

    void observe(@NotNull LifecycleOwner owner, @NotNull Observer<? super T> observer);

    void observeForever(@NotNull Observer<? super T> observer);

    void removeObserver(@NotNull Observer<? super T> observer);

    void removeObservers(@NotNull LifecycleOwner owner);

    boolean hasObservers();
}
