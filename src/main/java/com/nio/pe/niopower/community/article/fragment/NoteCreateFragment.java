/*
 * Runs the note-composing screen: a rich editor whose first block is the title and whose later
 * blocks hold text, images, video and place entries, plus a bottom bar that starts place search,
 * mentions, topics, video recording and picture picking. Each action opens another activity,
 * dialog or popup, and its result comes back through onActivityResult, the shared at view model or
 * a listener, then is inserted into the editor. The saved draft is restored once the view exists,
 * saved every 5 seconds while resumed and again on pause, and carries the set of rejected image
 * paths with it. Submitting checks the limits, builds a PostNoteDraft and posts through the
 * community flux controller. The store's reply in onStoreChange either marks rejected images and
 * saves, or returns the draft to the activity and finishes it.
 */
package com.nio.pe.niopower.community.article.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.com.evsano.common.base.activity.CommonBaseActivity;
import cn.com.evsano.common.base.widget.NioProgressDialog;
import cn.com.evsano.permission.IPermissionCallback;
import cn.com.evsano.permission.NPermissions;

import com.lxj.xpopup.XPopup;
import com.nio.lego.widget.gallery.LgGallery;
import com.nio.lego.widget.gallery.utils.PathUtils;
import com.nio.pe.lib.base.util.IntentUtils;
import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.lib.base.util.SystemUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.CommunityAtSearchActivity;
import com.nio.pe.niopower.community.article.ImageCropActivity;
import com.nio.pe.niopower.community.article.data.CommunityCreateSuccessData;
import com.nio.pe.niopower.community.article.data.CommunityFluxController;
import com.nio.pe.niopower.community.article.data.CommunityNoteCreateRequestData;
import com.nio.pe.niopower.community.article.data.FluxData;
import com.nio.pe.niopower.community.article.data.IStoreChange;
import com.nio.pe.niopower.community.article.editor.adapter.RichEditorAdapter;
import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.article.editor.model.NoteDraft;
import com.nio.pe.niopower.community.article.editor.widget.RichEditor;
import com.nio.pe.niopower.community.article.fragment.video.Liteav;
import com.nio.pe.niopower.community.article.gridimage.ReviewedGridImage;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.model.LocalVideoInfo;
import com.nio.pe.niopower.community.article.model.PoiSearchPowerEntry;
import com.nio.pe.niopower.community.article.model.PostNote;
import com.nio.pe.niopower.community.article.utils.DraftUtil;
import com.nio.pe.niopower.community.article.utils.UploadManager;
import com.nio.pe.niopower.community.article.view.KeyboardConstraintLayout;
import com.nio.pe.niopower.community.article.view.NoteBottomInputLayout;
import com.nio.pe.niopower.community.article.viewmodel.CommunityAtViewModel;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.community.view.IClusterInput;
import com.nio.pe.niopower.community.view.feed.TopicSearchDialog;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;
import com.nio.pe.niopower.coremodel.community.FeedAnnotationsData;
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData;
import com.nio.pe.niopower.coremodel.community.PostNoteDraft;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryUtil;
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchActivity;
import com.nio.pe.niopower.niopowerlibrary.popupWindow.IOnClick;
import com.nio.pe.niopower.niopowerlibrary.popupWindow.PopupWindow;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.nio.pe.niopower.utils.PEContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Implements the store, cluster-input, keyboard and editor-event callbacks, so the community
 * store, the rich editor and the keyboard-aware root layout all call back into this one instance.
 */
public class NoteCreateFragment extends Fragment implements IStoreChange, IClusterInput, KeyboardConstraintLayout.IOnKeyboardStateChangedListener, RichEditorAdapter.EditEvent {
    private static final String maxImageCountKey = "post_essay_max_image_count";
    /**
     * Request code for the mention search screen; its result is routed to handleAtResult.
     */
    private static final int atRequestCode = 100;
    /**
     * Both video codes are handed to the recorder and editor builder in initData, and
     * onActivityResult passes either code back to liteav.onResult.
     */
    public static final int requestVideoRecord = 10001;
    public static final int requestVideoEdit = 10002;
    /**
     * submitNote refuses to post when the editor reports a title longer than this many characters.
     */
    private static final int headTitleMax = 30;

    /**
     * When a result arrives with this code, onActivityResult replaces the three community fields
     * from its extras.
     */
    private static final int requestCommunityEdit = 10004;
    /**
     * Used by launchCamera; a successful result with this code starts the storage-permission,
     * gallery and crop sequence in onActivityResult.
     */
    private static final int requestCamera = 10345;
    /**
     * Used by startPoiSearchWithLocation; the result carries either a plain place or a charging
     * resource.
     */
    private static final int requestPoi = 112;

    /**
     * Kept so the click handler in onCoverChange can dismiss the popup it opened.
     */
    private PopupWindow popupWindow;
    private TextView submitButton;
    private RichEditor richEditor;
    private View divider;
    private NoteBottomInputLayout bottomInputLayout;
    private Liteav liteav;
    private NioProgressDialog progressDialog;
    /**
     * Image limit checked in onPictureClick, onPermissionGranted and submitNote; the place and
     * resource limits are checked in the place branch of onActivityResult.
     */
    private int maxImageCount = 30;
    private int maxPoiCount = 20;
    private int maxPowerCount = 20;

