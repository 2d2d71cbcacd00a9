/*
 * Tracks @-mentions typed into a chat input box and turns them into mention info when a message is
 * sent. A singleton keeps a stack of per-conversation instances: createInstance pushes one,
 * destroyInstance pops it, and every other call works only on the top instance. onTextEdit and
 * onDeleteClick also ignore calls whose conversation ID does not match the top. Text edits shift
 * or drop recorded ranges, inserting a member writes the name and records its range, and deleting
 * at a range's end removes the whole name.
 */
package com.nio.pe.niopower.community.im.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo;
import com.nio.pe.niopower.community.im.ImPresentation;
import com.nio.pe.niopower.coremodel.im.UserInfo;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.util.SoftInputUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * 会话艾特成员
 */
public class MentionManager {

    private final Stack<MentionInstance> stack = new Stack<>();

    public static class SingletonHolder {
        public static MentionManager sInstance = new MentionManager();

        private SingletonHolder() {
        }
    }

    public static MentionManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private MentionManager() {

    }

    public void createInstance(final ConversationIdInfo conversationIdInfo,
                               final EditText inputEditText,
                               final MentionInstance.Listener listener) {
        final String key = conversationIdInfo.getConversationId();
        // Re-entering with the top's conversation keeps its existing blocks instead of pushing a
        // duplicate; any other key is pushed, even if it appears lower in the stack.
        if (!stack.isEmpty()) {
            MentionInstance instance = stack.peek();
            if (instance.key.equals(key)) {
                return;
            }
        }
        MentionInstance instance = new MentionInstance();
        instance.key = key;
        instance.mentionBlocks = new ArrayList<>();
        instance.inputEditText = inputEditText;
        instance.listener = listener;
        stack.add(instance);
    }

    public void destroyInstance(final ConversationIdInfo conversationIdInfo) {
        // Pops only when the top matches, so destroying a conversation that is not on top leaves
        // the stack untouched.
        if (!stack.isEmpty()) {
            MentionInstance instance = stack.peek();
            if (instance.key.equals(conversationIdInfo.getConversationId())) {
                stack.pop();
            }
        }
    }

    public void mentionMember(UserInfo member) {
        // Type 1 assumes the '@' is already in the text just before the cursor, so only the name
        // is inserted.
        addMentionedMember(member, 1);
    }

    public void mentionMemberFromChat(UserInfo member) {
        if (member == null) {
            return;
        }
        if (TextUtils.isEmpty(member.getImId())) {
            return;
        }
        addMentionedMember(member, 0);
    }

