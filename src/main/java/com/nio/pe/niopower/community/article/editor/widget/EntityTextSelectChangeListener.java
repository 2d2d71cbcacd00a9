/*
 * Mirrors an edit field's cursor into curIndex of one block in the shared list. updatePosition
 * picks the block and must run before refresh is enabled. While refresh is off, selection events
 * are ignored.
 */
package com.nio.pe.niopower.community.article.editor.widget;

import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.view.NioClusterEditText;

import java.util.List;

public class EntityTextSelectChangeListener implements NioClusterEditText.onSelectionChangedListener {
    private List<EditorData> mData;
    private EditorData mEditorModel;
    private int position;
    private boolean mDataRefrensh;

    public EntityTextSelectChangeListener( List<EditorData> data) {
        this.mData = data;
    }

    public void enableDataRefrensh(boolean dataRefrensh) {
        mDataRefrensh = dataRefrensh;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (!mDataRefrensh) {
            return;
        }
        // Only selStart is kept, and a value past the end is clamped: 12 on a 10-character source
        // becomes 10.
        mEditorModel.curIndex = selStart;
        if (selStart > mEditorModel.source.length()) {
            mEditorModel.curIndex = mEditorModel.source.length();
        }
    }

    public void updatePosition(int position) {
        this.position = position;
        mEditorModel = mData.get(position);
    }

}
