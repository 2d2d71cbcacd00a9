/*
 * Renders and plays voice chat messages in the message list. bindContentView and setLayout size
 * the bubble from the clip duration and show either a static icon or a running animation,
 * depending on whether AudioPlayManager is currently playing this message's path. A tap first
 * resolves a local file, then stops the current playback, downloads the clip through the IM SDK,
 * or plays it directly. The download callback and the play listener call back into setLayout
 * through weak references to the holder. The message's custom int doubles as a listened flag, and
 * its custom string caches the local file path.
 */
package com.nio.pe.niopower.community.im.messageholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.AudioPlayManager;
import com.nio.pe.niopower.community.im.AudioRecordManager;
import com.nio.pe.niopower.community.im.BaseMessageHolder;
import com.nio.pe.niopower.community.im.BaseMultiItemFetchLoadAdapter;
import com.nio.pe.niopower.community.im.FileUtil;
import com.nio.pe.niopower.community.im.IAudioPlayListener;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import java.io.File;
import java.lang.ref.WeakReference;

public class VoiceMessageHolder extends BaseMessageHolder {

    /**
     * Values kept in the message's custom int: IS_PLAY once the clip has been tapped, NOT_PLAY
     * otherwise. setLayout shows the unread dot only for NOT_PLAY on received messages.
     */
    private static final int IS_PLAY = 1;
    private static final int NOT_PLAY = 0;
    /**
     * View references filled by inflateContentView; it must run before bindContentView or
     * onItemClick, which both dereference them.
     */
    private ViewHolder mViewHolder;

    public VoiceMessageHolder(BaseMultiItemFetchLoadAdapter adapter){
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // If the shared player is playing this message's path, draw the animated state and replace
        // the player's listener, so later completion or stop callbacks redraw this holder.
        String playingUrl = AudioPlayManager.getInstance().getPlayingUrlOrPath();
        if (playingUrl != null && playingUrl.equals(mMessage.getVideoUrlOrPath())) {
            setLayout(mMessage, true);
            AudioPlayManager.getInstance().setPlayListener(new VoiceMessagePlayListener(mMessage, this));

        } else {
            setLayout(mMessage, false);
        }
    }

