/*
 * A static entry point to the community flux flow: it owns a single CommunityStore and wraps
 * request data in Actions keyed by CommunityActionKeys before handing them to the Dispatcher. The
 * posting methods only dispatch, while getCommunityStore is the only place the store gets
 * registered.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import androidx.annotation.NonNull;

public class CommunityFluxController {
    private static CommunityStore mCommunityStore = new CommunityStore();

    @NonNull
    public static CommunityStore getCommunityStore() {
        // The store is registered with the Dispatcher each time it is fetched, not when it is
        // created.
        Dispatcher.get().register(mCommunityStore);
        return mCommunityStore;
    }

    public static void onCommunityNotePost(CommunityNoteCreateRequestData data) {
        Dispatcher.get().dispatch(new Action<>(CommunityActionKeys.COMMUNITY_NOTE_CREATE_UPLOAD_KEY,
                data));
    }

    public static void onCommunityPost(CommunityCreateRequestData data) {
        Dispatcher.get().dispatch(new Action<>(CommunityActionKeys.COMMUNITY_CREATE_UPLOAD_KEY,
                data));
    }

    public static void onCommunityVLogPost(CommunityCreateRequestData data) {
        Dispatcher.get().dispatch(new Action<>(CommunityActionKeys.COMMUNITY_VLOG_CREATE_UPLOAD_KEY,
                data));
    }
}
