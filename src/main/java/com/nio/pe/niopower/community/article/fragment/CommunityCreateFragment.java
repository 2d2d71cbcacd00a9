/*
 * Runs the screen for composing a community post: text with @mentions and #topics, plus either
 * images or one video, with drafts and submission. onViewCreated reads the launching intent, binds
 * views and listeners, and then loads a serialized draft off the main thread unless the intent
 * supplied images. While resumed, an autosave writes the draft every five seconds, and onPause
 * writes it once more. Mentions return from a search activity through the activity-scoped
 * CommunityAtViewModel, topics come from a popup dialog, and video comes from Liteav recorder and
 * editor callbacks. Submit hands a request to CommunityFluxController, and onStoreChange either
 * marks rejected images or finishes the activity.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.com.evsano.common.base.widget.NioProgressDialog;

import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.KeyboardUtils;
import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.lib.base.util.IntentUtils;
import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.lib.base.util.SystemUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.CommunityAtSearchActivity;
import com.nio.pe.niopower.community.article.data.CommunityCreateRequestData;
import com.nio.pe.niopower.community.article.data.CommunityCreateSuccessData;
import com.nio.pe.niopower.community.article.data.CommunityFluxController;
import com.nio.pe.niopower.community.article.data.FluxData;
import com.nio.pe.niopower.community.article.data.IStoreChange;
import com.nio.pe.niopower.community.article.fragment.video.Liteav;
import com.nio.pe.niopower.community.article.fragment.video.VideoLayout;
import com.nio.pe.niopower.community.article.gridimage.GridImageView;
import com.nio.pe.niopower.community.article.gridimage.IGridImage;
import com.nio.pe.niopower.community.article.gridimage.ReviewedGridImage;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.model.Draft;
import com.nio.pe.niopower.community.article.utils.CommunityConfig;
import com.nio.pe.niopower.community.article.utils.ContentTextUtil;
import com.nio.pe.niopower.community.article.utils.DraftUtil;
import com.nio.pe.niopower.community.article.utils.ICommunityPreCreate;
import com.nio.pe.niopower.community.article.utils.UploadManager;
import com.nio.pe.niopower.community.article.view.BottomInputLayout;
import com.nio.pe.niopower.community.article.viewmodel.CommunityAtViewModel;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.community.view.IClusterInput;
import com.nio.pe.niopower.community.view.NioClusterEditText;
import com.nio.pe.niopower.community.view.feed.TopicSearchDialog;
import com.nio.pe.niopower.coremodel.community.CommunityUser;
import com.nio.pe.niopower.coremodel.community.FeedAnnotationsData;
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData;
import com.nio.pe.niopower.coremodel.community.PostCmmunityDraft;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * @Descriptions 社区 文章
 */
public class CommunityCreateFragment extends Fragment implements IStoreChange, IClusterInput {

    private static final String VLOG_ENABLE_KEY = "vlog_enable";
    /**
     * Set in onViewCreated before any other setup; every draft load, save and delete in this class
     * uses this path.
     */
    private String draftPath;

    private String communityId;
    private String communityName;
    private String communityImage;
    private String resourceType;
    private String resourceId;
    private String hint;
    private String shopTitle;
    private NioClusterEditText editText;
    private BottomInputLayout bottomInputLayout;
    private GridImageView gridImageView;
    private VideoLayout videoLayout;
    private TextView submitView;
    private String imagesJson = "";
    /**
     * Parsed from the "images" extra. When non-empty, shouldLoadDraft shows these images and the
     * stored draft is skipped.
     */
    private List<String> imagePaths = null;
    private String title;
    private InputMethodManager inputMethodManager;
    private boolean hiddenVideo;
    private boolean fromMainPage;
    /**
     * A non-empty value blocks adding images, keeps submit enabled and sends onSubmitClick down
     * the video-post branch.
     */
    private String videoPath = null;
    private String videoCover = null;
    /**
     * Equals videoPath only when the video came from a restored draft, because restoreDraft sets
     * it and a fresh recording resets it to null. onVideoEditClick compares the two to choose
     * between editing the file by path and resuming Liteav's own session.
     */
    private String lastEditedVideoPath;
    private Liteav liteav;
    private Long duration; //视频长度
    private PostCmmunityDraft postDraft;
    private Size videoSize = null;
    private String topicId = "";
    private String topicTitle = "";
    private FeedTopicAnnotationsData topicData;
    /**
     * Request codes passed to Liteav's recorder and editor; onActivityResult forwards both results
     * to liteav.onResult.
     */
    public static final int REQUEST_VIDEO_RECORD = 10001;
    public static final int REQUEST_VIDEO_EDIT = 10002;

    private static final int REQUEST_COMMUNITY = 10004;

    /**
     * Result code for CommunityAtSearchActivity; handleAtResult consumes it.
     */
    private static final int REQUEST_AT = 100;
    private static final String STORE_ITEM_TYPE = "store_item";
    private static final String COMMUNITY_ITEM_TYPE = "community_item";
    private NioProgressDialog progressDialog;
    /**
     * Cleared on discard and after a successful post so that the onPause during finish does not
     * write the draft again.
     */
    private boolean saveOnPause = true;
    private static final String EXTRA_COMMUNITY_ID = "communityId";
    private static final String EXTRA_COMMUNITY_NAME = "communityName";
    private static final String EXTRA_COMMUNITY_IMAGE = "communityImage";

    /**
     * Passed to annotationCheck for mentions; topics use a limit of 20 in onTopicClick.
     */
    private static final int MAX_MENTIONS = 50;
    private static final int INITIAL_VIOLATE_CAPACITY = 9;

