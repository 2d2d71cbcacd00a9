/*
 * Keeps a TreeSet of Annotatios ranges in step with an EditText's text, so each range's [start,
 * end) offsets follow edits, backspace deletes a range whole, the cursor and selection cannot land
 * inside one, and ranges are painted in the topic color. Programmatic edits (insertEntity,
 * onInsert, deleteChar, trim and others) move offsets themselves through updateEntity and then
 * call setUpdateEnabled(false) before setText, so the watcher skips its own shifting for that one
 * change. afterTextChanged repaints and turns tracking back on. Typed edits instead reach
 * RealTextWatcher, which shifts or drops ranges in beforeTextChanged and reports a single typed
 * '#' or '@' to the IClusterInput listener.
 */
package com.nio.pe.niopower.commonbusiness.topicEdit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.nio.pe.niopower.coremodel.Annotatios;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class NioClusterEditText extends AppCompatEditText implements IClusterEdit {

    private final static int maxTopicLength = 64;
    private final static int maxLabelLength = 35;
    /**
     * Parsed by Color.parseColor on each repaint; setTopicColor replaces it, and an unparseable
     * value makes afterTextChanged's catch skip painting.
     */
    private final static String defaultTopicColor = "#00BCBC";


    private RealTextWatcher textWatcher = new RealTextWatcher();
    /**
     * Ranges with start inclusive and end exclusive, as the substring and containment checks treat
     * them; shared by the editing methods and RealTextWatcher, which move their offsets in place.
     */
    private TreeSet<Annotatios> entities;
    private onSelectionChangedListener selectionListener;
    private OnKeyListener keyListener;
    private IClusterInput clusterInputListener;
    private String topicColor = defaultTopicColor;


    public NioClusterEditText(Context context) {
        super(context);
        init();
    }

    public NioClusterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(textWatcher);
        entities = new TreeSet<>();
        // Passing null still installs the wrapping key listener, so backspace deletes whole ranges
        // even when no outer listener is set.
        setOnKeyListener(null);
    }

    // Start of a "\n\r\n" sequence that index lies on (first or middle char), or -1
    private int getSelEndIndex(int index, String text, char c) {
        // The checks treat c as the character at index. With text "a\n\r\nb", index 1 with c '\n'
        // returns 1, and index 2 with c '\r' steps back and also returns 1; other places return
        // -1.
        int next = index + 2;
        if (next >= text.length() || c != '\n' || text.charAt(index + 1) != '\r' || text.charAt(next) != '\n') {
            if (index >= 1 && c == '\r') {
                int prev = index - 1;
                if (text.charAt(prev) == '\n') {
                    index++;
                    if (text.charAt(index) == '\n') {
                        index = prev;
                        return index;
                    }
                }
            }
            index = -1;
        }
        return index;
    }

    // Position right after a "\n\r\n" sequence that index lies on (first or middle char), or -1
    private int getSelIndex(int index, String text, char c) {
        // For the same text "a\n\r\nb", index 1 or 2 returns 4, the position of 'b'; elsewhere -1.
        int next = index + 2;
        if (next < text.length() && c == '\n' && text.charAt(index + 1) == '\r' && text.charAt(next) == '\n') {
            next = index + 3;
        } else if (index < 1 || c != '\r' || text.charAt(index - 1) != '\n' || text.charAt(index + 1) != '\n') {
            next = -1;
        }
        return next;
    }

    // Deletes a whole annotation when the character before the cursor belongs to it
    private boolean onDelPress() {
        // Only a collapsed cursor is handled; a range selection falls through to the default
        // deletion.
        if (getSelectionStart() != getSelectionEnd()) return false;
        // Index of the character backspace would remove; at cursor 0 it is -1 and matches no
        // range.
        int selection = getSelectionStart() - 1;
        String content = getText().toString();
        boolean isitem = false;
        String textpre = null;
        int lengthitem = 0;
        int startsub = 0;
        Iterator<Annotatios> iterator = entities.iterator();
        while (iterator.hasNext()) {
            // 点击的选题部分，那么全部删除这部分文字
            Annotatios item = iterator.next();
            if (item.getStart() <= selection && item.getEnd() > selection) {
                textpre = content.substring(0, item.getStart());
                String textend = content.substring(item.getEnd());
                iterator.remove();
                // Negative removed length: a range at [3,7) gives -4, used below to pull later
                // ranges back. An empty range gives 0 and is dropped without touching the text.
                lengthitem = item.getStart() - item.getEnd();
                isitem = lengthitem != 0;
                startsub = item.getStart();
                content = textpre + textend;
                break;
            }
        }

        if (isitem) {
            // Runs after the removal, so the deleted range is not shifted; every range at or past
            // its start moves back by its length.
            updateEntity(startsub, lengthitem);

            // Offsets were already moved by hand, so the watcher must skip its own shift for this
            // setText.
            textWatcher.setUpdateEnabled(false);
            setText(content);
            setSelection(startsub);
        }
        // true consumes the key event, so the default one-character delete does not also run.
        return isitem;
    }

    /**
     * Shifts every range that starts at or after start by count (negative moves back); ranges
     * starting earlier keep their offsets even if they span start.
     */
    private void updateEntity(int start, int count) {
        Iterator<Annotatios> iterator = entities.iterator();
        while (iterator.hasNext()) {
            Annotatios item = iterator.next();
            // 销毁掉的标签后面的需要进行位移操作
            if (item.getStart() >= start) {
                item.setStart(item.getStart() + count);
                item.setEnd(item.getEnd() + count);
            }
        }
    }

    @Override
    public void insertEntity(@NonNull Annotatios entity, int offset, @NonNull String text) {
        try {
            String content = getText().toString();
            int etextlen = content.length();
            // Clamps offset into [0, length]: -2 becomes 0, and 99 on a 5-character text becomes
            // 5.
            if (offset <= 0) offset = 0;
            if (offset >= etextlen) offset = etextlen;

            // Shifts the existing ranges before the new one is added, so the new one is not moved.
            // Inserting 3 characters at 3 moves a range at [3,5) to [6,8) and places the new one
            // at [3,6).
            updateEntity(offset, text.length());
//插入文字引用是，start 使用插入位置，否则会导致，插入在开始位置，
            entity.setStart(offset);
            entity.setEnd(offset + text.length());
            entities.add(entity);

            String etext = content.substring(0, entity.getStart()) +
                    text + content.substring(offset);
            textWatcher.setUpdateEnabled(false);
            setText(etext);
            setSelection(entity.getEnd());
        } catch (Exception e) {

        }
    }

    public void insertAtCursor(@NonNull Annotatios entity, @NonNull String text) {
        // Uses the selection start, so with a range selected the text goes before it and the
        // selection's text stays.
        insertEntity(entity, getSelectionStart(), text);
    }

    public interface onSelectionChangedListener {
        void onSelectionChanged(int start, int end);
    }

    public void setClusterInput(IClusterInput listenr) {
        clusterInputListener = listenr;
    }

    @Override
    public void clearEntity() {
        // Only forgets the ranges; the text is left as is.
        if (null != entities) {
            entities.clear();
        }
    }

    // Deletes len characters before offset, unless the first of them lies inside an annotation
    public void deleteChar(int offset, int len) {

        try {
            String content = getContent();

            // offset must lie in (0, length]. On "hello", offset 5 with len 2 leaves "hel" with
            // the cursor at 3. A len greater than offset makes substring throw; the exception is
            // printed and nothing changes.
            if (offset <= 0 || offset > content.length()) return;
            int start = offset - len;
            Iterator<Annotatios> itor = entities.iterator();
            while (itor.hasNext()) {
                Annotatios item = itor.next();
                // Refuses the whole deletion when its first character is inside a range; a range
                // that starts later in the deleted span does not block it.
                if (start >= item.getStart() && start < item.getEnd())
                    return;
            }
            String pre = content.substring(0, start);
            String append = content.substring(offset);
            itor = entities.iterator();
            while (itor.hasNext()) {
                Annotatios item = itor.next();
                // Ranges lying wholly inside [start, offset) vanish with their text.
                if (item.getStart() >= start && item.getEnd() <= offset) itor.remove();
            }
            // Ranges at or after offset move back by len.
            updateEntity(offset, 0 - len);
            textWatcher.setUpdateEnabled(false);
            setText(pre + append);
            setSelection(start);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteOneChar() {
        try {
            // Same rules as deleteChar with len 1 at the cursor. A one-character span can only
            // hold a whole non-empty range that starts on that character, which the check below
            // already refuses, so no removal pass is needed.
            int offset = getSelectionStart();
            String content = getContent();
            if (offset <= 0 || offset > content.length()) return;
            int start = offset - 1;
            Iterator<Annotatios> itor = entities.iterator();

            while (itor.hasNext()) {
                Annotatios item = itor.next();
                if (start >= item.getStart() && start < item.getEnd())
                    return;
            }

            String pre = content.substring(0, start);
            String append = content.substring(offset);
            updateEntity(offset, -1);
            textWatcher.setUpdateEnabled(false);
            setText(pre + append);

            setSelection(start);
        } catch (Exception e) {

        }
    }

    public void enableUpdateEntity(boolean enable) {
        // Turning it off makes the watcher skip offset tracking for the next text change only;
        // afterTextChanged turns it back on.
        textWatcher.setUpdateEnabled(enable);
    }

    @Override
    public String getContent() {

        return getText().toString();
    }

    @Override
    public List<Annotatios> getEntities() {

        // The list is new but holds the same Annotatios objects, so changing one moves the live
        // range.
        return new ArrayList<>(entities);
    }

    @Override
    public int getOffsetForPosition(float x, float y) {
        int offset = super.getOffsetForPosition(x, y);
        // 只禁止选中文字，选中数据项目
        Iterator<Annotatios> iterator = entities.iterator();
        while (iterator.hasNext()) {
            Annotatios item = iterator.next();
            // A tap strictly inside a range moves to its end: with [2,6), offset 4 becomes 6,
            // while 2 and 6 stay.
            if (item.getStart() < offset && (item.getEnd() > offset)) {

                offset = item.getEnd();
                break;
            }
        }
        return offset;
    }

    public void onInsert(String text) {
        try {
            if (TextUtils.isEmpty(text)) return;


            String content = getContent();
            int offset = getSelectionStart();
            if (offset < 0 || offset > content.length()) return;
            String pre = content.substring(0, offset);

            String append = content.substring(offset);
            // A range starting exactly at the cursor is shifted too, so the text goes in front of
            // it.
            updateEntity(offset, text.length());
            textWatcher.setUpdateEnabled(false);
            setText(pre + text + append);
            setSelection(offset + text.length());
        } catch (Exception e) {

        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The listener sees the raw selection, before it is pushed out of any range.
        if (null != selectionListener) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);

        int newSelStart = -1;
        int newSelEnd = -1;
        // 只禁止选中文字，选中数据项目
        int startIndex = selStart - 1;
        int endIndex = selEnd - 1;

        if (null != entities && entities.size() > 0) {
            Iterator<Annotatios> iterator = entities.iterator();
            while (iterator.hasNext()) {
                Annotatios item = iterator.next();
                if (newSelStart == -1 && item.getStart() <= startIndex && item.getEnd() > startIndex) {

                    newSelStart = item.getEnd();
                }
                if (newSelEnd == -1 && item.getStart() <= endIndex && item.getEnd() > endIndex) {
                    newSelEnd = item.getEnd();
                }
                if (newSelEnd != -1 && newSelStart != -1) {
                    break;
                }
            }
        }

        try {
            // Ends outside every range keep their original values; exceptions from setSelection
            // are ignored.
            setSelection(newSelStart != -1 ? newSelStart : selStart, newSelEnd != -1 ? newSelEnd : selEnd);
        } catch (Exception e) {

        }
    }

    public void setAnnotatios(List<Annotatios> entities) {
        if (this.entities == null) {
            this.entities = new TreeSet<>(entities);
        }

        // Adds to the current set instead of replacing it; a null or empty list clears everything.
        if (entities == null || entities.size() == 0) {
            this.entities.clear();
        } else {
            this.entities.addAll(entities);
        }

        // Re-sets the same text with tracking off, only so afterTextChanged repaints the colors
        // for the new ranges.
        textWatcher.setUpdateEnabled(false);
        setText(getContent());
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        keyListener = l;
        super.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The outer listener runs first; if it consumes the key, backspace is left to it.
                if (keyListener != null && keyListener.onKey(v, keyCode, event)) return true;
                // Only key-down of backspace is handled; key-up and other keys return false so
                // default handling goes on. A thrown exception also returns false, leaving the
                // normal one-character delete.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        return onDelPress();
                    } catch (Exception e) {
                        return false;
                    }
                } else return false;
            }
        });
    }

    public void setOnSelectionChangedListener(onSelectionChangedListener listener) {
        selectionListener = listener;
    }

    @Override
    public void setTopicColor(String topicColor) {
        this.topicColor = topicColor;
    }

    @Override
    public void trim() {
        // With no ranges these extremes let trim strip whitespace at both ends like String.trim.
        int minStart = Integer.MAX_VALUE;
        int maxEnd = Integer.MIN_VALUE;
        try {

            Iterator<Annotatios> iterator = entities.iterator();
            while (iterator.hasNext()) {
                Annotatios item = iterator.next();
                if (item.getStart() < minStart) {
                    minStart = item.getStart();
                }
                if (item.getEnd() > maxEnd) {
                    maxEnd = item.getEnd();
                }
            }

            String text = getContent();
            int len = text.length();
            int st = 0;
            // Leading characters <= ' ' are stripped, but never at or past the first range's
            // start; trailing ones are never stripped below the last range's end. For example, "
            // #a# " with [2,5) becomes "#a#" with [0,3).
            while ((st < len) && ((text.charAt(st) <= ' ')) && st < minStart) {
                st++;
            }
            while ((st < len) && ((text.charAt(len - 1) <= ' ')) && len > maxEnd) {
                len--;
            }
            if (st > 0 || len < text.length()) {
                text = text.substring(st, len);
            }
            // Every range starts at or after st, so each moves back by st.
            updateEntity(0, -st);
            textWatcher.setUpdateEnabled(false);
            setText(text);
            setSelection(text.length());
        } catch (Exception e) {

        }

    }

    public void trimEntity() {
        Iterator<Annotatios> iterator = entities.iterator();

        String text = getContent();
        // Index of the last character; an empty text returns before touching the set.
        int len = text.length() - 1;
        if (len < 0) return;
        while (iterator.hasNext()) {
            Annotatios item = iterator.next();
            // For a non-empty range this keeps only those ending at or before len, so any that
            // covers the last character or runs past the text is dropped. On a 5-character text,
            // [1,4) stays and [2,5) goes.
            if ((len <= item.getStart()) || (len > item.getStart() && len < item.getEnd())) {
                iterator.remove();
            }
        }

    }

    /**
     * One watcher per view, reading the outer entities, topicColor and clusterInputListener.
     */
    public class RealTextWatcher implements TextWatcher {

        /**
         * Cleared by setUpdateEnabled(false) before a programmatic setText so beforeTextChanged
         * skips that change; resetFlags restores it.
         */
        private boolean updateEnabled = true;
        /**
         * Set while afterTextChanged paints, so re-entrant callbacks return early.
         */
        private boolean updating = false;

        private RealTextWatcher() {
        }

        private boolean isUpdateEnabled() {
            return !updating && updateEnabled;
        }

        private void resetFlags() {
            updateEnabled = true;
            updating = false;
        }

        public void setUpdateEnabled(boolean enabled) {
            updateEnabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (!isUpdateEnabled()) {
                return;
            }

            Iterator<Annotatios> iterator = entities.iterator();
            while (iterator.hasNext()) {
                // 更新数据的位置信息
                Annotatios item = iterator.next();
                int itour = item.getEnd();
                int itar = item.getStart();
                // count characters at start are replaced by after characters. Ranges lying wholly
                // inside the replaced span are dropped while their text stays, and those starting
                // at or after start move by after - count. Typing one character at 2 moves [5,8)
                // to [6,9), and typing at 5 moves it too, so text typed at a range's start goes in
                // front.
                if (start <= itar && start + count >= itour) {
                    iterator.remove();
                } else if (itar >= start) {
                    item.setStart(itar + after - count);
                    item.setEnd(itour + after - count);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (updating || null == clusterInputListener) return;
            // Only one inserted character replacing nothing counts, so inserting several
            // characters at once is not reported. Tracking being off does not silence this; only
            // updating does.
            if (before == 0 && count == 1) {
                if (start < text.length()) {
                    char c = text.charAt(start);

                    // '#' starts a topic, '@' starts a mention
                    if (c == '#') {
                        clusterInputListener.onClusterInput(18);
                    } else if (c == '@') {
                        clusterInputListener.onClusterInput(77);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (updating) {
                return;
            }
            updating = true;
            try {
                // Paints in the set's iteration order: the default color over each gap from the
                // previous end to the next start, topicColor over each range, then the default
                // color up to the text end.
                int textColor = getCurrentTextColor();
                int index = 0;

                Iterator<Annotatios> iterator = entities.iterator();
                while (iterator.hasNext()) {

                    Annotatios entity = iterator.next();
                    // A start before the previous end makes setSpan throw, and the catch then
                    // stops painting the rest; an unparseable topicColor does the same.
                    editable.setSpan(new ForegroundColorSpan(textColor), index, entity.getStart(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.setSpan(new ForegroundColorSpan(Color.parseColor(topicColor)),
                            entity.getStart(), entity.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = entity.getEnd();
                }
                editable.setSpan(new ForegroundColorSpan(textColor), index, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {

            }
            // Runs even after an exception, so suppression from setUpdateEnabled(false) lasts
            // exactly one change.
            resetFlags();
        }
    }
}
