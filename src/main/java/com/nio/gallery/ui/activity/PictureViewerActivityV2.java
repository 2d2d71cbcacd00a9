/*
 * Shows a list of image paths, passed in through the launching Intent, as full-screen pages, and
 * offers an action menu for the image on screen. Tapping the more icon either asks the global
 * GalleryConfigListener to scan the current image and waits for its callback, or builds the menu
 * straight away. The menu then opens, deletes or saves the image. Deletions edit both
 * selectedPaths and the adapter's own copy, and the remaining list goes back to the caller with
 * result code 4097. Saving asks for confirmation, requests storage permissions and then downloads
 * the image URL.
 */
package com.nio.gallery.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.evsano.common.base.activity.TransBaseActivity;
import cn.com.evsano.common.base.widget.NioProgressDialog;
import cn.com.evsano.permission.IPermissionCallback;
import cn.com.evsano.permission.NPermissions;

import com.jakewharton.rxbinding2.view.RxView;
import com.nio.gallery.GalleryConfig;
import com.nio.gallery.GalleryConfigListener;
import com.nio.gallery.R;
import com.nio.gallery.ui.fragment.PictureFragment;
import com.nio.gallery.ui.view.LookMoreDialog;
import com.nio.gallery.ui.view.PointerFixViewPager;
import com.nio.pe.niopower.niopowerlibrary.gallery.ImageDownloadUtils;
import com.nio.image.compress.CdnImageCompressHelper;
import com.nio.lego.widget.dialog.LgCommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片浏览器
 */
public class PictureViewerActivityV2 extends TransBaseActivity implements PictureOperateListener {

    /**
     * Filled once by the static block and shared by all instances; checkPermission requests
     * exactly these before saveImage may run.
     */
    private static List<String> requiredPermissions = new ArrayList<>();

