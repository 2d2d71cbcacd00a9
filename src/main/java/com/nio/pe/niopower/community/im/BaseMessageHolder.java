/*
 * Binds one chat message row in a list. convert stores the message, the row view, the data index
 * and the context, then inflate looks up the shared row views and fills the content slot from the
 * subclass layout. refresh then sets the avatar, nickname, time label, send state, listeners,
 * bubble placement and finally the subclass content. Subclasses supply the content layout and its
 * binding, and can change behaviour through hooks such as isMiddleItem, isShowBubble, onItemClick,
 * onItemLongClick and getCopyText. A long press can open a popup of copy, delete or revoke
 * buttons, chosen from a bit-flag set and placed above the anchor view.
 */
package com.nio.pe.niopower.community.im;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.nio.pe.niopower.community.im.view.MentionManager;
import com.nio.pe.niopower.coremodel.im.UserInfo;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.user.User;
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;
import com.nio.pe.niopower.niopowerlibrary.util.TimeUtil;
import com.nio.pe.niopower.utils.Router;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * One holder is rebound to many rows, so every view and message field below is overwritten by
 * convert and inflate for the current item.
 */
public abstract class BaseMessageHolder extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, UIMessage> {
    private static final String TAG = "BaseMessageHolder";

    /**
     * Listeners created in refresh read this field when they fire, so they act on whatever message
     * is bound at that moment.
     */
    public UIMessage mMessage;

    public LinearLayout nameContainer;

    public TextView nameTextView;
    /**
     * The left avatar is for received messages and the right one for own messages;
     * setHeadImageView hides whichever side is unused.
     */
    private AvatarImageView avatarLeft;
    private AvatarImageView avatarRight;

    /**
     * 三个状态View
     */
    public TextView timeTextView;
    /**
     * Visible only for failed sends; a click passes the message to the adapter callback's
     * onFailedBtnClick.
     */
    public View alertButton;
    public ProgressBar progressBar;

    public TextView readReceiptTextView;
    /**
     * contentView 容器
     */
    public FrameLayout contentContainer;
    /**
     * Index into the adapter's data list with headers removed; e.g. adapter position 5 with 2
     * headers gives 4.
     */
    public int mDataPosition;
    public Context context;
    public View mView;
    private View mPopContentView;
    /**
     * Created on the first initPopWindow call and reused afterwards, together with
     * mPopContentView.
     */
    private PopupWindow mPopupWindow;


    public FrameLayout mMessageMainLayout;
    /**
     * 长按菜单项的标志位
     */
    public static final int LONG_CLICK_COPY = 1;
    /**
     * Each flag has its own bit, so masks such as COPY | REVOKE = 1 | 4 = 5 can be combined and
     * tested separately.
     */
    public static final int LONG_CLICK_DELETE = 1 << 1;
    public static final int LONG_CLICK_REVOKE = 1 << 2;

    /**
     * Current long-press flag set; getLongClickAction clears it and sets it again on every call.
     */
    public int mStatus = 0x0;

