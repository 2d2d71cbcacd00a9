/*
 * A styled range of text from start to end, with a style name and its attributes.
 */
package com.nio.pe.niopower.community.article.model;

public class NoteSpan {

    public String style;
    public int start;
    public int end;
    public NoteStyle attributes;
}
