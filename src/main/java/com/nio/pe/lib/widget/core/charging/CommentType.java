/*
 * Three modes for a comment: viewing, writing or deleting it.
 */
package com.nio.pe.lib.widget.core.charging;

public enum CommentType {
    VIEW,
    WRITE,
    DELETE
}
