/*
 * Shows an avatar image: both constructors put the default drawable in place at once, and setUrl
 * later swaps it for an image loaded with Glide, cropped to a circle, with the default avatar as
 * the placeholder while it loads.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nio.pe.niopower.niopowerlibrary.R;

public class AvatarImageView extends AppCompatImageView {

    /**
     * Shown when there is no URL and used as the Glide placeholder; changing it does not alter the
     * image already on screen.
     */
    private int defaultAvatar = R.drawable.common_default_avatar;

    public AvatarImageView(Context context) {
        super(context);

        applyDefaultAvatar();
    }

    private void applyDefaultAvatar() {
        setImageResource(defaultAvatar);
    }

    public void setDefaultAvatar(@DrawableRes int defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public void setDrawable(@DrawableRes int res) {
        setImageResource(res);
    }

    public void setUrl(String url) {
        // A null URL skips Glide and sets the default avatar directly, so it is not
        // circle-cropped.
        if (url == null) {
            setImageResource(defaultAvatar);
        } else {
            Glide.with(this)
                    .load(url)
                    .placeholder(defaultAvatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(this);
        }
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDefaultAvatar();
    }

    /**
     * Loads a drawable through Glide so it gets the same placeholder and circle crop as a URL,
     * unlike setDrawable, which sets it as is.
     */
    public void setUrl(int drawableRes) {
        Glide.with(this)
                .load(drawableRes)
                .placeholder(defaultAvatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(this);
    }
}
