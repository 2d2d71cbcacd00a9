/*
 * Renders one charging-station comment card: avatar, nickname, status labels, relative post time,
 * star rating, text or a fallback built from score and tags, images with a watermark prefix,
 * replies, vehicle, charging power and a like control. onFinishInflate must run before bind or any
 * click, because it looks up every child view those methods use. bind stores the comment, and
 * toggleLike later changes that same object's like fields once the server confirms, then redraws
 * only the like views. Tapping like while logged out starts a login flow instead of sending a
 * request. Delete taps are handed to the Listener set through setListener; the view deletes
 * nothing itself.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargerComment;
import cn.com.evsano.chargingpile.ui.common.ChargingCommentImageListView;
import cn.com.evsano.chargingpile.ui.common.GlideImageView;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.context.PeAccountManager;
import com.nio.pe.lib.base.util.AndroidSysUtil;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.coremodel.ConsumerObserver;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView;
import com.nio.pe.niopower.qos.TouchQos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargingCommentItemView extends LinearLayout implements View.OnClickListener {

    private TextView nickNameView;
    private LinearLayout labelContainer;
    private GlideImageView avatarView;
    private TextView postTimeView;
    private ImageView supportIcon;
    private LinearLayout supportLayout;
    private TextView supportCountView;
    private RatingBarView ratingBar;
    private TextView commentTextView;
    private ChargingCommentImageListView imageListView;
    private RelativeLayout ratingLayout;
    private GlideImageView avatarMedalView;
    private TextView chargingPowerView;
    private TextView deleteView;
    private RecyclerView replyRecyclerView;
    private ChargerCommentReplyAdapter replyAdapter;
    private View highQualityIconView;
    private TextView vehicleModelView;

    private Listener listener;
    /**
     * Comment last passed to bind; toggleLike reads and changes its like state, so bind must be
     * called before the like button is used.
     */
    private ChargerComment comment;

    public ChargingCommentItemView(Context context) {
        super(context);
    }

    public ChargingCommentItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingCommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 用户标签
     */
    private void setUserLabels(List<String> labels) {
        // Old label views are removed only when there is a new non-empty list; a null or empty
        // list just hides the container.
        if (labels != null && labels.size() > 0) {
            labelContainer.removeAllViews();
            labelContainer.setVisibility(View.VISIBLE);

            for (String label : labels) {
                // Blank labels are skipped, so a list of only blank strings leaves the container
                // visible but empty.
                if (!TextUtils.isEmpty(label)) {
                    UserLabel item = new UserLabel(getContext());
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    item.setText(label);
                    labelContainer.addView(item);
                }
            }
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag chip: padding and margins come from dimension resources, the text size is
     * fixed at 12dp and the text is the tag name.
     */
    private ChargingPileLabel createTagLabel(ChargerComment.ChargerCommentContent.Tag tag) {
        ChargingPileLabel label = new ChargingPileLabel(getContext());
        int paddingTopAndBottom = (int) (ResUtils.getDimension(R.dimen.charger_comment_label_padding_top_and_bottom));
        int paddingLeftAndRight = (int) (ResUtils.getDimension(R.dimen.charger_comment_label_padding_left_and_right));
        label.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setText(tag.name);

        int marginLR = (int) (ResUtils.getDimension(R.dimen.charger_label_padding_left_and_right));
        int marginTop = (int) (ResUtils.getDimension(R.dimen.charger_label_padding_top));
        LabelContainer.LayoutParams lp = new LabelContainer.LayoutParams(marginLR, marginTop);
        label.setLayoutParams(lp);
        return label;
    }

    /**
     * Returns a relative label from the age in whole seconds, e.g. 150 s gives 150 / 60 = 2 with a
     * minutes suffix, 7200 s gives 2 with an hours suffix, and from one day on a date; null gives
     * the unknown-time text.
     */
    private String formatPostTime(Long postedAt) {
        if (postedAt != null) {
            long curTime = System.currentTimeMillis();
            long second = (curTime - postedAt) / 1000;
            // A timestamp in the future gives a negative age and also lands in this first branch.
            if (second < 60) {
                return "刚刚";
            } else if (second >= 60 && second < 3600) {
                return (int) (second / 60) + "分钟前";
            } else if (second >= 3600 && second < 86400) {
                return (int) (second / 3600) + "小时前";
            } else if (second >= 86400 && isSameYear(postedAt)) {
                return new SimpleDateFormat("MM-dd").format(new Date(postedAt));
            } else if (second >= 86400 && !isSameYear(postedAt)) {
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(postedAt));
            }
        }
        return "时间未知";
    }

    /**
     * 官方专员有评分时只显示评分文本
     * 普通用户显示评分加上标签
     */
    private String buildScoreAndTags(ChargerComment comment) {
        String scoreAndTags = "";
        if (comment != null) {
            // For official staff with a score, only the score label is returned, e.g. 4.7 is cast
            // to 4 and gives the label for 4; staff without a score get an empty string.
            if (isOfficialStaff(comment.user) && comment.score != null) {
                return scoreText((int) comment.score.floatValue());
            }

            if (!isOfficialStaff(comment.user)) {
                if (comment.score != null) {
                    scoreAndTags += scoreText((int) comment.score.floatValue());
                }

                if (comment.content != null && comment.content.tagList != null
                        && comment.content.tagList.size() > 0) {
                    List<String> tagNames = new ArrayList<>();
                    for (ChargerComment.ChargerCommentContent.Tag tag : comment.content.tagList) {
                        if (!TextUtils.isEmpty(tag.name)) {
                            tagNames.add(tag.name);
                        }
                    }
                    if (tagNames.size() > 0) {
                        String str = TextUtils.join("，", tagNames);
                        // Score label and tag names are joined with a full-width comma, e.g. score
                        // 5 with tags A and B gives the score-5 label, then A, then B.
                        scoreAndTags = TextUtils.isEmpty(scoreAndTags) ? str : scoreAndTags + "，" + str;
                    }
                }
            }
        }
        return scoreAndTags;
    }

    /**
     * Builds the watermark prefix passed to the image list. Checks run in order: charging staff,
     * then the origin literal that yields no prefix, then a missing nickname, then origin "pe"
     * (case-insensitive) giving "@" plus the nickname; any other origin gives a single space.
     */
    private String buildOriginPrefix(ChargerComment comment) {
        if (isChargingStaff(comment.user)) {
            return "@加电专员";
        }

        if ("nio".equalsIgnoreCase(comment.origin)) {
            return "";
        }
        // comment.user is dereferenced here without a null check, so it must be non-null unless
        // the charging-staff check already returned.
        if (comment.user.nickName == null) {
            return "";
        } else if ("pe".equalsIgnoreCase(comment.origin)) {
            return "@" + comment.user.nickName;
        } else {
            return " ";
        }
    }

    /**
     * With a phone number available it starts one-key login, otherwise the normal login; either
     * way the hosting activity then gets the popup transition. Any exception is reported through
     * TouchQos instead of being thrown.
     */
    private void loginForLike() {
        try {
            AccountManager.getInstance().getPhoneInfo(new AccountOnekeyLoginInterface() {
                @Override
                public void onekeyLoginPhoneNumberListener(@Nullable LoginQuickBindBean loginBeanNew) {
                    if (loginBeanNew != null && loginBeanNew.getMNumber() != null) {
                        AccountManager.getInstance().goOnkeyLogin(loginBeanNew);
                    } else {
                        // 无法一键登录时走普通登录
                        PeAccountManager.goLogin();
                    }
                    AndroidSysUtil.getActivity(ChargingCommentItemView.this).overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent);
                }
            });
        } catch (Exception e) {
            TouchQos.reportThrowable("cat137", e);
        }
    }

    /**
     * 评论用户是否为官方专员
     */
    private boolean isOfficialStaff(ChargerComment.User user) {
        if (user != null && user.statusList != null && user.statusList.size() > 0) {
            for (String status : user.statusList) {
                if ("蔚来专员".equals(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the calendar year of the timestamp with the current year in the default time zone,
     * e.g. a post from 31 December viewed on 1 January counts as a different year.
     */
    private boolean isSameYear(long date) {
        Calendar pre = Calendar.getInstance();
        int preYear = pre.get(Calendar.YEAR);

        Date now = new Date(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        int year = cal.get(Calendar.YEAR);
        return year == preYear;
    }

    /**
     * Same scan as isOfficialStaff but for a different exact status string; a null user or empty
     * status list gives false.
     */
    private boolean isChargingStaff(ChargerComment.User user) {
        if (user != null && user.statusList != null && user.statusList.size() > 0) {
            for (String status : user.statusList) {
                if ("加电专员".equals(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires a non-null comment with non-null user and content, since both are dereferenced
     * without checks; every call overwrites all views, so recycled cards show no stale data.
     */
    public void bind(ChargerComment comment) {
        this.comment = comment;

        ArrayList<String> imgUrls = null;

        if (comment.content != null && comment.content.imageList != null) {
            // Copies the image list; with no content images, null is passed to the image view.
            imgUrls = new ArrayList<>(comment.content.imageList);
        }
        imageListView.setImagesWithWatermark(imgUrls, imgUrls, buildOriginPrefix(comment), true);

        avatarView.setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(comment.user.avatar)) {
            avatarView.loadWithCircleCrop(comment.user.avatar);
        } else {
            avatarView.loadResourceWithRoundedCorners(R.drawable.charging_map_default_avatar);
        }

        // Always hides the medal, since null is passed.
        setAvatarMedal(null);

        nickNameView.setText(comment.user.nickName);
        setUserLabels(comment.user.statusList);
        postTimeView.setText(formatPostTime(comment.postedAt));

        // Same icon and colour choice as refreshLikeView, which is used after a like toggle.
        if (comment.thumbUpByMe) {
            supportIcon.setImageResource(R.drawable.charger_comment_lick_clicked);
            supportCountView.setTextColor(Color.parseColor("#00BEBE"));
        } else {
            supportIcon.setImageResource(R.drawable.charger_comment_lick);
            supportCountView.setTextColor(Color.parseColor("#9B9DA9"));
        }

        supportCountView.setText(String.valueOf(comment.thumbUpNum));

        if (comment.score != null) {
            ratingLayout.setVisibility(View.VISIBLE);
            // intValue truncates, e.g. a score of 3.9 shows 3 stars.
            ratingBar.setStar(comment.score.intValue());
        } else {
            ratingLayout.setVisibility(View.GONE);
        }

        // When the text is empty the card shows the score label and tag names instead.
        if (!TextUtils.isEmpty(comment.content.text)) {
            commentTextView.setText(comment.content.text);
        } else {
            String scoreAndTags = buildScoreAndTags(comment);
            commentTextView.setText(scoreAndTags);
        }

        if (comment.isHighQualityComment) {
            highQualityIconView.setVisibility(View.VISIBLE);
        } else {
            highQualityIconView.setVisibility(View.GONE);
        }

        vehicleModelView.setText(comment.vehicleName);

        setChargingPower(comment);
        setDeleteVisibility(comment);
        // The comment author's nickname, or an empty string, is what the reply adapter receives
        // through setCurrentUserId.
        setReplies(comment.replyList, comment.user != null && comment.user.nickName != null ? comment.user.nickName : "");

        // Visibility is set after setChargingPower has set the text, so an empty power string both
        // clears and hides the view.
        if (TextUtils.isEmpty(comment.chargingPower)) {
            chargingPowerView.setVisibility(GONE);
        } else {
            chargingPowerView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(comment.vehicleName)) {
            vehicleModelView.setVisibility(GONE);
        } else {
            vehicleModelView.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps scores 1 to 5 to fixed labels; any other value, such as 0 or 6, gives an empty string.
     */
    private String scoreText(int score) {
        if (score == 1) {
            return "非常不满意";
        } else if (score == 2) {
            return "不满意";
        } else if (score == 3) {
            return "一般";
        } else if (score == 4) {
            return "满意";
        } else if (score == 5) {
            return "非常满意";
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_support) {
            // When logged out, the login flow starts and no like request is sent for this tap.
            if (!PeAccountManager.isLogin2()) {
                loginForLike();
                return;
            }
            toggleLike();
        } else if (v.getId() == R.id.tv_del_comment) {
            if (listener != null) {
                listener.onDeleteClick();
            }
        } else if (v.getId() == R.id.iv_avatar) {
            if (comment != null && comment.user != null && !TextUtils.isEmpty(comment.user.userId)) {
            }
        }
    }

    /**
     * Chooses like or unlike from the current state and changes the comment only after the server
     * confirms, e.g. a liked comment with 4 likes becomes unliked with 3.
     */
    private void toggleLike() {
        final String action;
        if (comment.thumbUpByMe) {
            action = "unlike";
        } else {
            action = "like";
        }

        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        PEApi.likeOrUnlikeComment(comment.commentId, map)
                .compose(Rx2Helper.applyIoToMainThread())
                .compose(RxSchedulers.handleResultWithoutData())
                .subscribe(new ConsumerObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null or false result counts as failure and leaves the comment and
                        // views unchanged.
                        if (aBoolean != null && aBoolean) {
                            if ("like".equals(action)) {
                                comment.thumbUpByMe = true;
                                comment.thumbUpNum++;
                            } else {
                                comment.thumbUpByMe = false;
                                comment.thumbUpNum--;
                            }

                            refreshLikeView();
                        } else {
                            showLikeError(action);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg, String message, BaseResponse<?> errorResponse) {
                        showLikeError(action);
                    }
                });
    }

    /**
     * Shows a failure toast whose text depends on whether a like or an unlike failed.
     */
    private void showLikeError(String action) {
        if ("like".equals(action)) {
            ToastUtil.showToast(getContext(), "点赞失败");
        } else {
            ToastUtil.showToast(getContext(), "取消点赞失败");
        }
    }

    private void setChargingPower(ChargerComment comment) {
        if (comment == null || TextUtils.isEmpty(comment.chargingPower)) {
            chargingPowerView.setText("");
        } else {
            chargingPowerView.setText(comment.chargingPower);
        }
    }

    private void setDeleteVisibility(ChargerComment comment) {
        // Only the comment's owner sees the delete control; a null comment hides it.
        if (comment == null || !comment.isCommentOwner) {
            deleteView.setVisibility(GONE);
        } else {
            deleteView.setVisibility(VISIBLE);
        }
    }

    private void setReplies(List<ChargerComment.Reply> list, String nickName) {
        // Clears before adding so replies from a previously bound comment do not stay when this
        // view is reused.
        replyAdapter.clear();
        replyAdapter.setCurrentUserId(nickName);
        replyAdapter.addReplies(list);
        // The list is hidden when there are no replies, whether the list is null or empty.
        if (null == list || list.size() == 0) {
            replyRecyclerView.setVisibility(GONE);
        } else {
            replyRecyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a medal image with rounded corners for a non-empty URL, otherwise hides the medal
     * view.
     */
    private void setAvatarMedal(String avatarMedal) {
        if (!TextUtils.isEmpty(avatarMedal)) {
            avatarMedalView.setVisibility(View.VISIBLE);
            avatarMedalView.setBackgroundColor(Color.TRANSPARENT);
            avatarMedalView.loadWithRoundedCorners(avatarMedal);
        } else {
            avatarMedalView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws only the like icon, colour and count from the current comment state after a
     * confirmed toggle.
     */
    private void refreshLikeView() {
        if (comment.thumbUpByMe) {
            supportIcon.setImageResource(R.drawable.charger_comment_lick_clicked);
            supportCountView.setTextColor(Color.parseColor("#00BEBE"));
        } else {
            supportIcon.setImageResource(R.drawable.charger_comment_lick);
            supportCountView.setTextColor(Color.parseColor("#9B9DA9"));
        }

        supportCountView.setText(String.valueOf(comment.thumbUpNum));
    }

    /**
     * Looks up all child views and sets this view as click listener for the like area, delete text
     * and avatar; must finish before bind runs.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nickNameView = findViewById(R.id.tv_name);
        labelContainer = findViewById(R.id.ll_user_label);
        avatarView = findViewById(R.id.iv_avatar);
        postTimeView = findViewById(R.id.tv_post_time);
        supportIcon = findViewById(R.id.iv_support);
        supportLayout = findViewById(R.id.ll_support);
        supportLayout.setOnClickListener(this);
        supportCountView = findViewById(R.id.tv_support_count);
        ratingBar = findViewById(R.id.rating_bar_view_rating);
        commentTextView = findViewById(R.id.tv_comment_text);
        imageListView = findViewById(R.id.image_list_view_comment_image);
        ratingLayout = findViewById(R.id.rl_rating);
        avatarMedalView = findViewById(R.id.iv_avatar_medal);
        chargingPowerView = findViewById(R.id.tv_charging_power);
        deleteView = findViewById(R.id.tv_del_comment);

        replyRecyclerView = findViewById(R.id.rv_reply);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The reply adapter starts empty and is refilled on each bind through setReplies.
        replyAdapter = new ChargerCommentReplyAdapter(new ArrayList<>());
        replyRecyclerView.setAdapter(replyAdapter);

        deleteView.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        highQualityIconView = findViewById(R.id.iv_high_quality_comment);
        vehicleModelView = findViewById(R.id.tv_vehicle_model);
    }

    /**
     * Implemented by the host to handle delete taps; the view only forwards the click.
     */
    public interface Listener {
        void onDeleteClick();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
