/*
 * Renders one custom IM message whose payload is JSON describing a system notification, in one of
 * three layouts. inflateContentView caches the child views. bindContentView then decodes the
 * custom element's bytes into a SystemMessage and, by its content type, shows an image card, a
 * text bubble or an information card, hiding the other two. The decoded notification and the image
 * list stay in fields for later click handling. Image taps open a gallery of the image URLs, and
 * taps on an information card track the click and then open its link as an app schema or a web
 * page.
 */
package com.nio.pe.niopower.community.im;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nio.pe.lib.base.util.GsonCore;
import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.input.AndroidEmoji;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.nio.pe.niopower.coremodel.im.SystemMessage;
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent;
import com.nio.pe.niopower.httpschema.HttpSchemaManager;
import com.nio.pe.niopower.niopowerlibrary.ViewUtil;
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class TIMIMessageCustomHolder extends BaseMessageHolder {

    /**
     * Set into the info card's textwidth view only when the card has a link or an image; otherwise
     * that view gets an empty string.
     */
    public static String widthtext = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";

    private TextView mTextMsg;

    /**
     * Filled only when a status-2 image message is bound; onItemClick needs it non-null to open
     * the gallery.
     */
    private ArrayList<TIMCustomImage> customImage;
    private GlideImageView mIvImageLeft;
    private GlideImageView mIvImageRight;
    private String mImagePath;
    private FrameLayout mContentContainer;
    private LinearLayout customInfomationLayout;
    private LinearLayout customImgageLayout;
    private LinearLayout customTextLayout;
    /**
     * Whichever of the left or right image views showLeftOrRightImage picked for the current
     * message; null until an image message is bound.
     */
    private GlideImageView mShowIvImage;
    /**
     * Last decoded payload, or null when decoding failed; the click handlers read it.
     */
    private SystemMessage notification;
    /**
     * Matched against the content type string in bindContentView; any other type leaves the views
     * as an earlier bind left them.
     */
    private final String IMAGE_TYPE = "image";
    private final String TEXY_TYPE = "text";
    private final String NOTIFICATION_TYPE = "all";

    public TIMIMessageCustomHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        try {
            // Messages without a custom element are left untouched.
            if (mMessage.getMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
            notification = getCustomNotificationData(mMessage);
            // An undecodable payload hides all three sections, so nothing from an earlier bind
            // stays visible.
            if (notification == null) {
                customInfomationLayout.setVisibility(View.GONE);
                customImgageLayout.setVisibility(View.GONE);
                customTextLayout.setVisibility(View.GONE);
                return;
            }
            switch (notification.getContent().getType()) {
                case IMAGE_TYPE:
                    showTIMCustomImage();
                    break;
                case TEXY_TYPE:
                    showTIMCustomText();
                    break;
                case NOTIFICATION_TYPE:
                    showTIMCustomInfoMation();
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * 文本类型的自定义消息
     */
    private void showTIMCustomText() {
        contentContainer.setBackgroundResource(R.drawable.bg_chat_item_sender);
        customInfomationLayout.setVisibility(View.GONE);
        customImgageLayout.setVisibility(View.GONE);
        customTextLayout.setVisibility(View.VISIBLE);
        // Emoji sequences in the description are turned into image spans before the text is set.
        SpannableStringBuilder span = new SpannableStringBuilder(notification.getContent().getDescription());
        AndroidEmoji.ensure(span);
        mTextMsg.setText(span);
        // Links in the text open in a new web view page; returning true marks the click as
        // handled.
        mTextMsg.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                NIOPowerWebView3Activity.Companion.openNewWebViewPage(url);
                return true;
            }
        }));
        mTextMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-press anchors the popup on the whole text layout rather than on an image
                // view.
                initPopWindow(customTextLayout, 7);
                return true;
            }
        });

        mTextMsg.setOnClickListener(v -> onClick());
    }


    /**
     * Largest thumbnail edge, 0.515625 of the screen width; on a 1080 px screen that is 556 px
     * after truncation.
     */
    public static int getImageMaxEdge() {
        return (int) (ViewUtil.getScreenWidth() * 0.515625);
    }

    /**
     * Smallest thumbnail edge, 0.2375 of the screen width; on a 1080 px screen that is 256 px
     * after truncation.
     */
    public static int getImageMinEdge() {
        return (int) (ViewUtil.getScreenWidth() * 0.2375);
    }


    /**
     * Loads remote images. For each entry of type 1, the view is first sized from the entry's
     * stored width and height, then resized from the real bitmap once Glide delivers it. Every
     * entry targets the same mShowIvImage view.
     */
    private void showCustomImage() {
        customImage = getCustomImageData(notification);
        if (customImage == null || customImage.size() == 0) return;
        for (TIMCustomImage mCustomImage : customImage) {
            if (mCustomImage.getType() == 1) {
                final String imagePath = mCustomImage.getUrl();
                ImageUtil.ImageSize displaySize = ImageUtil.getThumbnailDisplaySize(mCustomImage.getWidth(), mCustomImage.getHeight(),
                        getImageMaxEdge(), getImageMinEdge());
                setImageLayout(displaySize);
                // Captured so the async callback can tell whether the holder has since been bound
                // to another message, and then drop the stale result.
                final UIMessage boundMessage = mMessage;
                Glide.with(context).asBitmap().load(mCustomImage.getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (boundMessage != mMessage) {
                            return;
                        }
                        // The bitmap's own pixel size replaces the stored one, which
                        // getCustomImageData leaves at zero.
                        ImageUtil.ImageSize displaySize = ImageUtil.getThumbnailDisplaySize(resource.getWidth(), resource.getHeight(),
                                getImageMaxEdge(), getImageMinEdge());
                        setImageLayout(displaySize);
                        if (ImageUtil.isGif(imagePath)) {
                            // The URL is loaded a second time into the view itself; the bitmap
                            // from the first load is used only for its size.
                            Glide.with(context).load(imagePath).into(mShowIvImage);
                        } else {
                            Glide.with(context).load(imagePath).into(mShowIvImage);
                        }
                    }
                });
            }
        }

    }


    /**
     * Shows the image at a local path, sized from the bounds ImageUtil reports for it; an empty
     * path or null bounds leave the view unchanged.
     */
    private void showImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int[] size = ImageUtil.getLocalImageBounds(path);
        if (size != null) {
            ImageUtil.ImageSize displaySize = ImageUtil.getThumbnailDisplaySize(size[0], size[1],
                    getImageMaxEdge(), getImageMinEdge());
            setImageLayout(displaySize);
            if (ImageUtil.isGif(path)) {
                Glide.with(context).load(path).into(mShowIvImage);
            } else {
                Glide.with(context).load(path).into(mShowIvImage);
            }
        }
    }

    /**
     * Mutates the view's existing layout params, so the view must already have some, and reassigns
     * them so the new size takes effect.
     */
    private void setImageLayout(ImageUtil.ImageSize displaySize) {
        ViewGroup.LayoutParams layoutParams = mShowIvImage.getLayoutParams();
        layoutParams.width = displaySize.width;
        layoutParams.height = displaySize.height;
        mShowIvImage.setLayoutParams(layoutParams);
    }


    /**
     * Status 2 loads the notification's image URLs; status 1 or 3 loads the message's sending
     * image path; any other status only changes visibility.
     */
    private void showTIMCustomImage() {
        showLeftOrRightImage();
        customTextLayout.setVisibility(View.GONE);
        customInfomationLayout.setVisibility(View.GONE);
        customImgageLayout.setVisibility(View.VISIBLE);
        switch (mMessage.status()) {
            case 2:
                showCustomImage();
                break;
            case 3:
            case 1:
                mImagePath = mMessage.getSendingImagePath();
                showImage(mImagePath);
                break;
        }
    }


    private void showTIMCustomInfoMation() {
        if (notification.getContent() == null) {
            return;
        }
        contentContainer.setBackgroundResource(R.drawable.bg_chart_custom_infomation);
        customInfomationLayout.setVisibility(View.VISIBLE);
        customImgageLayout.setVisibility(View.GONE);
        customTextLayout.setVisibility(View.GONE);
        TextView title = mContentContainer.findViewById(R.id.tv_title);
        TextView desc = mContentContainer.findViewById(R.id.tv_desc);
        TextView check = mContentContainer.findViewById(R.id.tv_check);
        ImageView im_image = mContentContainer.findViewById(R.id.im_image);
        TextView textwidth = mContentContainer.findViewById(R.id.textwidth);


        boolean isLink = notification.getContent().getLinkValue() == null ? false : true;
        // An empty image list counts as no icon, the same as a null list.
        boolean isShowIcon = notification.getContent().getImages() == null ? false : notification.getContent().getImages().size() <= 0 ? false : true;
        textwidth.setText((!isLink && !isShowIcon) ? "" : widthtext);

        if (notification.getContent().getLinkValue() != null) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        // A null title or description leaves whatever text the view held from an earlier bind.
        if (notification.getContent().getTitle() != null) {
            title.setText(notification.getContent().getTitle());
        }
        if (notification.getContent().getDescription() != null) {
            desc.setText(notification.getContent().getDescription());
        }

        if (notification.getContent().getImages() != null && notification.getContent().getImages().size() > 0) {
            im_image.setVisibility(View.VISIBLE);
            // Only the first image is shown, loaded without Glide's fade animation.
            String imageUrl = notification.getContent().getImages().get(0);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(imageUrl).dontAnimate();
            drawableRequestBuilder.into(im_image);
        } else {
            im_image.setVisibility(View.GONE);
        }
        customInfomationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopWindow(customInfomationLayout, 7);
                return true;
            }
        });

        customInfomationLayout.setOnClickListener(v -> onClick());
    }


    @Override
    public int getContentResId() {
        return R.layout.community_custom_message_item;
    }

    @Override
    public CharSequence getCopyText() {
        // Returns whatever the text view holds, also for image and information cards, whose binds
        // do not update it.
        return this.mTextMsg.getText();
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }


    @Override
    public void inflateContentView(FrameLayout parent) {
        // Must run before bindContentView, which uses these cached views; the image view to show
        // is picked later, per message.
        mContentContainer = parent;
        customImgageLayout = parent.findViewById(R.id.custom_imgage);
        customTextLayout = parent.findViewById(R.id.custom_text);
        customInfomationLayout = parent.findViewById(R.id.custom_infomation);
        mIvImageLeft = parent.findViewById(R.id.iv_image_view_left);
        mIvImageRight = parent.findViewById(R.id.iv_image_view_right);
        mTextMsg = parent.findViewById(R.id.tv_text);

    }

    /**
     * 消息被点击
     */
    @Override
    public void onItemClick() {
        // Image cards need customImage, which only a status-2 bind fills; the gallery opens at the
        // first URL.
        if (notification != null && notification.isImageType() && customImage != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < customImage.size(); i++) {
                if (customImage.get(i) instanceof TIMCustomImage) {
                    urls.add(customImage.get(i).getUrl());
                }
            }
            Activity mActivity;
            mActivity = getActivity(context);
            // With no Activity in the context chain, no gallery opens.
            if (mActivity != null) {
                GalleryFinal.Companion.create(mActivity).withJustPreview(false).startPictureViewer(urls, 0);
            }
        } else if (notification != null && notification.isTextType()) {

        } else if (notification != null && notification.isXiaoNengInfomationType() && notification.getContent().getLinkValue() != null) {
            // Only information cards with a link navigate; text cards ignore the click.
            startLinkValueInfoView();
        }
    }

    public String getUrlIsSchemaType(String url) {
        if (url == null) {
            return "";
        } else if (url.startsWith("niopower:")) {
            return "schema";
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            return "http";
        } else {
            return "";
        }
    }

    /**
     * Builds one image entry per URL, only for notifications that isXiaoNengImageType accepts;
     * others yield an empty list. Each entry gets type 1 and the current time in seconds as its
     * uuid, so entries made in the same second share a uuid.
     */
    private ArrayList<TIMCustomImage> getCustomImageData(SystemMessage notification) {
        ArrayList<TIMCustomImage> list = new ArrayList<>();
        if (notification.isXiaoNengImageType()) {
            List<String> mImages = notification.getContent().getImages();
            for (String image:mImages){
                TIMCustomImage timCustomImage = new TIMCustomImage();
                timCustomImage.setUrl(image);
                timCustomImage.setUuid("" + System.currentTimeMillis() / 1000);
                timCustomImage.setType(1);
                list.add(timCustomImage);
            }
        }
        return list;
    }


    /**
     * 获取自定义消息对象
     */
    private SystemMessage getCustomNotificationData(UIMessage mMessage) {
        SystemMessage notification = null;
        try {
            // Bytes are decoded with the platform default charset; a different element class, bad
            // JSON or any other exception leaves the result null.
            V2TIMCustomElem v2TIMCustomElem = (V2TIMCustomElem) mMessage.getContent();
            notification = GsonCore.fromJson(new String(v2TIMCustomElem.getData()), SystemMessage.class);
        } catch (Exception e) {
        }
        return notification;
    }

    /**
     * 长按显示弹窗
     */
    @Override
    public boolean onItemLongClick(View v) {
        // Anchors the popup on the image view chosen during the last image bind.
        initPopWindow(mShowIvImage, 6);
        return true;
    }

    /**
     * Walks the base contexts of nested ContextWrappers until an Activity turns up; a null context
     * or one that is not a wrapper yields null.
     */
    public Activity getActivity(Context context) {
        if (null == context) {
            return null;
        }
        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                return getActivity(contextWrapper.getBaseContext());
            }
        }
        return null;

    }

    private void showLeftOrRightImage() {
        // Received messages use the left view and sent ones the right; the other view is hidden.
        mShowIvImage = isReceivedMessage() ? mIvImageLeft : mIvImageRight;
        ImageView mHideImageView = isReceivedMessage() ? mIvImageRight : mIvImageLeft;
        mShowIvImage.setVisibility(View.VISIBLE);
        mHideImageView.setVisibility(View.GONE);
    }

    public void startLinkValueInfoView() {
        String webViewurl = notification.getContent().getLinkValue();
        // The type comes from the link before any suffix is appended; the appends only add to the
        // end, so the prefix test would give the same result.
        String type = getUrlIsSchemaType(webViewurl);
        // Comment-list links gain a suffix, so ".../comment_list?id=5" becomes
        // ".../comment_list?id=5&showHighComment=1".
        if (webViewurl.contains("pemap_charge_station/comment_list")) {
            webViewurl = webViewurl + "&showHighComment=1";
        }

        if (HttpSchemaManager.ChargingMapResourceDetailActivityKt.INSTANCE.matchesBaseUriString(webViewurl)) {
            webViewurl = webViewurl + "&showShare=1";
        }
        // 上报自定义消息点击事件
        TrackerEvent.directablePushTrackEvent(webViewurl);

        // The == comparison holds because getUrlIsSchemaType returns string literals, which Java
        // interns; an empty type opens nothing after the tracking call.
        if (type == "schema") {
            startSchemaActivity(webViewurl);
        } else if (type == "http") {
            startHttpActivity(webViewurl);
        }

    }


    public void startHttpActivity(String url) {
        Uri mUri = Uri.parse(url);

        String webviewType = "";
        // The link's own type query parameter, when present, is passed on as webview_type;
        // otherwise an empty string is passed.
        if (mUri.getQueryParameter("type") != null) {
            webviewType = mUri.getQueryParameter("type");
        }
        // Opens the in-app web view route with sharing on, the navigator bar off and the customer
        // service icon hidden.
        ARouter.getInstance().build("/commonbusiness/niopower_webview3")
                .withString("url", url)
                .withBoolean("is_share", true)
                .withString("webview_type", webviewType)
                .withBoolean("SHOW_NAVIGATOR_BAR", false)
                .withBoolean("show_customer_service_icon", false)
                .navigation();
    }

    public void startSchemaActivity(String url) {
        try {
            Uri outUri = Uri.parse(url);
            // ACTION_VIEW lets the system route the schema URI; failures such as no matching
            // activity are swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, outUri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
