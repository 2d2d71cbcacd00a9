/*
 * Unchecked exception that carries only a message string and no cause.
 */
package com.nio.lego.lib.web.offline.exception

class OfflineException(s: String) : RuntimeException(s)
