/*
 * Carries a message's mentions: a type, a list of mentioned IM ids and the mention text, all set
 * once in the constructor. MentionedType maps to and from the ints 0, 1 and 2.
 */
package com.nio.pe.niopower.community.im.view;

import java.util.List;

/** Who a chat message mentions: nobody, some members (by IM id) or everyone. */
public class MentionedInfo {
    public enum MentionedType {
        NONE(0),
        PART(1),
        ALL(2);

        private final int value;

        MentionedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the enum's valueOf(String). Any int other than 0, 1 or 2 falls back to NONE
         * instead of throwing; valueOf(5), for example, gives NONE.
         */
        public static MentionedType valueOf(int value) {
            for (MentionedType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    private final MentionedType type;
    private final List<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> mentionedUserIdList, String mentionedContent) {
        this.type = type;
        // The list is kept as passed, so later changes by the caller show through the getter.
        this.mentionedUserIdList = mentionedUserIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
