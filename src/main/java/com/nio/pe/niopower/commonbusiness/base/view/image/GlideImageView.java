/*
 * Image view that loads pictures with Glide and rounds their corners, drawing beneath them a
 * rounded background of a fill color plus a centered placeholder. Construction reads per-corner
 * and uniform radius attributes into an eight-value radii array for the background and a single
 * radius for loaded images. It then builds the background and, unless the Activity is destroyed or
 * the view is in edit mode, obtains a Glide RequestManager. Every load method does nothing while
 * that manager is null.
 */
package com.nio.pe.niopower.commonbusiness.base.view.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nio.pe.niopower.commonbusiness.R;

import java.util.Locale;

public class GlideImageView extends AppCompatImageView {
    /**
     * 占位图片与背景颜色
     */
    public int placeholderRes;
    /**
     * Fill color of the background shape, transparent after construction.
     */
    private int backgroundColor;
    /**
     * Eight values, an x and y radius per corner, in RoundRectShape order; used only for the
     * background.
     */
    private float[] radii;
    private static final String TRANSPARENT_COLOR = "#00000000";
    /**
     * Uniform corner radius in pixels applied to loaded images; the per-corner radii never change
     * it.
     */
    private float radius = 0;
    /**
     * Used as 1 px when imgRadius is absent, since getDimension returns the default as-is, and as
     * 1 dp when imgRadius is 0.
     */
    private static final int DEFAULT_RADIUS = 1;
    public RequestManager requestManager;

    private void initAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.GlideImageView);

        float bottom_right_radii = attributes.getDimension(R.styleable.GlideImageView_imgBottomRightR, 0f);
        float bottom_left_radii = attributes.getDimension(R.styleable.GlideImageView_imgBottomLeftR, 0f);
        float top_right_radii = attributes.getDimension(R.styleable.GlideImageView_imgTopRightR, 0f);
        float top_left_radii = attributes.getDimension(R.styleable.GlideImageView_imgTopLeftR, 0f);
        radius = attributes.getDimension(R.styleable.GlideImageView_imgRadius, DEFAULT_RADIUS);
         attributes.recycle();
        // If any corner is non-zero the individual values are kept, with zero corners staying
        // square; otherwise all four take radius, e.g. imgRadius 0 at density 3 gives 1 × 3 = 3 px
        // per corner.
        if (bottom_left_radii == 0f && bottom_right_radii == 0f && top_right_radii == 0 && top_left_radii == 0) {
            if (radius == 0) {
                //dpi
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                float density = dm.density;
                radius = DEFAULT_RADIUS * density;
            }
            bottom_right_radii = radius;
            bottom_left_radii = radius;
            top_right_radii = radius;
            top_left_radii = radius;
        }
         radii = new float[]{
                top_left_radii, top_left_radii, top_right_radii, top_right_radii,
                bottom_right_radii, bottom_right_radii,
                bottom_left_radii, bottom_left_radii
        };
        placeholderRes = R.drawable.common_place_holder_icon;
        backgroundColor = Color.parseColor(TRANSPARENT_COLOR);
        setBackground(getBackGroundDrawable());
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide refuses loads for a destroyed Activity, so the manager stays null and later loads
        // are skipped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Layout previews get no Glide manager.
        if (!isInEditMode()) {
            requestManager = Glide.with(context);
        }
    }

    public static boolean isGif(String url) {
        // Root-locale lowercasing keeps the check locale-independent, so "PIC.GIF" matches; null
        // or empty URLs return false.
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * 加载本地图片
     *
     * @param res 资源id
     */
    public void loadResource(int res) {
        if (requestManager == null) {
            return;
        }
        // The radius is cut to an int, so 2.75 px rounds corners by 2 px.
        requestManager.load(res).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).into(this);
    }

    /**
     * 加载网络图片
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).into(this);

    }


    /**
     * 加载图片
     *
     * @param url
     * @param resId
     */
    public void loadUrlWithPlaceholder(String url, @DrawableRes int resId) {
        if (requestManager == null) {
            return;
        }
        // resId is shown until the URL load finishes.
        requestManager.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).placeholder(resId).into(this);
    }

    /**
     * 加载裁剪图片
     *
     * @param url
     */
    public void loadCropped(String url) {
        if (requestManager == null) {
            return;
        }
        // Cropping runs before rounding so the corners fall on the cropped bitmap.
        RequestOptions requestOptions = new RequestOptions().
                transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) radius)));
        requestManager.load(url).apply(requestOptions).into(this);
    }



    public Drawable getBackGroundDrawable() {
        try {
            // Null inset arguments give a solid rounded rectangle.
            RoundRectShape rectShape = new RoundRectShape(radii, null, null);
            ShapeDrawable drawable = new ShapeDrawable(rectShape);
            //设置背景颜色
            drawable.getPaint().setColor(backgroundColor);
            //设置占位置的图片
            LayerDrawable layerDrawable;
            // A placeholder that is not a BitmapDrawable makes this cast throw, and the method
            // then returns null, leaving the view without a background.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), placeholderRes);
            if (bitmapDrawable != null) {
                bitmapDrawable.setGravity(Gravity.CENTER);
            }
            // Layers draw in order, so the placeholder sits on top of the fill.
            layerDrawable = new LayerDrawable(new Drawable[]{drawable, bitmapDrawable});
            return layerDrawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前圆角配置
     *
     * @return
     */
    public float[] getCurrentRadii() {
        // Returns the stored array itself rather than a copy.
        return radii;
    }

    public RequestManager getRequestMgr() {
        return requestManager;
    }

    /**
     * 描述：配置圆角
     * 第一个和第二个参数确定左上角的圆
     * 第三个和第四个参数确定右上角的圆
     * 第五个和第六个参数确定右下角的圆
     * 第七个和第八个参数确定左下角的圆
     * 这其中每个参数又是从原点到圆弧的距离算起
     */
    public void configure(float[] radii, @DrawableRes int placeholderRes, int backgroundColor) {
        // Anything but exactly eight values is ignored, leaving all three settings unchanged.
        if (radii == null || radii.length != 8) {
            return;
        }
        this.placeholderRes = placeholderRes;
        this.backgroundColor = backgroundColor;
        // The caller's array is kept by reference.
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }

    /**
     * 描述：配置圆角
     * 第一个和第二个参数确定左上角的圆
     * 第三个和第四个参数确定右上角的圆
     * 第五个和第六个参数确定右下角的圆
     * 第七个和第八个参数确定左下角的圆
     * 这其中每个参数又是从原点到圆弧的距离算起
     */
    public void setRadius(float[] radii) {
        if (radii == null || radii.length != 8) {
            return;
        }
        // Keeps the current placeholder and color while rebuilding the background.
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }

    public void setUrl(String url) {
        if (requestManager == null) {
            return;
        }
            // Same request as loadUrl.
            requestManager.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).into(this);
    }

    public GlideImageView(Context context) {
        super(context);
        // With null attrs every attribute reads its default: all corners 0 and a 1 px radius.
        initAttributes(null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }
    /**
     * Same request as loadResource, for a drawable resource id.
     */
    public void setUrl(int drawableId) {
        if (requestManager == null) {
            return;
        }
        requestManager.load(drawableId).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).into(this);

    }
}
