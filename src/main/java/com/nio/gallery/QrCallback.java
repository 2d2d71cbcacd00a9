/*
 * Receives a QR scan outcome: a success flag, the result text and a message.
 */
package com.nio.gallery;

public interface QrCallback {

    void onResult(boolean isSuccess, String result, String msg);
}
