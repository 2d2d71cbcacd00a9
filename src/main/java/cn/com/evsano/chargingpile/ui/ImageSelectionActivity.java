/*
 * Lets the user collect up to nine photos for a charging-pile group and hand them back to the
 * caller. The caller launches it through start with any existing paths. initView binds the
 * navigation bar and GridImageListView, then initData fills the grid and registers with the
 * feedback store, which onDestroy unregisters. Tapping the add cell checks permissions and opens
 * the Matisse picker, whose paths return in onActivityResult and are merged into the grid; tapping
 * an image opens a viewer. Confirm sends the grid's paths back with RESULT_OK, while onStoreChange
 * and handleFeedbackResult handle feedback submissions.
 */
package cn.com.evsano.chargingpile.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;
import cn.com.evsano.chargingpile.flux.data.FeedbackSubmitSuccessEvent;
import cn.com.evsano.chargingpile.flux.feedback.FeedBackFluxController;
import cn.com.evsano.chargingpile.ui.feedback.GridImageListView;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;
import com.nio.pe.niopower.niopowerlibrary.base.flux.IStoreChange;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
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

import utils.ListUtils;

public class ImageSelectionActivity extends TransBaseActivity implements IStoreChange {
    public static final String KEY_FEEDBACK_GROUP_ID = "key_feedback_group_id";
    public static final String KEY_FEEDBACK_ACTIVITY_ID= "key_feedback_activity_id";
    public static final String KEY_FEEDBACK_TEMPLATE = "key_feedback_template";
    /**
     * Equals 1, the same value as Activity.RESULT_FIRST_USER and distinct from RESULT_OK (-1), so
     * a caller can tell a successful feedback activity apart from a plain image confirmation.
     */
    public static final int RESULT_CODE_ACTIVITY_SUCCESS = 0x01;
    public static final String RESULT_FEEDBACK_ACTIVITY = "result_feedback_activity";

    /**
     * Key for the incoming path list only; returnSelectedImages answers under "imageList", which
     * is a different key.
     */
    public static final String KEY_IMAGE_LIST = "image_list";
    /**
     * Cap on the grid size; the picker is only allowed the remaining slots, so 4 existing images
     * leave room for 5 more.
     */
    private final int maxImageCount = 9;

    public GridImageListView imageListView;

    public String feedbackGroupId;
    public String feedbackActivityId;

