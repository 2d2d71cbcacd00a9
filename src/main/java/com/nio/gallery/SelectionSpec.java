/*
 * Process-wide singleton of picker options, read directly through public fields. createDefault
 * resets that single shared instance, so every holder of it sees the reset values. The query
 * methods interpret mimeTypes and the mode fields.
 */
package com.nio.gallery;

import java.util.Set;

public final class SelectionSpec {

    public Set<MimeType> mimeTypes = MimeType.ofImage();
    public boolean countable;
    public int maxCount;
    public boolean hideCamera;
    public boolean originalEnable;
    public int previewMode;
    public int previewFlag;
    public int selectionMode;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the same object as getInstance, not a new copy.
     */
    public static SelectionSpec createDefault() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        mimeTypes = MimeType.ofImage();
        countable = true;
        hideCamera = false;
        maxCount = 0;
        originalEnable = false;
        selectionMode = 1;
        previewMode = 0;
        previewFlag = 0;
    }


    /**
     * -1 means unlimited. reset sets 0, which still counts as having a maximum.
     */
    public boolean hasMaxCount() {
        return maxCount != -1;
    }

    /**
     * True when every chosen type is an image type, so an empty set counts as both image-only and
     * video-only.
     */
    public boolean isImageOnly() {
        return MimeType.ofImage().containsAll(mimeTypes);
    }

    public boolean isVideoOnly() {
        return MimeType.ofVideo().containsAll(mimeTypes);
    }

    /**
     * originalEnable always rules single choice out. Otherwise, selectionMode 1 makes it single
     * choice, as does previewMode 1 together with previewFlag 1.
     */
    public boolean isSingleChoice() {
        return !originalEnable && (selectionMode == 1
                || (previewMode == 1 && previewFlag == 1)
        );
    }

    public static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();

        private InstanceHolder() {
        }

        public static SelectionSpec getInstance() {
            return INSTANCE;
        }
    }
}
