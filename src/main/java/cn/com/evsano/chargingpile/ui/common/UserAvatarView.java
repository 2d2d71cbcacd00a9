/*
 * Shows a circular user avatar with an optional medal badge, both loaded through GlideImageView
 * children inflated from a layout. Optional XML attributes size the two images. setData and
 * setAvatarAndMedal load the same way, but only setData records the contributor, whose user id the
 * avatar click sends to the user-center route.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.evsano.chargingpile.data.model.Contributor;
import cn.com.evsano.map.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nio.pe.lib.base.ui.NoDoubleClickListener;

public class UserAvatarView extends RelativeLayout {
    private GlideImageView avatarView;
    private GlideImageView medalView;
    private String avatarUrl;
    private String medalUrl;
    private Contributor contributor;
    public UserAvatarView(Context context) {
        super(context);
        initView(null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    /**
     * The children must exist before the listener and layout parameters are set, so inflation
     * comes first. Without attrs, the sizes from the inflated layout are kept.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.charging_pile_user_avatar, this);
        avatarView = findViewById(R.id.iv_avatar);
        medalView = findViewById(R.id.iv_avatar_medal);
        // Replaces the rounded placeholder background that GlideImageView installs, so an empty or
        // loading medal shows nothing.
        medalView.setBackgroundColor(Color.TRANSPARENT);
        medalView.setVisibility(GONE);
        avatarView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // Clicks are ignored until setData has stored a contributor. NoDoubleClickListener
                // is used so quick repeated taps do not open the page twice.
                if(contributor!=null){
                    ARouter.getInstance().build("/community/usercenter").withString("account_id",contributor.userId).navigation();
                }
            }
        });
        if (attrs != null) {
            final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.UserAvatarView);
            int defaultAvatarSize = getResources().getDimensionPixelSize(R.dimen.charging_pile_avatar_default_size);
            int defaultMedalSize = getResources().getDimensionPixelSize(R.dimen.charging_pile_avatar_medal_default_size);
            int avatarSize = arr.getDimensionPixelSize(R.styleable.UserAvatarView_avatarSize, defaultAvatarSize);
            int medalSize = arr.getDimensionPixelSize(R.styleable.UserAvatarView_medalSize, defaultMedalSize);
            arr.recycle();
            avatarView.getLayoutParams().width = avatarSize;
            avatarView.getLayoutParams().height = avatarSize;
            medalView.getLayoutParams().width = medalSize;
            medalView.getLayoutParams().height = medalSize;
        }
    }


    /**
     * Leaves contributor untouched, so avatar clicks still use whatever setData last stored, or do
     * nothing if it was never called.
     */
    public void setAvatarAndMedal(String avatarUrl, String medalUrl) {
        this.avatarUrl = avatarUrl;
        this.medalUrl = medalUrl;
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.loadWithCircleCrop(this.avatarUrl);
        } else {
            avatarView.loadResourceWithRoundedCorners(R.drawable.charging_map_default_avatar);
        }
        if (!TextUtils.isEmpty(this.medalUrl)) {
            medalView.setVisibility(VISIBLE);
            medalView.loadWithRoundedCorners(this.medalUrl);
        } else {
            medalView.setVisibility(GONE);
        }
    }

    /**
     * The contributor must not be null, since its fields are read straight away. An empty avatar
     * URL shows the default avatar drawable, and an empty medal URL hides the badge.
     */
    public void setData(Contributor contributor){
        this.contributor = contributor;
        this.avatarUrl = contributor.avatar;
        this.medalUrl = contributor.medal;
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.loadWithCircleCrop(this.avatarUrl);
        } else {
            avatarView.loadResourceWithRoundedCorners(R.drawable.charging_map_default_avatar);
        }
        if (!TextUtils.isEmpty(this.medalUrl)) {
            medalView.setVisibility(VISIBLE);
            medalView.loadWithRoundedCorners(this.medalUrl);
        } else {
            medalView.setVisibility(GONE);
        }
    }
}
