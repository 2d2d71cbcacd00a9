/*
 * ImageView that loads resource or URL images through Glide with center-crop, over a background
 * made of a rounded colored shape with a centred logo. initAttributes reads per-corner radii or
 * one shared radius (default 4dp) into an 8-float array, builds that background and binds a
 * RequestManager to the context. Each load builds one Glide request, adds the optional custom
 * BitmapTransformation, placeholder, size override and transition, and reports the outcome to
 * onLoadListener. setStyle, setRadius and setLogoRes rebuild the background at once, while
 * setBitmapTransformation and setPlaceholder only affect later loads. Loads are dropped while
 * requestManager is null or the hosting Activity is destroyed.
 */
package com.nio.lego.widget.core.view.blur;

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
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nio.lego.widget.core.R;

import java.util.Locale;

/**
 * Glide支持传入各自不同的圆角的ImageView
 */

public class LgGlideImageView extends AppCompatImageView {

    /**
     * 四个角的圆角尺寸
     */
    private float[] radii;

    /**
     * 失败的时候的logo资源Id
     */
    private int logoRes;

    /**
     * 默认背景颜色
     */
    private int backgroundColor;

    /**
     * 请求管理器
     */
    public RequestManager requestManager;

    /**
     * BitmapTransformation实例
     */
    private BitmapTransformation transformation;

    /**
     * 默认4dp圆角
     */
    private final static int DEFAULT_RADIUS_DP = 4;

    /**
     * 默认背景色
     */
    private final static String DEFAULT_COLOR = "#f6f6f6";

    /**
     * Passing null attributes makes every styled value fall back to its default.
     */
    public LgGlideImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * 判断Activity是否已经销毁
     */
    private boolean isActivityDestroyed() {
        Context context = getContext();
        // Contexts that are not Activities, such as wrapped or application contexts, always count
        // as alive.
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * 字母大小写要先转成小写，如果无法确认结尾字母的大小写，先转成小写，后判断是否是 gif结尾，可避免兼容全大写情况
     * 比如以 .GIF 结尾的图片地址
     */
    public static boolean isGif(String url) {
        // Null or empty gives false; "a/B.GIF" gives true. Locale.ROOT keeps lowercasing the same
        // in every locale.
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * 加载资源图片
     */
    public void loadResource(int imgUrl) {
        if (requestManager == null || isActivityDestroyed()) {
            return;
        }
        // Sizes of -1 skip the override, and 0 skips the transition.
        loadResourceWithOptions(imgUrl, -1, -1, 0);
    }

    /**
     * 加载资源图片,并设置宽高和动画
     *
     * @param imgUrl         图片资源Id
     * @param transitionTime 动画时间
     */
    public void loadResourceWithOptions(int imgUrl, int width, int height, int transitionTime) {
        if (requestManager == null || isActivityDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = requestManager
                .load(imgUrl)
                .transform(new CenterCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (onLoadListener != null) {
                            onLoadListener.onSuccess();
                        }
                        // Returning false lets Glide go on to set the resource or error drawable
                        // on the view itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (onLoadListener != null) {
                            onLoadListener.onFailure();
                        }
                        return false;
                    }
                });
        if (transformation != null) {
            requestBuilder.apply(RequestOptions.bitmapTransform(transformation));
        }
        // The default 0 means no placeholder is set.
        if (placeholderRes > 0) {
            requestBuilder.placeholder(placeholderRes);
        }
        // Both sizes must be non-negative, so the -1 passed by loadResource leaves Glide's own
        // sizing in place.
        if (width >= 0 && height >= 0) {
            requestBuilder.override(width, height);
        }
        if (transitionTime > 0) {
            GenericTransitionOptions transitionOptions = GenericTransitionOptions.with(transitionTime);
            requestBuilder.transition(transitionOptions);
        }
        // into(this) replaces any request still attached to this view.
        requestBuilder.into(this);

    }

    /**
     * 加载网络图片
     */
    public void loadUrl(String imgUrl) {
        if (requestManager == null || isActivityDestroyed()) {
            return;
        }
        // Same flow as loadResource, but the model is a URL string.
        loadUrlWithOptions(imgUrl, -1, -1, 0);
    }

