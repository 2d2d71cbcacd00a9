/*
 * Wraps a content-resolver query in an RxJava Observable.
 */
package com.nio.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class QueryHelper {


    /**
     * Nothing runs until subscription, and then on the subscriber's scheduler. The query emits one
     * cursor and completes, or reports any exception through onError. The subscriber then owns the
     * cursor and must close it.
     */
    public static Observable<Cursor> query(final Context context, final Query query) {

        return Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    Cursor cursor = query.execute(resolver);
                    emitter.onNext(cursor);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
