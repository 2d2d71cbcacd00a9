/*
 * Renders one community feed post as a card and routes its taps. The host calls setViewData for
 * each post; it stores the post and position, decides which sections show from post type, images,
 * videos and relationship, and fills text, avatar, image grid and video cover. Taps on avatar,
 * follow, comment, like and the card go out through the IFeedItemView callback, while topic and
 * mention taps open screens directly. A single TXVodPlayer is created on the first video bind and
 * kept; startPlay, stopPlay and isVideoViewVisible let the host drive playback.
 */
package com.nio.pe.niopower.community.view.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.iqiyi.extension.layoutInflater
import com.iqiyi.extension.onClick
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.debugs.extensions.createViewHolder
import com.nio.pe.debugs.extensions.dpToPx
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.Utils.EllipsizeTextView
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.view.DrawableTextView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import jp.wasabeef.glide.transformations.BlurTransformation

class FeedItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {

    /**
     * Receiver for the card's tap events; every callback gets the currently bound post, and none
     * fires while post is null.
     */
    var iFeedItemView: IFeedItemView? = null
    var post: Post? = null
    /**
     * True means sound off; reset to true on every bind and flipped by the speaker button, whose
     * selected state means sound on.
     */
    var mute = true
    var position = 0
    /**
     * Read live from the layout: true only while the video section is shown, which setViewData
     * does when the post has at least one video.
     */
    var isVideo = false
        get() = findViewById<View>(R.id.video_group)?.visibility == View.VISIBLE
    /**
     * Created on the first bind of a video post and kept, so one player serves every later post
     * bound to this view.
     */
    var tXVodPlayer: TXVodPlayer? = null

    /**
     * Host-side handlers; the view itself never changes follow or like state, it only reports the
     * tap with the bound post.
     */
    interface IFeedItemView {
        fun feedItemAvatarClick(data: Post)
        fun feedItemClick(data: Post)
        fun feedItemCommentClick(data: Post)
        fun feedItemFollowClick(data: Post)
        fun feedItemLikeClick(data: Post)
    }

    /**
     * The layout must be inflated before initView, which looks up every child by id.
     */
    init {
        layoutInflater.inflate(R.layout.view_feed_item, this)
        initView()
        initData()
    }