    /**
     * 用于跟踪图片是否命中过敏感词
     */
    private Set<String> violateImages;
    /**
     * Non-null only after the first onResume; stopAutoSave disposes it without clearing the field.
     */
    private Disposable autoSaveDisposable;
    /**
     * Scoped to the hosting activity in onCreate, so a user set through setSelectedUser reaches
     * the observer registered in initData.
     */
    private CommunityAtViewModel viewModel;
    /**
     * True only between a finished recording being sent to the editor and the next video or edit
     * click. onVideoRecordFinish2 reopens the recorder when that edit returns no usable clip.
     */
    private boolean videoRecording;

    /**
     * Enter and Delete are handled here so that "\n\r\n" works as one paragraph break: Enter can
     * insert it, and Delete removes the three characters together.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled; key-up and every other key return false, so the
            // default handling runs.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                int selectionStart = editText.getSelectionStart();
                String content = editText.getContent();
                int length = content.length();
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    try {
                        // The paragraph break is inserted only when the text is non-empty and no
                        // newline sits just before, at, or one past the cursor.
                        // skipSpacesToLineBreak is evaluated last, so it runs only when the
                        // earlier checks hold. With the cursor at 0, charAt(-1) throws, and the
                        // catch falls back to a plain newline.
                        if (!TextUtils.isEmpty(content) && selectionStart <= length
                                && '\n' != content.charAt(selectionStart - 1)
                                && (!(selectionStart < length && '\n' == content.charAt(selectionStart))
                                && (!((selectionStart + 1) < length && '\n' == content.charAt(selectionStart + 1))
                                && skipSpacesToLineBreak(selectionStart, content, length) == -1))) {
                            editText.onInsert("\n\r\n");
                        } else {
                            // Also reached when skipSpacesToLineBreak has moved the cursor past an
                            // existing break, so a plain newline goes after that break.
                            editText.onInsert("\n");
                        }
                    } catch (Exception e) {
                        Timber.e("onKey Error %s ", e.getMessage());
                        editText.onInsert("\n");  //保底策略，发生任何未知错误插入普通换行
                    }
                    // Consuming Enter stops the edit text from adding its own newline on top of
                    // the inserted one.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    try {
                        // Three checks locate the cursor relative to a "\n\r\n" group: after all
                        // three characters, between '\r' and the final '\n', or after the first
                        // '\n'. Each passes deleteChar the position just past the group and a
                        // count of 3.
                        if (content.length() >= 3) {
                            char content3 = content.charAt(selectionStart - 1);
                            if (content3 == '\n' && content.charAt(selectionStart - 2) == '\r' &&
                                    content.charAt(selectionStart - 3) == '\n') {
                                editText.deleteChar(selectionStart, 3);
                                return true;
                            } else if (selectionStart < length && content3 == '\r' &&
                                    content.charAt(selectionStart - 2) == '\n' &&
                                    content.charAt(selectionStart) == '\n') {
                                editText.deleteChar(selectionStart + 1, 3);
                                return true;
                            } else if (((selectionStart + 1) < length && content3 == '\n' &&
                                    content.charAt(selectionStart) == '\r' &&
                                    content.charAt(selectionStart + 1) == '\n')) {
                                editText.deleteChar(selectionStart + 2, 3);
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        Timber.e("onKey DEL Error %s ", e.getMessage());
                    }

                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Returns true when the dialog is shown, so the caller treats the back press as handled. With
     * no text, images or video it deletes the draft file and returns false.
     */
    public boolean onBackPressed() {
        List<IGridImage> images = gridImageView.getImages();
        boolean needSave = !TextUtils.isEmpty(editText.getText()) ||
                (images != null && images.size() > 0) ||
                !TextUtils.isEmpty(videoPath);
        if (needSave) {
            showExitConfirmDialog();
        } else {
            DraftUtil.deleteDraftFile(draftPath);
        }
        return needSave;
    }

    /**
     * Clamps the edit height between 158dp and a third of the screen plus the vertical compound
     * padding. Example: on a 2400px screen with 30px of padding, the ceiling is 830px; at density
     * 3, the floor is 474px, so a 300px layout is raised to 474.
     */
    private void adjustEditHeight() {
        Layout layout = editText.getLayout();
        Context context = getContext();
        if (layout != null && context != null) {
            int px1 = layout.getHeight();
            int screenHeight = DisplayUtil.getScreenHeightPixels(context);
            int px2 = screenHeight / 3 + editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();
            int px3 = DisplayUtil.dpToPx(context, 158f);
            if (px1 >= px3 && px1 <= px2) {
                // do nothing
            } else if (px1 > px2) {
                px1 = px2;
            } else {
                px1 = px3;
            }
            // Assumes the edit text sits in a ConstraintLayout; any other parent type would make
            // this cast throw.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) editText.getLayoutParams();
            params.height = px1;
            editText.setLayoutParams(params);
        }
    }

