/*
 * Holds one chat user's profile values (ids, name, avatar, medalPath, userSig, relation type,
 * status and a flag) behind plain getters and setters. Only the per-group alias map has logic. It
 * stays null until the first write. A single put creates it as a ConcurrentHashMap, while the
 * first map passed in is adopted as it is. Later maps are merged into whichever map is held.
 */
package com.nio.pe.niopower.community.im.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfo {
    /**
     * Only status 1 counts as canceled in isCanceled; any other value, including the default 0,
     * does not.
     */
    private static final int STATUS_CANCELED = 1;
    private String accountId;
    private String avatarUrl;
    /**
     * Null until a setGroupAlias call; getGroupAlias then returns null for every key.
     */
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

    public String getGroupAlias(String key) {
        Map map = this.groupAlias;
        if (map == null) {
            return null;
        }
        return (String) map.get(key);
    }

    /**
     * Returns the held map itself, not a copy, so changes made through it show up in this object.
     */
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

    public boolean isCanceled() {
        return this.status == STATUS_CANCELED;
    }

    public boolean isNioAuthorized() {
        return this.isNioAuthorized;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGroupAlias(String key, String alias) {
        if (this.groupAlias == null) {
            // When the map is created here, a null key or alias makes put throw
            // NullPointerException, since ConcurrentHashMap rejects nulls.
            this.groupAlias = new ConcurrentHashMap();
        }
        this.groupAlias.put(key, alias);
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMedalPath(String medalPath) {
        this.medalPath = medalPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNioAuthorized(boolean nioAuthorized) {
        this.isNioAuthorized = nioAuthorized;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setGroupAlias(Map<String,String> map) {
        if (this.groupAlias == null) {
            // The first map passed is kept by reference, so later aliases are written into the
            // caller's map. Once a map is held, a null argument makes putAll throw.
            this.groupAlias = map;
        } else {
            this.groupAlias.putAll(map);
        }
    }
}