    private fun initView() {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Toggles sound on a running player; the new value also applies on the next cover tap.
        findViewById<View>(R.id.video_voice).onClick {
            mute = !mute
            it.isSelected = !mute
            tXVodPlayer?.setMute(mute)
        }
        findViewById<View>(R.id.topic_group).onClick {
            TrackerEvent.sendEvent(context, "peapp_momentlisttopic_click",
                mapOf(
                    "postid" to (post?.postId ?: ""),
                    "topicid" to (post?.topic_annotation?.post_topic_id ?: "")
                )
            )
            // A post whose topic id is still empty gets a toast instead of navigation; the click
            // is tracked before this check, so the event is sent either way.
            if (post?.topic_annotation?.post_topic_id.isEmptyObject()) {
                ToastUtil.showToastInMiddle("上传中，暂不可操作")
                return@onClick
            }
            post?.topic_annotation?.post_topic_id?.let {
                context?.startActivity(Intent(context, TopicDetailActivity::class.java).apply {
                    putExtra("data", it)
                })
            }
        }
        // Starts the first video from position zero with the current mute setting; taps while it
        // is already playing are ignored, and nothing happens before a player exists or when the
        // post has no videos.
        findViewById<View>(R.id.video_cover_group).onClick {
            val videoData = post?.videos ?: return@onClick
            if (videoData.isEmpty()) return@onClick
            tXVodPlayer?.let {
                if (!it.isPlaying) {
                    it.setMute(mute)
                    it.seek(0)
                    it.startPlay(videoData[0].videoUrl) // 播放地址
                }
            }
        }
        findViewById<View>(R.id.image_list)
        findViewById<View>(R.id.avatar).onClick {
            post?.let { iFeedItemView?.feedItemAvatarClick(it) }
        }
        findViewById<View>(R.id.follow).onClick {
            post?.let { iFeedItemView?.feedItemFollowClick(it) }
        }
        // Name and time behave like the avatar by replaying its click.
        findViewById<View>(R.id.name_and_time).onClick {
            findViewById<View>(R.id.avatar).callOnClick()
        }
        // LinkMovementMethod moves the selection onto a tapped span, so a selection that matches
        // an annotation's start and end exactly is read as a mention tap; an annotation spanning 3
        // to 8 matches only when selectionStart is 3 and selectionEnd is 8.
        findViewById<View>(R.id.content).onClick {
            val start = findViewById<EllipsizeTextView>(R.id.content).selectionStart
            val end = findViewById<EllipsizeTextView>(R.id.content)?.selectionEnd
            var isCallLink = false
            post?.annotations?.forEach { annotationData ->
                if (start == annotationData.start && end == annotationData.end) {
                    isCallLink = true
                    annotationData.user_id?.let {
                        UserInfoActivity.start(
                            findViewById<EllipsizeTextView>(R.id.content).context as Activity,
                            102,
                            it
                        )
                    }
                }
            }
            // Any other tap on the text is forwarded up the view tree: callOnClick returns true
            // only when a listener is attached, so the walk ends at the nearest ancestor with one,
            // or quietly at the root where the parent is no longer a View.
            if (!isCallLink) {
                //事件传递
                var superParentView = findViewById<EllipsizeTextView>(R.id.content).parent
                var parentView = superParentView as? View
                while (parentView != null) {
                    val isSuccess = parentView.callOnClick()
                    if (isSuccess) {
                        break
                    } else {
                        superParentView = parentView.parent
                        parentView = superParentView as? View
                    }
                }
            }
        }
        // Needed for the annotation spans to receive taps; the transparent highlight hides the
        // selection the movement method leaves behind.
        findViewById<EllipsizeTextView>(R.id.content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<EllipsizeTextView>(R.id.content).highlightColor = Color.TRANSPARENT
        findViewById<View>(R.id.comment_count).onClick {
            post?.let { iFeedItemView?.feedItemCommentClick(it) }
        }
        findViewById<View>(R.id.like_count).onClick {
            post?.let { iFeedItemView?.feedItemLikeClick(it) }
        }
        // A tap anywhere else on the card reports a plain item click; the text forwarding reaches
        // this listener unless a closer ancestor has one.
        this.onClick {
            post?.let { iFeedItemView?.feedItemClick(it) }
        }
    }

    /**
     * Rebinds every section from the given post, so anything left by the previous post must be
     * overwritten here; position has no default, so callers skipping the flags pass it by name.
     */
    fun setViewData(
        post: Post,
        showTime: Boolean = false,
        canFollow : Boolean = false,
        showDivider : Boolean = false,
        position: Int
    ) {
        this.position = position
        this.post = post
        this.visibility = if (post.isEmptyObject()) View.GONE else View.VISIBLE
        // Each bind starts muted and the speaker icon is reset to match.
        mute = true
        findViewById<View>(R.id.video_voice).isSelected = !mute
        findViewById<View>(R.id.feed_item_root).background = if (showDivider) resources.getDrawable(R.drawable.bottom_grayline) else null
        findViewById<View>(R.id.time).visibility = if (showTime) View.VISIBLE else View.GONE
        findViewById<View>(R.id.topic_group).visibility = View.GONE
        // The follow button needs both the caller's flag and a post by someone other than the
        // current user.
        findViewById<View>(R.id.follow).visibility = if (canFollow && !post.isMyPost()) View.VISIBLE else View.GONE
        // Shown for 2 images, where the grid shows one, and for 4 or more, where it shows four; 6
        // images display four tiles with a badge of 6, while 1 or 3 images are all visible with no
        // badge.
        findViewById<View>(R.id.image_count).visibility = if ((post.imageList?.size == 2 || (post.imageList?.size ?: 0) >= 4)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.image_count).text = (post.imageList?.size ?: 0).toString()
        // Type 1 posts show title and content separately; other types hide the title view and put
        // the title text into the content view instead.
        findViewById<View>(R.id.title).visibility = if (post.postType == 1)
            if (post.title.isEmptyObject()) View.GONE else View.VISIBLE
        else View.GONE
        findViewById<View>(R.id.content).visibility =
            if ((post.postType == 1 && !post.content.isEmptyObject()) || (post.postType != 1 && !post.title.isEmptyObject())
            ) View.VISIBLE else View.GONE
        // The topic chip is hidden inside the topic detail screen itself and when the annotation
        // or its title is empty.
        findViewById<View>(R.id.topic_group).visibility =
            if (context !is TopicDetailActivity && !post.topic_annotation.isEmptyObject()
                && !post.topic_annotation?.topic_title.isEmptyObject()
            ) View.VISIBLE else View.GONE

        if (findViewById<View>(R.id.follow).visibility == View.VISIBLE) {
            // A null relationship counts as stranger; strangers and FOLLOWED both get the follow
            // style, FOLLOWING gets the unfollow style, and FRIEND gets the chat label.
            when (post.relationship ?: Relationship.STRANGER) {
                Relationship.STRANGER, Relationship.FOLLOWED -> {
                    findViewById<TextView>(R.id.follow).text = "关注"
                    findViewById<TextView>(R.id.follow)?.setBackgroundResource(R.drawable.community_follow_btn_bg)
                    findViewById<TextView>(R.id.follow)?.setTextAppearance(this.context, R.style.community_follo_btn)
                }
                Relationship.FOLLOWING -> {
                    findViewById<TextView>(R.id.follow).text = "已关注"
                    findViewById<TextView>(R.id.follow).setBackgroundResource(R.drawable.community_unfollow_btn_bg)
                    findViewById<TextView>(R.id.follow)?.setTextAppearance(this.context, R.style.community_unfollo_btn)
                }
                Relationship.FRIEND -> {
                    findViewById<TextView>(R.id.follow).text = "聊天"
                    findViewById<TextView>(R.id.follow).setBackgroundResource(R.drawable.community_follow_btn_bg)
                    findViewById<TextView>(R.id.follow).setTextAppearance(this.context, R.style.community_follo_btn)
                }
                else -> {}
            }
        }
        post.topic_annotation?.let { topicAnnotation ->
            findViewById<TextView>(R.id.tx_topic).text = topicAnnotation.topic_title
        }
        post.poster?.let { poster ->
            findViewById<AvatarImageView>(R.id.avatar).setUrl(poster.avatar)
            findViewById<TextView>(R.id.name).text = poster.nickName
        }
        findViewById<TextView>(R.id.time).text = DateTimeUtil.formatDate(post.createTime, DateTimeUtil.dateTimeFormat)
        if (findViewById<View>(R.id.title).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.title).text = post.title
        }
        if (findViewById<View>(R.id.content).visibility == View.VISIBLE) {
            val stringBuilder = SpannableStringBuilder()
            // The text is trimmed before appending, so annotation offsets are matched against the
            // trimmed string.
            if (post.postType == 1) post.content?.trim()
                ?.let { stringBuilder.append(if (it.isNotBlank()) "$it" else "") } else post.title?.trim()
                ?.let { stringBuilder.append(if (it.isNotBlank()) "$it" else "") }
            post.annotations?.forEach {
                if (it.annotation_type == 1) {
                    // Only type 1 annotations become spans, and only when 0 <= start < end <=
                    // length; with 10 characters a range of 4 to 12 is dropped rather than passed
                    // to setSpan.
                    if (it.start in 0..stringBuilder.length) {
                        if (it.start < it.end && it.end <= stringBuilder.length) {
                            stringBuilder.setSpan(
                                FeedAnnotationSpan(),
                                it.start,
                                it.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            findViewById<EllipsizeTextView>(R.id.content).text = stringBuilder
        }
        findViewById<DrawableTextView>(R.id.like_count).text = post.likeCount.toString()
        findViewById<DrawableTextView>(R.id.comment_count).text = post.commentCount.toString()
        findViewById<DrawableTextView>(R.id.like_count).applyDrawable(
            if (post.hasLiked) R.drawable.community_like_count_liked else R.drawable.community_like_count,
            0, dpToPx(25), dpToPx(25), dpToPx(5)
        )
        findViewById<View>(R.id.video_group).visibility = if ((post.videos?.size ?: 0) > 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.image_list).visibility = if (post.imageList.isEmptyObject()) View.GONE else View.VISIBLE
        // The media container collapses only when there is neither video nor images.
        findViewById<View>(R.id.media_group).visibility =
            if (findViewById<View>(R.id.video_group).visibility == View.VISIBLE
                || findViewById<View>(R.id.image_list).visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        // Only the first video is used: its cover is loaded twice, once fitted inside the frame
        // and once cropped and blurred as a backdrop.
        if (findViewById<View>(R.id.video_group).visibility == View.VISIBLE) {
            val videoData = post.videos?.get(0)
            videoData?.let {
                Glide.with(context).load(it.coverUrl)
                    .transform(CenterInside())
                    .placeholder(R.drawable.niopower_post_placeholder)
                    .into(findViewById<ImageView>(R.id.bg_video))
                Glide.with(context).load(it.coverUrl)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                BlurTransformation(25, 8)
                            )
                        )
                    )
                    .into(findViewById<ImageView>(R.id.bg_video_blur))
            }
            // The setup below runs on every bind of a video post, replacing the view, config and
            // listener on the shared player.
            if (tXVodPlayer == null) tXVodPlayer = TXVodPlayer(context)
            tXVodPlayer?.let { player ->
                // 关联 view 到播放器上
                player.setPlayerView(findViewById<TXCloudVideoView>(R.id.tx_video))
                // 设置基本播放参数
                player.setAutoPlay(false); //设置是否自动播放
                player.setMute(false);
                player.setRenderMode(1)
                val config = TXVodPlayConfig()
                // Cached media goes under a txcache folder in the app cache directory, limited to
                // five items.
                config.setCacheFolderPath(context.getCacheDir().getPath() + "/txcache")
                config.setMaxCacheItems(5)
                //更新配置
                player.setConfig(config)
                player.setVodListener(object : ITXVodPlayListener {
                    override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
                        // Views are looked up through this card when the event arrives, so cover
                        // changes apply to whatever post is bound at that moment; any negative
                        // code shows a failure toast.
                        if (event == 2003) {
                            //首帧渲染，隐藏封面
                            findViewById<View>(R.id.video_cover_group)?.visibility = View.GONE
                        } else if (event == 2006) {
                            //播放结束，显示封面
                            findViewById<View>(R.id.video_cover_group)?.visibility = View.VISIBLE
                        } else if (event == 2013) {
                            //准备完成后开始播放
                            this@FeedItemView.tXVodPlayer?.resume()
                        } else if (event < 0) {
                            ToastUtil.showToastInMiddle(this@FeedItemView.context, "播放失败")
                        }
                    }

                    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {}
                })
            }
        }
        // The grid uses two columns for three or more images and one otherwise; span sizes come
        // from a lookup built from the full list.
        if (findViewById<View>(R.id.image_list).visibility == View.VISIBLE && post.imageList != null) {
            findViewById<RecyclerView>(R.id.image_list).let {
                val maxCount = if ((post.imageList?.size ?: 0) >= 3) 2 else 1
                val gridLayoutManager = GridLayoutManager(it.context, maxCount)
                gridLayoutManager.spanSizeLookup = FeedImageSpanSizeLookup(post.imageList!!)
                it.layoutManager = gridLayoutManager
                // Only one decoration is kept, removed before adding so rebinding does not stack
                // spacing.
                if (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
                it.addItemDecoration(FeedImageItemDecoration(maxCount, dpToPx(5)))
                // A new adapter is made on each bind and filled with a copy of the image list.
                it.adapter = FeedImageAdapter()
                (it.adapter as FeedImageAdapter).updateData(ArrayList<String>().apply {
                    addAll(post.imageList!!)
                })
            }
        }
    }

    private fun initData() {

    }

    /**
     * Replays the cover tap, so playback starts from the beginning only when a player exists and
     * is not already playing.
     */
    fun startPlay() {
        tXVodPlayer?.let {
            findViewById<View>(R.id.video_cover_group).callOnClick()
        }
    }

    /**
     * Shows the cover again and stops both the video view and the player; does nothing if no video
     * post was ever bound.
     */
    fun stopPlay() {
        tXVodPlayer?.let {
            findViewById<View>(R.id.video_cover_group).visibility = View.VISIBLE
            findViewById<TXCloudVideoView>(R.id.tx_video)?.apply {
                this.onPause()
                stop(true)
            }
            tXVodPlayer?.apply {
                pause()
                stopPlay(true)
            }
        }
    }

    /**
     * True only when the whole media area is on screen: getLocalVisibleRect clips to the visible
     * part, so with a height of 600 and the top 200 pixels scrolled off, top becomes 200 and this
     * returns false.
     */
    fun isVideoViewVisible(): Boolean {
        return findViewById<View>(R.id.media_group)?.let {
            val rect = Rect()
            it.getLocalVisibleRect(rect)
            (rect.top == 0 && rect.bottom == findViewById<View>(R.id.media_group).height)
        } ?: false
    }

    /**
     * Shows at most four image URLs, each in a FeedItemImageView whose tap goes to a listener
     * built from the parent RecyclerView.
     */
    class FeedImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val datas = mutableListOf<String>()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return createViewHolder(FeedItemImageView(parent.context).apply {
                onClick(listener = FeedImageClickListener(parent))
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? FeedItemImageView)?.setViewData(datas[position])
        }

        override fun getItemCount(): Int = datas.size

        /**
         * Truncates by size: fewer than three keeps only the first, exactly three keeps all, more
         * keeps the first four, so 7 URLs leave 4 tiles; a null list clears the grid before the
         * full redraw.
         */
        fun updateData(data: List<String>?) {
            datas.clear()
            val filterData = mutableListOf<String>()
            val dataCount = when {
                data == null -> 0
                data.size < 3 -> 1
                data.size == 3 -> 3
                else -> 4
            }
            if (dataCount > 0) filterData.addAll(data!!.subList(0, dataCount))
            datas.addAll(filterData)
            notifyDataSetChanged()
        }
    }
}
