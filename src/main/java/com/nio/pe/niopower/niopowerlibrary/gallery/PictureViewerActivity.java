/*
 * Full-screen pager that shows a list of picture paths from the launching Intent, one fragment per
 * page, and can draw watermark text over each picture and save the current one. onCreate reads the
 * extras and closes at once when the Intent or the path list is missing or empty. It then builds a
 * ViewerAdapter and keeps currentIndex and the "n/total" label in step with page selection. The
 * save button asks for storage permission through PermissionUtil; once access is granted, it
 * downloads the path at currentIndex, watermarked when enabled. Each PictureFragment reads its
 * path and watermark settings from its argument Bundle and closes the viewer when its image is
 * tapped.
 */
package com.nio.pe.niopower.niopowerlibrary.gallery;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity;
import com.nio.pe.niopower.niopowerlibrary.glide.WaterMarkBitmapTransformation;
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil;
import com.nio.pe.niopower.qos.TouchQos;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 大图预览
 */
public class PictureViewerActivity extends TransBaseActivity {
    private ViewerAdapter adapter;
    private ViewPager viewPager;
    /**
     * The activity's own copy of the paths; the adapter copies them again into its own list, so
     * later changes here don't reach the pages.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    private boolean hideBottomView = false;
    private View bottomView;
    private boolean canSave = false;
    private TextView indexText;
    private TextView saveButton;
    /**
     * Index of the visible page, kept current by onPageSelected; downloadCurrentPicture reads it
     * to choose which path to save.
     */
    private int currentIndex;
    private static final int REQUEST_PERMISSION_CODE = 100; // 申请权限code
    private boolean unusedFlag = false;
    /**
     * Read from the Intent in onCreate and passed to both the adapter and the download, so
     * displayed and saved pictures get the same watermark.
     */
    private boolean watermarkEnabled = false;
    /**
     * getStringExtra yields null when the extra is absent, which replaces this empty default.
     */
    private String watermarkText = "";

    private static List<String> PERMISSIONS = new ArrayList<>(); // 申请权限

