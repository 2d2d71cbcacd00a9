/*
 * An edit text that keeps a sorted set of annotation entities, each a start-to-end character range
 * of its text, and treats each one as a single unit. Deleting inside an entity removes the whole
 * entity, and caret or touch positions that fall inside one are moved to its end. Programmatic
 * edits shift the stored ranges themselves with updateEntity, then turn off the watcher's own
 * range update before calling setText so the shift is not applied twice. Otherwise RealTextWatcher
 * keeps the ranges in step with typing, reports a typed '#' or '@' to the IClusterInput callback,
 * and recolors the text after every change. Key events pass through an internal listener that
 * first offers them to any listener the caller set.
 */
package com.nio.pe.niopower.community.view;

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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class NioClusterEditText extends AppCompatEditText implements IClusterEdit {
    private static final int CHAR_CODE_POUND = '#';
    private static final int CHAR_CODE_AT = '@';
    /**
     * Default topic color, later passed to Color.parseColor. A string given through setTopicColor
     * must be one that parseColor accepts; otherwise the coloring pass throws, the exception is
     * swallowed, and the remaining spans for that pass are not applied.
     */
    private static final String DEFAULT_COLOR = "#00BCBC";
    private String mForegroundColor = DEFAULT_COLOR;
    private RealTextWatcher mRealWatcher = new RealTextWatcher();
    private TreeSet<Annotatios> mEntities;
    /**
     * Lets the caller's listener consume the key first. On a DEL key-down it tries to delete a
     * whole entity. Any exception is swallowed and the method falls through to false, so the
     * default one-character delete still runs.
     */
    private View.OnKeyListener mRealKeyListener = (v, keyCode, event) -> {
        if (NioClusterEditText.this.mOutKeyListener != null) {
            boolean result = NioClusterEditText.this.mOutKeyListener.onKey(v, keyCode, event);
            if (result) return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                return NioClusterEditText.this.onDelPress();
            } catch (Exception e) {

            }
        }
        return false;
    };
    private View.OnKeyListener mOutKeyListener;
    private IClusterInput mClusterInput;

    public NioClusterEditText(Context context) {
        super(context);
        init();
    }

    public NioClusterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Passing null to the overridden setOnKeyListener installs mRealKeyListener with no outer
     * listener behind it.
     */
    private void init() {
        addTextChangedListener(mRealWatcher);
        mEntities = new TreeSet<>();
        setOnKeyListener(null);
    }


    public void setClusterInput(IClusterInput clusterInput) {
        this.mClusterInput = clusterInput;
    }

    /**
     * Only records the caller's listener. The internal listener is always the one registered on
     * the view, so entity deletion keeps working whatever the caller sets.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        mOutKeyListener = l;
        super.setOnKeyListener(mRealKeyListener);
    }


    /**
     * Returns a new list on each call, but the Annotatios objects in it are the live ones, so
     * changing one moves its range inside this view.
     */
    @Override
    public List<Annotatios> getEntities() {
        return new ArrayList<>(mEntities);
    }

    public void addEntity(@NonNull Annotatios annotatios, @NonNull String text) {
        addEntity(annotatios, getSelectionStart(), text);
    }

    /**
     * Clamps index into 0..length; for example -3 becomes 0, and 50 on a 10-character text becomes
     * 10. Existing entities are shifted before the new one is added, so the new entity is not
     * shifted with them. Example: inserting "#x#" at 3 into "hi there" moves entities that start
     * at 3 or later by 3, records the new entity as [3,6), and yields "hi #x#there" with the caret
     * at 6.
     */
    @Override
    public void addEntity(@NonNull Annotatios annotatios, int index, @NonNull String text) {
        try {
            CharSequence fullText = getText();
            int len = fullText.length();
            index = index > 0 ? index : 0;
            index = index < len ? index : len;
            //先腾位置
            updateEntity(index, text.length());
            annotatios.setStart(index);
            annotatios.setEnd(index + text.length());

            mEntities.add(annotatios);
            CharSequence newContent = new StringBuilder()
                    .append(fullText.toString().substring(0, annotatios.getStart()))
                    .append(text)
                    .append(fullText.toString().substring(index));
            mRealWatcher.enableUpdateEntity(false);
            setText(newContent);
            setSelection(annotatios.getEnd());
        } catch (Exception e) {

        }
    }

    /**
     * Removes only the ranges. The text and its color spans stay until the next text change
     * recolors it.
     */
    @Override
    public void clearEntity() {
        if (mEntities != null) {
            mEntities.clear();
        }
    }

    /**
     * Null or empty input clears every entity, while a non-empty list is added to the existing
     * ones. Setting the same content again with range updates off runs afterTextChanged, which
     * recolors the text with the new ranges.
     */
    public void setAnnotatios(List<Annotatios> annotatios) {
        if (mEntities == null) {
            mEntities = new TreeSet<>(annotatios);
        }
        if (annotatios == null || annotatios.size() == 0) {
            mEntities.clear();
        } else
            mEntities.addAll(annotatios);
        mRealWatcher.enableUpdateEntity(false);
        setText(getContent());
    }


    /**
     * Looks at the character just before the caret and removes the first entity that contains it,
     * together with its text. The negative length then shifts later entities left. Example: for
     * entity [4,9) and the caret at 9, characters 4 to 8 are cut, entities starting at 4 or later
     * move by -5, and the caret goes to 4. Returning true consumes the key so the default delete
     * does not also remove a character.
     */
    private boolean onDelPress() {
        int index = getSelectionStart() - 1;
        String fullText = getText().toString();
        int annotatiosLen = 0;
        int realIndex = 0;
        CharSequence temp = null;
        for (Iterator<Annotatios> tempIt = mEntities.iterator(); tempIt.hasNext(); ) {
            Annotatios entity = tempIt.next();
            if (entity.getStart() <= index && entity.getEnd() > index) {
                String prev = fullText.substring(0, entity.getStart());
                String after = fullText.substring(entity.getEnd());
                tempIt.remove();
                annotatiosLen = entity.getStart() - entity.getEnd();
                realIndex = entity.getStart();
                temp = new StringBuilder(prev).append(after);
                break;
            }
        }
        if (annotatiosLen != 0) {
            updateEntity(realIndex, annotatiosLen);
            mRealWatcher.enableUpdateEntity(false);
            setText(temp);
            setSelection(realIndex);
            return true;
        }
        return false;
    }


    @Override
    public String getContent() {
        return getText().toString();
    }

    @Override
    public void setTopicColor(String color) {
        mForegroundColor = color;
    }

    /**
     * Shifts every entity whose start is at or after index by len, where a negative len moves it
     * left. An entity that starts before index is left unchanged even if it spans index. Example:
     * with index 5 and len 3, [5,8) becomes [8,11) while [2,6) stays.
     */
    private void updateEntity(int index, int len) {
        for (Annotatios entity : mEntities) {
            if (entity.getStart() >= index) {
                entity.setStart(entity.getStart() + len);
                entity.setEnd(entity.getEnd() + len);
            }
        }
    }

    /**
     * Disabling lasts only until the next afterTextChanged, which turns updates back on.
     */
    public void enableUpdateEntity(boolean enable) {
        mRealWatcher.enableUpdateEntity(enable);
    }

    public class RealTextWatcher implements TextWatcher {

        /**
         * A one-shot switch that reset() restores to true after every change.
         */
        private boolean mEnableUpdate = true;
        /**
         * Set while afterTextChanged applies spans, so that re-entry during that pass skips its
         * work.
         */
        private boolean mIsLoop = false;

        private RealTextWatcher() {
        }

        private boolean canUpdate() {
            return !mIsLoop && mEnableUpdate;
        }

        private void reset() {
            mEnableUpdate = true;
            mIsLoop = false;
        }

        public void enableUpdateEntity(boolean enable) {
            mEnableUpdate = enable;
        }

        /**
         * When count characters at start are replaced by after characters, an entity lying wholly
         * within [start, start+count] is dropped, and an entity starting at or after start is
         * moved by after-count. Example: typing one character at 3 moves [3,6) to [4,7). Entities
         * that begin before start are left as they are, even when the edit falls inside them.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!canUpdate()) return;
            for (Iterator<Annotatios> it = mEntities.iterator(); it.hasNext(); ) {
                Annotatios entity = it.next();
                final int entityStart = entity.getStart();
                final int entityEnd = entity.getEnd();
                if (start <= entityStart && (start + count) >= entityEnd) {//被全部移除
                    it.remove();

                } else if (entityStart >= start) {//被移动
                    entity.setStart(entityStart + after - count);
                    entity.setEnd(entityEnd + after - count);
                }

            }
        }

        /**
         * Reacts only to a single inserted character (before 0, count 1), so pasting "#abc" does
         * not trigger the callback. It checks mIsLoop but not the update switch, so a programmatic
         * single-character change can also trigger it. Each of the two characters passes its own
         * code to onClusterInput.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!mIsLoop && mClusterInput != null) {
                if (before == 0 && count == 1 && start < s.length()) {
                    char addT = s.charAt(start);
                    if (addT == CHAR_CODE_POUND) {
                        mClusterInput.onClusterInput(18);
                    } else if (addT == CHAR_CODE_AT) {
                        mClusterInput.onClusterInput(77);
                    }
                }
            }
        }

        /**
         * Colors the gaps between entities with the view's current text color and the entity
         * ranges with the topic color, walking entities in the set's order. Example: for length 10
         * with entities [2,4) and [6,8), the default color covers 0-2, 4-6 and 8-10, and the topic
         * color covers 2-4 and 6-8. reset() runs even when coloring throws, because the catch
         * swallows the exception.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (mIsLoop) {
                return;
            }
            mIsLoop = true;
            try {
                int start = 0;
                final int defaultColor = getCurrentTextColor();
                for (Annotatios entity : mEntities) {
                    s.setSpan(new ForegroundColorSpan(defaultColor), start, entity.getStart(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(Color.parseColor(mForegroundColor)), entity.getStart(), entity.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = entity.getEnd();
                }
                //尾部的颜色设置一下
                s.setSpan(new ForegroundColorSpan(defaultColor), start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {

            }
            reset();
        }
    }

    private int getSelIndex(int offset, String text, char ch) {
        if (offset + 2 < text.length() && ch == '\n'
                && text.charAt(offset + 1) == '\r' && text.charAt(offset + 2) == '\n') {
            return offset + 3;
        } else if (offset >= 1 && ch == '\r'
                && text.charAt(offset - 1) == '\n' && text.charAt(offset + 1) == '\n') {
            return offset + 2;
        }
        return -1;
    }

    private int getSelEndIndex(int offset, String text, char ch) {
        if (offset + 2 < text.length() && ch == '\n'
                && text.charAt(offset + 1) == '\r' && text.charAt(offset + 2) == '\n') {
            return offset;
        } else if (offset >= 1 && ch == '\r'
                && text.charAt(offset - 1) == '\n' && text.charAt(offset + 1) == '\n') {
            return offset - 1 ;
        }
        return -1;
    }

    /**
     * Strips characters up to and including a space from the front, but never past the first
     * entity start, and from the back, but never below the last entity end, so entity text is
     * never cut. With no entities these limits are MAX_VALUE and MIN_VALUE and do not bind.
     * Example: "  #a# " with entity [2,5) becomes "#a#" with the entity at [0,3). Every entity
     * starts at 0 or later, so updateEntity(0, -move) shifts all of them.
     */
    @Override
    public void trim() {
        try {
            int move = 0, len = getContent().length();
            int index = Integer.MAX_VALUE;
            int rightIndex = Integer.MIN_VALUE;
            for (Annotatios entity : mEntities) {
                if (entity.getStart() < index)
                    index = entity.getStart();
                if (entity.getEnd() > rightIndex)
                    rightIndex = entity.getEnd();
            }
            String text = getContent();
            while ((move < len) && (text.charAt(move) <= ' ') && move < index) {
                move++;
            }
            while ((move < len) && (text.charAt(len - 1) <= ' ') && len > rightIndex) {
                len--;

            }
            if ((move > 0) || (len < text.length())) {
                text = text.substring(move, len);
            }
            updateEntity(0, -move);
            mRealWatcher.enableUpdateEntity(false);
            setText(text);
            setSelection(text.length());
        }catch (Exception e){

        }
    }

    /**
     * Uses the index of the last character, and does nothing on empty text. An entity is removed
     * if it starts at or after that index or contains it. Example: for length 10 (index 9),
     * entities [9,12) and [5,10) are removed while [2,5) stays.
     */
    public void trimEntity() {
        Iterator<Annotatios> tempIt = mEntities.iterator();
        int index = getContent().length() - 1;
        if (index < 0) return;
        while (tempIt.hasNext()) {
            Annotatios entity = tempIt.next();
            final int start = entity.getStart();
            final int end = entity.getEnd();
            if (index <= start || (index > start && index < end)) {
                tempIt.remove();
            }
        }

    }

    /**
     * A touch offset strictly inside an entity moves to its end, while an offset on its start
     * stays put. Example: for [4,9), offset 6 gives 9 and offset 4 gives 4.
     */
    @Override
    public int getOffsetForPosition(float x, float y) {
        int offset = super.getOffsetForPosition(x, y);
        for (Annotatios annotatios : mEntities) {
            if (annotatios.getStart() < offset && annotatios.getEnd() > offset) {
                return annotatios.getEnd();
            }
        }
        return offset;
    }


    private onSelectionChangedListener listener;

    /**
     * The listener sees the raw selection before any adjustment. For each end of the selection,
     * the character before it is checked, and if it lies inside an entity that end snaps to the
     * entity's end. Example: with entity [4,9), a caret at 6 (previous character 5) becomes 9,
     * while a caret at 4 (previous character 3) stays. setSelection is called even when nothing
     * changed.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (listener != null) {
            listener.onSelectionChanged(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
        int prevStart = selStart - 1;
        int prevEnd = selEnd - 1;
        int startTmp = -1;
        int endTmp = -1;
        if (mEntities == null || mEntities.size() <= 0) {
        } else
            for (Annotatios annotatios : mEntities) {
                if (startTmp == -1) {
                    if (annotatios.getStart() <= prevStart && annotatios.getEnd() > prevStart) {
                        startTmp = annotatios.getEnd();
                    }
                }
                if (endTmp == -1)
                    if (annotatios.getStart() <= prevEnd && annotatios.getEnd() > prevEnd) {
                        endTmp = annotatios.getEnd();
                    }
                if (startTmp != -1 && endTmp != -1) break;
            }
        try {
            setSelection(startTmp == -1 ? selStart : startTmp, endTmp == -1 ? selEnd : endTmp);
        } catch (Exception e) {

        }
    }

    public void setOnSelectionChangedListener(onSelectionChangedListener listener) {
        this.listener = listener;
    }


    public interface onSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Null or empty text is ignored, as is a caret outside the text, such as -1 when there is no
     * selection. The text is inserted as plain text, not as an entity. An entity that starts
     * exactly at the caret moves right with everything after it.
     */
    public void onInsert(String text) {
        try {
            if (TextUtils.isEmpty(text)) return;
            final String allText = getContent();
            final int currentIndex = getSelectionStart();
            if (currentIndex < 0 || currentIndex > allText.length()) return;
            final String before = allText.substring(0, currentIndex);
            final String after = allText.substring(currentIndex);

            updateEntity(currentIndex, text.length());
            mRealWatcher.enableUpdateEntity(false);
            StringBuilder finalStr = new StringBuilder()
                    .append(before)
                    .append(text)
                    .append(after);
            setText(finalStr.toString());
            setSelection(currentIndex + text.length());
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing at position 0 or when the character before the caret belongs to an entity. In
     * that case, unlike onDelPress, the entity is not removed. Example: with the caret at 5,
     * entity [5,9) becomes [4,8) and the caret goes to 4.
     */
    public void deleteOneChar() {

        try {
            int current = getSelectionStart();
            final String allText = getContent();

            if (current <= 0 || current > allText.length()) return;
            int newIndex = current - 1;
            for (Annotatios annotatios : mEntities) {

                if (newIndex >= annotatios.getStart() && newIndex < annotatios.getEnd())
                    return;
            }

            final String before = allText.substring(0, newIndex);
            final String after = allText.substring(current);

            updateEntity(current, -1);
            mRealWatcher.enableUpdateEntity(false);
            StringBuilder finalStr = new StringBuilder()
                    .append(before)
                    .append(after);
            setText(finalStr.toString());
            setSelection(newIndex);
        } catch (Exception e) {

        }
    }

    /**
     * Removes the count characters ending at index, that is [index-count, index). It does nothing
     * if index is outside 1..length or if the first removed character belongs to an entity.
     * Entities lying wholly inside the removed range are dropped, and those starting at or after
     * index move back by count. Example: deleteChar(8,3) removes [5,8) and moves [9,11) to [6,8).
     * If count exceeds index, substring throws and only the stack trace is printed, so the text is
     * left unchanged.
     */
    public void deleteChar(int index, int count) {
        try {
            String allText = getContent();
            if (index <= 0 || index > allText.length()) return;
            int newIndex = index - count;
            for (Annotatios annotatios : mEntities) {

                if (newIndex >= annotatios.getStart() && newIndex < annotatios.getEnd())
                    return;
            }

            final String before = allText.substring(0, newIndex);
            final String after = allText.substring(index);

            for (Iterator<Annotatios> it = mEntities.iterator(); it.hasNext(); ) {
                Annotatios annotatios = it.next();
                if (annotatios.getStart() >= newIndex && annotatios.getEnd() <= index) it.remove();
            }
            updateEntity(index, 0 - count);
            mRealWatcher.enableUpdateEntity(false);
            StringBuilder finalStr = new StringBuilder()
                    .append(before)
                    .append(after);
            setText(finalStr.toString());
            setSelection(newIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
