/*
 * Plain in-memory record of a chat user: account id, display and original names, avatar URL, IM
 * id, user signature, medal path, relation type, authorization flag and status, each with a getter
 * and a setter. It has no JSON or Parcel handling of its own. The only derived value is
 * isCanceled, which compares status with STATUS_CANCELED.
 */
package com.nio.pe.niopower.coremodel.im;

public class UserInfo {
    /**
     * The status value that makes isCanceled return true.
     */
    private static final int STATUS_CANCELED = 1;
    private String accountId;
    private String name;
    private String avatarUrl;
    private String userSig;
    private String medalPath;
    private int relationType;
    private boolean isNioAuthorized;
    /**
     * Starts at 0, which is not STATUS_CANCELED, so a newly built object does not report itself as
     * canceled.
     */
    private int status;
    private String originalName;
    private String imId;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getImId() {
        return imId;
    }

    public String getMedalPath() {
        return medalPath;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public int getRelationType() {
        return relationType;
    }

    public int getStatus() {
        return status;
    }

    public String getUserSig() {
        return userSig;
    }

    /**
     * True only when status equals 1; for example, status 0 or 2 gives false.
     */
    public boolean isCanceled() {
        return status == STATUS_CANCELED;
    }

    public boolean isNioAuthorized() {
        return isNioAuthorized;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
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

    /**
     * Sets the isNioAuthorized field that isNioAuthorized() returns; it starts as false.
     */
    public void setNioAuthorized(boolean nioAuthorized) {
        isNioAuthorized = nioAuthorized;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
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
}