    /**
     * True when a mention or topic was started from typed input (onClusterInput passes a null
     * view) rather than from a bottom-bar button; the editor receives it when inserting.
     */
    private boolean atFromKeyboard;
    private KeyboardConstraintLayout keyboardLayout;
    /**
     * Index of the editor block that last reported focus; index 0 is the title block, and while it
     * has focus the bottom bar is hidden.
     */
    private int focusState;
    private int keyboardHeight;
    /**
     * Cleared on discard and on a successful post so onPause does not write a draft back after it
     * was cleared or published.
     */
    private boolean saveOnPause = true;
    /**
     * Holds the interval subscription from startAutoSave so stopAutoSave can cancel it.
     */
    private Disposable intervalDisposable;
    /**
     * Set once recording finishes and editing begins; if editing then yields no usable video,
     * onVideoReady reopens the recorder. onVideoClick resets it.
     */
    private boolean pendingVideoRecord;
    /**
     * Image paths rejected by the server, merged from a loaded draft and replaced after a failed
     * post; any image added later whose path is in this set is flagged as rejected.
     */
    private Set<String> violateImages;

    /**
     * Built in buildPostDraft just before posting and returned to the activity as the "draft"
     * extra on success.
     */
    private PostNoteDraft postNoteDraft;
    /**
     * Non-empty while the note holds a video, which makes onVideoClick refuse a second one;
     * onVideoDelete clears it and onDraftLoaded restores it.
     */
    private String videoPath = null;
    private String videoSource;
    private String coverPath = null;
    private String topicId;
    private String topicTitle;
    private String resourceType;
    private FeedTopicAnnotationsData topicData;
    private String title;
    // Photo Activity data
    private Uri cameraUri;
    /**
     * Path of the photo file before Android Q; from Q on the photo is found by resolving cameraUri
     * instead.
     */
    private String cameraPath;

    /**
     * Returns null typed as Unit; its only callers are lambdas in onCoverChange that ignore the
     * value.
     */
    private Unit openCamera() {
        callCamera(this);
        return null;
    }

    private Unit openGallery() {
        callGallery(this);
        return null;
    }

    /**
     * When resourceType equals this value, submitNote attaches communityId to the note.
     */
    private static final String communityItemType = "community_item";
    private static final String communityIdExtra = "communityId";
    private static final String communityNameExtra = "communityName";
    private static final String communityImageExtra = "communityImage";

    private String communityId;
    private String communityName;
    private String communityImage;
    private CommunityAtViewModel atViewModel;

