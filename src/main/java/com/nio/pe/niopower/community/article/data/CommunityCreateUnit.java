/*
 * A store unit that handles COMMUNITY_CREATE_UPLOAD_KEY actions by uploading a picture post and
 * reporting each stage to the store. onAction first reports a pre-post notice, and createPost then
 * compresses and uploads the pictures and creates the post on an IO thread. On success it deletes
 * the saved draft and reports a full success after a 300 ms delay. On failure it shows an error
 * message, reports a failure with any violating image paths, and saves the request as a draft. An
 * UploadManager violation flag is set when the work is subscribed and cleared once either outcome
 * has been handled.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.model.Draft;
import com.nio.pe.niopower.community.article.net.CommunityCall;
import com.nio.pe.niopower.community.article.utils.DraftUtil;
import com.nio.pe.niopower.community.article.utils.MomentConfig;
import com.nio.pe.niopower.community.article.utils.UploadManager;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.ServiceException;
import com.nio.pe.niopower.utils.PEContext;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CommunityCreateUnit implements StoreUnit {
    private static final String UGC_POST = "ugc_post";

    @SuppressLint("CheckResult")
    private void createPost(@NonNull CommunityCreateRequestData request,
            @NonNull Store store, String type) {
        List<Annotatios> annotations = request.getAnnotations();
        Timber.d("create ugc, resource id is %s, resource type is %s"
                , request.getResourceId(), request.getResourceType());
        // The picture upload and the create call both run inside this callable, so the work is a
        // single blocking unit. The first subscribeOn (IO) is closest to the source, so the
        // callable runs there, while the later subscribeOn makes doOnSubscribe run on the main
        // thread.
        Observable.fromCallable(() -> {
            List<String> pictures = request.getPictures();
            // The strings this returns are sent as the post's images; for a request built by the
            // video constructor, getPictures is null.
            List<String> images = UploadManager.compressAndUpload(MomentConfig.getContext(),
                    pictures);
            Timber.d("create ugc, image upload success result is %s", images);
            // Empty strings fill the three middle parameters, and the duration passed is null for
            // requests built by the picture constructor.
            Observable<? extends BaseModel> observable = CommunityCall
                    .createCommunityPost(
                            request.getContent(),
                            annotations,
                            images,
                            "",
                            "",
                            "",
                            request.getVideoDuration());
            // blockingFirst waits on the IO thread for the create response, so any error from the
            // call surfaces as an error of the outer Observable.
            return observable.blockingFirst();
        }).compose((ObservableTransformer<Object, Object>) (ObservableTransformer) Rx2Helper.checkSuccess())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> UploadManager.setViolationFlag(true))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    Timber.d("create ugc, post create success");
                    // The draft is deleted only after the post has been created, so a failed post
                    // keeps its content for safeDraft to save.
                    DraftUtil.deleteDraftFile(DraftUtil.getDraftPath(PEContext.getContext()));
                    // Success is reported through delayPostSuccess rather than here, so the store
                    // hears of it 300 ms later.
                    delayPostSuccess(request, store, type);
                }, throwable -> {
                    Timber.d(throwable, "create ugc, post create failed");
                    Context applicationContext = MomentConfig
                            .getContext();
                    // The message is taken from the throwable's cause first. Only if that is empty
                    // and the error is a ServiceException is the exception's own message used, and
                    // if both are empty the generic post_create_failed string is shown.
                    String errorMessage = UploadManager.getErrorMessage(throwable.getCause(),
                            applicationContext);
                    if (TextUtils.isEmpty(errorMessage)
                            && throwable instanceof ServiceException) {
                        errorMessage = ((ServiceException) throwable).message();
                    }
                    PostTmpController.onPostFailed(
                            TextUtils.isEmpty(errorMessage)
                                    ? ResUtil.getString(applicationContext,
                                            R.string.post_create_failed)
                                    : errorMessage);
                    CommunityCreateSuccessData data = new CommunityCreateSuccessData(throwable);
                    // The cause is matched against the request's picture paths, and the resulting
                    // set goes both to the store notification and to the saved draft.
                    Set<String> invalidPath = UploadManager.getInvalidImageUrls(
                            throwable.getCause(), request.getPictures());
                    data.setViolateImages(invalidPath);
                    store.onStoreChange(type, data);
                    // The draft is written asynchronously on the IO scheduler, so the store has
                    // already been told of the failure before the write finishes.
                    safeDraft(request, invalidPath, DraftUtil.getDraftPath(applicationContext));
                    // Cleared here on failure; on success, delayPostSuccess clears it, even if the
                    // delayed emission itself errors.
                    UploadManager.setViolationFlag(false);
                });
    }

    private void delayPostSuccess(@NonNull CommunityCreateRequestData request, Store store,
            String type) {
        // Wraps the request so that the success notice is emitted 300 ms after the create call
        // returns and is delivered on the main thread.
        Observable.fromCallable(() -> request).delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    Timber.d("create ugc, delay refresh 3s");
                    PostTmpController.onPostSuccess(R.string.post_create_success);
                    store.onStoreChange(
                            type,
                            new CommunityCreateSuccessData(request));
                    UploadManager.setViolationFlag(false);
                }, throwable -> {
                    UploadManager.setViolationFlag(false);
                });
    }

    private void safeDraft(CommunityCreateRequestData request, Set<String> violateImages,
            String path) {
        // A null request produces no draft.
        if ((request == null)) {
            return;
        }
        Draft draft = new Draft();
        draft.annotatios = request.getAnnotations();
        draft.text = request.getContent();
        draft.pics = request.getPictures();
        draft.violateImages = violateImages;
        // The saved draft is not used, and the empty error handler swallows save failures instead
        // of letting RxJava route them to its global error handler.
        DraftUtil.saveDraft(draft, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(draft1 -> {
                    // do nothing.

                }, throwable -> {

                });
    }

    @Override
    public boolean match(String s) {
        // Only the plain create key matches, so vlog and note actions are left to other units.
        return CommunityActionKeys.COMMUNITY_CREATE_UPLOAD_KEY.equals(s);
    }

    @Override
    public void onAction(@NonNull Action action, @NonNull Store store) {
        Object data = action.getPayload();
        String type = action.getType();
        // Payloads of any other type are ignored, and nothing is reported to the store for them.
        if (data instanceof CommunityCreateRequestData) {
            CommunityCreateSuccessData catchData = new CommunityCreateSuccessData("user_post");
            CommunityCreateRequestData requestData = (CommunityCreateRequestData) data;
            catchData.setRequest(requestData);
            // The pre-post notice reaches the store before the upload begins, under the same
            // action type that later carries the success or failure result.
            store.onStoreChange(type, catchData);

            createPost(requestData, store, type);
        }
    }
}
