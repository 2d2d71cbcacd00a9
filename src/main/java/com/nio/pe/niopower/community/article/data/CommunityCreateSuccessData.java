/*
 * Notifies the store about a post creation in one of three states, each set by a constructor: full
 * success holding the request, a pre-post notice holding only a type string, or failure holding
 * the throwable. isSuccess and isPrePost tell the states apart, and both being false means
 * failure. After a failure, the set of violating images is attached separately through
 * setViolateImages.
 */
package com.nio.pe.niopower.community.article.data;

import java.util.Set;

public class CommunityCreateSuccessData extends FluxData.OnNotifyData {
    private Set<String> mViolateImages;
    private CommunityCreateRequestData mRequest;
    private boolean mFullSuccess;
    private boolean mPrePost;
    private String mType;
    private Throwable mThrowable;

    public CommunityCreateSuccessData(CommunityCreateRequestData request) {
        mRequest = request;
        mFullSuccess = true;
        mPrePost = false;
    }

    /**
     * Sent before the upload starts, for example with "user_post" in CommunityCreateUnit.onAction,
     * which then attaches the request through setRequest.
     */
    public CommunityCreateSuccessData(String type) {
        mFullSuccess = false;
        mPrePost = true;
        mType = type;
    }

    public CommunityCreateSuccessData(Throwable throwable) {
        mThrowable = throwable;
        mFullSuccess = false;
        mPrePost = false;
    }

    public CommunityCreateRequestData getRequest() {
        return mRequest;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getType() {
        return mType;
    }

    public Set<String> getViolateImages() {
        return mViolateImages;
    }

    public boolean isPrePost() {
        return mPrePost;
    }

    public boolean isSuccess() {
        return mFullSuccess;
    }

    public void setRequest(CommunityCreateRequestData request) {
        mRequest = request;
    }

    public void setViolateImages(Set<String> violateImages) {
        mViolateImages = violateImages;
    }
}
