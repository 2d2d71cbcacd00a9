/*
 * Shows an image chat message on the left or right side and opens a full-screen gallery when it is
 * tapped. inflateContentView finds the two image views. bindContentView first makes one of them
 * visible as mShowIvImage and only then loads into it, either a local file through showImagePath
 * or the network thumbnail through loadNetImage. Both loaders size the view with
 * ImageUtil.getThumbnailDisplaySize, bounded by the screen-relative getImageMinEdge and
 * getImageMaxEdge. onItemClick scans every message held by the adapter to build the gallery's
 * address list and start index.
 */
package com.nio.pe.niopower.community.im;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.nio.pe.niopower.niopowerlibrary.ViewUtil;
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMessageHolder extends BaseMessageHolder {
    private GlideImageView mIvImageLeft;
    private GlideImageView mIvImageRight;
    /**
     * Points at whichever of the two views showLeftOrRightImage made visible. The loaders and the
     * long-press popup all use this reference, so it stays null until the first bind.
     */
    private GlideImageView mShowIvImage;

    /**
     * Longest displayed side is 0.515625 of ViewUtil.getScreenWidth(). For example, 1080 gives 556 after the
     * int cast truncates 556.875.
     */
    public static int getImageMaxEdge() {
        return (int) (ViewUtil.getScreenWidth() * 0.515625);
    }

    /**
     * Shortest displayed side is 0.2375 of ViewUtil.getScreenWidth(). For example, 1080 gives 256 after
     * truncating 256.5.
     */
    public static int getImageMinEdge() {
        return (int) (ViewUtil.getScreenWidth() * 0.2375);
    }

    public ImageMessageHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Own messages prefer the non-empty local sending path, with isSend true. Otherwise the URL of
     * an ORIGIN-type image is used, and the last one wins if there are several. Returns null when
     * neither gives a non-empty value, which onItemClick uses to leave the message out of the
     * gallery.
     */
    private MessageImage getImagePath(UIMessage UIMessage) {
        MessageImage messageImage = new MessageImage();
        List<V2TIMImageElem.V2TIMImage> images = UIMessage.getImage();
        messageImage.messageId = UIMessage.getMessage().getMsgID();
        if (!UIMessage.isSelf()) {
            for (V2TIMImageElem.V2TIMImage image : images) {
                if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                    messageImage.url = image.getUrl();
                    messageImage.isSend = false;
                }
            }
        } else {
            if (!TextUtils.isEmpty(UIMessage.getSendingImagePath())) {
                messageImage.url = UIMessage.getSendingImagePath();
                messageImage.isSend = true;
            } else {
                for (V2TIMImageElem.V2TIMImage image : images) {
                    if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                        messageImage.url = image.getUrl();
                        messageImage.isSend = false;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(messageImage.url)) {
            return null;
        } else {
            return messageImage;
        }
    }

    private void loadNetImage(List<V2TIMImageElem.V2TIMImage> images) {
        for (V2TIMImageElem.V2TIMImage image : images) {
            // Only the first THUMB entry is used, because the break stops the loop there. With no
            // THUMB entry the view's size and content are left as they were.
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                ImageUtil.ImageSize imageSize =
                        ImageUtil.getThumbnailDisplaySize(image.getWidth(), image.getHeight(), getImageMaxEdge(), getImageMinEdge());
                setImageLayout(imageSize);
                Glide.with(context).load(image.getUrl()).into(mShowIvImage);
                break;
            }
        }
    }

    /**
     * Replaces the width and height that an earlier bind of this recycled view set.
     */
    private void setImageLayout(ImageUtil.ImageSize imageSize) {
        ViewGroup.LayoutParams ivlp = mShowIvImage.getLayoutParams();
        ivlp.width = imageSize.width;
        ivlp.height = imageSize.height;
        mShowIvImage.setLayoutParams(ivlp);
    }

    private void showImagePath(String path) {
        if(TextUtils.isEmpty(path)){
            return;
        }
        // An undecodable file still returns bounds here, since Android reports -1 sides, and
        // getThumbnailDisplaySize turns those into a minSide square. Null only comes back when
        // decoding throws.
        int[] imageBounds = ImageUtil.getLocalImageBounds(path);
        if (imageBounds != null) {
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(imageBounds[0], imageBounds[1], getImageMaxEdge(), getImageMinEdge());
            setImageLayout(imageSize);
            // The layout size is already applied, so a null context leaves a resized view with no
            // new image.
            if (context != null) {
                Glide.with(context).load(path).into(mShowIvImage);
            }
        }
    }

    private void showLeftOrRightImage() {
        mShowIvImage = isReceivedMessage() ? mIvImageLeft : mIvImageRight;
        ImageView goneIvImage = isReceivedMessage() ? mIvImageRight : mIvImageLeft;
        mShowIvImage.setVisibility(View.VISIBLE);
        goneIvImage.setVisibility(View.GONE);
    }

    @Override
    public void inflateContentView(FrameLayout frameLayout) {
        mIvImageLeft = frameLayout.findViewById(R.id.iv_image_view_left);
        mIvImageRight = frameLayout.findViewById(R.id.iv_image_view_right);
    }

    @Override
    public void bindContentView() {
        showLeftOrRightImage();
        // Statuses 1 and 3 show the local file; status 2 prefers the local file for own messages
        switch (mMessage.status()) {
            case 1:
            case 3:
                showImagePath(mMessage.getSendingImagePath());
                break;
            case 2:
                if (!isReceivedMessage()) {
                    // Falls back to the server thumbnail once the local file no longer exists.
                    // Statuses other than 1, 2 and 3 load nothing.
                    File file = new File(mMessage.getSendingImagePath());
                    if (file.exists()) {
                        showImagePath(mMessage.getSendingImagePath());
                    } else {
                        loadNetImage(mMessage.getImage());
                    }
                } else {
                    loadNetImage(mMessage.getImage());
                }
                break;
        }
    }

    /**
     * Recurses through getBaseContext down the ContextWrapper chain until it reaches an Activity.
     * A null context, or a context that is not a wrapper, gives null, and onItemClick then opens
     * no gallery.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.weilai_message_item_image;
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
    public void onItemClick() {
        // Walks the adapter's messages in list order and keeps only V2TIMImageElem content.
        // Messages with an address and a status other than 6 are added, and the clicked message's
        // index among them becomes the start position.
        List<MessageImage> mRealMessage = new ArrayList<>();
        List<UIMessage> mMessages = getMsgAdapter().getData();
        int mRealPosition =0;
        for (int j = 0; j < mMessages.size(); j++) {
            UIMessage myMessage = mMessages.get(j);
            V2TIMElem elem = myMessage.getContent();
            if (elem instanceof V2TIMImageElem) {
                if (getImagePath(myMessage) != null) {
                    // A status-6 message is never added, and if it is the clicked one the viewer
                    // opens at the image added just before it. Example: for A, B (status 6), C,
                    // clicking B gives size 1 and position 0, so the viewer shows A.
                    if(mMessages.get(j).status()==6) {
                        if(mMessages.get(j) == mMessage){
                            mRealPosition = mRealMessage.size() - 1;
                            // When nothing has been added yet, size - 1 is -1, which is raised to
                            // 0.
                            if(mRealPosition<=0){
                                mRealPosition = 0;
                            }
                        }
                    }else{
                        mRealMessage.add(getImagePath(mMessages.get(j)));
                        if(mMessages.get(j) == mMessage){
                            mRealPosition = mRealMessage.size() - 1;
                        }
                    }
                }else{
                    // A message with no address is handled like a status-6 one: it is skipped, and
                    // the start points at the image added before it.
                    if(mMessages.get(j) == mMessage){
                        mRealPosition = mRealMessage.size() - 1;
                        if(mRealPosition<=0){
                            mRealPosition = 0;
                        }
                    }
                }
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ArrayList<String> mRealPaths = new ArrayList<>();
            for (MessageImage image : mRealMessage) {
                // Each address is either a local sending path or a remote ORIGIN URL, so the
                // viewer can receive a mix of both.
                mRealPaths.add(image.url);
            }
            GalleryFinal.Companion.create(activity).withJustPreview(false).startPictureViewer(mRealPaths, mRealPosition);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        initPopWindow(mShowIvImage, 6);
        return true;
    }
}
