/*
 * Handles the note-create action. Inside one blocking callable on an io thread, it uploads the
 * note's cover and section images, then its video if it has one, then creates the note on the
 * server. The store hears about it under the same action key in up to two steps. A start notice
 * comes first. Then either a failure notice arrives carrying the throwable and any rejected image
 * URLs, or a success notice arrives 300 ms after the server call succeeds.
 * GlobalValue.mIsNoteInPost is true from subscription until either outcome is reported, and the
 * draft cache is cleared only after the note is created.
 */
package com.nio.pe.niopower.community.article.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.editor.common.GlobalValue;
import com.nio.pe.niopower.community.article.fragment.video.TVCUploadListener;
import com.nio.pe.niopower.community.article.fragment.video.TXUGCPublishTask;
import com.nio.pe.niopower.community.article.fragment.video.TXUGCPublishTypeDef;
import com.nio.pe.niopower.community.article.model.DetailBean;
import com.nio.pe.niopower.community.article.model.LocalVideoInfo;
import com.nio.pe.niopower.community.article.model.NoteSection;
import com.nio.pe.niopower.community.article.model.PostNote;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CommunityNoteCreateUnit implements StoreUnit {

    @Override
    public boolean match(String key) {
        return "community_note_create_upload_key".equals(key);
    }

    @Override
    public void onAction(@NonNull Action action, @NonNull Store store) {

        Object data = action.getPayload();
        String key = action.getType();
        // Payloads of any other type are ignored, so nothing is emitted or uploaded for them.
        if (data instanceof CommunityNoteCreateRequestData) {

            // A start notice, tagged essay, goes to the store before any upload begins.
            store.onStoreChange(key, new CommunityCreateSuccessData("essay"));
            createPost((CommunityNoteCreateRequestData) data, store, key);
        }

    }

    private void createPost(@NonNull CommunityNoteCreateRequestData data, @NonNull Store store, final String key) {
        Timber.tag("RichEditor").d("create note");

        // Every step in this callable blocks on the io scheduler; any exception thrown here skips
        // the rest and lands in the error handler below.
        Observable.fromCallable(() -> {

            PostNote note = data.getNote();

            // images and localImages are filled in the same order, cover first and then image
            // sections as they appear, so index i of the upload result maps back to images.get(i).
            List<DetailBean.ImagesBean> images = new LinkedList<>();
            List<String> localImages = new LinkedList<>();

            if (note.cover != null) {
                localImages.add(note.cover.url);
                images.add(note.cover);
            }

            if (note.section != null && note.section.size() > 0) {
                for (NoteSection section : note.section) {
                    if (TextUtils.equals("image", section.type)) {
                        images.add(section.image);
                        localImages.add(section.image.url);
                    }
                }
            }

            // The local paths are kept on the request so the error handler can match rejected
            // uploads against them.
            data.pictures = localImages;
            List<String> compressedImages = null;
            if (localImages.size() > 0) {
                compressedImages = UploadManager.compressAndUpload(PEContext.getContext(), localImages);
                if (compressedImages != null) {
                    for (int i = 0; i < compressedImages.size(); i++) {
                        Timber.tag("RichEditor").d("upload image finish, url is %s", compressedImages.get(i));
                    }
                }

                // Any shortfall fails the whole post: with a cover and two image sections three
                // URLs are expected, and getting two back throws.
                if (compressedImages == null || compressedImages.size() != localImages.size()) {
                    // 转化失败表示上传图片失败
                    BaseModel baseModel = new BaseModel();
                    baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_img_upload_failed);
                    Timber.tag("RichEditor").d("image upload success url size != file size");
                    throw new ServiceException(0, baseModel);
                } else {
                    // Each bean's local path is overwritten in place with its uploaded URL, so the
                    // note sent at the end carries remote URLs.
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).url = compressedImages.get(i);
                    }
                    Timber.tag("RichEditor").d("image upload success url size = " + compressedImages.size());
                }
            }

            Timber.tag("RichEditor").d("create note, image upload success result is %s", "");


            String videoUrl = "";
            String coverImageUrl = "";
            String videoId = "";
            Long time = null;

            // When the note has no video, the video fields stay empty strings and time stays null.
            LocalVideoInfo video = data.getNote().getVideoInfo();
            if (video != null) {

                BaseModel baseModel = new BaseModel();

                // An upload signature is fetched first; without a successful one, no video upload
                // is attempted.
                BaseModel<VideUploadSign> result = NioPowerNetwork.getInstance().create(CommunityRequest.class).getVideoUploadSign().blockingFirst();
                if (!result.isSuccess()) {
                    baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_video_upload_sign_failed);
                    throw new ServiceException(0, baseModel);
                }


                long videoSize = new File(video.getVideoPath()).length();


                List<String> imagePath = new ArrayList<>();
                imagePath.add(video.getCoverPath());
                // The cover frame goes through the same image upload; its first URL, or an empty
                // string, is used below.
                List<String> list = UploadManager.compressAndUpload(MomentConfig.getContext(), imagePath);


                TXUGCPublishTask task = new TXUGCPublishTask(MomentConfig.getContext(),
                        "", result.data.mSign, true, 30);

                // Only the returned publish result decides success; the listener callbacks do
                // nothing here.
                TXUGCPublishTypeDef.TXPublishResult publishResultEx = task.publishVideo(video.getVideoPath(), "", new TVCUploadListener() {
                    @Override
                    public void onSucess(String fileId, String videoUrl, String coverUrl) {
                    }

                    @Override
                    public void onProgress(long uploadBytes, long totalBytes) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }
                });

                // The upload counts only when both the video URL and the video id are non-empty.
                if (!TextUtils.isEmpty(publishResultEx.getVideoURL()) && !TextUtils.isEmpty(publishResultEx.getVideoId())) {
                    videoId = list != null && !list.isEmpty() ? list.get(0) : "";
                    videoUrl = publishResultEx.getVideoId();
                    coverImageUrl = publishResultEx.getVideoURL();
                    time = video.getDuration();
                } else {
                    // The publish result's own description is preferred as the error text; the
                    // generic video-upload-failed string is used only when it is empty.
                    if (TextUtils.isEmpty(publishResultEx.getDescMsg())) {
                        baseModel.message = ResUtil.getString(MomentConfig.getContext(), R.string.post_create_video_upload_failed);
                    } else {
                        baseModel.message = publishResultEx.getDescMsg();
                    }
                    throw new ServiceException(0, baseModel);
                }
            }

            // The note and the collected video fields go to the create call, and its response
            // passes through Rx2Helper.checkSuccessModel before the subscribers see it.
            return CommunityCall.createNote(data.getNote(),
                    videoUrl, coverImageUrl, videoId, time).blockingFirst();
        }).compose(Rx2Helper.checkSuccessModel())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) makes this flag set run on the main
                    // thread, while the earlier subscribeOn(io) still moves the callable onto an
                    // io thread.
                    GlobalValue.mIsNoteInPost = true;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            Timber.tag("RichEditor").d("create note, post create success");

                            // The draft is discarded only after the server has accepted the note.
                            DraftUtil.clearDraftCache();

                            delayPostSuccess(data, store, key);
                        },
                        throwable -> {
                            // The error text is picked in order: UploadManager's message for the
                            // cause, then a ServiceException's own message, then the generic
                            // failure string.
                            Context context = MomentConfig.getContext();
                            String msg = UploadManager.getErrorMessage(throwable.getCause(), context);
                            if (TextUtils.isEmpty(msg) && throwable instanceof ServiceException) {
                                msg = ((ServiceException) throwable).message();
                            }
                            if (TextUtils.isEmpty(msg)) {
                                msg = ResUtil.getString(context, R.string.post_create_failed);
                            }
                            // Shows the failure toast and sends the post-finish broadcast.
                            PostTmpController.onPostFailed(msg);
                            Timber.tag("RichEditor").d(throwable, "create note, post create failed msd=" + msg);

                            // 处理违规信息
                            Set<String> urls = null;
                            // Finds which of the saved local image paths the cause reports as
                            // rejected and attaches them to the failure notice.
                            urls = UploadManager.getInvalidImageUrls(throwable.getCause(), data.pictures);
                            CommunityCreateSuccessData createSuccessData = new CommunityCreateSuccessData(throwable);
                            createSuccessData.setViolateImages(urls);
                            store.onStoreChange(key, createSuccessData);

                            GlobalValue.mIsNoteInPost = false;

                        }
                );

    }

    /**
     * Waits 300 ms, then on the main thread shows the success toast, sends the success notice and
     * clears mIsNoteInPost; the error branch clears the flag too, so it is reset on both paths.
     */
    private void delayPostSuccess(@NonNull CommunityNoteCreateRequestData data, Store store, final String key) {
        Observable.fromCallable(() -> {
            return data;
        }).delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.tag("RichEditor").d("create note, delay refresh 3s");
                    // 上报发帖成功
                    PostTmpController.onPostSuccess((data.getNote() != null && data.getNote().getVideoInfo() != null) ? R.string.post_vlog_success : R.string.post_create_success);
                    // The cast selects the constructor overload that takes a request, and passes
                    // null as that request.
                    store.onStoreChange(key, new CommunityCreateSuccessData((CommunityCreateRequestData) null));

                    GlobalValue.mIsNoteInPost = false;
                }, throwable -> {
                    GlobalValue.mIsNoteInPost = false;
                    throwable.printStackTrace();
                });

    }


    /**
     * Prints the throwable's full stack trace through a PrintWriter into a StringWriter and
     * returns the text; any Throwable raised while doing so, such as running out of memory, yields
     * the fixed fallback message instead.
     */
    public static String throwable2String(Throwable throwable) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Throwable e) {
            return "No Memory, throwable2String failed";
        }
    }
}
