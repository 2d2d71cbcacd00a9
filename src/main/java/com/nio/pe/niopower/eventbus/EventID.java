/*
 * Hands out integer event ids from one shared counter, lastId, which starts at 0. Each nested
 * holder (Community, App, ShortCut) claims ids in its static initializer: it reads the counter,
 * keeps that value and stores the value plus one back. The numbers a holder gets therefore depend
 * on which holder class loads first. For example, if Community loads first it takes 0 and 1, and
 * App then takes 2. The setters overwrite a holder's id afterwards without touching the counter.
 */
package com.nio.pe.niopower.eventbus;

import org.jetbrains.annotations.NotNull;

public final class EventID {
    /**
     * Next free id, starting at the int default 0; it only grows through the holders' static
     * blocks.
     */
    private static int lastId;

    @NotNull
    public static final EventID INSTANCE = new EventID();

    private EventID() {
    }

    public static final int getLastId() {
        return lastId;
    }

    public static final void setLastId(int id) {
        lastId = id;
    }

    public static final class Community {
        private static int communityId;

        private static int communityPostId;

        @NotNull
        public static final Community INSTANCE = new Community();

        private Community() {
        }

        static {
            int lastId = EventID.getLastId();
            EventID.setLastId(lastId + 1);
            communityId = lastId;

            // Claimed straight after communityId, so at load communityPostId is communityId + 1.
            int lastId1 = EventID.getLastId();
            EventID.setLastId(lastId1 + 1);
            communityPostId = lastId1;
        }

        public final int getCommunityId() {
            return communityId;
        }

        public final int getCommunityPostId() {
            return communityPostId;
        }

        public final void setCommunityId(int id) {
            communityId = id;
        }

        public final void setCommunityPostId(int id) {
            communityPostId = id;
        }
    }

    public static final class App {
        private static int appId;

        @NotNull
        public static final App INSTANCE = new App();

        private App() {
        }

        static {
            // App takes exactly one id, which is the current counter value when this class first
            // loads.
            int lastId = EventID.getLastId();
            EventID.setLastId(lastId + 1);
            appId = lastId;
        }

        public final int getAppId() {
            return appId;
        }

        public final void setAppId(int id) {
            appId = id;
        }
    }

    public static final class ShortCut {
        private static int shortCutId;

        @NotNull
        public static final ShortCut INSTANCE = new ShortCut();

        private ShortCut() {
        }

        static {
            int lastId = EventID.getLastId();
            EventID.setLastId(lastId + 1);
            shortCutId = lastId;
        }

        public final int getShortCutId() {
            return shortCutId;
        }

        public final void setShortCutId(int id) {
            shortCutId = id;
        }
    }
}
