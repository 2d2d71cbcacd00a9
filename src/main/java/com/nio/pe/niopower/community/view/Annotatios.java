/*
 * Describes one marked span of post text: an @ mention (type 1) with a user id, or a topic (type
 * 2) with a topic id. Each span also has a display name, a style and start and end positions, all
 * mapped to JSON keys through Gson. Spans sort by the midpoint of start and end, and
 * copyAnnotation yields a field-by-field duplicate.
 */
package com.nio.pe.niopower.community.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Annotatios implements Comparable<Annotatios> {
    public static final int AT_TYPE = 1;
    public static final int TOPIC_TYPE = 2;
    @SerializedName("end")
    private int mEnd;
    @SerializedName("name")
    private String mName;
    @SerializedName("start")
    private int mStart;
    @SerializedName("style")
    private String mStyle;
    @SerializedName("topic_id")
    private String mTopicId;
    @SerializedName("type")
    private int mType;
    @SerializedName("user_id")
    private String mUserId;

    public Annotatios copyAnnotation() {
        Annotatios annotatios = new Annotatios();
        annotatios.mEnd = this.mEnd;
        annotatios.mUserId = this.mUserId;
        annotatios.mTopicId = this.mTopicId;
        annotatios.mName = this.mName;
        annotatios.mStart = this.mStart;
        annotatios.mType = this.mType;
        annotatios.mStyle = this.mStyle;
        return annotatios;
    }

    public int getEnd() {
        return this.mEnd;
    }

    @NonNull
    public String getName() {
        if (TextUtils.isEmpty(this.mName)) {
            // Never returns null: a null or empty name comes back as "".
            return "";
        }
        return this.mName;
    }

    public int getStart() {
        return this.mStart;
    }

    public String getStyle() {
        return this.mStyle;
    }

    public String getTopicId() {
        return this.mTopicId;
    }

    public int getType() {
        return this.mType;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setEnd(int end) {
        this.mEnd = end;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public void setTopicId(String topicId) {
        this.mTopicId = topicId;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public int compareTo(@NonNull Annotatios annotatios) {
        // Midpoints use integer division. Start 4, end 10 gives 7 and start 12, end 15 gives 13,
        // so the result is -6 and the first span sorts earlier. Spans 5 to 10 and 6 to 8 both give
        // 7 and compare as equal.
        return ((getStart() + getEnd()) / 2) - ((annotatios.getStart() + annotatios.getEnd()) / 2);
    }
}