    /**
     * Returns true only when camera, read-storage and write-storage permissions are all granted.
     * Otherwise it shows a rationale whose callback requests them with code 125, and returns false
     * at once, so the current add tap ends and the user must tap again after granting.
     */
    @SuppressLint("RestrictedApi")
    private boolean hasPermissions() {

        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)){
            return true;
        }
        // explain why the permissions are needed, then request them
        PermissionUtil.INSTANCE.showRational(ImageSelectionActivity.this, getString(R.string.niopower_record_image_permission_notice), new PermissionUtil.IRationalCallback() {
            @Override
            public void callback() {
                PermissionHelper.newInstance(ImageSelectionActivity.this).directRequestPermissions(125, perms);
            }
        });
        return false;
    }

    private void initData(){
        // Registered here and removed in onDestroy, so store events reach onStoreChange for as
        // long as the activity lives.
        FeedBackFluxController.getFeedbackStore().addListener(this);

        Intent intent = getIntent();
        // start does not set these two extras, so for that launch path both stay null, and
        // handleFeedbackResult then finishes without matching any activity.
        feedbackGroupId = intent.getStringExtra(KEY_FEEDBACK_GROUP_ID);
        feedbackActivityId = intent.getStringExtra(KEY_FEEDBACK_ACTIVITY_ID);

        // Filling the grid needs imageListView, which is why onCreate calls initView before
        // initData.
        ArrayList<String> images = getIntent().getStringArrayListExtra(KEY_IMAGE_LIST);
        if (images != null && images.size() > 0) {
            String[] array = new String[images.size()];
            this.imageListView.setImages(images.toArray(array));
        }
    }

    private void initView(){
        CommonNavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        navigationBarView.setOptTextVisibility(true);
        navigationBarView.setOptText("确认");
        navigationBarView.setTitle("桩群照片");
        navigationBarView.setBackListener(locals->onBackClick(locals));
        navigationBarView.setOptTextListener(locals->onOptClick(locals));

        imageListView = findViewById(R.id.charging_pile_grid_image);
        // IGridEvent implements both the image-tap and add-cell listener interfaces of the grid.
        imageListView.setOnItemChildClickListener(new IGridEvent());
    }

    /**
     * Passes the current paths under KEY_IMAGE_LIST and starts for a result. The caller receives
     * it in its onActivityResult with this requestCode and an "imageList" extra.
     */
    public static void start(Activity from, int requestCode, ArrayList<String> imageList){
        Intent intent = new Intent(from, ImageSelectionActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, imageList);
        from.startActivityForResult(intent, requestCode);
    }


    //-----click action start----
    private void onBackClick(View view){
        onBackPressed();
    }
    //-----click action end----

    private void appendImages(List<String> images) {
        // There is nothing to merge when the picker returned no paths.
        if (images == null || images.isEmpty()) {
            return;
        }
        // New paths are appended to the grid's current list, and ListUtils.distinct drops
        // duplicates before the grid is reset, so picking a photo already shown does not add it
        // twice.
        List<String> imageList = imageListView.getImages();
        imageList.addAll(images);

        imageList = ListUtils.INSTANCE.distinct(imageList);
        String[] array = new String[images.size()];
        this.imageListView.setImages(imageList.toArray(array));
    }

    public class IGridEvent implements GridImageListView.OnItemChildClickListener,
            GridImageListView.OnAddItemChildClickListener {

        private IGridEvent() {
        }

        @Override
        public void onItemChildClick(View view, int position) {
            List<String> imageList = imageListView.getImages();
            // Guards against a position past the list, for example position 3 with only 3 images,
            // before the viewer opens.
            if (imageList == null || imageList.size() <= position) {
                return;
            }
            // The viewer gets its own ArrayList copy of the paths and starts at the tapped index.
            ArrayList<String> previewList = new ArrayList<>(imageList);
            GalleryFinal.Companion.create(ImageSelectionActivity.this).startPictureViewer(previewList, position);
        }

        @Override
        public void onAddItemChildClick(View view, int position) {
            List<String> imageList = imageListView.getImages();
            // The picker is not opened without permissions; hasPermissions has already started the
            // request.
            if (!hasPermissions()) {
                return;
            }
            // The picker accepts images only, with numbered selection limited to the free slots,
            // in portrait. It offers a camera entry whose photos are stored through the given
            // FileProvider authority, and it returns under GalleryFinal's request code, which
            // onActivityResult matches.
            Matisse.from(ImageSelectionActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true).maxSelectable(maxImageCount - imageList.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.nio.pe.niopower.fileprovider"))
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(GalleryFinal.getRequestCode());

        }
    }

    /**
     * Shows errorMessage in a one-button alert; the button only dismisses the alert.
     */
    private void showErrorDialog(String errorMessage) {
        new CommonAlertDialog.Builder(ImageSelectionActivity.this)
                .setContent(errorMessage)
                .setSingleButtonRes(R.string.charging_force_closed_tip, (dialog, id)->dismissWarningDialog(dialog, id))
                .build().show();
    }

    /**
     * Static wrapper that dismisses the dialog; id is not used.
     */
    public static void dismissDialogAction(DialogInterface dialog, int id) {
        ImageSelectionActivity.dismissDialog(dialog, id);
    }

    private static void dismissDialog(DialogInterface dialog, int id){
        dialog.dismiss();
    }


    /**
     * Copies the grid's paths into an ArrayList so they can travel as a serializable extra, then
     * sets RESULT_OK and closes.
     */
    private void returnSelectedImages() {
        List<String> images = imageListView.getImages();
        ArrayList<String> selectedImages = new ArrayList<>();
        selectedImages.addAll(images);
        Intent intent = new Intent();
        intent.putExtra("imageList", selectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results the user confirmed are handled; cancelled results and other request
        // codes stop at the base class.
        if (requestCode == GalleryFinal.getRequestCode() && resultCode == RESULT_OK) {
            try{
                // A failure while reading paths or updating the grid is reported under the
                // "cat156" tag instead of crashing, and the grid keeps its earlier images.
                List<String> selectedFiles = Matisse.obtainPathResult(data);
                appendImages(selectedFiles);
            }catch (Exception e){
                TouchQos.reportThrowable("cat156", e);
            }
        }
    }

    private void onOptClick(View view){
        returnSelectedImages();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_image_selection);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListener in initData so the store stops calling this activity once it
        // is destroyed.
        FeedBackFluxController.getFeedbackStore().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions with this activity as receiver, so grant or denial
        // for request 125 can be dispatched.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStoreChange(@NonNull String storeKey, @NonNull FluxData.OnNotifyData data){
        // Only feedback submission events are handled, and the cast assumes this key always
        // carries a FeedbackSubmitSuccessEvent.
        if ("feedback_post_key".equals(storeKey)) {
            FeedbackSubmitSuccessEvent event = (FeedbackSubmitSuccessEvent) data;
            boolean success = event.mSuccess;
            FeedbackResponseData result = event.feedbackResponseData;
            // On failure the user gets a toast and loading is hidden; success goes to
            // showSuccessMessage.
            if (success){
                showSuccessMessage("反馈提交成功");
            }else{
                ToastUtil.showToast(ImageSelectionActivity.this, "提交失败");
                hideLoading();
            }
        }
    }

    private TextView createTagView() {
        // Inflated without a parent, so the layout_ attributes on the XML root are not applied.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.feedback_tag_view, null);
        return tv;
    }

    private void showSuccessMessage(String success){

    }

    /**
     * Finishes when there is no response, no activity id to look for, an empty result list, or no
     * entry whose activity_id matches. For the matching entry, "success" returns the whole
     * response with RESULT_CODE_ACTIVITY_SUCCESS. Any other status shows activity_message in a
     * dialog whose button finishes; if that message is empty, the screen stays open.
     */
    private void handleFeedbackResult(FeedbackResponseData response){
        if (response == null || TextUtils.isEmpty(this.feedbackActivityId)){
            finish();
            return;
        }
        List<FeedbackResponseData.ActivityResult> results = response.activity_result;
        if (results == null || results.size() <= 0){
            finish();
            return;
        }
        // Only the first entry with a matching activity_id is used, because the return after it
        // skips the rest.
        for (FeedbackResponseData.ActivityResult result:results){
            if (this.feedbackActivityId.equals(result.activity_id)){
                if (!"success".equals(result.activity_result)){
                    if (!TextUtils.isEmpty(result.activity_message)){
                        new CommonAlertDialog.Builder(this)
                                .setContent(result.activity_message)
                                .setSingleButtonRes(R.string.charging_force_closed_tip, (dialog, id)->onForceCloseConfirm(dialog, id))
                                .build().show();
                    }

                }else{
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_FEEDBACK_ACTIVITY, response);
                    setResult(RESULT_CODE_ACTIVITY_SUCCESS, intent);
                    finish();
                }
                return;
            }
        }
        finish();
    }

    //----click action start-----
    private void onForceCloseConfirm(DialogInterface dialog, int id){
        // Passes 0 instead of the button id; dismissDialog does not read the id.
        dismissDialog(dialog, 0);
        finish();
    }

    private void onDismissAndBack(DialogInterface dialog, int id){
        dismissDialog(dialog, id);
        onBackPressed();
    }

    /**
     * Static entry that dismisses the dialog and then runs the activity's back handling.
     */
    public static void dismissAndBack(ImageSelectionActivity activity, DialogInterface dialog, int id){
        activity.onDismissAndBack(dialog, id);
    }

    private static void dismissWarningDialog(DialogInterface dialog, int id){
        dialog.dismiss();
    }


    //----click action end-----

    private void clearState(){
    }

    private void showLoading(String message) {
    }

    private void hideLoading() {
    }

}