    /**
     * 加载网络图片,并设置宽高和动画
     *
     * @param imgUrl         地址
     * @param transitionTime 动画时间
     */
    public void loadUrlWithOptions(String imgUrl, int width, int height, int transitionTime) {
        if (requestManager == null || isActivityDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = requestManager
                .load(imgUrl)
                .transform(new CenterCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (onLoadListener != null) {
                            onLoadListener.onSuccess();
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        if (onLoadListener != null) {
                            onLoadListener.onFailure();
                        }
                        return false;
                    }
                });
        if (transformation != null) {
            requestBuilder.apply(RequestOptions.bitmapTransform(transformation));
        }
        if (placeholderRes > 0) {
            requestBuilder.placeholder(placeholderRes);
        }
        if (width >= 0 && height >= 0) {
            requestBuilder.override(width, height);
        }
        if (transitionTime > 0) {
            GenericTransitionOptions transitionOptions = GenericTransitionOptions.with(transitionTime);
            requestBuilder.transition(transitionOptions);
        }
        requestBuilder.into(this);
    }

    /**
     * 设置轮廓大小,logo和背景颜色
     */
    public void setStyle(float[] radii, @DrawableRes int logoRes, int backgroundColor) {
        // Eight values are two per corner, an x and a y radius, in the order top-left, top-right,
        // bottom-right, bottom-left; other input changes nothing, not even the logo or color.
        if (radii == null || radii.length != 8) {
            return;
        }
        this.logoRes = logoRes;
        this.backgroundColor = backgroundColor;
        // The array is kept by reference, so later edits by the caller show up on the next
        // rebuild.
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }

    public interface OnLoadResult {
        void onFailure();

        void onSuccess();
    }

    /**
     * 初始化背景和默认的logo资源
     */
    private void initAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LgGlideImageView);
        float bottomRight = typedArray.getDimension(R.styleable.LgGlideImageView_lgImgBottomRightR, 0);
        float bottomLeft = typedArray.getDimension(R.styleable.LgGlideImageView_lgImgBottomLeftR, 0);
        float topRight = typedArray.getDimension(R.styleable.LgGlideImageView_lgImgTopRightR, 0);
        float topLeft = typedArray.getDimension(R.styleable.LgGlideImageView_lgImgTopLeftR, 0);
        float radius = typedArray.getDimension(R.styleable.LgGlideImageView_lgImgRadius, 0);
        typedArray.recycle();

        // The shared radius applies only when all four corner attributes are 0; setting just
        // topLeft to 8 leaves the other three square. With no radius at all and density 3, every
        // corner becomes 12px.
        if (bottomLeft == 0 && bottomRight == 0 && topRight == 0 && topLeft == 0) {
            if (radius == 0) {
                bottomLeft = bottomRight = topRight = topLeft = Resources.getSystem().getDisplayMetrics().density * DEFAULT_RADIUS_DP;
            } else {
                bottomLeft = bottomRight = topRight = topLeft = radius;
            }
        }
        // Each corner's value is repeated as its x and y radius, in RoundRectShape order.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        logoRes = R.drawable.lg_widget_core_place_holder;
        backgroundColor = Color.parseColor(DEFAULT_COLOR);
        setBackground(getBackGroundDrawable());
        setScaleType(ScaleType.CENTER_CROP);
        // Glide.with(context) ties request lifetime to the Activity's lifecycle when the context
        // is one.
        requestManager = Glide.with(context);
    }

    /**
     * Public and also set by setOnLoadListener; null means results are reported to no one.
     */
    public OnLoadResult onLoadListener;

    private int placeholderRes;

    public LgGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    /**
     * 获取背景色和居中logo组成的背景Drawable
     */
    public Drawable getBackGroundDrawable() {
        try {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            shapeDrawable.getPaint().setColor(backgroundColor);
            // A logo that is not a BitmapDrawable, such as a vector, throws ClassCastException,
            // which is caught, so the method returns null and the background is cleared.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), logoRes);
            if (bitmapDrawable != null) {
                bitmapDrawable.setGravity(Gravity.CENTER);
            }
            return new LayerDrawable(new Drawable[]{shapeDrawable, bitmapDrawable});
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * Returns the live internal array, not a copy.
     */
    public float[] getCurrentRadii() {
        return radii;
    }

    /**
     * 获取Glide请求管理器
     */
    public RequestManager getRequestMgr() {
        return requestManager;
    }

    /**
     * 设置自定义的BitmapTransformation
     */
    public void setBitmapTransformation(BitmapTransformation transformation) {
        // Used by later loads only; null stops further loads from applying it.
        this.transformation = transformation;
    }

    /**
     * 设置占位图的logo
     *
     * @param logoRes 图片资源Id
     */
    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
        setBackground(getBackGroundDrawable());
    }

    /**
     * 设置图片加载结果监听
     */
    public void setOnLoadListener(OnLoadResult onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setPlaceholder(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /**
     * @param radii 每个角的半径
     */
    public void setRadius(float[] radii) {
        if (radii == null || radii.length != 8) {
            return;
        }
        // Same 8-value rule as setStyle; the logo and color stay as they were.
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }


}
