/*
 * Saved editor state: the block list, an index and the flagged image URLs.
 */
package com.nio.pe.niopower.community.article.editor.model;

import java.util.List;
import java.util.Set;

public class NoteDraft {

    public List<EditorData> editorDataList;
    public int index;
    public Set<String> violateImages;
}
