/*
 * Shows one picture from a path passed as a fragment argument, loading it with Glide while a
 * progress dialog is up. GIF paths load straight into the first image view. Other images go to a
 * custom target that uses the loaded size to pick either that view or a second one inside a scroll
 * view for tall pictures. The Glide listeners close the dialog on success or failure. Taps go to a
 * host implementing PictureOperateListener, and long presses go to a PictureViewerActivityV2 host.
 */
package com.nio.gallery.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import cn.com.evsano.common.base.utils.DisplaysUtil;
import cn.com.evsano.common.base.widget.NioProgressDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.nio.gallery.R;
import com.nio.gallery.ui.activity.PictureOperateListener;
import com.nio.gallery.ui.activity.PictureViewerActivityV2;

public class PictureFragment extends Fragment {


    private static final String KEY_PICTURE_PATH = "PICTURE_PATH";

    private String picturePath;

    private NioProgressDialog loadingDialog;
    /**
     * Starts at 1920 and is overwritten in onCreate with the value DisplaysUtil.getMetricsHeight
     * returns; it is the base of the tall-picture threshold.
     */
    private int screenWidth = 1920;


    /**
     * The path travels in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so onCreate reads it from there.
     */
    public static PictureFragment newInstance(String picturePath) {
        PictureFragment fragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PICTURE_PATH, picturePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so the listeners and
     * onDestroy can all call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public String getPicturePath() {
        return picturePath;
    }

    @Override
    public void onDestroy() {
        // Closes the dialog if the load has not finished, so it is not left on screen after the
        // fragment is gone.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before any load starts. Only the load listeners, onDestroy or an
        // outside call to dismissLoading close it, and an empty path starts no load.
        showLoading();
        // Missing arguments or a missing key give an empty string, which makes onCreateView skip
        // loading.
        picturePath = getArguments() != null ? getArguments().getString(KEY_PICTURE_PATH, "") : "";
        screenWidth = DisplaysUtil.getMetricsHeight(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_one_pager, container, false);
        ImageView imageView = view.findViewById(R.id.image_page);
        ImageView imageView2 = view.findViewById(R.id.image_page_2);
        ScrollView scrollView = view.findViewById(R.id.scroll_page);

        imageView.setOnLongClickListener(this::onImagePage1LongClick);
        imageView2.setOnLongClickListener(this::onImagePage2LongClick);
        if (!TextUtils.isEmpty(picturePath)) {
            // Locale.ROOT keeps lowercasing independent of the device locale, so a path ending in
            // ".GIF" matches too.
            if (picturePath.toLowerCase(Locale.ROOT).endsWith(".gif")) {
                RequestOptions requestOptions = RequestOptions.fitCenterTransform()
                        .error(R.drawable.gallery_network_mistake);
                // The GIF always goes into imageView, never the scroll view, and on failure the
                // error drawable takes its place.
                Glide.with(getActivity()).asGif().load(picturePath)
                        .apply(requestOptions).listener(createGifListener()).into(imageView);
            } else {
                RequestOptions requestOptions = RequestOptions.fitCenterTransform()
                        .error(R.drawable.gallery_network_mistake);
                // The override bounds the width at 1024 and leaves the height almost unbounded, so
                // the intrinsic sizes read below are those of the resized drawable and a tall
                // picture keeps its proportions.
                Glide.with(getActivity()).load(picturePath).apply(requestOptions)
                        .override(1024, 102400)
                        .listener(createDrawableListener()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        final float numberH = resource.getIntrinsicHeight();
                        final float numberW = resource.getIntrinsicWidth();
                        // Example with screenWidth 1080, giving a limit of 1296: a 1024x1800
                        // drawable shows normally because 1800 <= 2048, while 1024x3000 exceeds
                        // both 1296 and 2048 and goes to the scroll view.
                        if (numberH <= screenWidth * 1.2F || numberH <= 2 * numberW) {//图片高度不超过屏幕尺寸的1.2倍或不超过2倍宽度，按普通图片显示
                            scrollView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageDrawable(resource);
                            imageView.setOnClickListener(v -> onWideImageClick(v));
                        } else {//竖向长图
                            // imageView2 sits inside the scroll view, so the user scrolls to see
                            // the full height.
                            scrollView.setVisibility(View.VISIBLE);
                            imageView2.setImageDrawable(resource);
                            imageView.setVisibility(View.GONE);
                            imageView2.setOnClickListener(v -> onTallImageClick(v));
                        }
                    }

                    // Both click handlers notify the host only if it implements
                    // PictureOperateListener; once the fragment is detached the activity is null
                    // and the tap is dropped.
                    private void onTallImageClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof PictureOperateListener) {
                            ((PictureOperateListener) activity).onPictureClick();
                        }
                    }

                    private void onWideImageClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof PictureOperateListener) {
                            ((PictureOperateListener) activity).onPictureClick();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        //ignore
                    }
                });
            }
        }
        return view;
    }

    /**
     * Returning true consumes the long press, so the view does not deliver a click when the
     * finger lifts.
     */
    private boolean onImagePage2LongClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof PictureViewerActivityV2) {
            ((PictureViewerActivityV2) activity).handlePic();
        }
        return true;
    }

    /**
     * Hosts other than PictureViewerActivityV2 get nothing, yet the press is still consumed.
     */
    private boolean onImagePage1LongClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof PictureViewerActivityV2) {
            ((PictureViewerActivityV2) activity).handlePic();
        }
        return true;
    }


    private <T> RequestListener<GifDrawable> createGifListener() {
        return new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean isFirstResource) {
                dismissLoading();
                // Returning false lets Glide carry on and hand the GIF or the error drawable to
                // the target; true would stop that.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                dismissLoading();
                return false;
            }
        };
    }

    private <T> RequestListener<Drawable> createDrawableListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                dismissLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Glide calls this listener before the custom target's onResourceReady, and false
                // lets the target still receive the drawable.
                dismissLoading();
                return false;
            }
        };
    }

    /**
     * Creates the dialog on first use and shows it only if hidden, so repeated calls never open a
     * second dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new NioProgressDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
