/*
 * Holds one annotation over a span of text: a user or topic reference with start and end offsets,
 * ids, a display name and a style. Gson names map each field to its JSON key. Instances sort by
 * the midpoint of their span, and copy makes a field-by-field duplicate.
 */
package com.nio.lego.widget.core.edittext;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Annotatios implements Comparable<Annotatios> {
    // 注解为用户时的 type
    public static final int TYPE_USER = 1;
    // 注解为 topic 时的 type
    public static final int TYPE_TOPIC = 2;

    @SerializedName("end")
    private int mEnd;

    @SerializedName("user_id")
    private long mUserId;

    @SerializedName("topic_id")
    private long mTopicId;

    @SerializedName("name")
    private String mName;

    @SerializedName("start")
    private int mStart;

    @SerializedName("type")
    private int mType;

    @SerializedName("style")
    private String mStyle;

    @Override
    public int compareTo(@NonNull Annotatios o) {
        // Orders by the integer midpoint of each span. For example, start 2 and end 6 give 4,
        // while start 5 and end 9 give 7, so 4 - 7 = -3 puts the first one before the second.
        // Integer division truncates, so spans 0–3 and 1–2 both give 1 and compare equal.
        return (this.getStart() + this.getEnd()) / 2
                - (o.getStart() + o.getEnd()) / 2;
    }

    /**
     * Every field is carried over, including style, which has no setter and can otherwise only be
     * filled by deserialization.
     */
    public Annotatios copy(){
        final Annotatios annotatios = new Annotatios();
        annotatios.mEnd = mEnd;
        annotatios.mUserId = mUserId;
        annotatios.mTopicId = mTopicId;
        annotatios.mName = mName;
        annotatios.mStart = mStart;
        annotatios.mType = mType;
        annotatios.mStyle = mStyle;
        return annotatios;
    }


    @NonNull
    public String getName() {
        // A null name and an empty name both yield "", so callers always get a non-null result.
        if (TextUtils.isEmpty(mName)) {
            return "";
        }
        return mName;
    }

    public String getStyle() {
        return mStyle;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public int getType() {
        return mType;
    }

    public long getUserId() {
        return mUserId;
    }


    public int getEnd() {
        return mEnd;
    }

    public int getStart() {
        return mStart;
    }

    public void setEnd(int end) {
        mEnd = end;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStart(int start) {
        mStart = start;
    }

    public void setTopicId(long topicId) {
        mTopicId = topicId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }
}
