/*
 * Declares the hook that turns status bar spacing on or off.
 */
package com.nio.pe.niopower.niopowerlibrary.base.navigationbar;

public interface IImmersedInterface {
    void setImmersedMode(boolean enabled);
}
