/*
 * Handles the vlog-create action. Inside one blocking callable on an io thread, it checks the
 * request, fetches an upload signature, uploads the cover images, publishes the video and creates
 * the post. Meanwhile a Handler sends the current progress fraction to the store every 500 ms,
 * reading volatile fields that the io work writes. Success sends progress 1.0, stops the timer,
 * deletes the draft file and sends the success notice 300 ms later. Failure stops the timer, sends
 * the failure notice and saves the request back as a draft. UploadManager's violation flag is true
 * from subscription until either outcome is handled.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.fragment.video.TVCUploadListener;
import com.nio.pe.niopower.community.article.fragment.video.TXUGCPublishTask;
import com.nio.pe.niopower.community.article.fragment.video.TXUGCPublishTypeDef;
import com.nio.pe.niopower.community.article.model.Draft;
import com.nio.pe.niopower.community.article.model.VideUploadSign;
import com.nio.pe.niopower.community.article.net.CommunityCall;
import com.nio.pe.niopower.community.article.net.CommunityRequest;
import com.nio.pe.niopower.community.article.utils.DraftUtil;
import com.nio.pe.niopower.community.article.utils.MomentConfig;
import com.nio.pe.niopower.community.article.utils.UploadManager;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.ServiceException;
import com.nio.pe.niopower.utils.PEContext;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CommunityVlogCreateUnit implements StoreUnit {

    /**
     * Upload progress from 0 to 1; it is written on the io thread and read by the Handler, hence
     * volatile.
     */
    private volatile double mProgress;
    /**
     * Byte sizes of the video and of all covers; they set how much of the 0.9 upload span each
     * part takes.
     */
    private volatile long mVideoSize;
    private volatile long mCoverSize;

    /**
     * mRequestData and mStore belong to the upload in progress and are overwritten by each new
     * action; setting mStore to null makes the Handler stop rescheduling.
     */
    private CommunityCreateRequestData mRequestData;

    @Override
    public boolean match(String key) {
        return "community_vlog_create_upload_key".equals(key);
    }
    private Store mStore;

    @Override
    public void onAction(@NonNull Action action, @NonNull Store store) {
        this.mStore = store;

        Object data = action.getPayload();
        String key = action.getType();
        if (data instanceof CommunityCreateRequestData) {

            // A start notice carrying the request, tagged user_post, goes out before any work
            // begins.
            CommunityCreateSuccessData successData = new CommunityCreateSuccessData("user_post");
            successData.setRequest((CommunityCreateRequestData) data);
            store.onStoreChange(key, successData);
            createPost((CommunityCreateRequestData) data, store, key);
        }
    }

    private void createPost(@NonNull CommunityCreateRequestData data, @NonNull Store store, final String key) {
        List annotations = data.getAnnotations();
        Timber.d("create ugc, resource id is %s, resource type is %s", data.getResourceId(), data.getResourceType());

        mRequestData = data;
        // Progress is reset and a value of 0 is sent at once, then the first timer tick is queued
        // with no delay.
        mStore.onStoreChange("community_vlog_create_upload_key", new VlogPostProgressData(0, data));
        mProgress = 0D;
        mVideoSize = 0L;
        mCoverSize = 0L;
        mProgressTimer.sendEmptyMessageDelayed(MSG_PROGRESS, 0);

        Observable.fromCallable(() -> {

            BaseModel baseModel = new BaseModel();

            // A missing video path or an empty cover list fails at once with the
            // video-upload-failed text.
            if (TextUtils.isEmpty(data.getVideoPath()) || data.getCover().size() <= 0) {
                baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_video_upload_failed);
                throw new ServiceException(0, baseModel);
            }

            BaseModel<VideUploadSign> result = NioPowerNetwork.getInstance().create(CommunityRequest.class).getVideoUploadSign().blockingFirst();
            if (!result.isSuccess()) {
                baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_video_upload_sign_failed);
                throw new ServiceException(0, baseModel);
            }

            // Getting the signature is credited as 3% of the progress.
            mProgress = 0.03D;

            for (String imagePath : data.getCover()) {
                mCoverSize += new File(imagePath).length();
            }

            mVideoSize = new File(data.getVideoPath()).length();

            List<String> list = UploadManager.compressAndUpload(MomentConfig.getContext(), data.getCover());

            // After the covers, progress is 0.03 plus 0.9 times the covers' share of all bytes: a
            // 1 MB cover and a 9 MB video give 0.03 + 0.9 × 0.1 = 0.12.
            mProgress = 0.03D + 0.9D * (1.0F * mCoverSize / (mVideoSize + mCoverSize));

            TXUGCPublishTask task = new TXUGCPublishTask(MomentConfig.getContext(),
                    "", result.data.mSign, true, 30);

            TXUGCPublishTypeDef.TXPublishResult publishResultEx = task.publishVideo(data.getVideoPath(), "", new TVCUploadListener() {
                @Override
                public void onSucess(String fileId, String videoUrl, String coverUrl) {
                }

                @Override
                public void onProgress(long uploadBytes, long totalBytes) {
                    // Adds the video's share, scaled by the fraction uploaded: in the same
                    // example, half the video gives 0.12 + 0.9 × 0.5 × 0.9 = 0.525, and the full
                    // video gives 0.93.
                    mProgress = 0.03D + 0.9D * (1.0F * mCoverSize / (mVideoSize + mCoverSize)) + 0.9D * (1.0F * uploadBytes / totalBytes) * (mVideoSize * 1.0F / (mVideoSize + mCoverSize));
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                }
            });

            // Both the video URL and the video id must be non-empty; otherwise the result's own
            // description, or the generic text when it is empty, becomes the error.
            if (!TextUtils.isEmpty(publishResultEx.getVideoURL()) && !TextUtils.isEmpty(publishResultEx.getVideoId())) {

                // The last 7% is left for creating the post; 1.0 is sent only by the success
                // handler.
                mProgress = 0.93D;

                // The first uploaded cover URL becomes the cover id, or null if the cover upload
                // returned nothing.
                String coverId = list != null && !list.isEmpty() ? list.get(0) : null;
                String videoId = publishResultEx.getVideoId();
                String videoUrl = publishResultEx.getVideoURL();
                return CommunityCall.createCommunityPost(data.getContent(), annotations, null, videoId, videoUrl, coverId,
                        data.getVideoDuration()).blockingFirst();

            } else {
                if (TextUtils.isEmpty(publishResultEx.getDescMsg())) {
                    baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_video_upload_failed);
                } else {
                    baseModel.message = publishResultEx.getDescMsg();
                }
                throw new ServiceException(0, baseModel);
            }

        }).compose((ObservableTransformer<Object, Object>) (ObservableTransformer) Rx2Helper.checkSuccess())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) makes this run on the main thread, while
                    // the earlier subscribeOn(io) still runs the callable on an io thread.
                    UploadManager.setViolationFlag(true);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            Timber.d("create ugc, post create success");
                            // The 1.0 notice goes through mStore, so it must be sent before mStore
                            // is set to null.
                            mStore.onStoreChange("community_vlog_create_upload_key", new VlogPostProgressData(1D, mRequestData));
                            mStore = null;
                            mRequestData = null;
                            // Drops any pending tick so no stale progress follows the final 1.0.
                            mProgressTimer.removeCallbacksAndMessages(null);
                            DraftUtil.deleteDraftFile(DraftUtil.getDraftPath(PEContext.getContext()));
                            delayPostSuccess(data, store, key);
                        },
                        throwable -> {
                            Timber.d(throwable, "create ugc, post create failed");
                            Context context = MomentConfig.getContext();
                            String msg = null;
                            // Only a ServiceException's message is used; any other error shows the
                            // generic failure text.
                            if (throwable instanceof ServiceException) {
                                msg = ((ServiceException) throwable).message();
                            }
                            PostTmpController.onPostFailed(TextUtils.isEmpty(msg) ? ResUtil.getString(context, R.string.post_create_failed) : msg);
                            store.onStoreChange(key, new CommunityCreateSuccessData(throwable));
                            mStore = null;
                            mRequestData = null;
                            mProgressTimer.removeCallbacksAndMessages(null);
                            // The request is written back as a draft so its content survives the
                            // failed post.
                            safeDraft(data, DraftUtil.getDraftPath(context));
                            UploadManager.setViolationFlag(false);
                        }
                );

    }

    /**
     * After 300 ms, shows the vlog success toast, sends the success notice with the request and
     * clears the violation flag; an error during the delay also clears the flag.
     */
    private void delayPostSuccess(@NonNull CommunityCreateRequestData data, Store store, final String key) {
        Observable.fromCallable(() -> {
            return data;
        }).delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("create ugc, delay refresh 3s");
                    // 上报发帖成功
                    PostTmpController.onPostSuccess(R.string.post_vlog_success);
                    store.onStoreChange(key, new CommunityCreateSuccessData(data));

                    UploadManager.setViolationFlag(false);
                }, throwable -> {
                    UploadManager.setViolationFlag(false);
                });

    }

    /**
     * Copies the text, annotations, pictures, video path and first cover (an empty string when
     * there is none) into a Draft and saves it on an io thread, ignoring the outcome; a null
     * request saves nothing.
     */
    private void safeDraft(CommunityCreateRequestData data, String draftPath) {
        if (data == null) {
            return;
        }

        Draft draft = new Draft();
        draft.annotatios = data.getAnnotations();
        draft.text = data.getContent();
        draft.pics = data.getPictures();
        draft.cover = data.getCover() == null || data.getCover().size() == 0 ? "" : data.getCover().get(0);
        draft.video = data.getVideoPath();

        DraftUtil.saveDraft(draft, draftPath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(draft1 -> {
                }, throwable -> {

                });
    }

    public static int MSG_PROGRESS = 1;
    /**
     * Milliseconds between progress notices.
     */
    public static int MSG_PROGRESS_DELAY = 500;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this unit. Each tick sends the current progress and queues the next tick 500 ms later; once
     * mStore is null, it clears its queue instead.
     */
    private Handler mProgressTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                if (mStore != null) {
                    mStore.onStoreChange("community_vlog_create_upload_key", new VlogPostProgressData(mProgress, mRequestData));
                    mProgressTimer.sendEmptyMessageDelayed(MSG_PROGRESS, MSG_PROGRESS_DELAY);
                } else {
                    mProgressTimer.removeCallbacksAndMessages(null);
                }
            }
        }
    };

}
