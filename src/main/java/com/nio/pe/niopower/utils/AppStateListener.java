/*
 * Callback PEContext fires when an activity starts after the app went to background.
 */
package com.nio.pe.niopower.utils;

/**
 * App从后台回到前台时的回调
 */
public interface AppStateListener {

    void onAppForeground();

}
