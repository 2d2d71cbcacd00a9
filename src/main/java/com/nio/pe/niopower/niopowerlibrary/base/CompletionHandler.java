/*
 * Callback that receives a single String response when an operation completes.
 */
package com.nio.pe.niopower.niopowerlibrary.base;

public interface CompletionHandler {
    void complete(String response);
}
