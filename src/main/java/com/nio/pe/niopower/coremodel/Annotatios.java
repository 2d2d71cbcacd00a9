/*
 * Gson-mapped annotation marking a span of text from start to end as a mention (AT_TYPE 1) or a
 * topic (TOPIC_TYPE 2), with the matching user or topic id, a display name and a style.
 * copyAnnotation makes an independent object with the same seven values, getName never returns
 * null, and compareTo orders annotations by the midpoint of their span.
 */
package com.nio.pe.niopower.coremodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Annotatios implements Comparable<Annotatios> {

    /**
     * topic
     */
    public static final int TOPIC_TYPE = 2;
    /**
     * at
     */
    public static final int AT_TYPE = 1;

    @SerializedName("start")
    private int mStart;
    @SerializedName("end")
    private int mEnd;
    @SerializedName("user_id")
    private long mUserId;
    @SerializedName("topic_id")
    private long mTopicId;
    @SerializedName("type")
    private int mType;
    @SerializedName("name")
    private String mName;
    @SerializedName("style")
    private String mStyle;

    /**
     * Field-by-field copy; the String fields are shared, which is harmless as strings are
     * immutable, while changing the copy's ints or ids leaves the source untouched.
     */
    public Annotatios copyAnnotation() {
        Annotatios annotatios = new Annotatios();
        annotatios.mEnd = mEnd;
        annotatios.mUserId = mUserId;
        annotatios.mTopicId = mTopicId;
        annotatios.mName = mName;
        annotatios.mStart = mStart;
        annotatios.mType = mType;
        annotatios.mStyle = mStyle;
        return annotatios;
    }

    public int getEnd() {
        return mEnd;
    }

    @NonNull
    public String getName() {
        // A null or empty name from JSON comes back as "".
        return TextUtils.isEmpty(mName) ? "" : mName;
    }

    public int getStart() {
        return mStart;
    }

    /**
     * No setter exists for style; in this class it is filled by JSON mapping or by copyAnnotation.
     */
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

    @Override
    public int compareTo(@NonNull Annotatios o) {
        int a = getStart() + getEnd();
        int b = o.getStart() + o.getEnd();
        return a / 2 - b / 2;
    }
}
