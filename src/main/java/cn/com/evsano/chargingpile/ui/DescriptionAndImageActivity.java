/*
 * Lets the user edit a free-text description and, optionally, a grid of image paths, then hands
 * both back to the caller. Callers launch it through start, which packs the title, hint, image-row
 * flag, initial images, description and length limit into intent extras. onCreate reads those
 * extras back through initView and then initData. Tapping a picture opens a viewer, the add
 * handler opens the Matisse picker after a permission check, and picked paths come back through
 * onActivityResult and are merged into the grid. Confirm returns the text and paths with
 * RESULT_OK.
 */
package cn.com.evsano.chargingpile.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.ui.feedback.GridImageListView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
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

// 描述与图片
public class DescriptionAndImageActivity extends TransBaseActivity {

    /**
     * Public so the caller can read the result; the same two keys carry the initial description
     * and images in, so input and output share one name each.
     */
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_IMAGE_LIST = "image_list";


    /**
     * Written only by start and read only in initView and initData.
     */
    private static String KEY_TITLE = "title";
    private static String KEY_HINT = "hint";
    private static String KEY_MAX_LENGTH = "max_length";
    private static String KEY_SHOW_IMAGE_SELECTION = "show_image_selection";

    /**
     * The grid is the one holder of image paths: initData seeds it, appendImages merges into it
     * and onConfirmClick reads it.
     */
    private GridImageListView imageListView;
    private TextView hintView;
    private EditText descriptionView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_description_and_image);
        // initView must run first, since initData uses descriptionView and imageListView, which
        // are only looked up there.
        initView();
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome of the request made in checkPermissions (code 125) to EasyPermissions,
        // with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initView() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        String hint = getIntent().getStringExtra(KEY_HINT);
        // Defaults to false, so the image row stays hidden unless the caller asks for it.
        boolean showImageSelection = getIntent().getBooleanExtra(KEY_SHOW_IMAGE_SELECTION, false);

        CommonNavigationBarView mNavigationBar = findViewById(R.id.navigation_bar);
        LinearLayout llContainerImageSelection = findViewById(R.id.ll_image_selection);
        if (showImageSelection) {
            llContainerImageSelection.setVisibility(View.VISIBLE);
        } else {
            llContainerImageSelection.setVisibility(View.GONE);
        }
        imageListView = findViewById(R.id.charging_pile_grid_image);
        imageListView.setOnItemChildClickListener(new IGridEvent());
        hintView = findViewById(R.id.tv_image_hint);
        String textHint = "提示：可拍摄" + title + "照片";
        hintView.setText(textHint);
        descriptionView = findViewById(R.id.et_description);
        // A missing or empty hint keeps the hint set in the layout.
        if (!TextUtils.isEmpty(hint)) {
            descriptionView.setHint(hint);
        }

        mNavigationBar.setOptTextVisibility(true);
        mNavigationBar.setOptText("确认");
        mNavigationBar.setTitle(title);
        // Back sets no result, so unlike confirm it returns no description or images in data.
        mNavigationBar.setBackListener(this::onBackClick);
        mNavigationBar.setOptTextListener(this::onConfirmClick);
    }

    /**
     * Handles taps from the image grid: a tap on a picture opens the viewer, and the add handler
     * opens the picker.
     */
    public class IGridEvent implements GridImageListView.OnItemChildClickListener, GridImageListView.OnAddItemChildClickListener {
        private IGridEvent() {}

        @Override
        public void onItemChildClick(View view, int position) {
            List<String> prepareViewImages = imageListView.getImages();
            // Drops taps outside the current list, e.g. with 3 images, position 3 returns here.
            if (prepareViewImages == null || prepareViewImages.size() <= position) {
                return;
            }
            if (prepareViewImages.size() <= position) {
                return;
            }
            GalleryFinal.Companion.create(DescriptionAndImageActivity.this)
                    .startPictureViewer(new ArrayList<>(prepareViewImages), position);

        }

        @Override
        public void onAddItemChildClick(View view, int position) {
            List<String> prepareViewImages = imageListView.getImages();
            // With permissions missing, this tap does not open the picker; checkPermissions has
            // already started the rationale and request flow.
            if (!checkPermissions()) {
                return;
            }
            Matisse.from(DescriptionAndImageActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(maxImageCount - prepareViewImages.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.nio.pe.niopower.fileprovider"))
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(GalleryFinal.getRequestCode());
        }
    }

    @SuppressLint("RestrictedApi")
    private boolean checkPermissions() {
        String[] perms = new String[]{
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // hasPermissions is true only if every permission in perms is granted.
        if (!EasyPermissions.hasPermissions(this, perms)) {

            // The rationale is shown first and the system request is made only from its callback;
            // false is returned at once without waiting for the dialog.
            PermissionUtil.INSTANCE.showRational(this, getString(R.string.niopower_record_image_permission_notice), new PermissionUtil.IRationalCallback() {
                @Override
                public void callback() {
                    PermissionHelper permissionHelper = PermissionHelper.newInstance(DescriptionAndImageActivity.this);
                    permissionHelper.directRequestPermissions(125, perms);
                }
            });

            return false;
        }
        return true;
    }

    // 返回按钮点击监听
    private void onBackClick(View view) {
        onBackPressed();
    }

    // 确认按钮点击监听
    private void onConfirmClick(View view) {
        List<String> images = imageListView.getImages();
        // Copied into an ArrayList so the extra can be read back as a string list by the caller.
        ArrayList<String> imageList = new ArrayList<>();
        imageList.addAll(images);
        Intent data = new Intent();
        data.putExtra(KEY_DESCRIPTION, descriptionView.getText().toString());
        data.putExtra(KEY_IMAGE_LIST, imageList);
        DescriptionAndImageActivity.this.setResult(Activity.RESULT_OK, data);
        DescriptionAndImageActivity.this.finish();
    }

    private void initData() {

        ArrayList stringArrayListExtra = getIntent().getStringArrayListExtra(KEY_IMAGE_LIST);
        String description = getIntent().getStringExtra(KEY_DESCRIPTION);
        // 0 means no limit; a positive value adds a LengthFilter, e.g. 200 caps the text at 200
        // characters.
        int maxLength = getIntent().getIntExtra(KEY_MAX_LENGTH, 0);
        if (maxLength > 0) {
            descriptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // A null or empty list leaves the grid as the layout built it.
        if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
            List<String> prepareViewImages = stringArrayListExtra;
            imageListView.setImages(prepareViewImages.toArray(new String[prepareViewImages.size()]));
        }
        // Runs after the filter is installed, so a preset description longer than maxLength is cut
        // to the limit.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
    }


    /**
     * Static accessor that gives code outside the activity the grid view.
     */
    public static GridImageListView getImageListView(DescriptionAndImageActivity activity) {
        return activity.imageListView;
    }

    private void appendImages(List<String> resultList) {
        // A null or empty pick leaves the grid untouched.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }

        List<String> prepareViewImages = imageListView.getImages();
        prepareViewImages.addAll(resultList);
        // Duplicates are removed, so choosing a path that is already shown does not add it twice.
        prepareViewImages = ListUtils.INSTANCE.distinct(prepareViewImages);
        // toArray allocates a larger array when the merged list is longer than resultList, so the
        // array's size does not limit how many images are set.
        imageListView.setImages(prepareViewImages.toArray(new String[resultList.size()]));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picker are handled; a cancelled pick changes nothing.
        if (requestCode == GalleryFinal.getRequestCode() && resultCode == Activity.RESULT_OK) {
            try {
                appendImages(Matisse.obtainPathResult(data));
            } catch (Exception e) {
                // Any exception from reading the picker result or updating the grid is reported
                // through TouchQos instead of ending the activity.
                TouchQos.reportThrowable("cat153", e);
            }
        }
    }

    public static void start(Activity activity,
                             int requestCode,
                             String description,
                             ArrayList<String> images,
                             int maxLength,
                             String title,
                             String hint,
                             boolean showImageSelection) {
        Intent intent = new Intent(activity, DescriptionAndImageActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_HINT, hint);
        intent.putExtra(KEY_SHOW_IMAGE_SELECTION, showImageSelection);
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, images);
        intent.putExtra(KEY_DESCRIPTION, description);
        intent.putExtra(KEY_MAX_LENGTH, maxLength);
        // The caller gets the edited values in its onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Upper bound on images in the grid; it is applied only through maxSelectable when the picker
     * opens.
     */
    private final int maxImageCount = 9;
}