    static {
        // 保存图片所需的权限
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private PointerFixViewPager viewPager;
    private ImageView moreIcon;
    private TextView indexText;
    /**
     * Labels for LookMoreDialog, rebuilt on every handlePic or scan result; their order must match
     * the position checks in onItemClick.
     */
    private List<String> menuItems = new ArrayList<>();
    private NioProgressDialog loadingDialog;

    // 当前位置
    private int currentIndex;
    /**
     * The activity's own copy of the Intent paths; the adapter keeps a separate list, so a
     * deletion must update both.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ViewerAdapter adapter;
    // 默认为false, false: 展示操作下拉列表， true: 直接浏览大图
    private boolean justPreview = false;
    // 是否支持删除图片
    private boolean deleteSupported = false;
    /**
     * Set only after a deletion that leaves images behind; it makes onBackPressed return the
     * shortened list instead of doing a normal back.
     */
    private boolean deleted = false;
    // 是否显示图片序号
    private boolean showIndex = false;

    private LookMoreDialog lookMoreDialog;
    private String compressSuffix;
    /**
     * The scan is asynchronous; the callback carries the original path so onListenerResult can
     * build the menu for the image that was tapped.
     */
    private void handleWithListener(String path, GalleryConfigListener listener) {
        listener.scanQrCode(this, path,
                (success, resultPath, qrData) -> onListenerResult(path, success, resultPath, qrData));
    }

    private void showLookMoreDialog(String imagePath, String codeValue) {
        // Dismisses any earlier menu so that two scan results never stack two dialogs.
        if (lookMoreDialog != null) {
            lookMoreDialog.dismissDialog();
        }
        lookMoreDialog = LookMoreDialog.LookMoreDialogBuilder.newBuilder()
                .setItems(menuItems)
                .setListener(new LookMoreDialog.OnClickListener() {
                    @Override
                    public void onDialogDismissed(LookMoreDialog dialog) {
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onItemClick(LookMoreDialog dialog, int pos) {
                        dialog.dismiss();
                        GalleryConfigListener listener = GalleryConfig.getInstance().getListener();
                        // Without a listener the menu holds only the single save or delete entry,
                        // so any position performs that action.
                        if (listener == null) {
                            if (deleteSupported) {
                                deleteCurrentPicture();
                            } else {
                                saveCurrentPicture();
                            }
                            return;
                        }
                        // 处理点击事件
                        if (pos == 0) {
                            listener.openPicture(PictureViewerActivityV2.this, imagePath);
                        } else if (pos == 1){
                            if (deleteSupported) {
                                deleteCurrentPicture();
                            } else {
                                saveCurrentPicture();
                            }
                        } else if (pos == 2){
                            listener.openVideo(PictureViewerActivityV2.this, codeValue);
                        }
                    }

                    @Override
                    public void onDialogCancel(LookMoreDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildForActivity(this, "PictureViewerActivityV2");
        // Skips showing when the fragment is already attached, which avoids adding the same dialog
        // twice.
        if (lookMoreDialog.isAdded()) {
            return;
        }
        lookMoreDialog.showDialog();
    }

    private void checkPermission() {
        NPermissions.create(this).addPermissions(requiredPermissions)
                .requestPermissions(new cn.com.evsano.permission.IPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial shows an explanation dialog and nothing is saved; saveImage
                        // runs only from onGranted.
                        showDenyPermissionDialog(getString(R.string.camera_external_storage_permission_need));
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        saveImage();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_picture_viewer_v2);
        viewPager = findViewById(R.id.pager);
        moreIcon = findViewById(R.id.iv_more_icon);
        indexText = findViewById(R.id.tv_image_index);
        Intent intent = getIntent();
        // A missing Intent or an empty path list closes the screen before any adapter is set.
        if (intent == null) {
            finish();
            return;
        }
        ArrayList<String> paths = intent.getStringArrayListExtra("GALLERY_SELECTED_PATH");
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }

        justPreview = intent.getBooleanExtra("GALLEY_JUST_PREVIEW", false);
        deleteSupported = intent.getBooleanExtra("GALLERY_DELETE_SUPPORT", false);
        showIndex = intent.getBooleanExtra("GALLERY_SHOW_INDEX", false);
        compressSuffix = intent.getStringExtra("compress_suffix");
        if (justPreview) {
            // 仅查看大图
            indexText.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
        } else {
            // 图片浏览
            indexText.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.VISIBLE);
        }

        selectedPaths.addAll(paths);
        adapter = new ViewerAdapter(getSupportFragmentManager(), selectedPaths);
        // Out-of-range positions fall back to the first page: for example, 5 with 3 paths becomes
        // 0, and -2 is raised to 0 by the next check.
        int initPosition = intent.getIntExtra("GALLEY_CURRENT_POSITION", 0);
        if (initPosition >= selectedPaths.size()) {
            initPosition = 0;
        }
        currentIndex = initPosition;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to 4 pages on each side of the current one alive, so nearby images do not
        // reload while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Overrides the visibility set above: the counter appears only when showIndex is true and
        // there is more than one image.
        indexText.setVisibility(showIndex && selectedPaths.size() > 1? View.VISIBLE : View.GONE);
        // The counter is one-based: currentIndex 0 of 3 paths displays "1/3".
        indexText.setText(currentIndex + 1 + "/"+ selectedPaths.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex on the visible page, so that handlePic, deletion and saving
                // all act on the image on screen.
                currentIndex = position;
                indexText.setText(currentIndex + 1 + "/"+ selectedPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // throttleFirst handles the first tap and drops further taps for 2 seconds, preventing
        // repeated scans or menus.
        RxView.clicks(moreIcon).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> handlePic());
    }


    @Override
    public void onDestroy() {
        // The listener is a shared singleton from GalleryConfig, so it is told to release its
        // resources when this screen goes away.
        GalleryConfigListener listener = GalleryConfig.getInstance().getListener();
        if (listener != null) {
            listener.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPictureClick() {
        // Going through onBackPressed ensures a tap on the picture also delivers the deletion
        // result.
        onBackPressed();
    }


    /**
     * Creates the progress dialog lazily, reuses it afterwards and never shows it twice.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new NioProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Does nothing unless currentIndex points to a non-empty path in selectedPaths.
     */
    public void handlePic() {
        // 有监听器, 显示loading
        if (selectedPaths != null &&
                !selectedPaths.isEmpty() &&
                currentIndex < selectedPaths.size() &&
                currentIndex >= 0 &&
                !TextUtils.isEmpty(selectedPaths.get(currentIndex))) {
            String path = selectedPaths.get(currentIndex);
            GalleryConfigListener listener = GalleryConfig.getInstance().getListener();
            if (listener != null) {
                showLoading();
                handleWithListener(path, listener);
            } else {
                if (menuItems != null) {
                    menuItems.clear();
                    addSaveOrDeleteMenu();
                }
                showLookMoreDialog(path, "");
            }
        }
    }

    private void onListenerResult(String path, boolean success, String imagePath, String codeValue) {
        // Loading is dismissed before the check below, so a stale result still clears the spinner.
        dismissLoading();
        // 结果不属于当前图片时忽略
        if (!TextUtils.equals(imagePath, selectedPaths.get(currentIndex))) {
            return;
        }
        if (menuItems == null) {
            return;
        }
        menuItems.clear();
        addShareMenu();
        addSaveOrDeleteMenu();
        if (success) {
            // The QR entry is added only on success, so only then does position 2 exist to reach
            // openVideo.
            addQrCodeMenu();
        }
        showLookMoreDialog(path, codeValue);
    }

    @Override
    public void onBackPressed() {
        if (deleted) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("GALLERY_SELECTED_PATH", selectedPaths);
            // 4097 is the same result code used when the last image is deleted; the caller
            // receives the remaining paths.
            setResult(4097, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void addShareMenu() {
        if (menuItems == null) {
            return;
        }
        menuItems.add(getResources().getString(R.string.gallery_share_image));
    }

    private void addQrCodeMenu() {
        if (menuItems == null) {
            return;
        }
        menuItems.add(getResources().getString(R.string.gallery_qr_code));
    }

    private void addSaveOrDeleteMenu() {
        if (menuItems == null) {
            return;
        }
        if (deleteSupported) {
            menuItems.add(getResources().getString(R.string.gallery_delete_image));
        } else {
            menuItems.add(getResources().getString(R.string.gallery_save_image));
        }
    }

    private void deleteCurrentPicture() {
        try {
            // Deleting the only image leaves an empty list, which is returned at once instead of
            // showing an empty pager.
            if (selectedPaths.size() == 1) {
                selectedPaths.remove(currentIndex);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("GALLERY_SELECTED_PATH", selectedPaths);
                setResult(4097, intent);
                finish();
            } else {
                selectedPaths.remove(currentIndex);
                // The adapter keeps its own list, so it must be replaced; POSITION_NONE in the
                // adapter makes notifyDataSetChanged rebuild every page.
                adapter.setPaths(selectedPaths);
                adapter.notifyDataSetChanged();
                // For example, deleting index 1 of 3 leaves 2 paths with currentIndex 1 and shows
                // "2/2". Deleting the last page makes currentIndex equal the new size, so the text
                // update is skipped.
                if (currentIndex != selectedPaths.size()) {
                    indexText.setText(currentIndex + 1 + "/" + selectedPaths.size());
                }
                deleted = true;
            }

        } catch (Exception ignored){

        }
    }


    /**
     * Confirm dismisses the dialog and starts the permission request; cancel only dismisses it.
     */
    private void saveCurrentPicture() {
        LgCommonDialog dialog = new LgCommonDialog(PictureViewerActivityV2.this);
        dialog.showStringTwoButtons(
                "",
                getResources().getString(R.string.gallery_permission_image_save),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                () -> {
                    dialog.dismiss();
                    return null;
                },
                () -> {
                    dialog.dismiss();
                    checkPermission();
                    return null;
                },1,false,false,null,null);


    }


    /**
     * Reads the path at currentIndex when permissions are granted, so it saves whichever page is
     * current at that moment.
     */
    private void saveImage() {
        try {
            String nowUrl = selectedPaths.get(currentIndex);
            if (TextUtils.isEmpty(nowUrl)) {
                return;
            }
            // When a compress suffix was passed in, the CDN helper adds it to the URL before the
            // download; otherwise the raw path is used.
            String urlStr = !TextUtils.isEmpty(compressSuffix)?
                    CdnImageCompressHelper.appendCompressSuffix(nowUrl, compressSuffix) : nowUrl;

            ImageDownloadUtils.downloadImage(getApplicationContext(), urlStr);
        } catch (Exception e) {
        }
    }



    /**
     * 图片浏览的Adapter, 数据为list
     */
    public static class ViewerAdapter extends FragmentStatePagerAdapter {

        /**
         * Copied from the constructor argument and replaced wholesale by setPaths, so changes to
         * the activity's list do not reach it by themselves.
         */
        private ArrayList<String> paths = new ArrayList<>();

        public ViewerAdapter(FragmentManager fm, ArrayList<String> paths) {
            super(fm);
            if (paths != null && !paths.isEmpty()) {
                this.paths.addAll(paths);
            }
        }
        public void setPaths(ArrayList<String> paths) {
            this.paths.clear();
            this.paths.addAll(paths);
        }
        @Override
        public int getCount() {
            // A null or empty list gives a count of 0, so the pager shows no pages.
            return paths != null ? paths.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return PictureFragment.newInstance(paths.get(position));
        }

        /**
         * Reporting every fragment as gone forces the pager to recreate its pages after a
         * deletion; otherwise the removed image's page could remain on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
