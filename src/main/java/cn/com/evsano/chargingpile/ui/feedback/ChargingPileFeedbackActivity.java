/*
 * Feedback screen where a user rates a charging resource with stars, picks tags that depend on the
 * rating, writes optional text and attaches up to nine images. Submission checks the rating and
 * tags, builds a request with the group id, an optional order id and the vehicle id, and posts it
 * through the feedback flux controller. The store event then either shows a done state and closes
 * the screen with a success result, or returns it to idle with a toast. An idle, loading or done
 * state field decides what the back button does.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;
import cn.com.evsano.chargingpile.flux.data.FeedbackSubmitSuccessEvent;
import cn.com.evsano.chargingpile.flux.feedback.FeedBackFluxController;
import cn.com.evsano.chargingpile.ui.TagFlowViewWithEqualWidth;
import cn.com.evsano.chargingpile.viewmodel.ChargingPileFeedbackViewModel;
import cn.com.evsano.map.R;
import cn.com.evsano.map.databinding.ChargingPileFeedbackBinding;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager;
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackExperience;
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackTemplate;
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;
import com.nio.pe.niopower.niopowerlibrary.base.flux.IStoreChange;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView;
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog;
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal;
import com.nio.pe.niopower.niopowerlibrary.image.Glide4Engine;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.nio.pe.niopower.qos.TouchQos;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class ChargingPileFeedbackActivity extends CommonBaseActivity implements IStoreChange {


    /**
     * Request code passed to the image picker; onActivityResult only parses results that carry
     * this code.
     */
    public static final int GALLERY_REQUEST_CODE = 110;
    public static final String RESULT_FEEDBACK_ACTIVITY = "result_feedback_activity";
    /**
     * Result code set when the activity closes after a successful submission.
     */
    public static final int RESULT_CODE_FEEDBACK_SUCCESS = 1;
    public static final int RESULT_CODE_ACTIVITY_SUCCESS = 18;
    public static final int REQUEST_CODE_ACTIVITY = 16;
    public static final String KEY_FEEDBACK_TEMPLATE = "key_feedback_template";
    public static final String KEY_COMMENT_TYPE = "key_comment_type";
    public static final String KEY_FEEDBACK_GROUP_ID = "key_feedback_group_id";
    public static final String KEY_FEEDBACK_ORDER_ID = "key_feedback_order_id";
    /**
     * Supplies the tag set for each rating; while it is null, tags stay hidden whatever the
     * rating.
     */
    private FeedbackTemplate template;


    public GridImageListView imageList;
    public EditText contentInput;
    public String groupId;
    private ChargingPileFeedbackBinding binding;
    private ChargingPileFeedbackViewModel viewModel;

    public View loadingContent;
    public View progressBar;
    public View finishIcon;
    public TextView loadingMessage;
    public TagFlowViewWithEqualWidth tagContainer;
    public RatingBarView ratingBar;

    /**
     * Screen states: idle allows leaving, loading lasts while the request is in flight, and done
     * lasts from success until the activity closes.
     */
    private final int idleState = 0;
    private final int loadingState = 1;
    private final int doneState = 2;

    private int state = idleState;

    /**
     * Upper bound on attached images; the picker is opened for this count minus the images already
     * attached.
     */
    private final int maxImageCount = 9;
    /**
     * Zero means no star has been chosen yet; submit refuses to proceed until the change listener
     * stores a nonzero value.
     */
    public float rating = 0F;
    @Nullable
    private TrackerEventItem trackerEvent;
    public static final String KEY_EVENT = "event";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackerEvent = (TrackerEventItem) getIntent().getSerializableExtra(KEY_EVENT);
        binding = DataBindingUtil.setContentView(this, R.layout.charging_pile_feedback);
        viewModel = new ViewModelProvider(this).get(ChargingPileFeedbackViewModel.class);
        binding.setLifecycleOwner(this);
        // initData runs first because it registers the store listener and fills the view model
        // that submit reads later.
        initData();
        initView();
    }

    /**
     * Reads the template and comment type from the intent. Group comments keep only the group id;
     * order comments also store the order id in the view model's contact data; any other type
     * closes the screen. The comment type itself goes into the content data, which submit checks
     * to decide whether to send the order id.
     */
    private void initData() {
        // Paired with removeListener in onDestroy; without it, store events for this screen would
        // never arrive.
        FeedBackFluxController.getFeedbackStore().addListener(this);
        Intent intent = getIntent();
        template = (FeedbackTemplate) intent.getSerializableExtra(KEY_FEEDBACK_TEMPLATE);
        String commentType = intent.getStringExtra(KEY_COMMENT_TYPE);
        if ("group".equals(commentType)) {
            groupId = intent.getStringExtra(KEY_FEEDBACK_GROUP_ID);
        } else if ("order".equals(commentType)) {
            groupId = intent.getStringExtra(KEY_FEEDBACK_GROUP_ID);
            String orderId = intent.getStringExtra(KEY_FEEDBACK_ORDER_ID);
            viewModel.getContactData().setValue(orderId);
        } else {
            finish();
        }
        ChargingMapConfig.init(getApplicationContext());
        if (!TextUtils.isEmpty(commentType)) {
            viewModel.getContentData().setValue(commentType);
        }
    }

    /**
     * Binds views and listeners; the overlay's message starts hidden and is shown only by
     * showLoading or showSuccessMessage.
     */
    private void initView() {
        CommonNavigationBarView mNavigationBar = findViewById(R.id.navigation_bar);
        mNavigationBar.setOptTextVisibility(false);
        mNavigationBar.setBackListener(view -> onBackClick(view));
        imageList = binding.imageGrid;
        imageList.setOnItemChildClickListener(new IGridEvent());
        contentInput = findViewById(R.id.tv_charging_pile_feedback_content);
        loadingContent = findViewById(R.id.loading_content);
        loadingContent.findViewById(R.id.loading_message).setVisibility(View.GONE);
        // Setting a click listener makes the overlay clickable, so while it is visible it absorbs
        // taps meant for the form beneath it.
        loadingContent.setOnClickListener(view -> onLoadingClick(view));

        loadingMessage = loadingContent.findViewById(R.id.loading_message);
        finishIcon = loadingContent.findViewById(R.id.loading_finish);
        progressBar = loadingContent.findViewById(R.id.pb_load);

        tagContainer = findViewById(R.id.feedback_star_tag_container);
        ratingBar = findViewById(R.id.rating);
        findViewById(R.id.feedback_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                onSubmitClick(ChargingPileFeedbackActivity.this);
            }
        });
        ratingBar.setOnRatingChangeListener(ratingCount -> onRatingChanged(ratingCount));
        ratingBar.setClickable(true);
    }

    private static void onLoadingClick(View view) {
    }

    public static void onSubmitClick(ChargingPileFeedbackActivity activity) {
        activity.submit();
    }

    /**
     * Only the success result code goes back to the caller; no Intent carrying the response data
     * is attached.
     */
    private void finishWithResult(FeedbackResponseData feedbackResponseData) {
        setResult(RESULT_CODE_FEEDBACK_SUCCESS);
        finish();
    }

    private TextView createTagView() {
        return (TextView) LayoutInflater.from(this).inflate(R.layout.feedback_tag_view, null);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Rebuilds the tag row for the chosen star count. A zero rating is ignored, so the previous
     * value and tags stay. With a template, the experience for the rating decides the tags: none
     * hides the container; otherwise each tag becomes a TextView whose view tag holds the tag id
     * for submit to read back.
     */
    private void onRatingChanged(float ratingCount) {
        if (ratingCount == 0F) {
            return;
        }
        rating = ratingCount;
        if (template == null) {
            return;
        }
        FeedbackExperience feedbackExperience = template.getFeedBackExperience(rating);

        if (feedbackExperience == null) {
            return;
        }

        if (feedbackExperience.tags == null || feedbackExperience.tags.size() <= 0) {
            tagContainer.removeAllViews();
            tagContainer.setVisibility(View.GONE);
            return;
        }

        // Old tags are removed first, so a selection made under the previous rating does not carry
        // over.
        tagContainer.removeAllViews();
        for (FeedbackExperience.Tag tagEntry : feedbackExperience.tags) {
            TextView tView = createTagView();
            tView.setTag(tagEntry.id);
            tView.setText(tagEntry.name);
            tagContainer.addView(tView);
        }
        tagContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Merges the picked paths with those already shown, new picks first, e.g. existing [a, b] plus
     * picked [c] gives [c, a, b]. Empty or null picks leave the grid unchanged.
     */
    private void onMediaSelected(ArrayList<String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        List<String> originImages = imageList.getImages();
        if (originImages != null && originImages.size() > 0) {
            data.addAll(originImages);
        }
        imageList.setImages(data.toArray(new String[data.size()]));
    }

    /**
     * Handles grid taps: the add cell opens the image picker after permission checks, and an image
     * cell opens a viewer at that index.
     */
    public class IGridEvent implements GridImageListView.OnItemChildClickListener, GridImageListView.OnAddItemChildClickListener {

        private IGridEvent() {
        }

        @Override
        public void onAddItemChildClick(View view, int id) {
            // All three permissions must be held; if any is missing, a rationale is shown and then
            // all three are requested with code 125.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (EasyPermissions.hasPermissions(ChargingPileFeedbackActivity.this, permissions)) {
                int maxChooseCount = maxImageCount;
                List<String> origin = imageList.getImages();
                if (origin != null && origin.size() > 0) {
                    // Limits the picker to the free slots, e.g. 4 attached images give 9 - 4 = 5
                    // more.
                    maxChooseCount = maxImageCount - origin.size();
                }
                Matisse.from(ChargingPileFeedbackActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(maxChooseCount)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.nio.pe.niopower.fileprovider"))
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(GALLERY_REQUEST_CODE);
            } else {
                PermissionUtil.INSTANCE.showRational(ChargingPileFeedbackActivity.this, getString(R.string.niopower_record_image_permission_notice), new PermissionUtil.IRationalCallback() {
                    @Override
                    public void callback() {
                        PermissionHelper.newInstance(ChargingPileFeedbackActivity.this).directRequestPermissions(125, permissions);
                    }
                });
            }
        }

        @Override
        public void onItemChildClick(View view, int id) {
            // The id is used as an index into the image list; an id at or beyond the list size is
            // ignored.
            List<String> data = imageList.getImages();
            if (data == null || data.size() <= id) {
                return;
            }
            GalleryFinal.Companion.create(ChargingPileFeedbackActivity.this)
                    .withJustPreview(false)
                    .startPictureViewer((ArrayList<String>) data, id);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Calls the superclass back handling directly, bypassing this class's override and its
     * unsaved-content check.
     */
    private void confirmExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are parsed only for the gallery request when data is present; a parse
        // failure is reported instead of crashing the screen.
        if (GALLERY_REQUEST_CODE == requestCode && data != null) {
            try {
                List<String> pathList = Matisse.obtainPathResult(data);
                onMediaSelected(new ArrayList<>(pathList));
            } catch (Exception e) {
                TouchQos.reportThrowable("cat141", e);
            }
        }
    }

    private void onFeedbackSuccess(FeedbackResponseData data) {
        finishWithResult(data);
    }

    private static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Enters the loading state, so back presses do nothing until the store reports the outcome.
     */
    private void showLoading(String msg) {
        this.state = loadingState;
        loadingMessage.setText(msg);
        loadingMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        finishIcon.setVisibility(View.GONE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    /**
     * Enters the done state with the finish icon in place of the progress bar; back stays blocked
     * until the activity closes.
     */
    private void showSuccessMessage(String msg) {
        this.state = doneState;
        loadingMessage.setText(msg);
        loadingMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        finishIcon.setVisibility(View.VISIBLE);
        loadingContent.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingContent.setVisibility(View.GONE);
    }

    /**
     * Back is ignored while loading or done. When idle, the screen closes at once only if no
     * images and no text have been entered; otherwise a confirm dialog offers cancel or exit, and
     * exit goes through confirmExit.
     */
    @Override
    public void onBackPressed() {
        if (this.state == loadingState) {
            return;
        }
        if (this.state == doneState) {
            return;
        }

        if (this.state == idleState) {
            boolean imagesEmpty = imageList.getImages().isEmpty();
            boolean contentEmpty = TextUtils.isEmpty(contentInput.getText().toString());
            if (imagesEmpty && contentEmpty) {
                super.onBackPressed();
            } else {
                new CommonAlertDialog.Builder(this)
                        .setContent("未提交的内容将不会被保存，是否继续退出")
                        .setLeftButtonRes(R.string.cancel, (dialogInterface, which) -> dismissDialog(dialogInterface, which))
                        .setRightButton("继续退出", (dialogInterface, which) -> confirmExit(dialogInterface, which))
                        .build()
                        .show();
            }
        }
    }

    /**
     * Checks that a rating is set and at least one tag is selected, showing an alert and stopping
     * if not. It then enters the loading state and posts the request; the result arrives later
     * through onStoreChange.
     */
    private void submit() {
        String content = "";
        // Any failure reading the text leaves content empty, which the tag fallback below then
        // fills.
        try {
            content = contentInput.getText().toString().trim();
        } catch (Exception exception) {

        }
        if (rating == 0F) {
            showAlert("请点击星星进行评分");
            return;
        }

        if (tagContainer.getSelectedChildView().size() == 0) {
            showAlert("请至少选择一个标签");
            return;
        }


        if (rating == 0F) {
            hideLoading();
            return;
        }
        List<String> images = imageList.getImages();

        showLoading("正在提交");

        List<String> selectedTast = new ArrayList<>();
        List<String> selectedTagNames = new ArrayList<>();

        // Each selected tag view carries its id in its view tag and its display name as its text.
        for (View tagView : tagContainer.getSelectedChildView()) {
            selectedTast.add((String) tagView.getTag());
            if (tagView instanceof TextView) {
                selectedTagNames.add(((TextView) tagView).getText().toString());
            }
        }
        // With no typed text, the selected tag names become the content, e.g. tags A and B give
        // "A,B".
        if (TextUtils.isEmpty(content)) {
            content = TextUtils.join(",", selectedTagNames);
        }
        FeedbackRequestData postData = new FeedbackRequestData(groupId, content, images);
        postData.setRating(rating);
        if (selectedTast.size() > 0) {
            postData.setTag(selectedTast);
        }
        // The vehicle id is sent only when a selected car exists and has a non-empty id.
        UserCarInfo carInfo = VehicleManager.Companion.getSelectedCar(this);
        if (carInfo != null && !TextUtils.isEmpty(carInfo.getVehicleId())) {
            postData.setVehicleId(carInfo.getVehicleId());
        }

        // The content data holds the comment type from the intent; only order comments attach the
        // order id stored in the contact data.
        if ("order".equals(viewModel.getContentData().getValue())) {
            postData.setOrderId(viewModel.getContactData().getValue());
        }

        FeedBackFluxController.postFeedback(postData);

        // Without a tracking item from the intent, a generic submit click event is sent.
        if (trackerEvent == null) {
            TrackerEvent.sendEvent("submitCommentBtn_click", "resourceDetail");
        } else {
            trackerEvent.copyForJava("submitCommentBtn_click").sendEvent();
        }

    }

    private void showAlert(String message) {
        new CommonAlertDialog.Builder(this)
                .setContent(message)
                .setSingleButtonRes(R.string.charging_force_closed_tip, (dialogInterface, which) -> onDismissClick(dialogInterface, which))
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        FeedBackFluxController.getFeedbackStore().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions so its callbacks see the request made from the
        // rationale dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reacts only to the feedback post event. On success it shows the done state, then after 300
     * ms sets the success result and finishes. On failure it returns to idle so the form can be
     * edited or left, shows the error's message or a default text, and hides the overlay.
     */
    @Override
    public void onStoreChange(@NonNull String type, @NonNull FluxData.OnNotifyData data) {
        if ("feedback_post_key".equals(type)) {
            FeedbackSubmitSuccessEvent mData = (FeedbackSubmitSuccessEvent) data;
            FeedbackResponseData mFeedbackResponse = mData.feedbackResponseData;
            if (mData.mSuccess) {
                showSuccessMessage("反馈提交成功");
                loadingContent.postDelayed(() -> onFeedbackSuccess(mFeedbackResponse), 300);
            } else {
                this.state = idleState;
                String defaultMsg = "提交失败";
                Throwable mThrowable = mData.mThrowable;
                if (mThrowable != null && !TextUtils.isEmpty(mThrowable.getMessage())) {
                    defaultMsg = mData.mThrowable.getMessage();
                }
                ToastUtil.showToast(this, defaultMsg);
                hideLoading();
            }
        }
    }

}
