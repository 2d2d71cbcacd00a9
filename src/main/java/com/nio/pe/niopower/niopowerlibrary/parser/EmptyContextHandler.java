/*
 * Error a handler's resolve emits when handle has not supplied a ParseContext first.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class EmptyContextHandler extends Throwable {
}
