/*
 * Mutable pair of a ResultType and a value; startLink chooses how to open the value by type, and a
 * null type opens nothing.
 */
package com.nio.pe.niopower.niopowerlibrary.parser;

public class ParseResult<T> {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ResultType getType() {
        return type;
    }

    public void setType(ResultType type) {
        this.type = type;
    }

    private ResultType type;

    public ParseResult(ResultType type, T value) {
        this.type = type;
        this.value = value;
    }
}
