/*
 * How startLink opens a value: SCHEMA and OTHER directly, LINK through the web view route.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public enum ResultType {
    SCHEMA, LINK, OTHER
}