    private void addMentionedMember(UserInfo member, int type) {
        if (stack.isEmpty()) {
            return;
        }
        final MentionInstance instance = stack.peek();
        EditText inputEditText = instance.inputEditText;
        if (inputEditText == null) {
            return;
        }
        String name = null;
        String imId = null;
        if (member != null) {
            name = member.getName();
            if (TextUtils.isEmpty(name)) {
                name = member.getName();
            }
            imId = member.getImId();
        } else {
            name = "所有人";
        }
        // Example: with 'hi @' and the cursor at 4, type 1 and name Bob insert 'Bob ' (4 chars),
        // giving block start 3, end 8. Type 0 at cursor 3 inserts '@Bob ' (5 chars), also giving
        // start 3, end 8.
        String appendText = (type == 0 ? "@" : "") + name + " ";
        int insertLength = appendText.length();
        int selectStart = inputEditText.getSelectionStart();
        // A mention that strictly contains the cursor is dropped, since the insertion splits it.
        MentionBlock mentionBlock = getBrokenMentionedBlock(selectStart, instance.mentionBlocks);
        if (mentionBlock != null) {
            instance.mentionBlocks.remove(mentionBlock);
        }
        mentionBlock = new MentionBlock();
        mentionBlock.userId = imId;
        // offset stays false during the insert. If onTextEdit runs for this insertion, the new
        // block is therefore neither treated as broken nor shifted by its own length.
        mentionBlock.offset = false;
        mentionBlock.name = name;
        if (type == 1) {
            mentionBlock.start = selectStart - 1;
        } else {
            mentionBlock.start = selectStart;
        }
        mentionBlock.end = selectStart + insertLength;
        instance.mentionBlocks.add(mentionBlock);
        inputEditText.getEditableText().insert(selectStart, appendText);
        inputEditText.setSelection(mentionBlock.end);
        mentionBlock.offset = true;
        // After 200 ms, on the main thread, notify the listener, refocus the input box and open
        // the soft keyboard; all of this is skipped when ImPresentation has no context.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Context context = ImPresentation.getContext();
                        if (context != null) {
                            if (instance.listener != null) {
                                instance.listener.onMention();
                            }
                            instance.inputEditText.requestFocus();
                            SoftInputUtils.showSoftInput(context, instance.inputEditText);
                        }
                    }
                });
    }

    /**
     * Each distinct non-null userId is listed, and any block with a null userId switches the type
     * to ALL. Blocks are cleared only when a result is returned; with no blocks the result is
     * null.
     */
    public MentionedInfo onSendButtonClick() {
        if (stack.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        MentionInstance instance = stack.peek();
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.PART;
        for (MentionBlock mentionBlock : instance.mentionBlocks) {
            if (mentionBlock.userId == null) {
                type = MentionedInfo.MentionedType.ALL;
                continue;
            }
            if (!(ids.contains(mentionBlock.userId))) {
                ids.add(mentionBlock.userId);
            }
        }
        if (!ids.isEmpty() || type == MentionedInfo.MentionedType.ALL) {
            instance.mentionBlocks.clear();
            return new MentionedInfo(type, ids, null);
        }
        return null;
    }

    public void onTextEdit(final ConversationIdInfo conversationIdInfo,
                           final int start, final int count, final String addText) {
        if (stack.isEmpty()) {
            return;
        }
        final MentionInstance instance = stack.peek();
        if (!instance.key.equals(conversationIdInfo.getConversationId())) {
            return;
        }
        // A single inserted '@' opens the member picker, unless the character before it is an
        // ASCII letter or digit, as in 'abc@'. addText is indexed at start, so it must be the
        // whole input text.
        if (count == 1 && !TextUtils.isEmpty(addText)) {
            boolean mentionToReceiver = false;
            if (start == 0) {
                mentionToReceiver = addText.substring(0, 1).equals("@");
            } else {
                String before = addText.substring(start - 1, start);
                String after = addText.substring(start, start + 1);
                if (after.equals("@")) {
                    boolean match = before.matches("^[a-zA-Z]*");
                    if (!match) {
                        match = before.matches("^\\d+$");
                    }
                    if (!match) {
                        mentionToReceiver = true;
                    }
                }
            }
            if (mentionToReceiver) {
                GroupMemberSelectionActivity.Companion.start(ImPresentation.getContext(), conversationIdInfo.getGroupIdOrUserId());
            }
        }
        // An edit strictly inside a mention drops it, then blocks at or after the edit shift by
        // count. Example: block 3..8 is dropped by typing at 5; typing one character at 2 moves it
        // to 4..9.
        MentionBlock mentionBlock = getBrokenMentionedBlock(start, instance.mentionBlocks);
        if (mentionBlock != null) {
            instance.mentionBlocks.remove(mentionBlock);
        }
        offsetMentionedBlocks(start, count, instance.mentionBlocks);
    }

    /**
     * When the cursor is exactly at a block's end, deletes name.length() + 1 characters ending
     * there and removes the block. For example, name Bob with the cursor at 8 deletes range 4..8
     * and puts the cursor at 4.
     */
    public void onDeleteClick(final ConversationIdInfo conversationIdInfo, EditText inputEditText, final int selectionStart) {
        if (stack.isEmpty()) {
            return;
        }
        if (selectionStart <= 0) {
            return;
        }
        final MentionInstance instance = stack.peek();
        if (!instance.key.equals(conversationIdInfo.getConversationId())) {
            return;
        }
        MentionBlock deletedMentionBlock = getDeleteMentionedBlock(selectionStart, instance.mentionBlocks);
        if (deletedMentionBlock != null) {
            instance.mentionBlocks.remove(deletedMentionBlock);
            Editable editable = inputEditText.getEditableText();
            int start = selectionStart - deletedMentionBlock.name.length() - 1;
            int end = selectionStart;
            editable.delete(start, end);
            inputEditText.setSelection(start);
        }
    }

    /**
     * Shifts only blocks at or after the edit that are already marked offset. Every block is then
     * marked, so a block skipped once is shifted by later edits.
     */
    private void offsetMentionedBlocks(int start, int changedLength, List<MentionBlock> mentionedBlocks) {
        for (MentionBlock block : mentionedBlocks) {
            if (start <= block.start) {
                if (block.offset) {
                    block.start += changedLength;
                    block.end += changedLength;
                }
            }
            block.offset = true;
        }
    }

    /**
     * Returns the first marked block that strictly contains start; positions equal to its start or
     * end don't count, so typing right before or after a mention keeps it.
     */
    private MentionBlock getBrokenMentionedBlock(int start, List<MentionBlock> mentionedBlocks) {
        for (MentionBlock block : mentionedBlocks) {
            if (block.offset) {
                if (start < block.end) {
                    if (start > block.start) {
                        return block;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches the exact end position only; the first such block wins.
     */
    private MentionBlock getDeleteMentionedBlock(int end, List<MentionBlock> mentionedBlocks) {
        for (MentionBlock block : mentionedBlocks) {
            if (end == block.end) {
                return block;
            }
        }
        return null;
    }

}
