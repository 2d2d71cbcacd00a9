/*
 * Saves drafts in two ways. Note drafts are stored as JSON in a private SharedPreferences file,
 * under a key made of the prefix plus the current user id. Draft objects are written with Java
 * serialization to a file, at a path usually built by getDraftPath. The load and save methods
 * return RxJava Observables that do the work only when subscribed. The save methods log errors
 * through doOnError, and the errors still reach the subscriber. The clear method, the loader and
 * the note-draft saver must all build the same key for the cache to round-trip.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.community.article.editor.model.NoteDraft;
import com.nio.pe.niopower.community.article.model.Draft;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.niopowerlibrary.base.BaseController;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class DraftUtil {
    public static final String DRAFT_CACHE_PREFS = "NOTE_DRAFT_CACHE";

    public static void clearDraftCache() {
        SharedPreferences sharedPreferences = BaseController.getAppContext().getSharedPreferences(DRAFT_CACHE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes an empty string instead of removing the key. A null user id becomes an empty
        // suffix, as in saveNoteDraft.
        String userId = AccountManager.getUserId();
        editor.putString(DRAFT_CACHE_PREFS + (userId == null ? "" : userId), "");
        // commit writes synchronously on the calling thread and blocks until the write is done.
        editor.commit();
    }

    /**
     * A missing file is a no-op. Exceptions are logged and never thrown to the caller.
     */
    public static void deleteDraftFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                Timber.d("draft delete success");
            }
        } catch (Exception e) {
            Timber.d(e, "draft delete failed");
            e.printStackTrace();
        }
    }

    /**
     * The file goes in the app's internal files directory. For user id "42" the name is
     * "42_draft.dr"; a null id gives "_draft.dr".
     */
    public static String getDraftPath(Context context) {
        String userId = AccountManager.getUserId();
        if (userId == null)
            userId = "";

        File file = context.getFilesDir();
        return new File(file, userId + "_draft.dr").getAbsolutePath();
    }

    /**
     * Writes the draft with Java serialization and replaces any existing file at path, so Draft
     * must be Serializable. The draft is returned unchanged so it can pass on through the map in
     * saveDraft.
     */
    private static Draft saveDraftToFile(String path, Draft draft) throws Exception {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
        oos.writeObject(draft);
        oos.close();
        Timber.d("draft save success");
        return draft;
    }

    /**
     * Only logs. The throws clause lets it be called from an RxJava Consumer lambda.
     */
    private static void onSaveDraftError(Throwable throwable) throws Exception {
        Timber.d(throwable, "draft save error");
    }

    private static void onSaveNoteDraftError(Throwable throwable) throws Exception {
        Timber.d(throwable, "draft save error");
    }

    /**
     * The read runs each time the Observable is subscribed, so it sees the latest committed value.
     * A missing key is read as an empty string before parsing.
     */
    public static Observable<NoteDraft> loadNoteDraft() {
        return Observable.fromCallable(new Callable<NoteDraft>() {
            @Override
            public NoteDraft call() throws Exception {
                SharedPreferences sharedPreferences = BaseController.getAppContext().getSharedPreferences(DRAFT_CACHE_PREFS, Context.MODE_PRIVATE);
                String userId = AccountManager.getUserId();
                String cacheNoteDraftData = sharedPreferences.getString(DRAFT_CACHE_PREFS + (userId == null ? "" : userId), "");

                return GsonCore.fromJson(cacheNoteDraftData, NoteDraft.class);
            }
        });
    }

    /**
     * Serializes the draft and commits it on subscription, on the subscriber's thread unless a
     * scheduler is applied. It emits the same draft instance it was given.
     */
    public static Observable<NoteDraft> saveNoteDraft(final NoteDraft noteDraft) {
        return Observable.fromCallable(new Callable<NoteDraft>() {
            @Override
            public NoteDraft call() {
                String noteDraftData = GsonCore.toJson(noteDraft);
                SharedPreferences sharedPreferences = BaseController.getAppContext().getSharedPreferences(DRAFT_CACHE_PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String userId = AccountManager.getUserId();
                userId = userId == null ? "" : userId;
                editor.putString(DRAFT_CACHE_PREFS + userId, noteDraftData);
                editor.commit();
                return noteDraft;
            }
        }).doOnError(throwable -> onSaveNoteDraftError(throwable));
    }

    /**
     * Observable.just captures the draft at once, but the file is written only when the Observable
     * is subscribed. An exception from the write is logged and then delivered as an error.
     */
    public static Observable<Draft> saveDraft(Draft draft, String path) {
        return Observable.just(draft).map(draft1 -> saveDraftToFile(path, draft1)).doOnError(throwable -> onSaveDraftError(throwable));
    }
}
