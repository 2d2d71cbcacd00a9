/*
 * Describes one entry in an indexable friend or group-member list; it extends IndexableEntity so
 * the list can index it. Each entry gives its ids and display fields, mutable name, head image,
 * enabled and checked flags, and nested IM user, relation and medal data.
 */
package com.nio.pe.niopower.coremodel.im;

import androidx.annotation.Keep;

import me.yokeyword.indexablerv.IndexableEntity;

@Keep
public interface FriendListEntity extends IndexableEntity {
    String getUserId();

    String getChatId();

    String getAccountId();

    String getDisplayName();

    void setDisplayName(String name);

    /**
     * 获得头像Path
     *
     * @return String
     */
    String getHead();

    void setHead(String head);

    String getIntro();


    /**
     * Returns an int role code; IMGroupMembers compares it with IMMemberInGroupInfo.RoleInGroup
     * values, where ADMIN is 2.
     */
    int groupRole();

    boolean isEnable();

    void setEnable(boolean isDisable);

    boolean isChecked();

    void setChecked(boolean isChecked);

    boolean isNioAuthorized();

    TencentUserBean getImUser();

    RelationInfo getRelationInfo();

    MedalBean getMedal();

}
