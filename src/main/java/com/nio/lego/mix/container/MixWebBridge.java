package com.nio.lego.mix.container;

/**
 * A bridge action of the mix container. It answers through the returned data, or returns null
 * and answers later through the handler.
 */
public interface MixWebBridge<T> {
    MixResultData<T> onMixWebAction(MixContainer container, MixContainerParams params,
                                    MixCompletionHandler<T> handler);
}
