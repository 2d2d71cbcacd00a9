/*
 * Shows images loaded through Glide over a rounded background layer that holds a centered
 * placeholder. Corner radii are read once from XML attributes in the constructor and turned into
 * an eight-value radii array. That array, the placeholder id and the background colour are the
 * shared state that getBackGroundDrawable combines into the background, and applyStyle and
 * setRadius rebuild it. The load methods all target this view and share one RequestManager; if it
 * was never obtained, they do nothing.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import cn.com.evsano.map.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nio.pe.niopower.niopowerlibrary.glide.WaterMarkBitmapTransformation;

import java.util.Locale;

public class GlideImageView extends AppCompatImageView {
    /**
     * Left null when the view is built in edit mode or for an already destroyed Activity, and
     * every load method checks it first.
     */
    public RequestManager requestManager;
    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as RoundRectShape expects. Only the background uses them.
     */
    private float[] radii;
    /**
     * Uniform radius in pixels. The load methods truncate it to an int for RoundedCorners, so 2.75
     * gives 2.
     */
    private float radius = 0.f;
    private int placeholderResId;
    private int backgroundColor;

    private static final int DEFAULT_FLAG = 1;
    private static final String TRANSPARENT_COLOR = "#00000000";

    public GlideImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Values here must be set before getBackGroundDrawable runs at the end, because it reads
     * radii, placeholderResId and backgroundColor.
     */
    private void initAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView);
        float bottomRightR = typedArray.getDimension(R.styleable.GlideImageView_imgBottomRightR, 0);
        float bottomLeftR = typedArray.getDimension(R.styleable.GlideImageView_imgBottomLeftR, 0);
        float topRightR = typedArray.getDimension(R.styleable.GlideImageView_imgTopRightR, 0);
        float topLeftR = typedArray.getDimension(R.styleable.GlideImageView_imgTopLeftR, 0);
        radius = typedArray.getDimension(R.styleable.GlideImageView_imgRadius, 0);
        typedArray.recycle();
        // Per-corner attributes win if any one is non-zero, and the zero corners then stay square.
        // Only when all four are zero is the uniform radius used, falling back to 1dp. For
        // example, a density of 3.0 gives 3px on every corner.
        if (bottomLeftR == 0 && bottomRightR == 0 && topRightR == 0 && topLeftR == 0) {
            if (radius == 0) {
                radius = 1.f * Resources.getSystem().getDisplayMetrics().density;
            }
            bottomRightR = radius;
            bottomLeftR = radius;
            topRightR = bottomLeftR;
            topLeftR = topRightR;
        }
        radii = new float[]{topLeftR, topLeftR, topRightR, topRightR, bottomRightR, bottomRightR, bottomLeftR, bottomLeftR};
        placeholderResId = R.drawable.charging_map_place_holder_icon;
        backgroundColor = Color.parseColor(TRANSPARENT_COLOR);

        setBackground(getBackGroundDrawable());

        setScaleType(ScaleType.CENTER_CROP);
        // A RequestManager is not taken for a destroyed Activity, and the early return skips it,
        // so loads on such a view are no-ops.
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (!isInEditMode()) {
            requestManager = Glide.with(context);
        }
    }

    /**
     * The check is a case-insensitive suffix test on the whole string, so "A.GIF" matches but a
     * URL with a query after ".gif" does not.
     */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.toLowerCase(Locale.ROOT).endsWith(".gif");
        }
    }


    public void loadResourceWithRoundedCorners(@DrawableRes int resId) {
        if (requestManager == null) {
            return;
        }
        requestManager
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius)))
                .into(this);
    }

    public void loadWithRoundedCorners(String url) {
        if (requestManager == null) {
            return;
        }
        requestManager
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius)))
                .into(this);
    }

    public void loadWithCircleCrop(String url) {
        if (requestManager == null) {
            return;
        }
        Log.i("dddd", "loadWithCircleTransform: " + url);
        requestManager
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(this);
    }

    /**
     * A null watermark falls back to a plain rounded load. An empty string still goes down the
     * watermark path.
     */
    public void loadWithWatermark(String url, String watermarkUrl) {
        if (watermarkUrl == null) {
            loadWithRoundedCorners(url);
            return;
        }
        if (requestManager == null) {
            return;
        }
        RoundedCorners roundedCorners = new RoundedCorners((int) radius);
        CenterCrop centerCrop = new CenterCrop();
        WaterMarkBitmapTransformation waterMarkBitmapTransformation = new WaterMarkBitmapTransformation(getContext(), watermarkUrl);
        // The transforms run in the listed order: center crop first, then the watermark is drawn,
        // then the corners are rounded. The watermark is therefore clipped by the corners too.
        RequestBuilder<Drawable> drawableRequestBuilder = requestManager
                .load(url)
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .transform(centerCrop, waterMarkBitmapTransformation, roundedCorners);
        drawableRequestBuilder.into(this);
    }

    /**
     * Stacks two layers: a rounded shape filled with backgroundColor, and the placeholder centered
     * on top. Any exception, such as the placeholder not being a BitmapDrawable, is caught, and
     * null is returned as the background.
     */
    public Drawable getBackGroundDrawable() {
        Drawable layerDrawable = null;

        try {
            float[] outerR = radii;
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(backgroundColor);
            BitmapDrawable placeHolderDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), placeholderResId);
            if (placeHolderDrawable != null) {
                placeHolderDrawable.setGravity(Gravity.CENTER);
            }
            layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, placeHolderDrawable});
        } catch (Exception e) {
        }

        return layerDrawable;
    }

    /**
     * Returns the internal array itself, so changes the caller makes to it show up on the next
     * background rebuild.
     */
    public float[] getCurrentRadii() {
        return radii;
    }

    public RequestManager getRequestMgr() {
        return requestManager;
    }

    /**
     * Arrays not exactly eight long are ignored without changing anything. The array is stored by
     * reference, not copied.
     */
    public void applyStyle(float[] radii, @DrawableRes int placeholderResId, int backgroundColor) {
        if (radii == null || radii.length != 8) {
            return;
        }
        this.placeholderResId = placeholderResId;
        this.backgroundColor = backgroundColor;
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }

    public void setRadius(float[] radii) {
        if (radii == null || radii.length != 8) {
            return;
        }
        this.radii = radii;
        setBackground(getBackGroundDrawable());
    }
}
