package com.nio.lego.mix.container;

/**
 * Answers an asynchronous bridge call.
 */
public interface MixCompletionHandler<T> {
    void complete(MixResultData<T> result);
}
