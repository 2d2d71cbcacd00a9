/*
 * Lets the user write a short description and attach up to nine images, then finishes with
 * RESULT_OK and an empty result intent. The report button stays disabled until the text has at
 * least two characters, and input is capped at 100 characters. Tapping the add tile checks camera
 * and storage permissions and opens the Matisse picker, limited to the free slots.
 * onActivityResult then appends the picked paths to the grid's list, runs the list through
 * ListUtils.distinct and sets it back. Tapping an image opens a viewer at that position.
 */
package cn.com.evsano.chargingpile.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.ui.feedback.GridImageListView;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.ui.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarCompat;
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

public class ReportWithImageActivity extends TransBaseActivity {


    /**
     * Cap on grid images. The picker is allowed maxImageCount minus the images already shown; for
     * example, 9 - 4 = 5.
     */
    private final int maxImageCount = 9;
    private GridImageListView imageGrid;
    private EditText descriptionInput;
    private TextView reportButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_report_with_image);
        initView();
        initData();
    }

    private void initData() {

        // Starts disabled because the description is empty until the watcher sees text.
        reportButton.setEnabled(false);
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Needs at least two characters; a single character keeps the button disabled.
                reportButton.setEnabled(s.length() > 1);
            }
        });

        // LengthFilter cuts any typed or pasted text beyond 100 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(100)};
        descriptionInput.setFilters(filters);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to EasyPermissions for the request started in checkPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initView() {
        ((LinearLayout) findViewById(R.id.ll_image_selection)).setVisibility(View.VISIBLE);
        imageGrid = findViewById(R.id.charging_pile_grid_image);
        imageGrid.setOnItemChildClickListener(new IGridEvent());
        descriptionInput = findViewById(R.id.et_description);
        // The finish link just backs out, without setting a result here.
        findViewById(R.id.tv_finish).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });

        reportButton = findViewById(R.id.tv_report);
        reportButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {

                // Reads the grid's current images. The result intent set below carries no extras.
                List<String> images = imageGrid.getImages();
                List<String> files = new ArrayList<>();
                files.addAll(images);
                Intent didIntent = new Intent();
                setResult(RESULT_OK, didIntent);
                finish();

            }
        });

    }

    @Override
    public void statusBarSetting() {
        // Fits system windows and shows dark status bar text over a white status bar.
        mEnableFitWindowSystem = true;
        mEnableStatusBarDarkText = true;
        StatusBarCompat.setStatusBarColor(getWindow(), Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code with RESULT_OK, so a cancelled pick leaves the
        // grid unchanged.
        if (requestCode == GalleryFinal.getRequestCode() && resultCode == RESULT_OK) {
            try {
                List<String> localPaths = Matisse.obtainPathResult(data);
                addImages(localPaths);
            } catch (Exception e) {
                // Errors while reading the picked paths are reported instead of crashing the
                // screen.
                TouchQos.reportThrowable("cat158", e);
            }
        }
    }

    private void addImages(List<String> localSelectPath) {
        // A null or empty pick changes nothing.
        if (localSelectPath == null || localSelectPath.isEmpty()) {
            return;
        }
        // New paths go after the existing ones, and the merged list passes through
        // ListUtils.distinct before the grid is reset with it.
        List<String> gridImages = imageGrid.getImages();
        gridImages.addAll(localSelectPath);
        List<String> distinctPathList = ListUtils.INSTANCE.distinct(gridImages);
        imageGrid.setImages(distinctPathList.toArray(new String[localSelectPath.size()]));
    }


    /**
     * Receives grid taps for both existing images and the add tile.
     */
    public class IGridEvent implements GridImageListView.OnItemChildClickListener, GridImageListView.OnAddItemChildClickListener {
        private IGridEvent() {
        }

        @Override
        public void onItemChildClick(View view, int position) {
            List<String> paths = imageGrid.getImages();
            // Ignores taps whose position is outside the current list.
            if (paths == null || paths.size() <= position) {
                return;
            }
            if (paths.size() <= position) {
                return;
            }
            GalleryFinal.Companion.create(ReportWithImageActivity.this).startPictureViewer(new ArrayList<String>(paths), position);
        }


        @Override
        public void onAddItemChildClick(View view, int rootPosition) {
            List<String> paths = imageGrid.getImages();
            // Without all permissions, the rationale is shown and the picker is not opened. The
            // user must tap add again after granting.
            if (!checkPermissions()) {
                return;
            }
            // Example: with 4 images shown, at most 5 more can be picked. The results come back to
            // onActivityResult under GalleryFinal's request code.
            Matisse.from(ReportWithImageActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(maxImageCount - paths.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.nio.pe.niopower.fileprovider"))
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(GalleryFinal.getRequestCode());

        }

    }

    @SuppressLint("RestrictedApi")
    private boolean checkPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(ReportWithImageActivity.this, perms)) {
            return true;
        } else {
            PermissionUtil.INSTANCE.showRational(this, getString(R.string.niopower_record_image_permission_notice), new PermissionUtil.IRationalCallback() {
                @Override
                public void callback() {
                    PermissionHelper.newInstance(ReportWithImageActivity.this).directRequestPermissions(125, perms);
                }
            });
        }
        return false;
    }


}
