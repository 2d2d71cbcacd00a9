/*
 * Copies each edit of a field back into one block of the shared list. After a change it stores the
 * field's entities as the block's annotations and runs the text through the added filters in
 * order. It rewrites the field if filtering changed the length, saves the filtered text as source
 * and reports the edit to the adapter's EditEvent. As in the selection listener, updatePosition
 * must choose the block before refresh is enabled.
 */
package com.nio.pe.niopower.community.article.editor.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.nio.pe.niopower.community.article.editor.adapter.RichEditorAdapter;
import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.view.NioClusterEditText;

import java.util.LinkedList;
import java.util.List;

public class EntityTextWatcher implements TextWatcher {
    private List<EditorData> mData;
    private EditorData mEditorModel;
    private int position;
    private RichEditorAdapter.EditEvent mEditEvent;
    private RichEditorAdapter mAdapter;
    private boolean mDataRefrensh;
    private boolean mIsTextChange;
    private NioClusterEditText mEt;
    private List<ContentFilter> mFilterList = new LinkedList<>();

    public EntityTextWatcher(NioClusterEditText et,
                             List<EditorData> data,
                             RichEditorAdapter.EditEvent editEvent,
                             RichEditorAdapter adapter) {
        mEt = et;
        this.mData = data;
        mEditEvent = editEvent;
        mAdapter = adapter;
    }

    public void addFilter(ContentFilter filter) {
        mFilterList.add(filter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!mDataRefrensh) {
            return;
        }
        mEditorModel.annotatios = mEt.getEntities();

        String text = editable.toString();
        if (mFilterList.size() > 0) {
            for (ContentFilter filter : mFilterList) {
                text = filter.filter(text);
            }
        }

        // Only a change in length rewrites the field; a filter result of the same length goes to
        // the model alone. The selection is clamped, so a cursor at 10 becomes 8 after filtering
        // down to 8 characters.
        if (text.length() != editable.length()) {
            int start = mEt.getSelectionStart();
            int end = mEt.getSelectionEnd();

            if (start > text.length()) {
                start = text.length();
            }

            if (end > text.length()) {
                end = text.length();
            }

            // Entity updates are switched off before the text is replaced, and trimEntity then
            // runs on the shortened text.
            mEt.enableUpdateEntity(false);
            mEt.setText(text);
            mEt.setSelection(start, end);
            mEt.trimEntity();
        }

        mEditorModel.setSource(text);
        // The event receives the unfiltered editable text, not the filtered source.
        mEditEvent.onTextChange(position, editable.toString());

        // When only the head and one body block exist, emptying that body block refreshes the
        // whole adapter.
        if (TextUtils.isEmpty(mEt.getContent()) &&
                position == 1 && mData.size() == 2) {
            mAdapter.notifyDataChanged();
        }

    }

    public void enableDataRefrensh(boolean dataRefrensh) {
        mDataRefrensh = dataRefrensh;
    }


    public void updatePosition(int position) {
        this.position = position;
        mEditorModel = mData.get(position);
    }

}
