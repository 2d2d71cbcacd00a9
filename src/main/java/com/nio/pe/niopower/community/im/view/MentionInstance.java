/*
 * Per-conversation mention state: stack key, recorded mention blocks, bound input box and a
 * callback fired after insertion.
 */
package com.nio.pe.niopower.community.im.view;

import android.widget.EditText;

import java.util.List;

public class MentionInstance {
    public String key;
    public List<MentionBlock> mentionBlocks;
    public EditText inputEditText;
    public Listener listener;

    public interface Listener {
        void onMention();
    }
}
