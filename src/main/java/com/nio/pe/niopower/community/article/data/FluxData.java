/*
 * Declares three empty nested classes for request, store-save and notify data.
 */
package com.nio.pe.niopower.community.article.data;

public interface FluxData {

    class OnRequestData {
    }

    class StoreSaveData {
    }

    class OnNotifyData {
    }

}