    /**
     * The rejected-path set is created here, before the view, so onDraftLoaded can merge into it.
     * The view model comes from the activity's ViewModelProvider, so it is shared with anything
     * else in the same activity that asks for that class.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        violateImages = new HashSet<>(10);
        atViewModel = new ViewModelProvider(getActivity()).get(CommunityAtViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_create_layout, container, false);
    }

    /**
     * The root view must be a KeyboardConstraintLayout because of the cast. parseIntent runs first
     * because the draft callbacks read topicTitle, and bindButtons and initView must run before
     * initData, which calls updateSubmitState and loads the draft into the editor.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.keyboardLayout = (KeyboardConstraintLayout) view;
        keyboardLayout.setOnKeyboardStateChangedListener(this);

        parseIntent();
        bindButtons(view);
        initView(view);
        initData();
    }

    /**
     * Cancel goes through the activity's back handling rather than finishing directly. Submit is
     * refused while the editor still contains an image marked as rejected.
     */
    private void bindButtons(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View v) {
                if (richEditor.containViolateImage()) {
                    ToastUtil.showToastInMiddle(getActivity(), R.string.publish_but_contain_violate_image);
                } else {
                    submitNote(v);
                }
            }
        });
    }


    /**
     * Reads the hosting activity's intent. The page title falls back to a string resource when
     * absent or empty, and an optional topic_data extra is cast to FeedTopicAnnotationsData to
     * supply topicId and topicTitle, which the draft callbacks later inject as a topic annotation.
     */
    private void parseIntent() {
        Activity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        title = IntentUtils.getStringParam(intent, "title");

        resourceType = IntentUtils.getStringParam(intent, "resourceType");
        if (TextUtils.isEmpty(title)) {
            title = ResUtil.getString(getContext(), R.string.note_create_title_text);
        }
        communityId = IntentUtils.getStringParam(intent, communityIdExtra);
        communityName = IntentUtils.getStringParam(intent, communityNameExtra);
        communityImage = IntentUtils.getStringParam(intent, communityImageExtra);
        if (intent != null) {
            Serializable topic = intent.getSerializableExtra("topic_data");
            if (topic != null) {
                topicData = (FeedTopicAnnotationsData) topic;
                topicId = topicData.getPost_topic_id();
                topicTitle = topicData.getTopic_title();
            }
        }
    }

    private boolean isCommunityItem() {
        return TextUtils.equals(resourceType, communityItemType);
    }

    /**
     * When recording finishes with a non-empty path, the recorded file goes straight to the editor
     * and pendingVideoRecord is set; when editing finishes, onVideoReady takes over. After the
     * builder is set up the submit state is refreshed, the draft is loaded asynchronously and the
     * fragment registers with the community store, which is undone in onDestroyView and onDestroy.
     */
    private void initData() {
        liteav = Liteav.Companion.with(this)
                .setListener(new Liteav.LiteavListener() {
                    @Override
                    public void onVideoRecordFinish() {
                        if (!TextUtils.isEmpty(liteav.getVideoPath())) {
                            liteav.editer(liteav.getVideoPath());
                            pendingVideoRecord = true;
                        }
                    }

                    @Override
                    public void onVideoEditFinish() {
                        onVideoReady();
                    }
                })
                .forRecorder(requestVideoRecord, "", 180000)
                .forEditer(requestVideoEdit, "");
        updateSubmitState();
        loadDraft();
        CommunityFluxController.getCommunityStore().register(this);

        // Observed with the view lifecycle owner, so selections stop arriving once the view is
        // destroyed.
        atViewModel.getSelectedUser().observe(getViewLifecycleOwner(), this::postApplyAtName);
    }

    private void applyAtName(ArticleUserWrapper value) {
        richEditor.atName(value, atFromKeyboard);
    }

    /**
     * Posts to the editor's message queue so the insertion runs after the current layout or event
     * pass has finished.
     */
    private void postApplyAtName(ArticleUserWrapper value) {
        richEditor.post(() -> applyAtName(value));
    }

    /**
     * Wires the editor back to this fragment for cluster input and edit events, and routes each
     * bottom-bar button to its handler; the place button also sends a tracking event first.
     */
    private void initView(View root) {
        richEditor = root.findViewById(R.id.community_create_evaluation_edit_view);
        bottomInputLayout = root.findViewById(R.id.community_create_bottom_input);
        divider = root.findViewById(R.id.v_line);
        richEditor.setClusterInput(this);
        richEditor.setEditorEvent(this);
        bottomInputLayout.setLocationClick(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View v) {
                TrackerEvent.sendEvent(getContext(), "peapp_momentedit_poi_click", new HashMap<String, Object>(){{
                    put("momenttype","2");
                }});
                startPoiSearch(NoteCreateFragment.this);
            }
        });
        bottomInputLayout.setAtClick(NoteCreateFragment.this::onAtClick);
        bottomInputLayout.setTopicClick(NoteCreateFragment.this::onTopicClick);
        bottomInputLayout.setVideoClick(NoteCreateFragment.this::onVideoClick);
        bottomInputLayout.setImgClick(this::onPictureClick);
    }

    private void onPictureClick(View view) {
        TrackerEvent.sendEvent(getContext(), "peapp_momentedit_pic_click", new HashMap<String, Object>(){{
            put("momenttype", 2);
        }});
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int imageAvailable = this.maxImageCount - richEditor.getImageCount();
        if (imageAvailable <= 0) {
            ToastUtil.showToastInMiddle(getActivity(), getString(R.string.note_image_out, maxImageCount));
        } else {
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                onPermissionGranted();
            } else {
                PermissionUtil.INSTANCE.showRational(getContext(), getString(R.string.niopower_record_camera_and_file_permission_notice), new PermissionUtil.IRationalCallback() {
                    @Override
                    public void callback() {
                        EasyPermissions.requestPermissions(NoteCreateFragment.this, getString(R.string.niopower_record_camera_and_file_permission_notice), 125, permissions);
                    }
                });
            }

        }
    }

    /**
     * Stops when the editor's annotationCheck refuses. The view is null when called from
     * onClusterInput, and that origin is remembered for the insertion made by the topic dialog.
     */
    public void onTopicClick(View view) {
        if (!richEditor.annotationCheck(2, 20, R.string.community_topic_exceed)) {
            return;
        }
        atFromKeyboard = (view == null);
        showTopicSearch();
    }

    /**
     * Same check-and-remember pattern as onTopicClick; the keyboard is hidden before the mention
     * search screen opens for a result with atRequestCode.
     */
    public void onAtClick(View view) {
        if (!richEditor.annotationCheck(1, 50, R.string.community_at_exceed50)) {
            return;
        }
        atFromKeyboard = (view == null);
        SystemUtils.hideSoftInput(getActivity());
        CommunityAtSearchActivity.newInstance(this, atRequestCode);
    }

    /**
     * A note holds at most one video, so a non-empty videoPath stops here with a toast. Otherwise
     * the keyboard is hidden and the recorder opens; the result returns through onActivityResult
     * and the listener set in initData.
     */
    public void onVideoClick(View view) {
        TrackerEvent.sendEvent(getContext(), "peap_momentedit_video_click", new HashMap<String, Object>() {{
            put("momenttype", 2);
        }});
        pendingVideoRecord = false;
        if (!TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_create_add_video_tip);
            return;
        } else {
            SystemUtils.hideSoftInput(getActivity());
            liteav.recorder();
        }
    }

    /**
     * Called with the crop screen's output URI; the cover is flagged when its path is in the
     * rejected set.
     */
    public void addCoverImage(Uri data) {
        if (data != null && data.getPath() != null) {
            String path = data.getPath();
            boolean hasViolation = violateImages.contains(path);
            richEditor.addCover(new ReviewedGridImage(data.getPath(), "NOTE", hasViolation));
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: a pending violation
     * upload task, an editor that cannot submit, a title over headTitleMax, more images than
     * maxImageCount, content over 10000 characters. buildPostDraft runs before trim, so the
     * returned draft keeps the untrimmed text. The outcome arrives later in onStoreChange, which
     * hides the progress dialog.
     */
    public void submitNote(View view) {
        SystemUtils.hideSoftInput(getActivity());
        if (UploadManager.getViolationFlag()) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.community_vlog_publish_fail_has_task);
            return;
        }
        if (!richEditor.canSubmit()) {
            ToastUtil.showToastInMiddle(getContext(), R.string.post_create_invalid_hint);
            return;
        }
        if (richEditor.getHeadTitleCount() > headTitleMax) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.note_head_title_out);
            return;
        }
        if (richEditor.getImageCount() > this.maxImageCount) {
            ToastUtil.showToastInMiddle(getActivity(), getString(R.string.note_image_out, maxImageCount));
            return;
        }
        if (richEditor.getContentLength() > 10000) {
            ToastUtil.showToastInMiddle(getActivity(), R.string.note_content_out);
            return;
        }
        toggleProgress(true);

        buildPostDraft();

        richEditor.trim();
        PostNote note = richEditor.getNote();
        if (note != null && isCommunityItem()) {
            note.setCommunityId(communityId, false);
        }
        CommunityFluxController.onCommunityNotePost(new CommunityNoteCreateRequestData(note));
    }

    /**
     * A video is accepted only when both a path and a cover exist and it lasts at least 3000 ms; a
     * 2500 ms clip is rejected with a toast. An accepted video is added to the editor and saved
     * into the draft right away. With no usable video but pendingVideoRecord set, the recorder is
     * reopened.
     */
    public void onVideoReady() {
        if (!TextUtils.isEmpty(liteav.getVideoPath()) && !TextUtils.isEmpty(liteav.getCover())) {
            if (liteav.getDuration() < 3000) {
                ToastUtil.showToastInMiddle(getActivity(), "不能分享小于3秒的视频");
                return;
            }
            videoSource = null;
            videoPath = liteav.getVideoPath();
            coverPath = liteav.getCover();
            LocalVideoInfo info = new LocalVideoInfo(
                    videoPath
                    , coverPath
                    , liteav.getDuration()
            );
            richEditor.addEntry(info);
            saveDraft(false);
        } else if (pendingVideoRecord) {
            liteav.recorder();
        }
    }

    /**
     * Does nothing when the activity is gone or finishing. The dialog is created on first use and
     * reused, and show or dismiss is only called when it would change the visible state.
     */
    public void toggleProgress(boolean show) {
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

    @Override
    public void onKeyboardStateChanged(int keyboardHeight) {
        // The stored height is passed to updateBottomVisibility again whenever block focus
        // changes.
        this.keyboardHeight = keyboardHeight;
        updateBottomVisibility(keyboardHeight);
    }

    /**
     * Dispatches on the request code. The place branch checks only for non-null data and does not
     * look at resultCode, while the camera branch requires RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestPoi && data != null) {
            PoiSearchItemData dataNow = (PoiSearchItemData) data.getSerializableExtra("key_poi_search_resource");
            // A plain place has no power part in ext and is added directly; a charging resource is
            // built into a PoiSearchPowerEntry instead.
            if (dataNow == null || dataNow.ext == null) {
                return;
            }
            PoiSearchItemData.PoiSearchItemDataExtPower resultNio = dataNow.ext.power;
            if (resultNio == null) {
                // With the default limit of 20, a note that already has 20 places gets the toast
                // and nothing is added.
                if (maxPoiCount - richEditor.getPoiCount() <= 0) {
                    ToastUtil.showToastInMiddle(getActivity(), "地点最多上传" + maxPoiCount + "个");
                    return;
                }
                // The inserted place is read from a separate extra, not from dataNow.
                PoiSearchItemData result = (PoiSearchItemData) data.getSerializableExtra("poi_search_result_data");
                richEditor.addEntry(result);

                TrackerEvent.sendEvent(getContext(), "peapp_momentedit_poi_click", new HashMap<String, Object>(){{
                    put("momenttype", 2);
                    if(result != null){
                        put("poiaddress",result.getAddress());
                    }
                }});
            } else {
                if (maxPowerCount - richEditor.getPowerCount() <= 0) {
                    ToastUtil.showToastInMiddle(getActivity(), "资源最多上传" + maxPowerCount + "个");
                    return;
                }
                // isPowerSwap is true only when the resource reports a swap type and the fake flag
                // is set. The type string is "PowerSwap" whenever the resource reports a swap
                // type, with the fake flag or without it, and "ChargeStation" otherwise; only the
                // boolean argument depends on the flag.
                boolean resultFake = data.getBooleanExtra("key_poi_search_is_fake", false);
                String powerType = resultNio.getType();
                boolean isPowerSwap = resultNio.isPowerSwap(powerType) && resultFake;
                PoiSearchPowerEntry entry = new PoiSearchPowerEntry(
                        resultNio.getId()
                        , dataNow.getPoiName()
                        , dataNow.getAddress()
                        , isPowerSwap ? "PowerSwap" : !resultNio.isPowerSwap(powerType) ? "ChargeStation" : "PowerSwap"
                        , isPowerSwap
                        , resultNio.getChargerTotalNumberDC()
                        , resultNio.getChargerTotalNumberAC());


                richEditor.addEntry(entry);

                TrackerEvent.sendEvent(getContext(), "peapp_momentedit_poi_click", new HashMap<String, Object>(){{
                    put("momenttype", 2);
                    if(entry != null){
                        put("resourcesid",entry.getPowerId());
                    }
                }});
            }
        } else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
            // Storage permission is requested before the captured photo is read. From Q on the
            // photo's path is resolved from cameraUri; earlier versions use cameraPath. The photo
            // is registered with the gallery and then sent to the crop screen with code 257, whose
            // result becomes the cover.
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            NPermissions.createFromFragment(this)
                    .addPermissions(permissions)
                    .requestPermissions(new IPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean allPermissionsGranted) {
                            String path;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = PathUtils.resolvePath(PEContext.getContext(), cameraUri);
                            } else {
                                path = cameraPath;
                            }
                            if (TextUtils.isEmpty(path)) {
                                return;
                            }
                            File file = new File(path);
                            saveToGallery(file);
                            Activity activity = getActivity();
                            if (activity != null) {
                                Intent intent = new Intent(activity, ImageCropActivity.class);
                                intent.putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(file));
                                startActivityForResult(intent, 257);
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean hasForeverDeniedPermissions) {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof CommonBaseActivity) {
                                ((CommonBaseActivity) activity).showDenyPermissionDialog(getString(R.string.camera_external_storage_permission_need));
                            }
                        }
                    });
        } else if (requestCode == atRequestCode) {
            handleAtResult(data);
        } else if (256 == requestCode && data != null) {
            List<String> results = LgGallery.Companion.getPathsFromResult(data);
            if (!results.isEmpty()) {
                Intent cropIntent = new Intent(getContext(), ImageCropActivity.class);
                cropIntent.putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(results.get(0))));
                startActivityForResult(cropIntent, 257);
            }
        } else if (257 == requestCode && data != null && data.getExtras().get("com.yalantis.ucrop.OutputUri") instanceof Uri) {
            addCoverImage((Uri) data.getExtras().get("com.yalantis.ucrop.OutputUri"));
        } else if (4097 == requestCode && data != null) {
            try {
                onMediaSelectedEvent(LgGallery.Companion.getPathsFromResult(data));
            } catch (Exception e) {
            }
        } else if (requestCode == requestCommunityEdit && data != null) {
            communityId = data.getStringExtra(communityIdExtra);
            communityName = data.getStringExtra(communityNameExtra);
            communityImage = data.getStringExtra(communityImageExtra);
        } else if (requestCode == requestVideoRecord || requestCode == requestVideoEdit) {
            liteav.onResult(data);
        }
    }


    /**
     * When the editor has content to consume, the keep-or-discard dialog is shown; otherwise the
     * cached draft is cleared. Returns whether the dialog was shown.
     */
    public boolean onBackPressed() {
        boolean consume = richEditor.consume();
        if (consume) {
            showBackConfirmDialog();
        } else {
            DraftUtil.clearDraftCache();
        }
        return consume;
    }

    /**
     * The left button discards the draft and the right button keeps it; both close the activity.
     */
    private void showBackConfirmDialog() {
        new CommonAlertDialog.Builder(getContext())
                .setContentRes(R.string.community_create_back_edit)
                .setLeftButtonRes(R.string.not_retain, (dialog, which) -> onDiscardConfirmed(dialog, which))
                .setRightButtonRes(R.string.retain, (dialog, which) -> onRetainConfirmed(dialog, which))
                .build().show();
    }

    /**
     * Clearing saveOnPause and stopping auto-save before clearing the cache keeps the coming
     * pause, or a pending tick, from writing the discarded draft back.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        saveOnPause = false;
        stopAutoSave();
        DraftUtil.clearDraftCache();
        finishActivity();
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Auto-save stops first so no interval save competes with this final one; saveDraft(true)
     * finishes the activity after the write, whether it succeeds or fails.
     */
    private void onRetainConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        stopAutoSave();
        saveDraft(true);
    }

    /**
     * Dims the activity window to 0.7 while the popup shows at the bottom centre, and restores
     * full opacity in the dismiss listener.
     */
    private void showCoverPopup(int layoutId, IOnClick IOnClick) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        popupWindow = new PopupWindow(activity, layoutId, IOnClick);
        popupWindow.showAtLocation(keyboardLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.7f);
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the whole activity window's alpha and adds FLAG_DIM_BEHIND; skipped when detached.
     */
    private void setWindowAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    /**
     * Visibility depends only on focusState: the bar and divider are hidden while the title block
     * (index 0) has focus and shown for any other block. The editor relayouts afterwards to take
     * up the space that changed.
     */
    private void updateBottomVisibility(int keyboardHeight) {
        if (this.focusState == 0) {
            bottomInputLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            bottomInputLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        richEditor.requestLayout();
    }

    /**
     * The bar is refreshed only when focus moves to a different block; for example, moving from 0
     * to 2 shows the bar, while refocusing block 2 does nothing more.
     */
    @Override
    public void onEditFocus(int index, int type) {
        if (index == this.focusState) {
            this.focusState = index;
        } else {
            this.focusState = index;
            updateBottomVisibility(keyboardHeight);
        }
        this.focusState = index;
    }

    @Override
    public void onEditSelect(int index, int start, int end) {

    }

    @Override
    public void onTextChange(int position, String content) {
        updateSubmitState();
    }

    @Override
    public void onImageChange() {
        updateSubmitState();
    }

    @Override
    public void onEntryChange() {
        updateSubmitState();
    }

    /**
     * Clearing videoPath lets onVideoClick record a new video.
     */
    @Override
    public void onVideoDelete() {
        videoPath = null;
        videoSource = null;

        updateSubmitState();
    }

    /**
     * Reads the picked user from the "result" parcelable, tracks the account id when present, and
     * inserts the mention at the keyboard or button position recorded in atFromKeyboard.
     */
    private void handleAtResult(Intent data) {
        if (data == null) {
            return;
        }
        ArticleUserWrapper suggestion = data.getParcelableExtra("result");
        TrackerEvent.sendEvent(getContext(), "peapp_momentedit_at_click", new HashMap<String, Object>() {{
            put("momenttype", 2);
            if (suggestion != null && suggestion.getAccount() != null) {
                put("accountid", suggestion.getAccount().getAccountId());
            }
        }});
        richEditor.atName(suggestion, atFromKeyboard);
    }

    /**
     * Returns early while detached. The button is enabled exactly when the editor reports it can
     * submit, and every text, image and entry change passes through here.
     */
    private void updateSubmitState() {
        if (getContext() == null) {
            return;
        }
        if (richEditor.canSubmit()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    //每5秒自动保存一次草稿
    private void startAutoSave() {
        // interval emits on a background scheduler, and observeOn moves each save to the main
        // thread, where the editor is read; the write itself runs on io. The disposable is
        // replaced on every onResume.
        intervalDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> saveDraft(false));
    }

    //停止自动保存
    private void stopAutoSave() {
        // Safe to call repeatedly; a disposed subscription stays disposed until onResume creates a
        // new one.
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
    }

    @Override
    public void onChange() {
        // Store changes, like editor edits, only refresh the submit button here.
        updateSubmitState();
    }

    @Override
    public void onResume() {
        super.onResume();
        //里面启动了rxjava的interval自动保存草稿，当onResume时开始，onPause时结束
        startAutoSave();
    }

    /**
     * Auto-save stops before the final save, so no tick runs while the fragment is paused; the
     * final save is skipped after a discard or a successful post.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAutoSave();
        if (saveOnPause) {
            saveDraft(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in both destroy callbacks, because registration happens in
        // onViewCreated and the view can go before the fragment.
        CommunityFluxController.getCommunityStore().unregister(this);
    }

    @Override
    public void onDestroyView() {
        CommunityFluxController.getCommunityStore().unregister(this);
        super.onDestroyView();
    }


    /**
     * Reads the stored draft on the io scheduler and handles it on the main thread; a read failure
     * goes to onDraftLoadError.
     */
    private void loadDraft() {
        DraftUtil.loadNoteDraft()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(draft -> onDraftLoaded(draft), e -> onDraftLoadError(e));
    }


    /**
     * A draft with exactly two blocks, the title and one empty content block, receives the topic
     * from the intent in its last block. Any video found in the blocks restores videoPath so a
     * second video is refused. The draft is applied through the editor's queue, and its rejected
     * paths are merged into the fragment's set.
     */
    private void onDraftLoaded(NoteDraft draft) throws Exception {
        if (draft == null) {
            return;
        }
        List<EditorData> data = draft.editorDataList;
        if (data != null && data.size() == 2 && TextUtils.isEmpty(data.get(1).source) && !TextUtils.isEmpty(topicTitle)) {
            applyTopicAnnotation(draft);
        }
        if (data != null) {
            for (EditorData editorData : data) {
                LocalVideoInfo videoInfo = editorData.videoInfo;
                if (videoInfo != null) {
                    videoPath = videoInfo.getVideoPath();
                }
            }
        }

        richEditor.post(() -> applyDraft(draft));
        Set<String> draftViolate = draft.violateImages;
        if (draftViolate != null && !draftViolate.isEmpty()) {
            violateImages.addAll(draft.violateImages);
        }
    }

    /**
     * Without a readable draft, a topic from the intent is still placed into the editor through
     * restoreDraft; the error is only logged.
     */
    private void onDraftLoadError(Throwable e) throws Exception {
        if (!TextUtils.isEmpty(topicTitle)) {
            richEditor.post(this::restoreDraft);
        }
        Timber.i(e);
    }

    /**
     * Refreshes the submit state after the editor takes the draft, since the loaded content can
     * make the note postable.
     */
    private void applyDraft(NoteDraft draft) {
        richEditor.setDraft(draft);
        updateSubmitState();
    }

    /**
     * An editor with no blocks gets the topic through addTopic; otherwise the topic replaces the
     * last block's text, and the editor is notified and the submit state refreshed.
     */
    private void restoreDraft() {
        NoteDraft draft = richEditor.getDraft();
        if (draft == null || draft.editorDataList.size() <= 0) {
            richEditor.addTopic(topicId, topicTitle, false);
        } else {
            applyTopicAnnotation(draft);
            richEditor.notifyEvent();
            updateSubmitState();
        }
    }

    /**
     * The last block's text is replaced by the topic in hash marks followed by a space. For
     * topicTitle "EV", source is "#EV# " (length 5), the annotation end is 4 so it excludes the
     * space, and the cursor index is 5, after the space. draft.index points at that last block.
     */
    private void applyTopicAnnotation(@NonNull NoteDraft draft) {
        int lastIndex = draft.editorDataList.size() - 1;
        EditorData data = draft.editorDataList.get(lastIndex);
        Annotatios newTopic = new Annotatios();
        String source = "#" + topicTitle + "# ";
        newTopic.setName(topicTitle);
        newTopic.setTopicId(topicId);
        newTopic.setType(2);
        newTopic.setEnd(source.length() - 1);
        List<Annotatios> annotatios = new ArrayList<>();
        annotatios.add(newTopic);
        data.annotatios = annotatios;
        data.source = source;
        data.curIndex = source.length();

        draft.index = lastIndex;
    }

    /**
     * Skipped until the editor view exists. The fragment's rejected set is copied into the draft
     * so the flags are saved along with the content; the write runs on io and its callbacks on the
     * main thread.
     */
    private void saveDraft(final boolean finish) {
        if (richEditor == null) {
            return;
        }
        NoteDraft draft = richEditor.getDraft();
        // A copy of the fragment's set is assigned to the draft, so the rejection flags are saved
        // along with the content.
        draft.violateImages = new HashSet<>(violateImages);
        DraftUtil.saveNoteDraft(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(draft1 -> onDraftSaved(finish, draft1), e -> onDraftSaveError(finish, e));
    }

    /**
     * Only finish matters here: the activity closes after the back-dialog's keep path.
     */
    private void onDraftSaved(boolean finish, NoteDraft draft) throws Exception {
        if (finish) {
            finishActivity();
        }
    }

    /**
     * A failed save clears the cached draft, and the activity still closes when requested, so the
     * keep path never leaves the user stuck.
     */
    private void onDraftSaveError(boolean finish, Throwable e) throws Exception {
        DraftUtil.clearDraftCache();
        if (finish) {
            finishActivity();
        }
    }

    /**
     * Only CommunityCreateSuccessData is handled. A pre-post event hides the progress dialog. With
     * an error, the rejected set is replaced by the server's set when one is given, the editor
     * marks matching images, and the draft is saved. A pre-post event with no error disables the
     * pause save and finishes the activity with RESULT_OK and the built draft.
     */
    @Override
    public void onStoreChange(@NonNull String eventName, @NonNull FluxData.OnNotifyData event) {
        if (event instanceof CommunityCreateSuccessData) {
            Activity activity = getActivity();
            CommunityCreateSuccessData successData = (CommunityCreateSuccessData) event;
            if (successData.isPrePost()) {
                toggleProgress(false);
            }
            if (successData.getThrowable() != null) {
                Timber.e("post ugc error on NoteCreateFragment  " + successData.getThrowable().toString());
                Set<String> violate = successData.getViolateImages();
                if (violate != null) {
                    violateImages.clear();
                    violateImages.addAll(violate);
                    richEditor.matchViolateImages(violateImages);
                }
                saveDraft(false);
                return;
            }
            if (successData.isPrePost()) {
                if (activity == null) {
                    return;
                }
                saveOnPause = false;
                Intent intent = new Intent();
                intent.putExtra("draft", postNoteDraft);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Runs directly from onPictureClick or, through EasyPermissions, after code 125 is granted.
     * Slots are recomputed and capped at 30; for example 5 images in the editor allow picking 25.
     * The picker result returns with code 4097.
     */
    @AfterPermissionGranted(125)
    public void onPermissionGranted() {
        int imageAvailable = this.maxImageCount - richEditor.getImageCount();
        if (imageAvailable <= 0) {
            ToastUtil.showToastInMiddle(getActivity(), getString(R.string.note_image_out, maxImageCount));
        } else {
            if (imageAvailable > 30) {
                imageAvailable = 30;
            }
            GalleryUtil.ChooseGalleryRequest galleryRequest = new GalleryUtil.ChooseGalleryRequest(requireActivity(), 4097, null, imageAvailable);
            GalleryUtil.INSTANCE.chooseImages(galleryRequest);
        }
    }

    /**
     * Each picked path becomes a ReviewedGridImage flagged when it is in the rejected set.
     */
    public void onMediaSelectedEvent(List<String> list) {
        if (list != null) {
            richEditor.addPhoto(toReviewedImages(list));
        }
    }

    private List<ReviewedGridImage> toReviewedImages(List<String> modules) {
        List<ReviewedGridImage> convertedImages = new ArrayList<>(modules.size());
        for (String path : modules) {
            boolean hasViolate = violateImages.contains(path);
            convertedImages.add(new ReviewedGridImage(path, "NOTE", hasViolate));
        }
        return convertedImages;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * gallery request
     */
    @AfterPermissionGranted(102)
    private void launchGallery() {
        GalleryUtil.ChooseGalleryRequest galleryRequest = new GalleryUtil.ChooseGalleryRequest(requireActivity(), 256, null, 1);
        GalleryUtil.INSTANCE.chooseImages(galleryRequest);
    }

    /**
     * camera request
     */
    @AfterPermissionGranted(101)
    private void launchCamera() {
        NPermissions.createFromFragment(this)
                .addPermissionNames(Manifest.permission.CAMERA)
                .requestPermissions(new IPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(PEContext.getContext().getPackageManager()) != null) {
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                uri = getNewImageUri(NoteCreateFragment.this);
                            } else {
                                File file = null;
                                try {
                                    file = createImageFileFor(NoteCreateFragment.this);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (file != null) {
                                    cameraPath = file.getAbsolutePath();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(PEContext.getContext(), PEContext.getContext().getPackageName() + ".fileprovider", file);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                }
                            }
                            cameraUri = uri;
                            if (uri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, requestCamera);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean hasForeverDeniedPermissions) {
                        ToastUtil.showToastInMiddle(getActivity(), R.string.camera_permission_need);
                    }
                });
    }

    /**
     * Hides whatever is in the community container, adds an instance of the class tagged by its
     * simple name when none exists, and puts the change on the back stack; commitAllowingStateLoss
     * lets it run after state is saved, and any exception is printed and dropped.
     */
    private void showFragmentByClass(Class clazz) {
        try {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            int containerId = R.id.community_base_fragment_layout;
            Fragment current = manager.findFragmentById(containerId);
            if (current != null) {
                transaction.hide(current);
            }
            Fragment target = manager.findFragmentByTag(clazz.getSimpleName());
            if (target == null) {
                transaction.add(containerId, (Fragment) clazz.newInstance(), clazz.getSimpleName());
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static helpers reach private members of the given instance; showTopicSearch, initView
     * and the camera code call some of them from anonymous classes and lambdas.
     */
    public static void callGallery(NoteCreateFragment thiz) {
        thiz.launchGallery();
    }

    public static void callCamera(NoteCreateFragment thiz) {
        thiz.launchCamera();
    }

    public static File createImageFileFor(NoteCreateFragment thiz) throws IOException {
        return thiz.createImageFile();
    }

    public static Uri getNewImageUri(NoteCreateFragment thiz) {
        return thiz.createMediaUri();
    }

    public static void saveToGalleryFor(NoteCreateFragment ng, File file) {
        ng.saveToGallery(file);
    }

    public static void startPoiSearch(NoteCreateFragment ng) {
        ng.startPoiSearchWithLocation();
    }

    public static void setWindowAlphaFor(NoteCreateFragment ng, float alpha) {
        ng.setWindowAlpha(alpha);
    }

    public static Uri getCameraUri(NoteCreateFragment nc) {
        return nc.cameraUri;
    }

    public static String getCameraPath(NoteCreateFragment nc) {
        return nc.cameraPath;
    }

    public static Uri setCameraUri(NoteCreateFragment nc, Uri uri) {
        nc.cameraUri = uri;
        return uri;
    }

    public static String setCameraPath(NoteCreateFragment nc, String cp) {
        nc.cameraPath = cp;
        return cp;
    }

    public static Liteav getLiteav(NoteCreateFragment ntc) {
        return ntc.liteav;
    }

    public static boolean isAtFromKeyboard(NoteCreateFragment nc) {
        return nc.atFromKeyboard;
    }

    public static boolean setPendingVideoRecord(NoteCreateFragment ntc, boolean p) {
        ntc.pendingVideoRecord = p;
        return p;
    }

    public static RichEditor getRichEditor(NoteCreateFragment nc) {
        return nc.richEditor;
    }

    public static PopupWindow getPopupWindow(NoteCreateFragment nc) {
        return nc.popupWindow;
    }

    /**
     * The dialog is destroyed on dismiss. A selected topic is added to the editor using the
     * keyboard-or-button origin recorded by onTopicClick.
     */
    private void showTopicSearch() {
        TrackerEvent.sendEvent(getContext(), "peapp_momentedit_topic_click",new HashMap<String,Object>(){{
            put("momenttype", "2");
        }});
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .isLightStatusBar(true)
                .asCustom(new TopicSearchDialog(getContext(), new TopicSearchDialog.ITopicSearchDialog() {
                    @Override
                    public void topicSelected(@NonNull FeedTopicAnnotationsData data) {
                        if (data == null) {
                            return;
                        }
                        getRichEditor(NoteCreateFragment.this).addTopic(data.getPost_topic_id(), data.getTopic_title(), isAtFromKeyboard(NoteCreateFragment.this));
                    }
                })).show();
    }


    /**
     * With fine location granted, the search opens from the location observer with the current
     * city code and location, or with nulls when the value is null; without the permission it
     * opens at once with nulls. Either way the result comes back with requestPoi.
     */
    private void startPoiSearchWithLocation() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        SystemUtils.hideSoftInput(activity);
        boolean hasPermission = EasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasPermission) {
            LocationUtilV2.getLocationLiveData(activity).observe(this, new Observer<LocationUtilV2.CurrentLocation>() {
                @Override
                public void onChanged(LocationUtilV2.CurrentLocation currentLocation) {
                    String city = null;
                    String location = null;
                    if (currentLocation != null) {
                        city = currentLocation.getCityCode();
                        location = currentLocation.getLocation();
                    }
                    PoisearchActivity.Companion.launchForResultFromFragment(activity, NoteCreateFragment.this, requestPoi, city, location, hasPermission);
                }
            });
        } else {
            PoisearchActivity.Companion.launchForResultFromFragment(activity, this, requestPoi, null, null, hasPermission);
        }
    }

    // 创建图片文件
    private File createImageFile() throws IOException {
        // 获取系统当前时间
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // 获取外部存储中应用的图片目录
        File parent = PEContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Creates only the last directory level; the file itself is not created here, only named
        // with the timestamp and no extension.
        if (!parent.exists()) {
            parent.mkdir();
        }
        // 在该目录中创建
        File file = new File(parent, timeStamp);
        // Returns null when storage is not mounted; launchCamera then has no URI and does not
        // start the camera.
        String fileStatus = EnvironmentCompat.getStorageState(file);
        // 判断存储设备是否准备完毕
        if (!Environment.MEDIA_MOUNTED.equals(fileStatus)) {
            return null;
        } else {
            return file;
        }
    }

    // 创建图片插入存储设备之后返回的地址，方便在返回时对图片进行处理
    private Uri createMediaUri() {
        ContentValues imageContentValue = new ContentValues();
        ContentResolver resolver = PEContext.getContext().getContentResolver();
        // Inserts an empty row into external images when storage is mounted and into internal
        // images otherwise; the camera writes into the returned URI.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValue);
        } else {
            return resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, imageContentValue);
        }
    }

    /**
     * Before KitKat a media-mounted broadcast rescans storage; from KitKat on a JPEG row with the
     * file path is inserted and a scan broadcast is sent for the file. Any exception is swallowed,
     * so the crop step in the caller continues either way.
     */
    private void saveToGallery(File file) {
        try {
            Context context = PEContext.getContext();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.nio.pe.niopower.fileprovider", file);
                } else {
                    uri = Uri.parse("file://" + file.getAbsolutePath());
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClusterInput(int annotationType) {
        // 77: '@' key, 18: '#' key
        if (annotationType == 77) {
            // The null view marks the mention or topic as coming from typed input.
            onAtClick(null);
        } else if (annotationType == 18) {
            onTopicClick(null);
        }
    }

    @Override
    public void onCoverChange() {
        SystemUtils.hideSoftInput(getActivity());
        showCoverPopup(R.layout.article_picture_selector, new IOnClick() {
            @Override
            public void onClick(int type) {
                if (type == R.id.picture_opt_camera) {
                    PermissionUtil.INSTANCE.showCameraRation(NoteCreateFragment.this, 101, () -> {
                        openCamera();
                        return null;
                    });
                } else if (type == R.id.picture_opt_gallery) {
                    PermissionUtil.INSTANCE.showCameraAndStorageRation(NoteCreateFragment.this, 102, () -> {
                        openGallery();
                        return null;
                    });
                }
                if (getPopupWindow(NoteCreateFragment.this) != null && getPopupWindow(NoteCreateFragment.this).isShowing()) {
                    getPopupWindow(NoteCreateFragment.this).dismiss();
                }
            }
        });
    }

    /**
     * Block 0 supplies the title text and image. The first later block with non-empty text becomes
     * the body, with its annotations converted to FeedAnnotationsData; for blocks [title, "", "hi
     * #x#"] the body comes from block 2. With no such block the body is empty and the annotations
     * null, and a list of one block or fewer leaves postNoteDraft unchanged.
     */
    private void buildPostDraft() {
        List<EditorData> list = richEditor.getData();
        if (list != null && list.size() > 1) {
            EditorData titleData = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                String source = list.get(i).source;
                if (!TextUtils.isEmpty(source)) {
                    List<FeedAnnotationsData> albums = null;
                    List<Annotatios> annotations = list.get(i).annotatios;
                    // The list stays null when there are no annotations, and the loop below then
                    // adds nothing.
                    if (!annotations.isEmpty()) {
                        albums = new ArrayList<>();
                    }
                    for (Annotatios bean : annotations) {
                        FeedAnnotationsData album = new FeedAnnotationsData(bean.getType(), bean.getName(), bean.getUserId(),
                                bean.getTopicId(), bean.getStart(), bean.getEnd());
                        albums.add(album);
                    }

                    postNoteDraft = new PostNoteDraft(titleData.source, titleData.image, source, albums);
                    return;
                }
            }
            postNoteDraft = new PostNoteDraft(titleData.source, titleData.image, "", null);
        }
    }
}