    public BaseMessageHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * mDataPosition and context must be set before inflate and refresh, because setTimeTextView
     * reads the previous item by data index; bindHolder runs last so subclasses see fully bound
     * views.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, UIMessage data, int position, boolean isScrolling) {
        mMessage = data;
        mView = baseViewHolder.getConvertView();
        mDataPosition = position - getMsgAdapter().getHeaderLayoutCount();
        context = baseViewHolder.itemView.getContext();
        inflate();
        refresh();
        bindHolder(baseViewHolder);
    }

    /**
     * Subclass hook that receives the adapter's holder after refresh; empty by default.
     */
    public void bindHolder(BaseViewHolder baseViewHolder) {

    }

    /**
     * bindContentView runs last, after setContent has moved the content container and applied its
     * background.
     */
    public final void refresh() {
        setHeadImageView();
        setNameTextView();
        setTimeTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent();
        bindContentView();
    }

    /**
     * Hides the avatar on the opposite side in every case. The sender's-side avatar is also hidden
     * when isShowHeadImage is false or the row is a middle item. A missing UserInfo passes a null
     * URL to the view.
     */
    private void setHeadImageView() {
        AvatarImageView visibleHeadImage;
        AvatarImageView goneHeadImage;
        if (isReceivedMessage()) {
            visibleHeadImage = avatarLeft;
            goneHeadImage = avatarRight;
        } else {
            visibleHeadImage = avatarRight;
            goneHeadImage = avatarLeft;
        }
        goneHeadImage.setVisibility(View.GONE);
        if (!isShowHeadImage()) {
            visibleHeadImage.setVisibility(View.GONE);
        } else if (isMiddleItem()) {
            visibleHeadImage.setVisibility(View.GONE);
        } else {
            visibleHeadImage.setVisibility(View.VISIBLE);
            UserInfo userInfo = mMessage.getUserInfo();
            visibleHeadImage.setUrl(userInfo != null ? userInfo.getAvatarUrl() : null);
        }
    }

    private void setNameTextView() {
        // Casts to RelativeLayout.LayoutParams, so fl_message_main must sit inside a
        // RelativeLayout. The top margin switches between two dimens depending on whether the
        // nickname is shown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMessageMainLayout.getLayoutParams();
        if (!shouldDisplayNick()) {
            nameTextView.setVisibility(View.GONE);
            layoutParams.topMargin = getDimensionFromResource(R.dimen.name_gone_message_main_margin_top);
        } else {
            UserInfo userInfo = mMessage.getUserInfo();
            // The certification icon and its padding are set only when UserInfo exists; otherwise
            // they are left as they were.
            if (userInfo != null) {
                int resEnd = userInfo.isNioAuthorized() ? R.drawable.nio_cert_icon : 0;
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resEnd, 0);
                int compoundDrawablePadding = userInfo.isNioAuthorized() ? context.getResources()
                        .getDimensionPixelOffset(R.dimen.conversation_name_nio_icon_padding) : 0;
                nameTextView.setCompoundDrawablePadding(compoundDrawablePadding);
            }
            layoutParams.topMargin = getDimensionFromResource(R.dimen.name_visible_message_main_margin_top);
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(getName());
        }
        mMessageMainLayout.setLayoutParams(layoutParams);
    }

    private String getName() {
        return mMessage.getName();
    }

    /**
     * The first data item never shows a time. Any later item asks needShowTime against the item
     * just before it; e.g. mDataPosition 3 is compared with item 2.
     */
    private void setTimeTextView() {
        if (mDataPosition > 0) {
            UIMessage lastMessage = getMsgAdapter().getItem(mDataPosition - 1);
            if (mMessage.needShowTime(lastMessage)) {
                timeTextView.setVisibility(View.VISIBLE);
                String showTimeText = TimeUtil.formatDateTime(mMessage.timestamp());
                timeTextView.setText(showTimeText);
                return;
            }
        }
        timeTextView.setVisibility(View.GONE);
    }

    /**
     * Only the three send states are handled; any other status value leaves the progress bar and
     * alert button unchanged.
     */
    public void setStatus() {
        int status = mMessage.status();
        switch (status) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public boolean isReceivedMessage() {
        return !mMessage.isSelf();
    }

    /**
     * Subclasses return true for centred rows. These rows get no avatar and no nickname, and
     * setContent gives them zero margins and centre gravity.
     */
    public boolean isMiddleItem() {
        return false;
    }

    /**
     * When this is false and the row is not a middle item, setContent leaves the body layout and
     * its background untouched.
     */
    public boolean isShowBubble() {
        return true;
    }

    public boolean isShowHeadImage() {
        return true;
    }

    /**
     * 返回指定contentView的资源Id
     */
    public abstract int getContentResId();

    /**
     * 调用此方法的时候，contentView已经inflate出来
     */
    public abstract void inflateContentView(FrameLayout frameLayout);

    /**
     * 初始化ContentView里面的view，用于在refresh里面绑定数据
     */
    public abstract void bindContentView();

    /**
     * All listeners are recreated on every refresh. The left avatar opens the sender's account id,
     * and a missing UserInfo gives an empty id that clickHead ignores. The right avatar opens the
     * signed-in user's profile id from AccountManager and does nothing when there is no user or
     * the id is empty.
     */
    private void setOnClickListener() {
        alertButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                if (getMsgAdapter().getCallback() != null) {
                    getMsgAdapter().getCallback().onFailedBtnClick(mMessage);
                }
            }
        });

        contentContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                BaseMessageHolder.this.onClick();
            }
        });

        avatarLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                String accountId = mMessage.getUserInfo() == null ? "" : mMessage.getUserInfo().getAccountId();
                clickHead(context, accountId);
            }
        });

        avatarRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(@Nullable View view) {
                User userInfo = AccountManager.getInstance().getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getProfileId())) {
                    return;
                }
                clickHead(context, userInfo.getProfileId());
            }
        });

        // Long presses on either avatar are always consumed; only received messages lead to a
        // mention, through longClickHead.
        avatarLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickHead();
                return true;
            }
        });
        avatarRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickHead();
                return true;
            }
        });
    }

    /**
     * Called through onClick when the content container is tapped; empty by default.
     */
    public void onItemClick() {

    }

    /**
     * Return true to handle a content long press here; false lets the adapter callback's
     * onViewHolderLongClick run.
     */
    public boolean onItemLongClick(View view) {
        return false;
    }

    public void onClick() {
        onItemClick();
    }

    /**
     * 查找各个子View，并在容器为空时填充contentView
     */
    public final void inflate() {
        timeTextView = mView.findViewById(R.id.message_item_time);
        avatarLeft = mView.findViewById(R.id.message_item_portrait_left);
        avatarRight = mView.findViewById(R.id.message_item_portrait_right);
        alertButton = mView.findViewById(R.id.message_item_alert);
        progressBar = mView.findViewById(R.id.message_item_progress);
        nameTextView = mView.findViewById(R.id.message_item_nickname);
        mMessageMainLayout = mView.findViewById(R.id.fl_message_main);
        contentContainer = mView.findViewById(R.id.message_item_content);
        nameContainer = mView.findViewById(R.id.message_item_name_layout);
        readReceiptTextView = mView.findViewById(R.id.textViewAlreadyRead);

        // The content layout is inflated only while the container is empty, so rebinding reuses
        // its children and inflateContentView only looks them up again.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(mView.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView(contentContainer);

        // A tap anywhere on the row asks the adapter callback to collapse the input extension.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getCallback() != null) {
                    getMsgAdapter().getCallback().onCollapseExtension();
                }
            }
        });
    }

    /**
     * 记录长按菜单的具体操作
     */
    public void setLongClickMenu(int status) {
        // ORs bits into the set; e.g. mStatus 1 followed by setLongClickMenu(4) gives 5.
        mStatus |= status;
    }

    public void resetLongClickMenu() {
        // ANDing with zero clears every flag.
        mStatus &= 0x0;
    }

    /**
     * True if any bit of the mask is set, so a combined mask tests for at least one of its flags.
     */
    public boolean containLongClickMenu(int status) {
        return (mStatus & status) != 0;
    }

    /**
     * Builds buttons in the fixed order copy, delete, revoke, and each action hides the popup
     * first. Delete and revoke exclude each other through isCanRevoke: a revocable message offers
     * revoke only, any other offers delete only. E.g. flag 7 on a revocable message yields copy
     * and revoke.
     */
    public List<ActionButton> getLongClickAction(int statusFlag) {
        resetLongClickMenu();
        setLongClickMenu(statusFlag);
        List<ActionButton> actionButtons = new ArrayList<>();
        if (containLongClickMenu(LONG_CLICK_COPY)) {
            actionButtons.add(getActionButton(R.string.im_copy, v -> {
                hideLongItemClickPop();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getCopyText returns an empty string by default, so subclasses override it to
                // copy real content.
                cmb.setText(getCopyText());
            }));
        }
        if (containLongClickMenu(LONG_CLICK_DELETE) && !mMessage.isCanRevoke()) {
            actionButtons.add(getActionButton(R.string.im_delete, v -> {
                hideLongItemClickPop();
                getMsgAdapter().deleteItem(mMessage);
            }));
        }
        if (containLongClickMenu(LONG_CLICK_REVOKE) && mMessage.isCanRevoke()) {
            actionButtons.add(getActionButton(R.string.im_revoke, v -> {
                hideLongItemClickPop();
                // On success the adapter refreshes the same message through update; on failure
                // only the error code and text are logged.
                V2TIMManager.getMessageManager().revokeMessage(mMessage.getMessage(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        getMsgAdapter().update(mMessage);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Timber.tag(TAG).e("revoke message error . error code : %d ,errMsg : %s", code, desc);
                    }
                });
            }));
        }
        return actionButtons;
    }


    @NonNull
    private ActionButton getActionButton(@StringRes int resId, View.OnClickListener listener) {
        ActionButton toCopy = new ActionButton(context);
        toCopy.setText(ResUtil.getString(context, resId));
        toCopy.setOnClickListener(listener);
        return toCopy;
    }

    public CharSequence getCopyText() {
        return "";
    }

    /**
     * Own messages are ignored; for others the sender's UserInfo, possibly null, goes to
     * MentionManager.
     */
    private void longClickHead() {
        if (!mMessage.isSelf()) {
            MentionManager.getInstance().mentionMemberFromChat(mMessage.getUserInfo());
        }
    }

    /**
     * Casts the generic adapter, so holders of this type must be attached to a ChatListAdapter or
     * this throws ClassCastException.
     */
    public final ChatListAdapter getMsgAdapter() {
        return (ChatListAdapter) getAdapter();
    }

    /**
     * Old buttons are removed before the new set is built. With no actions the method returns
     * before measuring or showing anything.
     */
    public void initPopWindow(View view, int statusMenuFlag) {
        if (mPopContentView == null) {
            mPopContentView = View.inflate(context, R.layout.long_click_item_list, null);
        }
        LinearLayout actionLayout = mPopContentView.findViewById(R.id.ll_action);
        ImageView ivImageBottom = mPopContentView.findViewById(R.id.iv_image_bottom);

        actionLayout.removeAllViews();
        List<ActionButton> actionList = getLongClickAction(statusMenuFlag);
        int size = actionList.size();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            ActionButton actionButton = actionList.get(i);

            int longClickActionBgRes = getDrawableRes(size, i);
            actionButton.setBackground(context.getResources().getDrawable(longClickActionBgRes));
            actionButton.setLayoutParams(params);
            // Passes whether the button is not first and not last; for three buttons this gives
            // (false, true), (true, true), (true, false).
            actionButton.setLineShow(i != 0, i != size - 1);
            actionLayout.addView(actionButton);

        }
        // UNSPECIFIED specs give the natural size of the unattached content, and this also
        // measures the bottom arrow used below.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mPopContentView.measure(widthSpec, heightSpec);
        int popContentWidth = mPopContentView.getMeasuredWidth();
        int popContentHeight = mPopContentView.getMeasuredHeight();

        // The arrow centre is half the popup width when the popup is narrower than the anchor.
        // Otherwise it points at the anchor's centre, measured from the popup's left edge for
        // received rows or its right edge for sent rows. E.g. popup 300, anchor 200, sent gives
        // 300 - 100 = 200, and setX then subtracts half the arrow width.
        int itemViewWidth = view.getWidth();
        int bottomImageWidth2 = ivImageBottom.getMeasuredWidth() / 2;
        int bottomImageMarginLeft;
        if (popContentWidth < itemViewWidth) {
            bottomImageMarginLeft = popContentWidth / 2;
        } else {
            bottomImageMarginLeft = isReceivedMessage() ? itemViewWidth / 2 : popContentWidth - itemViewWidth / 2;
        }
        ivImageBottom.setX(bottomImageMarginLeft - bottomImageWidth2);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mPopContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] pos = calculatePopWindowPos(view, popContentWidth, popContentHeight, ivImageBottom);
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    /**
     * The first button gets the left-rounded shape, the last the right-rounded shape and the
     * middle ones a plain shape. A single button gets the both-sides shape, which overrides the
     * left shape index 0 would otherwise take.
     */
    private int getDrawableRes(int size, int index) {
        int longClickActionBgRes = R.drawable.im_long_click_action_bg;
        if (index == 0) {//首个
            longClickActionBgRes = R.drawable.im_long_click_left_action_bg;
        } else if (index == size - 1) {//末尾一个
            longClickActionBgRes = R.drawable.im_long_click_right_action_bg;
        }
        if (size == 1) {// 只有一个
            longClickActionBgRes = R.drawable.im_long_click_left_and_right_action_bg;
        }
        return longClickActionBgRes;
    }

    /**
     * Does nothing when the popup was never created or is not showing.
     */
    public void hideLongItemClickPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Returns the popup's top-left screen position, with its bottom edge on the anchor's top
     * (anchorY - height). A popup wider than the anchor aligns to the anchor's left edge for
     * received rows or right edge for sent rows; a narrower one is centred. E.g. anchor x 100,
     * width 200, popup 120: received gives 100 + 40 = 140, sent gives 100 + 200 - 120 - 40 = 140.
     */
    private int[] calculatePopWindowPos(final View anchorView, final int windowWidth, final int windowHeight, ImageView bottomImage) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorWidth = anchorView.getWidth();
        if (windowWidth > anchorWidth) {
            if (isReceivedMessage()) {
                windowPos[0] = anchorLoc[0];
            } else {
                windowPos[0] = anchorLoc[0] + anchorWidth - windowWidth;
            }
        } else {
            if (isReceivedMessage()) {
                windowPos[0] = anchorLoc[0] + (anchorWidth - windowWidth) / 2;
            } else {
                windowPos[0] = anchorLoc[0] + anchorWidth - windowWidth - (anchorWidth - windowWidth) / 2;
            }
        }
        windowPos[1] = anchorLoc[1] - windowHeight;
        return windowPos;
    }

    public int getDimensionFromResource(@DimenRes int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    /**
     * Runs only for bubble or middle rows. The content container is moved to child index 0 for
     * received rows or 3 for sent rows, and the side margin is reapplied only when it is not
     * already at that index. Middle rows then get zero margin and centre gravity; other rows get
     * side gravity and the left or right bubble background.
     */
    private void setContent() {
        if (isShowBubble() || isMiddleItem()) {
            LinearLayout bodyContainer = mView.findViewById(R.id.message_item_body);
            // Index 3 requires the body layout to hold at least three other children besides the
            // content container.
            int headPosition = isReceivedMessage() ? 0 : 3;
            View currentHeadView = bodyContainer.getChildAt(headPosition);
            if (currentHeadView != contentContainer) {
                bodyContainer.removeView(contentContainer);
                bodyContainer.addView(contentContainer, headPosition);
                setBodyContainerMargin(bodyContainer, context.getResources().getDimensionPixelSize(R.dimen.im_item_margin_left_or_right));
            }

            if (isMiddleItem()) {
                setBodyContainerMargin(bodyContainer, 0);
                setGravity(bodyContainer, Gravity.CENTER);
            } else {
                if (isReceivedMessage()) {
                    setGravity(bodyContainer, Gravity.LEFT);
                    contentContainer.setBackgroundResource(leftBackground());
                } else {
                    setGravity(bodyContainer, Gravity.RIGHT);
                    contentContainer.setBackgroundResource(rightBackground());
                }
            }
        }
    }

    /**
     * @param bodyContainer
     * @param margin        改变边距
     */
    public void setBodyContainerMargin(LinearLayout bodyContainer, int margin) {
        // Assumes the body sits in a FrameLayout. Sent rows get the margin on the left, received
        // rows on the right, middle rows on both sides, and any unused side is set to 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bodyContainer.getLayoutParams();
        layoutParams.leftMargin = isMiddleItem() || !isReceivedMessage() ? margin : 0;
        layoutParams.rightMargin = isMiddleItem() || isReceivedMessage() ? margin : 0;
        bodyContainer.setLayoutParams(layoutParams);
    }

    /**
     * The view's layout params must be FrameLayout.LayoutParams or the cast throws.
     */
    public final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Subclasses override this and rightBackground to use different bubble shapes.
     */
    public int leftBackground() {
        return R.drawable.bg_chat_item_sender;
    }

    public int rightBackground() {
        return R.drawable.bg_chat_item_self;
    }

    /**
     * The nickname appears only for received, non-middle messages in group conversations;
     * one-to-one chats never show it.
     */
    public boolean shouldDisplayNick() {
        boolean isValid = mMessage.getConversation().getType() == V2TIMConversation.V2TIM_GROUP;
        return isValid && isReceivedMessage() && !isMiddleItem();
    }

    /**
     * Gives every view the same width and height; each view must already have layout params.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null or empty id does nothing; otherwise the user centre is opened through Router.
     */
    private void clickHead(Context context, String profileId) {
        if (TextUtils.isEmpty(profileId)) {
            return;
        }
        Router.INSTANCE.openUserCenter(profileId);
    }

    /**
     * The listener stops the parent from intercepting the gesture, then offers the press to
     * onItemLongClick. If the subclass declines, the adapter callback gets the content container,
     * row view and message. It always returns true, so the press is consumed either way.
     */
    private void setLongClickListener() {
        longClickListener = v -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (!onItemLongClick(contentContainer)) {
                if (getMsgAdapter().getCallback() != null) {
                    getMsgAdapter().getCallback().onViewHolderLongClick(contentContainer, mView, mMessage);
                }
            }
            return true;
        };
        contentContainer.setOnLongClickListener(longClickListener);
    }

    /**
     * Replaced on every refresh by setLongClickListener.
     */
    public View.OnLongClickListener longClickListener;
}
