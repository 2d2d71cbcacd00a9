/*
 * Process-wide holder for the host's GalleryConfigListener, reached through getInstance and the
 * lazily loaded HOLDER singleton.
 */
package com.nio.gallery;

/**
 * 调用组件需要自定义的能力
 */
public class GalleryConfig {

    public static class HOLDER {
        public static GalleryConfig INSTANCE = new GalleryConfig();

        private HOLDER() {
        }
    }

    public static GalleryConfig getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * Stays null until the host calls setListener, so callers must handle its absence.
     */
    private GalleryConfigListener listener;

    public GalleryConfigListener getListener() {
        return listener;
    }

    public void setListener(GalleryConfigListener listener) {
        this.listener = listener;
    }

    private GalleryConfig() {

    }

}
