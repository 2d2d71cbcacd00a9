package com.nio.pe.niopower.community.im.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chat user profile. Aliases are kept in a map keyed by the string passed to getGroupAlias.
 */
public class UserInfo {
    private static final int STATUS_CANCELED = 1;
    private String accountId;
    private String avatarUrl;
    private Map<String,String> groupAlias;
    private String imId;
    private boolean isNioAuthorized;
    private String medalPath;
    private String name;
    private int relationType;
    private int status;
    private String userSig;

    public String getAccountId() {
        return this.accountId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Returns null both when no alias has ever been set and when the key has no entry.
     */
    public String getGroupAlias(String str) {
        Map map = this.groupAlias;
        if (map == null) {
            return null;
        }
        return (String) map.get(str);
    }

    public Map<String,String> getGroupAliasMap() {
        return this.groupAlias;
    }

    public String getImId() {
        return this.imId;
    }

    public String getMedalPath() {
        return this.medalPath;
    }

    public String getName() {
        return this.name;
    }

    public int getRelationType() {
        return this.relationType;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUserSig() {
        return this.userSig;
    }

    /**
     * Status 1 equals STATUS_CANCELED; every other value counts as not canceled.
     */
    public boolean isCanceled() {
        return this.status == 1;
    }

    public boolean isNioAuthorized() {
        return this.isNioAuthorized;
    }

    public void setAccountId(String str) {
        this.accountId = str;
    }

    public void setAvatarUrl(String str) {
        this.avatarUrl = str;
    }

    /**
     * Creates a ConcurrentHashMap on first use. That map throws NullPointerException for a null
     * key or value.
     */
    public void setGroupAlias(String str, String str2) {
        if (this.groupAlias == null) {
            this.groupAlias = new ConcurrentHashMap();
        }
        this.groupAlias.put(str, str2);
    }

    public void setImId(String str) {
        this.imId = str;
    }

    public void setMedalPath(String str) {
        this.medalPath = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNioAuthorized(boolean z) {
        this.isNioAuthorized = z;
    }

    public void setRelationType(int i) {
        this.relationType = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setUserSig(String str) {
        this.userSig = str;
    }

    /**
     * The first call keeps the caller's map itself, so later single alias puts also go into that
     * map. Later calls merge entries, and existing keys are overwritten.
     */
    public void setGroupAlias(Map<String,String> map) {
        if (this.groupAlias == null) {
            this.groupAlias = map;
        } else {
            this.groupAlias.putAll(map);
        }
    }
}