    /**
     * Reading the file runs on the io scheduler. onDraftLoaded or onDraftLoadError then runs on
     * the main thread, and either one falls back to the preset topic.
     */
    private void loadDraftFromFile() {
        File file = new File(draftPath);
        if (file.exists() && file.canRead()) {
            Observable.just(draftPath)
                    .map(path -> readDraftFile(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDraftLoaded, this::onDraftLoadError);
        } else {
            // With no readable draft file, only the topic from the intent's "topic_data" is
            // inserted.
            insertPresetTopic();
        }
    }

    /**
     * Called only when no draft is restored, so a restored draft never gets the intent's topic
     * inserted a second time.
     */
    private void insertPresetTopic() {
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle)) {
            insertTopic(topicId, topicTitle);
        }
    }

    /**
     * 刷新图片预览中的违规标识
     */
    private void refreshViolatedImages() {
        // Marks each ReviewedGridImage by whether its path is in violateImages. Images of other
        // IGridImage types keep their state.
        for (IGridImage image : gridImageView.getImages()) {
            if (image instanceof ReviewedGridImage) {
                boolean contains = violateImages.contains(image.getPath());
                ((ReviewedGridImage) image).setViolated(contains);
            }
        }

        gridImageView.notifyDataChanged();
    }

    /**
     * Returns early once the fragment is detached (getContext() null). This method also runs from
     * the TextWatcher, so submitView must already be bound.
     */
    private void updateSubmitEnabled() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        boolean enabled = !TextUtils.isEmpty(editText.getContent()) ||
                gridImageView.getImages().size() > 0 ||
                !TextUtils.isEmpty(videoPath);
        if (enabled) {
            submitView.setEnabled(true);
        } else {
            submitView.setEnabled(false);
        }
    }

    /**
     * 保存草稿
     *
     * @param finishAfterResult 保存时附加的标志量，表示是否在保存后需要finish Activity
     */
    private void saveDraft(boolean finishAfterResult) {
        // The raw text is saved, including any "\n\r\n" separators, so a restored draft keeps its
        // paragraph breaks.
        String content = editText.getText().toString();
        List<String> pics = gridImageView.getImagePathList();
        boolean isEmpty = TextUtils.isEmpty(content) &&
                (pics == null || pics.size() == 0) &&
                TextUtils.isEmpty(videoPath);
        // When text, images and video are all empty, nothing is written.
        if (!isEmpty) {
            Draft draftData = new Draft();
            draftData.text = content;
            draftData.pics = pics;
            draftData.annotatios = editText.getEntities();
            draftData.video = videoPath;
            draftData.cover = videoCover;
            if (duration != null) {
                draftData.duration = duration;
            }
            // The flagged image paths go into the draft so that restoreDraft can mark the same
            // images again.
            draftData.violateImages = violateImages;

            saveDraftToFile(finishAfterResult, draftData);
        }
    }

    /**
     * Writes on the io scheduler and handles the result on the main thread. finishAfterResult is
     * passed through so the activity closes only after the write succeeds or fails.
     */
    private void saveDraftToFile(boolean finishAfterResult, Draft draftData) {
        DraftUtil.saveDraft(draftData, draftPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(draft -> onDraftSaved(finishAfterResult, draft),
                        error -> onDraftSaveError(finishAfterResult, error));
    }

    private void buildPostDraft(String content, List<String> pics, List<Annotatios> entities) {
        // The list stays null when there are no entities; the loop then has nothing to add, and
        // PostCmmunityDraft receives null annotations.
        List<FeedAnnotationsData> annotatios = entities.isEmpty() ? null : new ArrayList<>();
        for (Annotatios entity : entities) {
            annotatios.add(new FeedAnnotationsData(entity.getType(),
                    entity.getName(), entity.getUserId(), entity.getTopicId(),
                    entity.getStart(), entity.getEnd()));
        }
        // Stored for onStoreChange, which puts it in the result intent under "draft" when the post
        // succeeds.
        postDraft = new PostCmmunityDraft(content, pics, videoCover, duration, annotatios);
    }

    /**
     * Walks over spaces from index; after each step it checks for "\r\n" or "\n", moves the cursor
     * past it and returns that position, or returns -1. Example: in "ab  \ncd" from index 2, it
     * steps to 3 (a space), then to 4, finds '\n', sets the selection to 5 and returns 5. This
     * mutates the cursor as a side effect.
     */
    private int skipSpacesToLineBreak(int index, String editable, int maxLength) {
        while (index < maxLength && ' ' == editable.charAt(index)) {
            index++;
            if (index + 1 < maxLength && '\r' == editable.charAt(index) && '\n' == editable.charAt(index + 1)) {
                editText.setSelection(index + 2);
                return index + 2;
            } else if (index < maxLength && '\n' == editable.charAt(index)) {
                editText.setSelection(index + 1);
                return index + 1;
            }
        }
        return -1;
    }

    private void showExitConfirmDialog() {
        // The left button, which discards, deletes the draft and finishes; the right button, which
        // keeps, saves and finishes after the write.
        new CommonAlertDialog.Builder(getContext())
                .setContentRes(R.string.community_create_back_edit)
                .setLeftButtonRes(R.string.not_retain,
                        (dialogInterface, which) -> onDiscardConfirmed(dialogInterface, which))
                .setRightButtonRes(R.string.retain,
                        (dialogInterface, which) -> onRetainConfirmed(dialogInterface, which))
                .build()
                .show();
    }

    private void showTopicSearchDialog() {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .moveUpToKeyboard(false)
                .isLightStatusBar(true)
                .asCustom(new TopicSearchDialog(getContext(), new TopicSearchDialog.ITopicSearchDialog() {
                    @Override
                    public void topicSelected(@NonNull FeedTopicAnnotationsData t) {
                        // Despite the @NonNull annotation, a null topic is ignored.
                        if (t == null) {
                            return;
                        }
                        // When the dialog was opened by typing '#', that character is removed
                        // first so that the inserted "#title#" replaces it.
                        if ("#".equals(getPreString())) {
                            editText.deleteOneChar();
                        }
                        insertTopic(t.getPost_topic_id(), t.getTopic_title());
                    }
                })).show();
    }


    /**
     * Saves the draft every 5 seconds on the main thread, with the first tick after 5 seconds.
     * Started in onResume and stopped in onPause.
     */
    private void startAutoSave() {
        // interval emits on a computation thread; observeOn moves each tick to the main thread
        // because saveDraft reads views.
        autoSaveDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoSaveTick);
    }

    private void stopAutoSave() {
        if (autoSaveDisposable != null) {
            autoSaveDisposable.dispose();
        }
    }

    /**
     * Wraps each path in a ReviewedGridImage, flagged when the path is already in violateImages.
     */
    private List<IGridImage> toReviewedImages(List<String> paths) {
        final int N = paths.size();
        List<IGridImage> reviewedImages = new ArrayList<>(N);
        for (String path : paths) {
            boolean contains = violateImages.contains(path);
            reviewedImages.add(new ReviewedGridImage(path, "UGC", contains));
        }
        return reviewedImages;
    }

    private void postAdjustEditHeight() {
        // Posted so that it runs after the next layout pass. Before that, getLayout() can be null,
        // and adjustEditHeight would do nothing.
        editText.post(() -> adjustEditHeight());
    }

    public void onAtClick(View v) {
        //1.查询mention数量
        if (!annotationCheck(editText.getEntities(), Annotatios.AT_TYPE, MAX_MENTIONS, R.string.community_at_exceed50)) {
            return;
        }
        SystemUtils.hideSoftInput(getActivity());
        // The chosen user comes back through onActivityResult with REQUEST_AT.
        CommunityAtSearchActivity.newInstance(this, REQUEST_AT);
    }

    public void onImageClick(View v) {
        TrackerEvent.sendEvent(getContext(), "peapp_momentedit_pic_click", new HashMap<String, Object>() {{
            put("momenttype", 1);
        }});
        // Images and a video cannot be combined; this check mirrors the image check in
        // onVideoClick.
        if (!TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_create_add_image_tip);
            return;
        }
        SystemUtils.hideSoftInput(getActivity());

        gridImageView.getImagePathList();
        // Needs camera and storage permissions. If they are missing, a rationale is shown before
        // the request.
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            onPermissionGranted();
        } else {
            PermissionUtil.INSTANCE.showRational(getContext(), getString(R.string.niopower_record_camera_and_file_permission_notice), new PermissionUtil.IRationalCallback() {
                @Override
                public void callback() {
                    // Request code 125 matches @AfterPermissionGranted on onPermissionGranted;
                    // EasyPermissions calls that method once the user grants.
                    EasyPermissions.requestPermissions(CommunityCreateFragment.this, getString(R.string.niopower_record_camera_and_file_permission_notice), 125, permissions);
                }
            });
        }
    }

    public void onTopicClick(View v) {
        //1.查询mention数量

        if (!annotationCheck(editText.getEntities(), Annotatios.TOPIC_TYPE, 20, R.string.community_topic_exceed)) {
            return;
        }
        //2.展示弹框
        showTopicSearchDialog();
    }

    public void onVideoClick(View v) {
        TrackerEvent.sendEvent(getContext(), "peap_momentedit_video_click", new HashMap<String, Object>() {{
            put("momenttype", 1);
        }});
        //1.判断视频是否存在
        videoRecording = false;
        if (!TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_create_add_video_tip);
            return;
        }
        //2.判断是否已选图片
        if (gridImageView.getImages().size() > 0) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_create_add_image_tip);
            return;
        }
        //3.拉起摄像页面
        SystemUtils.hideSoftInput(getActivity());

        // Results go to onVideoRecordFinish and then to the editor; see the Liteav listener in
        // initData.
        liteav.recorder();

    }

    public void onSubmitClick(View view) {
        SystemUtils.hideSoftInput(getActivity());
        // A flag held by UploadManager stops a new post with a toast.
        if (UploadManager.getViolationFlag()) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_vlog_publish_fail_has_task);
            return;
        }
        boolean predicate = false;
        List<IGridImage> images = gridImageView.getImages();

        // Any image still flagged after a rejected post blocks submission until it is removed or
        // replaced.
        for (IGridImage gridImage : images) {
            if (gridImage instanceof ReviewedGridImage) {
                if (((ReviewedGridImage) gridImage).getViolated()) {
                    predicate = true;
                    break;
                }
            }
        }
        if (predicate) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.publish_but_contain_violate_image);
            return;
        }
        // The text is trimmed in the edit text itself before it is read, so entity offsets are
        // taken after trimming.
        editText.trim();
        String content = editText.getContent();
        List<Annotatios> entities = editText.getEntities();
        int index = 0;

        // Each "\n\r\n" becomes "\n", and annotation offsets past it move by the two removed
        // characters. Example: "ab\n\r\ncd" yields index 2, content "ab\ncd", and a shift of 2
        // starting at offset 4. Searching from the previous index finds the same occurrence that
        // replaceFirst removes, since the earlier ones are already gone.
        while (!TextUtils.isEmpty(content) && content.contains("\n\r\n")) {
            index = content.indexOf("\n\r\n", index);
            content = content.replaceFirst("\n\r\n", "\n");
            ContentTextUtil.shiftAnnotationsBy(entities, index + 2, false, 2);
        }
        List<String> imagePathList = new ArrayList<>();
        for (IGridImage gridImage : gridImageView.getImages()) {
            imagePathList.add(gridImage.getPath());
        }
        // Rechecked after trimming and separator removal, so whitespace-only text with no media
        // shows the invalid-post hint.
        boolean enabled = !TextUtils.isEmpty(content) ||
                imagePathList.size() > 0 ||
                !TextUtils.isEmpty(videoPath);
        if (!enabled) {
            ToastUtil.showToastInMiddle(getContext(), R.string.post_create_invalid_hint);
        } else if (!TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(videoCover)) {
            ToastUtil.showToastInMiddle(getContext(), R.string.vlog_post_create_cover_invalid_hint);
        } else {
            showProgress(true);
            buildPostDraft(content, imagePathList, entities);
            // Video is posted only when no images are present; otherwise the images and text
            // request is sent.
            if (imagePathList.size() == 0 && !TextUtils.isEmpty(videoPath)) {
                CommunityCreateRequestData data = new CommunityCreateRequestData(videoCover, duration, entities, content, videoPath, "");
                data.setResource(resourceId, resourceType);
                data.setVideoSize(videoSize);
                if (isCommunityItem()) {
                    data.setCommunityId(this.communityId);
                }
                // Content from store or community items is marked to sync as UGC, and only
                // community items carry the community id.
                data.isSyncUgc(isStoreItem() || isCommunityItem());
                CommunityFluxController.onCommunityVLogPost(data);
            } else {
                CommunityCreateRequestData data = new CommunityCreateRequestData(imagePathList, entities, content, "");
                data.setResource(resourceId, resourceType);
                if (isCommunityItem()) {
                    data.setCommunityId(this.communityId);
                }
                data.isSyncUgc(isStoreItem() || isCommunityItem());
                CommunityFluxController.onCommunityPost(data);
            }
        }
    }

    public void onVideoEditClick(View v) {
        SystemUtils.hideSoftInput(getActivity());
        videoRecording = false;
        // Both values match only for a video restored from a draft, which is edited by file path.
        // After a fresh recording, the previous Liteav edit is resumed instead.
        if (TextUtils.equals(lastEditedVideoPath, videoPath)) {
            liteav.editer(videoPath);
        } else {
            liteav.reEdit();
        }
    }

    /**
     * Removing the video brings the image grid back and re-enables the image button;
     * lastEditedVideoPath is cleared with it.
     */
    public void onVideoDeleteClick(View v) {
        videoLayout.setVisibility(View.GONE);
        gridImageView.setVisibility(View.VISIBLE);
        videoPath = null;
        lastEditedVideoPath = null;
        updateSubmitEnabled();
    }

    /**
     * Called when the editor finishes. It accepts the clip only when a path and a cover exist and
     * the duration is at least 3000. An accepted clip hides the image grid, stores its metadata
     * and saves a draft right away.
     */
    public void onVideoRecordFinish2() {
        if (!TextUtils.isEmpty(liteav.getVideoPath()) && !TextUtils.isEmpty(liteav.getCover())) {
            if (liteav.getDuration() < 3000) {
                ToastUtil.showToastInMiddle(getActivity(), "不能分享小于3秒的视频");
            } else {
                lastEditedVideoPath = null;
                videoLayout.setVisibility(View.VISIBLE);
                gridImageView.setVisibility(View.GONE);
                videoPath = liteav.getVideoPath();
                videoCover = liteav.getCover();
                duration = liteav.getDuration();
                videoSize = liteav.getSize();
                videoLayout.setCover(liteav.getCover());
                updateSubmitEnabled();
                saveDraft(false);
            }
        } else {
            // With no path or cover, the recorder opens again only when this edit followed a fresh
            // recording.
            if (videoRecording) {
                liteav.recorder();
            }
        }
    }

    /**
     * Skips when the activity is gone or finishing. The dialog is created lazily once and reused;
     * show and dismiss check isShowing first, so repeated calls are harmless.
     */
    public void showProgress(boolean show) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new NioProgressDialog(activity);
            progressDialog.setMessage("正在发布...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (show) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 图片选取回调
     */
    public void onMediaSelectedEvent(List<String> paths) {
        // Replaces the whole grid with the selected paths, and each one is checked against
        // violateImages. A null list is ignored.
        if (paths != null) {
            if (!gridImageView.isShown()) {
                gridImageView.setVisibility(View.VISIBLE);
            }

            gridImageView.setImages(toReviewedImages(paths));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The community extras overwrite the values read from
        // the launching intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AT) {
                handleAtResult(data);
            } else if (requestCode == REQUEST_VIDEO_RECORD) {
                liteav.onResult(data);
            } else if (requestCode == REQUEST_VIDEO_EDIT) {
                liteav.onResult(data);
            } else if (requestCode == REQUEST_COMMUNITY && data != null) {
                communityId = data.getStringExtra(EXTRA_COMMUNITY_ID);
                communityName = data.getStringExtra(EXTRA_COMMUNITY_NAME);
                communityImage = data.getStringExtra(EXTRA_COMMUNITY_IMAGE);
            }
        }
    }

    @Override
    public void onClusterInput(int code) {
        // Typing '@' or '#' in the edit text takes the same path as the bottom bar's mention and
        // topic buttons.
        if (code == KeyEvent.KEYCODE_AT) {
            onAtClick(bottomInputLayout);
        } else if (code == KeyEvent.KEYCODE_POUND) {
            onTopicClick(bottomInputLayout);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity as owner so that the selected user can be shared through this
        // ViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(CommunityAtViewModel.class);
        // Created here rather than at declaration; restoreDraft and onStoreChange add to this same
        // instance.
        violateImages = new HashSet<>(INITIAL_VIOLATE_CAPACITY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_create_layout, container, false);
    }

    @Override
    public void onDestroy() {
        // The dialog holds the activity, so it is dismissed and dropped here.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Paired with register in initData, so store events stop once the view is gone.
        CommunityFluxController.getCommunityStore().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops before the final save, so the two cannot overlap.
        stopAutoSave();
        if (saveOnPause) {
            saveDraft(false);
        }
    }

    /**
     * 处理图片选取授权
     */
    @AfterPermissionGranted(125)
    private void onPermissionGranted() {
        // Passes the current paths so the gallery starts with them selected; 4097 is the request
        // code used by both entry points to the gallery.
        List<String> selectedImages = gridImageView.getImagePathList();
        GalleryUtil.INSTANCE.chooseImages(new GalleryUtil.ChooseGalleryRequest(this.requireActivity(), 4097, selectedImages));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted(125) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoSave();
    }

    /**
     * Only CommunityCreateSuccessData is handled. A pre-post event hides the progress dialog,
     * errors refresh the flagged images, and a successful pre-post finishes the activity.
     */
    @Override
    public void onStoreChange(@NonNull String event, @NonNull FluxData.OnNotifyData data) {
        if (!(data instanceof CommunityCreateSuccessData)) {
            return;
        }

        Activity activity = getActivity();
        CommunityCreateSuccessData successData = (CommunityCreateSuccessData) data;
        if (successData.isPrePost()) {
            showProgress(false);
        }

        if (successData.getThrowable() != null) {
            Timber.e("post ugc error on communityCreateFragment  " + successData.getThrowable().toString());
            // 发布失败，刷新敏感图片
            violateImages.clear();
            Set<String> images = successData.getViolateImages();
            if (images != null && !images.isEmpty()) {
                violateImages.addAll(images);
                refreshViolatedImages();
            }
        } else if (successData.isPrePost()) {
            if (activity == null) {
                return;
            }
            // Failures from the configured pre-create hook are swallowed so they cannot stop the
            // activity from finishing.
            try {
                ICommunityPreCreate preCreate = CommunityConfig.getPreCreate();
                if (preCreate != null) {
                    preCreate.onPreCreate(activity, resourceId, resourceType);
                }
            } catch (Exception e) {
            }

            // Prevents the onPause during finish from writing the posted content back as a draft.
            saveOnPause = false;
            Intent intent = new Intent();
            intent.putExtra("draft", postDraft);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: parseIntent sets hint before initView uses it, and bindClickListeners
        // binds submitView before the TextWatcher and initData call updateSubmitEnabled.
        draftPath = DraftUtil.getDraftPath(getContext());

        parseIntent();
        bindClickListeners(view);

        initView(view);
        initData();
    }

    /**
     * Loads the draft unless intent images were shown, then subscribes to store events and the
     * selected-user LiveData, and configures Liteav with the two request codes.
     */
    private void initData() {
        updateSubmitEnabled();

        if (shouldLoadDraft()) {
            loadDraftFromFile();
        }
        CommunityFluxController.getCommunityStore().register(this);
        // Observed with the view lifecycle, so mentions are inserted only while the view exists.
        viewModel.getSelectedUser().observe(getViewLifecycleOwner(),this::onUserSuggestion);
        liteav = Liteav.Companion.with(getActivity())
                .setListener(new Liteav.LiteavListener() {
                    @Override
                    public void onVideoRecordFinish() {
                        // A finished recording goes straight to the editor. videoRecording marks
                        // that this edit can lead to a re-record.
                        if (!TextUtils.isEmpty(liteav.getVideoPath())) {
                            liteav.editer(liteav.getVideoPath());
                            videoRecording = true;
                        }
                    }

                    @Override
                    public void onVideoEditFinish() {
                        // Editing always ends in onVideoRecordFinish2, which validates the clip
                        // and attaches it.
                        onVideoRecordFinish2();
                    }
                })
                .forRecorder(REQUEST_VIDEO_RECORD, "", 1000 * 60)
                .forEditer(REQUEST_VIDEO_EDIT, "");
    }

    private void onUserSuggestion(ArticleUserWrapper data) {
        insertUserMention(data);
    }

    private void initView(View view) {
        editText = view.findViewById(R.id.community_create_evaluation_edit_view);
        bottomInputLayout = view.findViewById(R.id.community_create_bottom_input);
        gridImageView = view.findViewById(R.id.community_create_grid_image);
        videoLayout = view.findViewById(R.id.community_create_video);

        editText.setOnKeyListener(onKeyListener);
        editText.setHint(hint);
        editText.setClusterInput(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit rechecks whether submit may be enabled.
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Text over 5000 characters is cut to the first 5000, and the selection is clamped
                // to the new end. Entity updates are paused around setText, and trimEntity then
                // removes entities beyond the cut.
                if (text.length() > 5000) {
                    ToastUtil.showToastInMiddle(CommunityCreateFragment.this.getActivity(), "字数已达到上限");
                    String substring = text.substring(0, 5000);
                    if (substring.length() != editable.length()) {
                        int selectionStart = editText.getSelectionStart();
                        int selectionEnd = editText.getSelectionEnd();
                        if (selectionStart > substring.length()) {
                            selectionStart = substring.length();
                        }
                        if (selectionEnd > substring.length()) {
                            selectionEnd = substring.length();
                        }
                        editText.enableUpdateEntity(false);
                        editText.setText(substring);
                        editText.setSelection(selectionStart, selectionEnd);
                        editText.trimEntity();
                        return;
                    }
                    return;
                }
                // Entity tracking is turned back on only for text within the limit.
                editText.enableUpdateEntity(true);
            }
        });
        // Opens the keyboard when the screen first shows.
        KeyboardUtils.showSoftInput(editText);
        bottomInputLayout.setAtClick(this::onAtClick);
        bottomInputLayout.setTopicClick(this::onTopicClick);
        bottomInputLayout.setImageClick(this::onImageClick);
        bottomInputLayout.setVideoCLick(this::onVideoClick);
        gridImageView.setOnImageItemClick(this::onImageItemClick);
        gridImageView.setOnActionButtonClick(this::onImageActionClick);
        gridImageView.setOnImageChangeListener(this::onImageChanged);
        videoLayout.setClick(this::onVideoEditClick);
        videoLayout.setDeleteClick(this::onVideoDeleteClick);
    }

    /**
     * Shows the intent's images when present and returns false so the stored draft is not loaded
     * over them; otherwise it returns true.
     */
    private boolean shouldLoadDraft() {
        boolean loadDraft;
        if (imagePaths != null && imagePaths.size() > 0) {
            gridImageView.setImages(toReviewedImages(imagePaths));
            loadDraft = false;
        } else {
            loadDraft = true;
        }
        return loadDraft;
    }

    private void bindClickListeners(View rootView) {
        // Cancel goes through the activity's back handling, which can end up in onBackPressed here
        // and its exit dialog.
        rootView.findViewById(R.id.cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        submitView = rootView.findViewById(R.id.submit);
        submitView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                onSubmitClick(view);
            }
        });
    }

    private void parseIntent() {
        Activity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        resourceType = IntentUtils.getStringParam(intent, "resourceType");
        resourceId = IntentUtils.getStringParam(intent, "resourceID");
        hint = IntentUtils.getStringParam(intent, "hint");
        title = IntentUtils.getStringParam(intent, "title");
        hiddenVideo = IntentUtils.getBooleanParam(intent, "is_hidden_video");
        fromMainPage = IntentUtils.getBooleanParam(intent, "is_from_main_page");
        shopTitle = IntentUtils.getStringParam(intent, "shop_title");
        if (intent != null) {
            // A "topic_data" extra supplies the topic that insertPresetTopic adds when no draft is
            // restored.
            Serializable serializableExtra = intent.getSerializableExtra("topic_data");
            if (serializableExtra != null) {
                topicData = (FeedTopicAnnotationsData) serializableExtra;
                topicId = topicData.getPost_topic_id();
                topicTitle = topicData.getTopic_title();
            }
        }


        // A JSON array of path strings; an empty or missing extra leaves imagePaths null.
        imagesJson = IntentUtils.getStringParam(intent, "images");
        if (!TextUtils.isEmpty(imagesJson)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            imagePaths = GsonCore.fromJsonType(imagesJson, type);
        }
        communityId = IntentUtils.getStringParam(intent, EXTRA_COMMUNITY_ID);
        communityName = IntentUtils.getStringParam(intent, EXTRA_COMMUNITY_NAME);
        communityImage = IntentUtils.getStringParam(intent, EXTRA_COMMUNITY_IMAGE);

        // The default hint depends on the resource. With no resourceId, the general hint is used;
        // with one, the comment hint. A store item always gets the store hint.
        if (TextUtils.isEmpty(hint)) {
            hint = TextUtils.isEmpty(resourceId) ?
                    ResUtil.getString(getContext(), R.string.community_create_hint_tip) :
                    ResUtil.getString(getContext(), R.string.post_create_comment_hint_tip);
            if (TextUtils.equals(resourceType, STORE_ITEM_TYPE)) {
                hint = ResUtil.getString(getContext(), R.string.community_create_store_item_hint_tip);
            }
        }

        // The fallback is the standard title, replaced by the store title for store items.
        if (TextUtils.isEmpty(title)) {
            title = ResUtil.getString(getContext(), R.string.community_create_title_text);
            if (isStoreItem()) {
                title = ResUtil.getString(getContext(), R.string.community_create_store_item_title);
            } else if (isCommunityItem()) {
                title = ResUtil.getString(getContext(), R.string.community_create_title_text);
            }
        }
        // A title over 15 characters keeps 14 and gains "..."; for example, a 20-character title
        // becomes 17 characters.
        if (title.length() > 15) {
            title = title.substring(0, 14) + "...";
        }
    }

    private boolean isCommunityItem() {
        return TextUtils.equals(resourceType, COMMUNITY_ITEM_TYPE);
    }

    private boolean isStoreItem() {
        return TextUtils.equals(resourceType, STORE_ITEM_TYPE);
    }

    private boolean isUgcPost() {
        return TextUtils.equals(resourceType, "ugc_post");
    }

    private boolean isActivityType() {
        return TextUtils.equals("activity", resourceType);
    }

    /**
     * Tapping an image opens the gallery with the current paths preselected, returning Unit
     * because the grid listener is a Kotlin function type.
     */
    private Unit onImageItemClick(IGridImage gridImage) {
        SystemUtils.hideSoftInput(getActivity());

        List<String> selectedImages = gridImageView.getImagePathList();
        GalleryUtil.INSTANCE.chooseImages(new GalleryUtil.ChooseGalleryRequest(this.requireActivity(), 4097, selectedImages));
        return Unit.INSTANCE;
    }

    /**
     * The grid's action button goes through the same checks as the bottom-bar image button.
     */
    private Unit onImageActionClick(IGridImage gridImage) {
        onImageClick(gridImageView);
        return Unit.INSTANCE;
    }

    private void onImageChanged() {
        updateSubmitEnabled();
    }

    /**
     * Reads one Java-serialized Draft. The stream is closed in finally even if readObject throws,
     * and the error reaches onDraftLoadError.
     */
    private static Draft readDraftFile(String path) throws Exception {
        FileInputStream fis = new FileInputStream(path);
        try {
            ObjectInputStream in = new ObjectInputStream(fis);
            Draft draft = (Draft) in.readObject();
            in.close();
            return draft;
        } finally {
            fis.close();
        }
    }

    /**
     * A draft is restored when any of text, images, annotations or video is present. A null or
     * entirely empty draft falls back to the preset topic.
     */
    private void onDraftLoaded(Draft draft) throws Exception {
        if (draft == null) {
            insertPresetTopic();
            return;
        }

        if (!TextUtils.isEmpty(draft.text)) {
            restoreDraft(draft);
        } else if (draft.pics != null && draft.pics.size() > 0) {
            restoreDraft(draft);
        } else if ((draft.annotatios != null && draft.annotatios.size() > 0)
                || !TextUtils.isEmpty(draft.video)) {
            restoreDraft(draft);
        } else {
            insertPresetTopic();
        }
    }

    /**
     * Images take priority over video: when both are stored, only the images are restored.
     */
    private void restoreDraft(Draft draft) {
        if (draft == null) {
            editText.setSelection(editText.getText().length());
            return;
        }

        if (!TextUtils.isEmpty(draft.text)) {
            editText.setText(draft.text);
        }
        // Flags are added before the grid is built, so toReviewedImages marks the right images.
        if (draft.violateImages != null && !draft.violateImages.isEmpty()) {
            violateImages.addAll(draft.violateImages);
        }

        if (draft.pics != null && draft.pics.size() > 0) {
            videoLayout.setVisibility(View.GONE);
            gridImageView.setVisibility(View.VISIBLE);
            gridImageView.setImages(toReviewedImages(draft.pics));
        } else if (!TextUtils.isEmpty(draft.video)) {
            videoLayout.setVisibility(View.VISIBLE);
            gridImageView.setVisibility(View.GONE);
            videoLayout.setCover(draft.cover);
            videoPath = draft.video;
            updateSubmitEnabled();
            // Setting this equal to videoPath makes onVideoEditClick edit the restored file by its
            // path.
            lastEditedVideoPath = videoPath;
            videoCover = draft.cover;
            duration = draft.duration;
        }
        // Annotations are set after the text so their offsets refer to the restored content.
        if (draft.annotatios != null && draft.annotatios.size() > 0) {
            editText.setAnnotatios(draft.annotatios);
        }

        editText.setSelection(editText.getText().length());
    }

    /**
     * A failed read is logged at info level, and the screen behaves as if no draft existed.
     */
    private void onDraftLoadError(Throwable error) throws Exception {
        insertPresetTopic();
        Timber.i(error);
    }

    /**
     * Closes the activity only when the save came from the keep choice in the exit dialog.
     */
    private void onDraftSaved(boolean finishAfterResult, Draft draft) throws Exception {
        if (finishAfterResult) {
            finishActivity();
        }
    }

    /**
     * The draft file is deleted on failure; when finishAfterResult is set, the activity still
     * closes.
     */
    private void onDraftSaveError(boolean finishAfterResult, Throwable t) throws Exception {
        DraftUtil.deleteDraftFile(draftPath);
        if (finishAfterResult) {
            finishActivity();
        }
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Autosave stops first so a tick cannot race with the final save that finishes the activity.
     */
    private void onRetainConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        stopAutoSave();
        saveDraft(true);
    }

    /**
     * saveOnPause is cleared before finishing so that onPause does not recreate the file deleted
     * here.
     */
    private void onDiscardConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        saveOnPause = false;
        stopAutoSave();
        DraftUtil.deleteDraftFile(draftPath);
        finishActivity();
    }

    private void onAutoSaveTick(Long tick) throws Exception {
        saveDraft(false);
    }

    /**
     * Sends a tracking event with the account id when one is present, then routes the user through
     * the ViewModel so the LiveData observer performs the insertion.
     */
    private void handleAtResult(Intent intent) {
        if (intent == null) {
            return;
        }
        ArticleUserWrapper userWrapper = intent.getParcelableExtra("result");
        TrackerEvent.sendEvent(getContext(), "peapp_momentedit_at_click", new HashMap<String, Object>() {{
            put("momenttype", 1);
            if (userWrapper != null && userWrapper.getAccount() != null) {
                put("accountid", userWrapper.getAccount().getAccountId());
            }
        }});

        if (viewModel != null) {
            viewModel.setSelectedUser(userWrapper);
        }
    }

    /**
     * 插入艾特人
     *
     * @param data 选择的人
     */
    private void insertUserMention(ArticleUserWrapper data) {
        if (data == null) {
            return;
        }
        // A typed '@' just before the cursor is removed so that the mention takes its place.
        if ("@".equals(getPreString())) {
            editText.deleteOneChar();
        }
        CommunityUser account = data.getAccount();
        String nickName = account == null ? null : account.getNickName();
        String content;
        // Without a nickname the entity is still added, with empty display text.
        if (!TextUtils.isEmpty(nickName)) {
            content = "@" + nickName;
        } else {
            content = "";
        }
        String userId = account == null ? null : account.getAccountId();
        Annotatios entity = new Annotatios();
        entity.setName(nickName);
        entity.setUserId(userId);
        entity.setType(1);
        editText.addEntity(entity, content);
        // A trailing space separates the mention from the text that follows.
        editText.onInsert(" ");
    }

    /**
     * 插入话题
     *
     * @param topic_id 话题id
     * @param t        话题标题
     */
    private void insertTopic(String topic_id, String t) {
        String content;
        if (!TextUtils.isEmpty(t)) {
            // For example, topic "EV" is inserted as "#EV#" with type 2, followed by a space.
            content = "#" + t + "#";
        } else {
            content = "";
        }
        Annotatios entity = new Annotatios();
        entity.setName(t);
        entity.setTopicId(topic_id);
        entity.setType(2);
        editText.addEntity(entity, content);
        editText.onInsert(" ");
    }

    /**
     * Counts existing annotations of the given type and refuses once the count reaches maxCount.
     * The check runs before inserting, so at most maxCount can be added. Type 1 is a mention
     * (limit 50), type 2 a topic (limit 20).
     */
    private boolean annotationCheck(List<Annotatios> entities, int type, int maxCount, int resId) {
        // A null or empty list always passes. Null entries are skipped, and the toast shows only
        // when the limit is already reached.
        if (entities != null && entities.size() != 0) {
            int num = 0;
            for (Annotatios entity : entities) {
                if (null != entity && entity.getType() == type) {
                    num++;
                }
            }
            if (num >= maxCount) {
                ToastUtil.showToastInMiddle(getContext(), resId);
                return false;
            }
        }
        return true;
    }


    /**
     * Hides whatever occupies community_base_fragment_layout and adds a new instance tagged with
     * the class's simple name, recording the change on the back stack. When that tag already
     * exists, nothing is added and the transaction only hides the current fragment. Instantiation
     * errors are printed and ignored.
     */
    private void switchFragment(Class showFragmentCls) {
        try {
            FragmentManager supportFragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            final int id = R.id.community_base_fragment_layout;

            Fragment hideFragment = supportFragmentManager.findFragmentById(id);
            if (hideFragment != null) {
                fragmentTransaction.hide(hideFragment);
            }
            if (supportFragmentManager.findFragmentByTag(showFragmentCls.getSimpleName()) == null) {
                Fragment showFragment = (Fragment) showFragmentCls.newInstance();
                fragmentTransaction.add(id, showFragment, showFragmentCls.getSimpleName());
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String getPreString() {
        if (editText == null) {
            return "";
        }
        int selectionStart = editText.getSelectionStart();
        String content = editText.getContent();
        if (selectionStart > 0 && selectionStart <= content.length()) {
            return content.substring(selectionStart - 1, selectionStart);
        } else {
            return "";
        }
    }

    public interface ImageChangeListener {
        void onImageChange();
    }
}
