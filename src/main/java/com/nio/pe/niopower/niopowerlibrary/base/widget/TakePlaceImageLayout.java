/*
 * Hosts a placeholder container and a target ImageView inflated from a layout, and loads images
 * into the target with Glide. initViews binds the views, applies the scale type and creates the
 * RequestManager. loadImage and loadResourceImage then use it, and do nothing when it is null.
 * Loading never changes the placeholder; callers show or hide it with setPlaceHolderVisibility.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nio.pe.niopower.niopowerlibrary.R;

public class TakePlaceImageLayout extends RelativeLayout {

    private static final String GIF_SUFFIX = ".gif";
    /**
     * Default applied to targetImage in initViews; setScaleType changes both.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public RelativeLayout placeHolderContainer;
    public ImageView defaultImage;
    public ImageView targetImage;
    public RequestManager requestManager;

    public TakePlaceImageLayout(Context context) {
        super(context);
        initViews();
    }

    public TakePlaceImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.niopower_view_take_place_img_layout,
            this, true);
        placeHolderContainer = findViewById(R.id.common_take_place_default_containers);
        defaultImage = findViewById(R.id.common_take_place_default_img);
        targetImage = findViewById(R.id.common_take_place_target_img);
        targetImage.setScaleType(scaleType);

        // Glide.with rejects a destroyed Activity, so the request manager stays null here and
        // every load call returns early.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        requestManager = Glide.with(context);
    }

    public boolean isGifUrl(String url) {
        // Case-insensitive suffix test, so "A.GIF" is true; a null or empty url gives false.
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).endsWith(GIF_SUFFIX);
    }

    public void loadResourceImage(int resId) {
        RequestManager requestManager = this.requestManager;
        if (requestManager == null) {
            return;
        }

        requestManager.load(Integer.valueOf(resId)).into(targetImage);
    }

    public void loadImage(String url) {
        RequestManager requestManager = this.requestManager;
        if (requestManager == null) {
            return;
        }
        if (isGifUrl(url)) {
            // GIF urls go through asGif, so Glide decodes them as animated GIFs.
            requestManager.asGif().load(url).into(targetImage);
        } else {
            requestManager.load(url).into(targetImage);
        }
    }

    @NonNull
    public ImageView getDetaultImage() {
        return defaultImage;
    }

    @NonNull
    public RequestManager getRequestManager() {
        return requestManager;
    }

    @NonNull
    public ImageView getTargetImageView() {
        return targetImage;
    }

    public void setPlaceHolderVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no space.
        placeHolderContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        this.targetImage.setScaleType(scaleType);
    }
}
