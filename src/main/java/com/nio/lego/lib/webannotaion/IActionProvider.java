package com.nio.lego.lib.webannotaion;

/**
 * Maps a JS bridge action name to the class name of the bridge that handles it, or null.
 */
public interface IActionProvider {
    String getAction(String actionName);
}
