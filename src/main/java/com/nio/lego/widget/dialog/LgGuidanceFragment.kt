/*
 * Shows one guidance item (a title, a description and one piece of content) and plays that content
 * while the fragment is resumed. The content is a Lottie animation, a looping mp4 video or a still
 * image loaded through the app image engine. Callers build it with newInstance and set gravity
 * before the view is created; gravity decides whether the text sits above or below the content.
 * onResume starts or resumes playback, onPause stops it, and onDestroyView releases the video
 * player.
 */
package com.nio.lego.widget.dialog

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.image.engine.ImageOptions
import com.nio.lego.lib.image.engine.ImageRequestListener
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutGuidanceContentBinding
import com.nio.lego.widget.core.ext.isMp4
import com.nio.lego.widget.core.videoplayer.player.PlayState
import com.nio.lego.widget.dialog.data.LgGuidanceItem

/**
 * 引导页面片段
 */
class LgGuidanceFragment : Fragment() {

    companion object {
        /**
         * Stores the item under the "data" key, which the lazy item property reads back. A
         * fragment made without this factory throws on its first use of item.
         */
        fun newInstance(item: LgGuidanceItem): LgGuidanceFragment {
            return LgGuidanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", item)
                }
            }
        }
    }

    /**
     * Read only in onViewCreated, so setting it after the view exists does not move the text.
     */
    var gravity: Int = Gravity.TOP

    /**
     * Called only when the Lottie animation fails to load; video and image errors do not reach it.
     */
    var errorListener: ((Throwable) -> Unit)? = null

    private val item: LgGuidanceItem by lazy {
        arguments?.getParcelable("data")!!
    }

    private lateinit var binding: LgWidgetCoreLayoutGuidanceContentBinding

    // 是否是视频资源
    private var isVideo = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to the
        // container.
        binding = LgWidgetCoreLayoutGuidanceContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvTitle.text = item.title
            tvDesc.text = item.description
            tvTitleBottom.text = item.title
            tvDescBottom.text = item.description
            // Uses the content Uri when it is set and parses contentUrl only when content is null.
            // This Uri alone decides isVideo through isMp4.
            val contentUri = item.content ?: Uri.parse(item.contentUrl)
            isVideo = contentUri.isMp4()

            // The Lottie case is checked first, so a Lottie item whose Uri ends in mp4 still shows
            // as an animation. The animation loads from contentUrl, not from content.
            when {
                item.isLottie -> {
                    lottieContent.isVisible = true
                    ivContent.isVisible = false
                    videoContent.isVisible = false
                    lottieContent.setFailureListener {
                        errorListener?.invoke(it)
                    }
                    lottieContent.setAnimationFromUrl(item.contentUrl)
                }

                isVideo -> {
                    lottieContent.isVisible = false
                    ivContent.isVisible = false
                    videoContent.isVisible = true
                    // Only sets the source and looping here; playback starts in onResume.
                    videoContent.dataSource = contentUri.toString()
                    videoContent.isLooping = true
                }

                else -> {
                    ivContent.isVisible = true
                    lottieContent.isVisible = false
                    videoContent.isVisible = false
                    AppEngines.imageEngine?.loadImage(
                        requireContext(),
                        0,
                        ivContent,
                        contentUri,
                        ImageOptions().withRequestListener(object : ImageRequestListener<Drawable> {
                            override fun onRequestStarted() {
                                // Sets a placeholder background when the request starts.
                                // onResourceReady does nothing, so the placeholder stays behind
                                // the loaded image.
                                binding.ivContent.setBackgroundResource(R.drawable.lg_widget_core_picture_empty_335)
                            }

                            override fun onResourceReady(resource: Drawable) {
                            }
                        })
                    )
                }
            }
            // Any gravity other than BOTTOM, such as CENTER, uses the top title and description
            // views.
            if (gravity == Gravity.BOTTOM) {
                tvTitle.isVisible = false
                svDesc.isVisible = false
                binding.tvTitleBottom.isVisible = true
                binding.svDescBottom.isVisible = true
            } else {
                tvTitle.isVisible = true
                svDesc.isVisible = true
                binding.tvTitleBottom.isVisible = false
                binding.svDescBottom.isVisible = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to a view that is going away, so it is released here and not in
        // onDestroy.
        binding.videoContent.release()
    }

    override fun onPause() {
        super.onPause()
        // The animation is cancelled here and started again with playAnimation in onResume.
        if (item.isLottie) {
            binding.lottieContent.cancelAnimation()
        }
        if (isVideo && binding.videoContent.isPlaying) {
            binding.videoContent.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (item.isLottie) {
            binding.lottieContent.playAnimation()
        }
        if (isVideo) {
            // IDLE means the video has never started, so the first resume calls start. On later
            // resumes it seeks back to 0 unless isVideoContinuePlay is set, and then resumes.
            when (binding.videoContent.playState) {
                PlayState.IDLE -> {
                    binding.videoContent.start()
                }

                else -> {
                    if (!item.isVideoContinuePlay) {
                        binding.videoContent.seekTo(0)
                    }
                    binding.videoContent.resume()
                }
            }
        }
    }

}
