/*
 * Rx function that turns a Throwable into an Observable failing with the BaseException that
 * ExceptionHandler builds from it.
 */
package com.nio.core.http.exception;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ExceptionFunction implements Function<Throwable, Observable> {
	@Override
	public Observable apply(@NonNull Throwable throwable) throws Exception {
		return Observable.error(ExceptionHandler.handleException(throwable));
	}
}
