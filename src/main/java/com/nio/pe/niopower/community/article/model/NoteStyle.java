/*
 * Style attributes: a name, a color string and an integer font size.
 */
package com.nio.pe.niopower.community.article.model;

public class NoteStyle {
    public String name;
    public String color;
    public int fontSize;
}
