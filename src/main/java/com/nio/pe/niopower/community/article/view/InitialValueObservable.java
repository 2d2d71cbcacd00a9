/*
 * Observable base that, on each subscription, registers the subclass's listener and then pushes
 * getInitialValue to the observer. skipInitialValue gives an observable that only registers the
 * listener.
 */
package com.nio.pe.niopower.community.article.view;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class InitialValueObservable<T> extends Observable<T> {

    public final Observable<T> skipInitialValue() {
        return new Skipped();
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }

    public abstract void subscribeListener(Observer<? super T> observer);

    public abstract T getInitialValue();

    public final class Skipped extends Observable<T> {

        @Override
        public void subscribeActual(Observer<? super T> observer) {
            subscribeListener(observer);
        }
    }
}
