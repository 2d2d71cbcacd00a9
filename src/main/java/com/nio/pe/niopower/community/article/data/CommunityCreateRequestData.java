/*
 * Carries one post creation request from the UI, through the dispatcher, to the store unit that
 * uploads it. One constructor serves picture posts and fills the picture list. The other serves
 * video posts and puts its single cover image into a cover list, along with the video path and
 * duration. Fields that the chosen constructor does not set stay null, so getPictures is null for
 * a video request and getCover is null for a picture request. setResource turns the request into a
 * comment on another resource.
 */
package com.nio.pe.niopower.community.article.data;

import android.text.TextUtils;
import android.util.Size;

import com.nio.pe.niopower.community.view.Annotatios;

import java.util.LinkedList;
import java.util.List;

public class CommunityCreateRequestData extends FluxData.OnRequestData {

    private String mCommunityId;
    private String mContent;
    private List<Annotatios> mAnnotations;
    private List<String> mPictures;
    private List<String> mCover;
    private String mVidePath;
    private String mSyncType;
    private Size mVideoSize;
    private boolean mIsSyncUgc;
    private Long mVideoDuration;
    private String mResourceId;
    private String mResourceType;
    private boolean mIsComment;

    /**
     * The cover argument is stored as the picture list, not the cover list, so getCover returns
     * null for requests built here.
     */
    public CommunityCreateRequestData(List<String> cover,
            List<Annotatios> annotations, String liveContent, String syncType) {
        mAnnotations = annotations;
        mPictures = cover;
        mContent = liveContent;
        mSyncType = syncType;
    }

    public CommunityCreateRequestData(String vidPic, Long videoDuration,
            List<Annotatios> annotations, String liveContent,
            String videPath, String syncType) {
        mAnnotations = annotations;
        // A new list holding only vidPic, so getCover has exactly one element for requests built
        // here, and that element is null if vidPic is null.
        mCover = new LinkedList<>();
        mCover.add(vidPic);
        mContent = liveContent;
        mVidePath = videPath;
        mSyncType = syncType;
        mVideoDuration = videoDuration;
    }

    public List<Annotatios> getAnnotations() {
        return mAnnotations;
    }

    public String getCommunityId() {
        return mCommunityId;
    }

    public String getContent() {
        return mContent;
    }

    public List<String> getCover() {
        return mCover;
    }

    public List<String> getPictures() {
        return mPictures;
    }
    public String getResourceId() {
        return mResourceId;
    }
    public String getResourceType() {
        return mResourceType;
    }

    public String getSyncType() {
        return mSyncType;
    }

    public Long getVideoDuration() {
        return mVideoDuration;
    }

    public String getVideoPath() {
        return mVidePath;
    }

    public Size getVideoSize() {
        return mVideoSize;
    }

    public boolean isIsComment() {
        return mIsComment;
    }

    /**
     * Sets the flag that isSyncUgc returns; nothing in this class reads it otherwise.
     */
    public void isSyncUgc(boolean ugc) {
        mIsSyncUgc = ugc;
    }

    public void setCommunityId(String communityId) {
        mCommunityId = communityId;
    }
    public void setResource(String resourceId, String resourceType) {
        // Both values must be non-empty: if either is null or empty the call changes nothing and
        // isIsComment stays false, while setting both also marks the request as a comment.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceType)) {
            return;
        }
        mResourceType = resourceType;
        mResourceId = resourceId;
        mIsComment = true;
    }

    public void setVideoSize(Size videoSize) {
        mVideoSize = videoSize;
    }

    public boolean isSyncUgc() {
        return mIsSyncUgc;
    }

}
