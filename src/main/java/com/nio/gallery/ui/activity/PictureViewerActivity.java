/*
 * Shows a swipeable full-screen pager of picture paths passed in the intent, with a
 * "current/total" counter. In preview mode the bottom bar is hidden; otherwise its button either
 * deletes the current picture or saves it, depending on the delete-support extra. Deletions edit a
 * local list that is returned with result code 4097 when the last picture is removed or back is
 * pressed after any deletion. Saving asks for confirmation in a dialog, then requests storage
 * permissions, then downloads the image, possibly through a compressed URL.
 */
package com.nio.gallery.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.evsano.common.base.activity.TransBaseActivity;
import cn.com.evsano.permission.IPermissionCallback;
import cn.com.evsano.permission.NPermissions;

import com.nio.gallery.R;
import com.nio.gallery.ui.fragment.PictureFragment;
import com.nio.gallery.ui.view.PointerFixViewPager;
import com.nio.pe.niopower.niopowerlibrary.gallery.ImageDownloadUtils;
import com.nio.image.compress.CdnImageCompressHelper;
import com.nio.lego.widget.dialog.LgCommonDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PictureViewerActivity extends TransBaseActivity
        implements PictureOperateListener {

    /**
     * Filled once by the static block at the end of the class and shared by every instance for the
     * save permission request.
     */
    private static List<String> requiredPermissions = new ArrayList<>();
    private ViewerAdapter adapter;

    private ArrayList<String> picturePaths = new ArrayList<>();
    private PointerFixViewPager viewPager;
    private TextView indexText;

    private int currentPosition;

    private View bottomView;
    private boolean justPreview = false;
    private TextView saveButton;
    private boolean deleteSupport = false;
    private String compressSuffix;

    /**
     * Set after any deletion, so that leaving through back returns the edited list instead of
     * cancelling.
     */
    private boolean deleted = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_picture_viewer);
        bottomView = findViewById(R.id.bottom_view);
        viewPager = findViewById(R.id.pager);
        indexText = findViewById(R.id.tv_image_index);
        saveButton = findViewById(R.id.iv_save);
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        final ArrayList<String> paths = intent.getStringArrayListExtra("GALLERY_SELECTED_PATH");
        if (paths != null && !paths.isEmpty()) {
            justPreview = intent.getBooleanExtra("GALLEY_JUST_PREVIEW", false);
            deleteSupport = intent.getBooleanExtra("GALLERY_DELETE_SUPPORT", false);
            compressSuffix = intent.getStringExtra("compress_suffix");
            if (justPreview) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            if (deleteSupport) {
                saveButton.setText(R.string.gallery_del);
            } else {
                saveButton.setText(R.string.gallery_save);
            }
            picturePaths.addAll(paths);
            adapter = new ViewerAdapter(getSupportFragmentManager(), picturePaths);
            final int position = intent.getIntExtra("GALLEY_CURRENT_POSITION", 0);
            // An out-of-range start position falls back to the first page; for example, 5 paths
            // and a position of 7 give 0.
            currentPosition = position >= picturePaths.size() ? 0 : position;
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
            // Up to 4 pages on each side of the current page are kept alive.
            viewPager.setOffscreenPageLimit(4);
            // The addition runs before the string concatenation, so currentPosition 2 with 5 paths
            // shows "3/5".
            indexText.setText(currentPosition + 1 + "/" + picturePaths.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    currentPosition = position;
                    indexText.setText(currentPosition + 1 + "/" + picturePaths.size());
                }

                @Override
                public void onPageScrollStateChanged(final int state) {

                }
            });

            // The same button deletes or saves, depending on deleteSupport.
            saveButton.setOnClickListener(this::onSaveClicked);
        } else {
            finish();
        }
    }


    private void deleteCurrentPicture() {
        try {
            // Removing the only picture ends the viewer at once and returns an empty list with
            // result 4097.
            if (picturePaths.size() == 1) {
                picturePaths.remove(currentPosition);
                final Intent intent = new Intent();
                intent.putStringArrayListExtra("GALLERY_SELECTED_PATH",
                        picturePaths);
                setResult(4097, intent);
                finish();
            } else {
                // The adapter gets the shortened list and is notified, and because getItemPosition
                // returns POSITION_NONE, every page is rebuilt from the new list.
                picturePaths.remove(currentPosition);
                adapter.setPaths(picturePaths);
                adapter.notifyDataSetChanged();
                // When the removed picture was the last one, currentPosition now equals the list
                // size and the counter is not updated here.
                if (currentPosition != picturePaths.size()) {
                    indexText.setText(currentPosition + 1 + "/" + picturePaths.size());
                }
                deleted = true;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    private void savePicture() {
        try {
            // An empty path is skipped, and any exception during the save is swallowed.
            final String picturePath = picturePaths.get(currentPosition);
            if (TextUtils.isEmpty(picturePath)) {
                return;
            }
            String downloadPath = picturePath;
            // With a compress suffix set, the helper derives the download URL from the original
            // path and that suffix.
            if (!TextUtils.isEmpty(compressSuffix)) {
                downloadPath = CdnImageCompressHelper.getCompressUrl(picturePath,
                        compressSuffix);
            }
            ImageDownloadUtils.downloadImage(getApplicationContext(), downloadPath);
        } catch (Exception e) {
        }
    }

    /**
     * deleteSupport decides the action: deletion happens immediately, while saving first goes
     * through a confirmation dialog.
     */
    private void onSaveClicked(final View view) {
        if (deleteSupport) {
            deleteCurrentPicture();
        } else {
            saveCurrentPicture();
        }
    }

    private void checkPermission() {
        NPermissions
                .create(PictureViewerActivity.this)
                .addPermissions(requiredPermissions)
                .requestPermissions(new cn.com.evsano.permission.IPermissionCallback() {
                    @Override
                    public void onDenied(final List<String> deniedPermission, final boolean b) {
                        showDenyPermissionDialog(getString(R.string.camera_external_storage_permission_need));
                    }

                    @Override
                    public void onGranted(final List<String> permissionGranted, final boolean b) {
                        savePicture();
                    }
                });
    }

    /**
     * Returns null as the kotlin.Unit value the dialog's callbacks expect, after closing the
     * dialog and starting the permission request.
     */
    private Unit dismissDialogAndCheckPermission(LgCommonDialog dialog) {
        dialog.dismiss();
        checkPermission();
        return null;
    }

    /**
     * Cancel only closes the dialog; confirm closes it and requests storage permissions, whose
     * grant triggers savePicture.
     */
    private void saveCurrentPicture() {
        LgCommonDialog dialog = new LgCommonDialog(this);
        dialog.showStringTwoButtons("",
                getResources().getString(R.string.gallery_permission_image_save),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                () -> dismissDialog(dialog),
                () -> dismissDialogAndCheckPermission(dialog),
                1, false, false,null,null);
    }

    private static Unit dismissDialog(LgCommonDialog dialog) {
        dialog.dismiss();
        return null;
    }

    @Override
    public void onBackPressed() {
        // After a deletion, back returns the remaining paths with result 4097 instead of the
        // default finish.
        if (deleted) {
            final Intent intent = new Intent();
            intent.putStringArrayListExtra("GALLERY_SELECTED_PATH", picturePaths);
            setResult(4097, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPictureClick() {
        onBackPressed();
    }


    /**
     * Serves one PictureFragment per path from its own copy of the list.
     */
    public static class ViewerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> paths = new ArrayList<>();

        public ViewerAdapter(final FragmentManager fragmentManager, final ArrayList<String> paths) {
            super(fragmentManager);
            if (paths != null && !paths.isEmpty()) {
                this.paths.addAll(paths);
            }
        }

        /**
         * Replaces the contents of the adapter's own list, so later changes to the caller's list
         * do not affect it until setPaths is called again.
         */
        public void setPaths(final ArrayList<String> paths) {
            this.paths.clear();
            this.paths.addAll(paths);
        }

        @Override
        public int getCount() {
            return paths != null ? paths.size() : 0;
        }

        @Override
        public Fragment getItem(final int position) {
            String url = paths.get(position);
            return PictureFragment.newInstance(url);
        }

        @Override
        public int getItemPosition(final Object object) {
            // POSITION_NONE marks every existing page as stale on each notifyDataSetChanged, so
            // deleted pictures do not linger in cached fragments.
            return POSITION_NONE;
        }
    }

    static {
        // Storage read and write permissions are both needed before a picture is downloaded.
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
