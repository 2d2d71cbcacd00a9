/*
 * Gathers shared constants for the community and group screens: extra and argument key strings,
 * integer mode and role codes, a request code, three app key strings and two enums that carry a
 * number. The numbers are not unique across sets. 104 is MODE_SEND_PERSION and also the key of
 * FriendList.GROUP_OWNER_ADD, and 107 is MODE_CHANGE_GROUP_OWNER and also the key of MY_FRIENDS,
 * so a reader of a number has to know which set it belongs to.
 */
package com.nio.pe.niopower.community.view;

public class Constants {
    public static final String BROADCAST_RONGCLOUD_LOGIN = "cn.com.evsano.broadcast.rongcloud.login";
    public static final int GROUP_MEMBER = 101;
    public static final int GROUP_OWNER = 100;
    public static final String KEY_CONDITION_IDENTITIES = "condition_identities";
    public static final String KEY_CONDITION_LOCATIONS = "condition_locations";
    public static final String KEY_CREATE_COMMUNITY_GROUP_FRIENDS = "create_community_group_friends";
    public static final String KEY_CREATE_COMMUNITY_GROUP_MIN_MEMBER = "create_community_group_min_member";
    public static final String KEY_CREATE_COMMUNITY_GROUP_RULE = "create_community_group_rule";
    public static final String KEY_FRIEND_ID = "friend_id";
    public static final String KEY_FRIEND_LIST_MODE = "mode";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_GROUP_INFO = "group_info";
    public static final String KEY_GROUP_INTRODUCE = "group_introduce";
    public static final String KEY_GROUP_IS_HAVE_OPERATE_ADMIN = "operate_admin";
    public static final String KEY_GROUP_LABEL = "group_label";
    public static final String KEY_GROUP_MEMBER = "group_member";
    public static final String KEY_GROUP_TYPE = "group_type";
    public static final String KEY_MEMBER_LIST = "memberList";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_PUBLIC_GROUP = "public";
    /**
     * Despite its name, this is a key string, not a count.
     */
    public static final String MAX_ADMIN_NUM = "max_admin_num";
    public static final int MODE_AUTO_COMMUNITY_GROUP = 108;
    public static final int MODE_CHANGE_GROUP_OWNER = 107;
    public static final int MODE_CHAT_DETAIL_INIT_CHAT = 106;
    public static final int MODE_MENTION = 105;
    public static final int MODE_NORMAL = 102;
    public static final int MODE_SELECT = 103;
    public static final int MODE_SEND_PERSION = 104;
    public static final String PROD_APP_KEY = "YOUR_PROD_APP_KEY";
    public static final int SELECTED_AUTO_COMMUNITY_GROUP_REQUES_CODE = 10010;
    public static final String STAGING_APP_KEY = "YOUR_STAGING_APP_KEY";
    public static final String TEST_APP_KEY = "YOUR_TEST_APP_KEY";

    /**
     * Each entry's number is reachable only through toString, which returns it as decimal text,
     * e.g. MY_FRIENDS gives "107".
     */
    public enum FriendList {
        GROUP_OWNER_ADD(104),
        GROUP_OWNER_DELETE(105),
        GROUP_ALL_MEMBER(106),
        MY_FRIENDS(107),
        MEMBER_OWNER_ADD(108),
        FRIEND_INIT_CHAT(109),
        SEND_PERSONAL_MSG(110),
        MENTION_SELECT(111),
        CHAT_DETAIL_INIT_CHAT(112),
        CHANGE_GROUP_OWNER(113),
        AUTO_COMMUNITY_GROUP(114),
        ADD_GROUP_ADMIN(115),
        SEND_MULTI_MSG(116),
        SELECTED_AUTO_COMMUNITY_GROUP(117),
        CREATE_COMMUNITY_GROUP_ADD_MEMBER(118);
        
        private final int key;

        private FriendList(int key) {
            this.key = key;
        }

        public String toString() {
            return String.valueOf(this.key);
        }
    }

    /**
     * Role codes 1 to 4, separate from GROUP_OWNER (100) and GROUP_MEMBER (101) above. getKey
     * gives the int and toString the same number as text, e.g. ADMIN gives 2 and "2".
     */
    public enum GroupMemberRole {
        OWNER(1),
        ADMIN(2),
        MEMBER(3),
        NOTMEMBER(4);
        
        private final int key;

        private GroupMemberRole(int key) {
            this.key = key;
        }

        public int getKey() {
            return this.key;
        }

        public String toString() {
            return String.valueOf(this.key);
        }
    }
}
