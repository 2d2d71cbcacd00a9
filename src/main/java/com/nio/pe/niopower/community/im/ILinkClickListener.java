/*
 * Callback for a clicked link, returning a boolean result to the caller.
 */
package com.nio.pe.niopower.community.im;

public interface ILinkClickListener {

  boolean onLinkClick(String link);
}
