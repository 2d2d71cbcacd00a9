/*
 * Fluent launcher for the gallery screens. create binds an Activity, the setters store options on
 * this instance, and each preview, play or picker call packs those options into Intent extras for
 * PictureViewerActivity, PictureViewerActivityV2, VideoPlayerActivity or MediaActivity. Setters
 * must therefore run before the launch call they should affect. Preview and picker launches share
 * REQUEST_CODE_PREVIEW, so onActivityResult cannot tell them apart by request code alone.
 */
package com.nio.gallery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import cn.com.evsano.common.base.utils.StorageUtil;
import cn.com.evsano.common.base.utils.ToastUtil;

import com.nio.gallery.ui.activity.MediaActivity;
import com.nio.gallery.ui.activity.PictureViewerActivity;
import com.nio.gallery.ui.activity.PictureViewerActivityV2;
import com.nio.gallery.ui.activity.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    public final static String EXTRA_SELECTED_PATH = "GALLERY_SELECTED_PATH";
    public final static String EXTRA_ALREADY_PATH = "GALLERY_ALREADY_PATH";
    public final static String EXTRA_CURRENT_POSITION = "GALLEY_CURRENT_POSITION";
    public final static String EXTRA_JUST_PREVIEW = "GALLEY_JUST_PREVIEW";
    public final static String EXTRA_DELETE_SUPPORT = "GALLERY_DELETE_SUPPORT";
    public final static String EXTRA_SELECTED_LIMITED = "GALLERY_SELECTED_LIMITED";
    public final static String EXTRA_SHOW_INDEX = "GALLERY_SHOW_INDEX";
    public final static String EXTRA_MIME_TYPE = "GALLERY_MIME_TYPE";
    public final static String EXTRA_COMPRESS_SUFFIX = "compress_suffix";

    public final static int MODE_IMAGE = 1;
    public final static int MODE_VIDEO = 2;
    public final static int MODE_ALL = 3;

    public final static int REQUEST_CODE_PREVIEW = 4097;

    private Activity activity;
    /**
     * -1 until setMimeType is called, and it is forwarded to the picker unchanged.
     */
    private int mimeType = -1;
    private int maxSize = 9;
    /**
     * Defaults passed to viewers are view-only (true) with deletion off (false).
     */
    public boolean justPreview = true;
    public boolean deleteSupport = false;
    private String compressSuffix;
    private ArrayList<String> alreadyPaths = new ArrayList<>();

    /**
     * Each call returns a fresh instance, so options never carry over between launches.
     */
    public static GalleryFinal create(@NonNull Activity activity) {
        GalleryFinal galleryFinal = new GalleryFinal();
        galleryFinal.activity = activity;
        return galleryFinal;
    }

    public GalleryFinal setMimeType(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public GalleryFinal setDeleteSupport(boolean deleteSupport) {
        this.deleteSupport = deleteSupport;
        return this;
    }

    public GalleryFinal setJustPreview(boolean justPreview) {
        this.justPreview = justPreview;
        return this;
    }

    /**
     * 老的软件内查看大图
     */
    public void preview(String singlePath) {
        if (TextUtils.isEmpty(singlePath)) {
            return;
        }
        ArrayList<String> selectedPaths = new ArrayList<>(1);
        selectedPaths.add(singlePath);
        previewPaths(selectedPaths, 0);
    }

    /**
     * 老的软件内查看大图
     *
     * @param selectedPaths 图片列表
     * @param position      当前选择的图片位置
     */
    public void previewPaths(ArrayList<String> selectedPaths, int position) {
        // A finishing or destroyed activity cannot start another, so the call silently does
        // nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (null == selectedPaths || selectedPaths.isEmpty()) {
            return;
        }
        // Only positions at or past the end are reset; for example, three paths with position 5
        // open at index 0.
        if (position >= selectedPaths.size()) {
            position = 0;
        }
        Intent startIntent = new Intent(activity, PictureViewerActivity.class);
        startIntent.putStringArrayListExtra(EXTRA_SELECTED_PATH, selectedPaths);
        startIntent.putExtra(EXTRA_CURRENT_POSITION, position);
        startIntent.putExtra(EXTRA_JUST_PREVIEW, justPreview);
        startIntent.putExtra(EXTRA_DELETE_SUPPORT, deleteSupport);
        startIntent.putExtra(EXTRA_COMPRESS_SUFFIX, compressSuffix);
        activity.startActivityForResult(startIntent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 查看大图
     */
    public void previewV2(String singlePath) {
        if (TextUtils.isEmpty(singlePath)) {
            return;
        }
        ArrayList<String> selectedPaths = new ArrayList<>(1);
        selectedPaths.add(singlePath);
        previewPathsV2(selectedPaths, 0);
    }

    /**
     * 查看大图
     *
     * @param selectedPaths 地址列表
     * @param position      当前选择位置的位置
     */
    public void previewPathsV2(ArrayList<String> selectedPaths, int position) {
        // The V2 viewer shows its index bar by default.
        previewPathsV2WithIndex(selectedPaths, position, true);
    }

    public void previewPathsV2WithIndex(ArrayList<String> selectedPaths, int position, boolean showIndexBar) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (null == selectedPaths || selectedPaths.isEmpty()) {
            return;
        }
        if (position >= selectedPaths.size()) {
            position = 0;
        }

        Intent startIntent = new Intent(activity, PictureViewerActivityV2.class);
        startIntent.putStringArrayListExtra(EXTRA_SELECTED_PATH, selectedPaths);
        startIntent.putExtra(EXTRA_CURRENT_POSITION, position);
        startIntent.putExtra(EXTRA_JUST_PREVIEW, justPreview);
        startIntent.putExtra(EXTRA_DELETE_SUPPORT, deleteSupport);
        startIntent.putExtra(EXTRA_SHOW_INDEX, showIndexBar);
        startIntent.putExtra(EXTRA_COMPRESS_SUFFIX, compressSuffix);
        activity.startActivityForResult(startIntent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 播放视频
     */
    public void playVideo(String videoUrl) {
        // No finishing check is made here, and the player is started without a result.
        if (activity == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // External storage must be writable; otherwise a toast is shown and nothing is launched.
        if (!StorageUtil.isExternalStorageWritable()) {
            ToastUtil.showToast(activity, R.string.public_sd_card_not_mount);
            return;
        }
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("video_player_url", videoUrl);
        activity.startActivity(intent);
    }

    /**
     * Sent to the picker as EXTRA_SELECTED_LIMITED; defaults to 9.
     */
    public GalleryFinal setMaxSize(@IntRange(from = 1) int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void openMediaPicker() {
        if (activity == null) {
            return;
        }
        if (!StorageUtil.isExternalStorageWritable()) {
            ToastUtil.showToast(activity, R.string.public_sd_card_not_mount);
            return;
        }
        Intent intent = new Intent(activity, MediaActivity.class);
        intent.putExtra(EXTRA_SELECTED_LIMITED, maxSize);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        // The extra is omitted when nothing was preselected, so the picker sees no
        // EXTRA_ALREADY_PATH key.
        if (!alreadyPaths.isEmpty()) {
            intent.putStringArrayListExtra(EXTRA_ALREADY_PATH, alreadyPaths);
        }
        activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    public GalleryFinal setAlreadyPaths(List<String> alreadyPaths) {
        // Clearing first makes each call replace the earlier list rather than append to it; a null
        // list throws from addAll.
        this.alreadyPaths.clear();
        this.alreadyPaths.addAll(alreadyPaths);
        return this;
    }

    public GalleryFinal setCompressSuffix(String suffix){
        this.compressSuffix = suffix;
        return this;
    }
}
