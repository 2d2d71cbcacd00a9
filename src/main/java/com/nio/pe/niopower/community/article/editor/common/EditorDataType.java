/*
 * Block kinds of the rich editor, each paired with the name used for note sections.
 */
package com.nio.pe.niopower.community.article.editor.common;

import android.text.TextUtils;

public enum EditorDataType {
    TYPE_POI("poi"),
    TYPE_POWER("power"),
    TYPE_EDIT("text"),
    TYPE_IMG("image"),
    TYPE_VIDEO("video"),
    TYPE_HEAD("note_head"),
    UNKNOWN("unknown");

    private String name;

    EditorDataType(String name) {
        this.name = name;
    }

    /**
     * Looks up by declaration order, so 0 gives TYPE_POI and 6 gives UNKNOWN. Any other number
     * throws, and reordering the constants changes the mapping.
     */
    public static EditorDataType from(int type) {
        EditorDataType[] types = EditorDataType.values();
        for (EditorDataType dataType : types) {
            if (dataType.ordinal() == type) {
                return dataType;
            }
        }
        throw new UnsupportedOperationException("不支持的类型");
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the name exactly, so "text" gives TYPE_EDIT. A null or unlisted name throws instead
     * of returning UNKNOWN.
     */
    public static EditorDataType from(String name) {
        EditorDataType[] types = EditorDataType.values();
        for (EditorDataType dataType : types) {
            if (TextUtils.equals(name, dataType.getName())) {
                return dataType;
            }
        }
        throw new UnsupportedOperationException("不支持的类型");
    }
}
