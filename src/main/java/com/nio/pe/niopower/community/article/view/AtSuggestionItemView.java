/*
 * Row view showing one user. bind loads the account avatar with Glide into a circular image, sets
 * the nickname, then hides the medal and the introduction line. Its child views are found in
 * onFinishInflate, so bind needs an instance inflated from a layout containing those ids.
 */
package com.nio.pe.niopower.community.article.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class AtSuggestionItemView extends RelativeLayout {

    private CircleImageView avatar;
    private ImageView medalView;
    private TextView nickNameView, introView;
    /**
     * The wrapper last passed to bind, which getBindData returns so callers can tell which user a
     * row shows.
     */
    private ArticleUserWrapper bindData;


    public AtSuggestionItemView(Context context) {
        super(context);
    }

    /**
     * An empty or null intro sets GONE, so the line takes no space.
     */
    private void setIntro(String intro) {
        if(TextUtils.isEmpty(intro)){
            introView.setVisibility(GONE);
        }else{
            introView.setVisibility(VISIBLE);
            introView.setText(intro);
        }
    }

    public void bind(@NonNull ArticleUserWrapper wrapper) {
        this.bindData = wrapper;
        //请求头像
        RequestManager glideWithJobExit = Glide.with(getContext());
        // With no account, the avatar and nickname keep whatever they held before.
        if(wrapper.getAccount() != null){
            glideWithJobExit.load(wrapper.getAccount().getAvatar())
                    .placeholder(R.drawable.common_default_avatar)
                    .dontAnimate()
                    .into(avatar);

            nickNameView.setText(wrapper.getAccount().getNickName());
        }
        // Every bound row has its medal and intro hidden; setIntro("") takes the GONE branch.
        medalView.setVisibility(GONE);
        setIntro("");
    }

    public ArticleUserWrapper getBindData() {
        return bindData;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        avatar = findViewById(R.id.headImage);
        medalView = findViewById(R.id.headMedal);
        nickNameView = findViewById(R.id.nickName);
        introView = findViewById(R.id.introduction);
    }

    public AtSuggestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AtSuggestionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
