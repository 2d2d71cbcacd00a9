/*
 * Request payload for a note post dispatched under the note key, holding the PostNote and an
 * optional target resource. As in CommunityCreateRequestData, setResource ignores the call unless
 * both id and type are non-empty, and in that case it marks the request as a comment.
 */
package com.nio.pe.niopower.community.article.data;

import android.text.TextUtils;

import com.nio.pe.niopower.community.article.model.PostNote;

import java.util.List;

public class CommunityNoteCreateRequestData extends FluxData.OnRequestData {
    /**
     * Public and left unset by the constructor, so it stays null until a caller assigns it.
     */
    public List<String> pictures;
    private PostNote mNote;
    private String mResourceId;
    private String mResourceType;
    private boolean mIsComment;

    public CommunityNoteCreateRequestData(PostNote note) {
        mNote = note;
    }

    public PostNote getNote() {
        return mNote;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public boolean isIsComment() {
        return mIsComment;
    }

    public void setResource(String resourceId, String resourceType) {
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceType)) {
            return;
        }
        mResourceType = resourceType;
        mResourceId = resourceId;
        mIsComment = true;
    }
}
