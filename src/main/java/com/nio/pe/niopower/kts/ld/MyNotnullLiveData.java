/*
 * Subclass of MyLiveData seeded with a value in its constructor; getValue returns the superclass
 * result unchanged.
 */
package com.nio.pe.niopower.kts.ld;

public class MyNotnullLiveData<T> extends MyLiveData<T> implements ILiveData<T> {
    public MyNotnullLiveData(T value) {
        super(value);
    }

    @Override
    public T getValue() {
        return super.getValue();
    }
}