    private void setLayout(UIMessage message, boolean isPlaying) {
        V2TIMSoundElem soundElem = message.getMessage().getSoundElem();
        int mMaxVoiceDuration = AudioRecordManager.getInstance().getMaxVoiceDuration();
        // Width grows linearly with duration. With a 60 second maximum the factor is 180 / 60 = 3,
        // so a 10 second clip gives 10 * 3 + 57 = 87 dp, converted to pixels by the display
        // density.
        int calculatingWidth = (int) ((soundElem.getDuration() * (180 / mMaxVoiceDuration) + 57) * context.getResources().getDisplayMetrics().density);
        int maxWidth = getDimensionFromResource(R.dimen.voice_message_content_max_width);
        // Caps the bubble at the resource max width, so every clip past that length shares the
        // same width.
        int calculatingWidthNew = maxWidth < calculatingWidth ? maxWidth : calculatingWidth;
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mViewHolder.img.getLayoutParams();
        imgParams.width = calculatingWidthNew;
        imgParams.height = context.getResources().getDimensionPixelSize(R.dimen.chat_message_item_height);
        // Clears the container background so only the image's bubble drawable is drawn.
        mViewHolder.contentContainer.setBackground(null);
        if (message.isSelf()) {
            // The label caps at 60, so a 75 second clip reads 60 followed by a double quote mark
            // used as the seconds sign.
            long duration = Math.min(60, soundElem.getDuration());
            mViewHolder.left.setText(String.format("%s\"", duration));
            mViewHolder.left.setVisibility(View.VISIBLE);
            mViewHolder.right.setVisibility(View.GONE);
            mViewHolder.unread.setVisibility(View.GONE);

            mViewHolder.img.setScaleType(ImageView.ScaleType.FIT_END);
            mViewHolder.img.setBackgroundResource(rightBackground());
            // A fresh AnimationDrawable is fetched on each call. When playing it becomes the image
            // and starts; otherwise the static third frame is shown instead.
            AnimationDrawable voiceAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.chat_input_an_voice_send_item);
            if (isPlaying) {
                mViewHolder.img.setImageDrawable(voiceAnimation);
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            } else {
                mViewHolder.img.setImageDrawable(mViewHolder.img.getResources().getDrawable(R.drawable.chat_input_an_voice_send_item3));
                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
            }
        } else {
            long duration = Math.min(60, soundElem.getDuration());
            mViewHolder.right.setText(String.format("%s\"", duration));
            mViewHolder.right.setVisibility(View.VISIBLE);
            mViewHolder.left.setVisibility(View.GONE);
            // Received messages show the unread dot until onItemClick stores IS_PLAY; any other
            // stored value leaves the dot's visibility as it was.
            long listenedStatus = mMessage.getCustomInt();
            if (NOT_PLAY == listenedStatus) {
                mViewHolder.unread.setVisibility(View.VISIBLE);
            } else if (IS_PLAY == listenedStatus) {
                mViewHolder.unread.setVisibility(View.GONE);
            }
            mViewHolder.img.setBackgroundResource(leftBackground());
            AnimationDrawable voiceAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.chat_input_an_voice_receive_item);
            if (isPlaying) {
                mViewHolder.img.setImageDrawable(voiceAnimation);
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            } else {
                mViewHolder.img.setImageDrawable(mViewHolder.img.getResources().getDrawable(R.drawable.chat_input_an_voice_receive_item3));
                if (voiceAnimation != null) {
                    voiceAnimation.stop();
                }
            }
            mViewHolder.img.setScaleType(ImageView.ScaleType.FIT_START);
        }
        mViewHolder.img.setLayoutParams(imgParams);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_item_voice_message;
    }

    @Override
    public void inflateContentView(FrameLayout parent) {
        mViewHolder = new ViewHolder();
        mViewHolder.left = parent.findViewById(R.id.rc_left);
        mViewHolder.right = parent.findViewById(R.id.rc_right);
        mViewHolder.img = parent.findViewById(R.id.rc_img);
        mViewHolder.unread = parent.findViewById(R.id.rc_voice_unread);
        mViewHolder.contentContainer = parent;
    }

    @Override
    public void onItemClick() {
        // Playback is refused with a toast whenever the audio mode is anything other than normal,
        // such as during a call.
        AudioManager manager = (AudioManager) mView.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (manager.getMode() != AudioManager.MODE_NORMAL) {
            Toast.makeText(mView.getContext(), mView.getContext().getString(R.string.rc_voip_occupying), Toast.LENGTH_SHORT).show();
        } else {
            mViewHolder.unread.setVisibility(View.GONE);
            String playingUrl = AudioPlayManager.getInstance().getPlayingUrlOrPath();
            // A path already cached in the custom string wins. Otherwise own messages try the
            // SDK's local sound path, and if that file does not exist a new temp audio file
            // becomes the download target. The chosen path is cached so later taps reuse it.
            String filePath = mMessage.getCustomStr();
            File audioFile = new File("");
            if(!TextUtils.isEmpty(filePath)){
                audioFile=new File(filePath);
            }else {
                if(mMessage.isSelf()){ //自己发的消息
                    audioFile = new File(mMessage.getMessage().getSoundElem().getPath());
                }
                if (!audioFile.exists()) {
                    audioFile = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
                }
                mMessage.setCustomStr(audioFile.getAbsolutePath());
            }
            // The resolved path becomes the key compared against AudioPlayManager's current path,
            // so a second tap on the message that is playing stops it.
            mMessage.setVideoUrlOrPath(audioFile.getAbsolutePath());
            if (playingUrl != null && playingUrl.equals(mMessage.getVideoUrlOrPath())) {
                AudioPlayManager.getInstance().stopPlay();
            } else {
                V2TIMSoundElem soundElem = mMessage.getMessage().getSoundElem();
                // Marks the clip as listened before playback starts, so a rebind hides the unread
                // dot.
                mMessage.setCustomInt(IS_PLAY);
                if(soundElem != null){
                    // Received messages always download first. Own messages download only when the
                    // cached path differs from the SDK path or the file is missing. With no sound
                    // element nothing plays.
                    if(!mMessage.isSelf()||!TextUtils.equals(audioFile.getAbsolutePath(),soundElem.getPath())||!audioFile.exists()) {// 本地没有可直接播放的文件，先下载
                        soundElem.downloadSound(audioFile.getAbsolutePath(), new VoiceMessageCallBack(mMessage, this));
                    }else { // 本地文件可用，直接播放
                        AudioPlayManager.getInstance().startPlay(context, mMessage.getVideoUrlOrPath(), new VoiceMessagePlayListener(mMessage, this));
                    }


                }

            }
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        initPopWindow(mViewHolder.img, 6);
        return true;
    }

    public static class ViewHolder {
        public ImageView img;
        public TextView left;
        public TextView right;
        public ImageView unread;
        public FrameLayout contentContainer;

        private ViewHolder() {
        }
    }

    /**
     * Starts playback of the message's resolved path once the IM SDK reports that the download
     * finished. The holder is held weakly, so if it has been collected, no playback is started.
     */
    public static class VoiceMessageCallBack implements V2TIMDownloadCallback {

        private WeakReference<VoiceMessageHolder> voiceMessageHolderWeakReference;
        private UIMessage message;

        public VoiceMessageCallBack(UIMessage message, VoiceMessageHolder voiceMessageHolder) {
            this.message=message;
            this.voiceMessageHolderWeakReference = new WeakReference<>(voiceMessageHolder);
        }

        @Override
        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

        }

        @Override
        public void onError(int code, String desc) {

        }

        @Override
        public void onSuccess() {
            if (voiceMessageHolderWeakReference.get() != null) {
                AudioPlayManager.getInstance().startPlay(voiceMessageHolderWeakReference.get().context,
                        message.getVideoUrlOrPath(),
                        new VoiceMessagePlayListener(message, voiceMessageHolderWeakReference.get()));
            }
        }
    }


    /**
     * Redraws the holder as playback starts and ends. onComplete and onStop reset the layout only
     * when the holder is still bound to the same message object, because a recycled holder may now
     * show a different message.
     */
    public static class VoiceMessagePlayListener implements IAudioPlayListener {
        private WeakReference<VoiceMessageHolder> voiceMessageHolderWeakReference;
        private UIMessage message;

        public VoiceMessagePlayListener(UIMessage message, VoiceMessageHolder voiceMessageHolder) {
            this.message = message;
            this.voiceMessageHolderWeakReference = new WeakReference<>(voiceMessageHolder);
        }

        @Override
        public void onStart(String path) {
            if (voiceMessageHolderWeakReference.get() != null) {
                voiceMessageHolderWeakReference.get().setLayout(message, true);
            }
        }

        @Override
        public void onComplete(String path) {
            if (voiceMessageHolderWeakReference.get() != null && voiceMessageHolderWeakReference.get().mMessage == message) {
                voiceMessageHolderWeakReference.get().setLayout(message, false);
            }
        }

        @Override
        public void onStop(String path) {
            // onStop also requires the message to be a sound element before it touches the layout.
            if (message.getMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                if (voiceMessageHolderWeakReference.get() != null && voiceMessageHolderWeakReference.get().mMessage == message) {
                    voiceMessageHolderWeakReference.get().setLayout(message, false);
                }
            }
        }
    }

}
