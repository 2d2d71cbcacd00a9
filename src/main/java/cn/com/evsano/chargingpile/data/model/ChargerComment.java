/*
 * Maps one charging-station comment from JSON: the author, score, post time, text with tags and
 * images, like counts and a list of replies. User and ChargerCommentContent are reused by both the
 * comment and each Reply. Every class here is Serializable, so a whole comment tree, replies
 * included, can be serialized together. isSameYear is the only logic, and it compares the post
 * time with the current clock.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil;

import java.io.Serializable;
import java.util.List;

public class ChargerComment implements Serializable {

    // 专员对应的IconTag
    public static final String NIO_STAFF_TAG = "官方专员";
    /**
     * Action values for liking and unliking a comment; nothing in this class reads them.
     */
    public static final String COMMENT_ACTION_LIKE = "like";
    public static final String COMMENT_ACTION_UNLIKE = "unlike";

    @SerializedName("user")
    public User user;

    @SerializedName("high_quality_flag")
    public boolean isHighQualityComment = false;
    /**
     * Boxed, so a missing post time stays null; isSameYear checks for that before comparing.
     */
    @SerializedName("posted_at")
    public Long postedAt;
    @SerializedName("score")
    public Float score;
    @SerializedName("comment_index")
    public String comment_index;
    @SerializedName("modify")
    public String modify;

    @SerializedName("content")
    public ChargerCommentContent content;
    @SerializedName("is_comment_person")
    public boolean isCommentOwner;
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("thumb_up_num")
    public int thumbUpNum;
    @SerializedName("origin")
    public String origin;
    @SerializedName("charging_power_display")
    public String chargingPower;    //充电功率
    @SerializedName("vehicle_name")
    public String vehicleName; // 车名称
    @SerializedName("thumb_up_by_me")
    public boolean thumbUpByMe;
    @SerializedName("replies")
    public List<Reply> replyList;

    /**
     * 评论日期为同一年
     */
    public boolean isSameYear() {
        // Without a post time the comment is reported as not from this year, so null is never
        // passed on to DateTimeUtil.
        if (postedAt == null) {
            return false;
        }

        return DateTimeUtil.isSameYear(postedAt, System.currentTimeMillis());
    }

    public static class Reply implements Serializable {
        @SerializedName("reply_id")
        public String replyId;
        /**
         * Unlike the comment's boxed postedAt, this is a primitive long, so a missing value reads
         * as 0.
         */
        @SerializedName("posted_at")
        public long postedAt;
        @SerializedName("posted_at_display")
        public String postedAtDisplay;
        @SerializedName("reply_source")
        public String replySource;
        @SerializedName("user")
        public User user;
        @SerializedName("content")
        public ChargerCommentContent replyContent;
    }

    public static class User implements Serializable {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("nick_name")
        public String nickName;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("status")
        public List<String> statusList;
        @SerializedName("medal")
        public String medal;
        @SerializedName("is_offical_verified")
        public boolean isOfficalVerified;

    }

    /**
     * Comments and replies share this content shape: free text, selected tags, and a list of image
     * strings.
     */
    public static class ChargerCommentContent implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("tags")
        public List<Tag> tagList;
        @SerializedName("images")
        public List<String> imageList;

        public static class Tag implements Serializable {
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
        }
    }
}