    static {
        PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing through supportFinishAfterTransition runs the shared-element return transition
        // if one was set up.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_layout_picture_viewer);
        Intent intent;
        bottomView = findViewById(R.id.bottom_view);
        viewPager = findViewById(R.id.pager);
        indexText = findViewById(R.id.tv_image_index);
        saveButton = findViewById(R.id.iv_save);
        intent = getIntent();
        // Nothing can be shown without an Intent, so the viewer closes before any extra is read.
        if (intent == null) {
            finish();
            return;
        }

        watermarkEnabled = intent.getBooleanExtra(GalleryFinal.getWaterMarkKey(), false);
        watermarkText = intent.getStringExtra(GalleryFinal.getWaterMarkTextKey());

        // This local shadows the field; the check below closes the viewer on null or empty input,
        // so the adapter never starts with zero pages.
        ArrayList<String> pictureList = intent.getStringArrayListExtra(GalleryFinal.getSelectedPathKey());
        if (pictureList == null || pictureList.isEmpty()) {
            finish();
            return;
        }

        hideBottomView = intent.getBooleanExtra(GalleryFinal.getJustPreviewKey(), false);
        canSave = intent.getBooleanExtra(GalleryFinal.getDeleteSupportKey(), false);
        if (hideBottomView) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        this.pictureList.addAll(pictureList);
        adapter = new ViewerAdapter(getSupportFragmentManager(), this.pictureList, watermarkEnabled, watermarkText);

        // An out-of-range start position falls back to the first page: with 3 paths and a position
        // of 5, currentIndex becomes 0 and the label reads 1/3.
        currentIndex = intent.getIntExtra(GalleryFinal.Companion.getCurrentPositionKey(), 0);
        if (currentIndex >= this.pictureList.size()) {
            currentIndex = 0;
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to 4 pages on each side of the current one alive, so nearby images stay loaded
        // while swiping.
        viewPager.setOffscreenPageLimit(4);
        // The label is 1-based: index 2 out of 5 pictures shows 3/5.
        indexText.setText((currentIndex + 1) + "/" + this.pictureList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex matched to the visible page so the save button acts on that
                // picture.
                currentIndex = position;
                indexText.setText((currentIndex + 1) + "/" + PictureViewerActivity.this.pictureList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        saveButton.setOnClickListener(v -> onSaveClick(v));


    }

    private void onSaveClick(View v) {
        if (!canSave) {
            saveCurrentPicture();
        }
    }

    /**
     * Passed as the callback to PermissionUtil, so the download runs only once storage access is
     * available.
     */
    private Unit onPermissionGranted() {
        downloadCurrentPicture();
        return null;
    }

    private void saveCurrentPicture() {
        // REQUEST_PERMISSION_CODE identifies this request; the download starts only through
        // onPermissionGranted.
        PermissionUtil.INSTANCE.showStorageRation(this, REQUEST_PERMISSION_CODE, this::onPermissionGranted);
    }

    private void downloadCurrentPicture() {
        try {
            // currentIndex is read when permission is granted, so the page visible at that moment
            // is the one saved.
            String path = pictureList.get(currentIndex);
            WaterMarkBitmapTransformation watermarkTransformation = null;
            if (watermarkEnabled) {
                // This is the same transformation the pages use for display, so the saved file
                // carries the same watermark text.
                watermarkTransformation = new WaterMarkBitmapTransformation(getBaseContext(), watermarkText);
            }
            if (watermarkTransformation == null) {
                ImageDownloadUtils.downloadImage(getApplicationContext(), path);
            } else {
                ImageDownloadUtils.downloadTransformedImage(getApplicationContext(), path, watermarkTransformation);
            }
        } catch (Exception e) {
            TouchQos.reportThrowable("cat5", e);
        }
    }


    /**
     * Supplies one PictureFragment per path; as a FragmentStatePagerAdapter it may destroy
     * off-screen fragments and keep only their saved state.
     */
    public static class ViewerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> pictures = new ArrayList<>();
        private boolean watermarkEnabled = false;
        private String watermarkText = "";

        /**
         * Null or empty input leaves the internal list empty, so getCount returns 0.
         */
        public ViewerAdapter(FragmentManager fm, ArrayList<String> pictures) {
            super(fm);
            if (pictures != null && !pictures.isEmpty()) {
                this.pictures.addAll(pictures);
            }
        }

        public ViewerAdapter(FragmentManager fm, ArrayList<String> pictures, boolean watermarkEnabled, String watermarkText) {
            super(fm);
            this.watermarkEnabled = watermarkEnabled;
            this.watermarkText = watermarkText;
            if (pictures != null && !pictures.isEmpty()) {
                this.pictures.addAll(pictures);
            }
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
         * which is what lets replacePictures show new paths.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Swaps the list contents without notifying the pager; a caller must call
         * notifyDataSetChanged afterwards for the pages to refresh.
         */
        public void replacePictures(ArrayList<String> pictures) {
            this.pictures.clear();
            this.pictures.addAll(pictures);
        }

        @Override
        public int getCount() {
            return pictures != null ? pictures.size() : 0;
        }

        /**
         * Builds a fresh fragment each time the pager asks and passes the adapter's watermark
         * settings into its arguments.
         */
        @Override
        public Fragment getItem(int position) {
            return PictureFragment.newWatermarkedInstance(pictures.get(position), watermarkEnabled, watermarkText);
        }
    }


    /**
     * One page of the viewer. The path and the watermark settings travel in the argument Bundle,
     * so a page restored after recreation keeps its watermark.
     */
    public static class PictureFragment extends Fragment {
        private static final String KEY_PICTURE_PATH = "PICTURE_PATH";
        private static final String KEY_APPLY_WATERMARK = "APPLY_WATERMARK";
        private static final String KEY_WATERMARK_TEXT = "WATERMARK_TEXT";
        private String picturePath;
        /**
         * Public defaults; newWatermarkedInstance sets them directly, and onCreate overwrites them
         * from the arguments when the watermark key is present.
         */
        public boolean applyWatermark = false;
        public String watermarkText = "";
        private int screenWidth = 1920; // default to width 1920;

        private void onImageClick(View v) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        /**
         * Stores only the path, so onCreate leaves applyWatermark false and the page loads without
         * a watermark.
         */
        public static PictureFragment newInstance(String picturePath) {
            PictureFragment fragment = new PictureFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PICTURE_PATH, picturePath);
            fragment.setArguments(bundle);
            return fragment;
        }

        public static PictureFragment newWatermarkedInstance(String picturePath, boolean applyWatermark,
                                                             String watermarkText) {
            PictureFragment fragment = new PictureFragment();
            fragment.applyWatermark = applyWatermark;
            fragment.watermarkText = watermarkText;
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PICTURE_PATH, picturePath);
            bundle.putBoolean(KEY_APPLY_WATERMARK, applyWatermark);
            bundle.putString(KEY_WATERMARK_TEXT, watermarkText);
            fragment.setArguments(bundle);
            return fragment;
        }


        public String getPicturePath() {
            return picturePath;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Missing arguments or a missing path become an empty string, which onCreateView
            // treats as nothing to load.
            picturePath = getArguments() != null ?
                    getArguments().getString(KEY_PICTURE_PATH, "") : "";
            // Checking containsKey keeps the field defaults for pages made by newInstance.
            if (getArguments() != null && getArguments().containsKey(KEY_APPLY_WATERMARK)) {
                applyWatermark = getArguments().getBoolean(KEY_APPLY_WATERMARK);
                watermarkText = getArguments().getString(KEY_WATERMARK_TEXT);
            }
            screenWidth = DisplayUtil.getScreenHeightPixels(getContext());
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.layout_one_pager, container, false);
            ImageView imageView = root.findViewById(R.id.image_page);
            ImageView scrollImageView = root.findViewById(R.id.image_page_2);
            ScrollView scrollView = root.findViewById(R.id.scroll_page);
            ProgressBar progressBar = root.findViewById(R.id.progress_bar);
            // Only non-GIF paths are loaded, so an empty path or a .gif path leaves the page
            // blank; the path is lower-cased first, so .GIF matches too.
            if (!TextUtils.isEmpty(picturePath)) {
                if (!picturePath.toLowerCase().endsWith(".gif")) { // Jpg,PNG 等图片
                    if (applyWatermark) {
                        // Glide applies the watermark and then CenterInside, in that order, and
                        // shows the fail drawable if loading errors.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                                .load(picturePath)
                                .error(R.drawable.niopower_img_fail_def)
                                .transform(new WaterMarkBitmapTransformation(getContext(), watermarkText),
                                        new CenterInside());
                        requestBuilder.into(imageView);
                    } else {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                                .load(picturePath)
                                .error(R.drawable.niopower_img_fail_def);
                        requestBuilder.into(imageView);
                    }
                    // Tapping the image calls the activity's onBackPressed, closing the viewer
                    // with its finish transition.
                    imageView.setOnClickListener(v -> onImageClick(v));
                }
            }
            return root;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static accessors expose the activity's private fields to code outside the instance.
     */
    public static int getCurrentIndex(PictureViewerActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Changes only the field: it neither moves the pager nor updates the label, and it returns the
     * index it was given.
     */
    public static int setCurrentIndex(PictureViewerActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

    /**
     * Returns the activity's own list, not a copy, so changes affect later saves and the label
     * count but not the adapter's pages.
     */
    public static ArrayList getPictureList(PictureViewerActivity activity) {
        return activity.pictureList;
    }

    public static TextView getIndexText(PictureViewerActivity activity) {
        return activity.indexText;
    }
}
