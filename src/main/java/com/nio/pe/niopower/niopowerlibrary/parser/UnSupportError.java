/*
 * Error emitted when a matched link is rejected, such as an indirect link whose target is not an
 * http or https brand URL.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class UnSupportError extends Throwable {
}
