/*
 * Callback for a URI outcome that also inherits the UriResult status-code constants.
 */
package com.nio.lego.lgrouter.router.interceptor;

public interface UriCallback extends UriResult {
    void onSuccess();

    void onError(int code);


}
