/*
 * Empty classes that type request data, the OnNotifyData sent to listeners, and Store's saved
 * entries.
 */
package com.nio.pe.niopower.niopowerlibrary.base.flux;

public interface FluxData {

    public static class OnRequestData {
    }

    public static class OnNotifyData {
    }

    public static class StoreSaveData {
    }
}
