/*
 * Error emitted when no handler matches a URL, or DeepLinkManager has no IDeepLink.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class NoHandlerError extends Throwable {
}
