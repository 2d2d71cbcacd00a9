/*
 * Shows one media entry as a square cell: a thumbnail, a check view for selection and, for videos,
 * a duration badge. The host must call setPreBindInfo before bind, because bind and the click
 * handlers read the lateinit preBindInfo and media and throw if they are unset. bind writes media
 * and then refreshes the check mode, the image and the video badge from it. Clicks on the
 * thumbnail or the check view go to the listener along with the item and the holder from
 * preBindInfo.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryMediaGridContentBinding
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.ext.loadExpandImage

internal class MediaGrid : SquareFrameLayout, View.OnClickListener {

	/**
	 * Holds per-bind settings from the adapter; it must be set before bind or any click.
	 */
	private lateinit var preBindInfo: PreBindInfo
	private var clickListener: OnMediaGridClickListener? = null
	private lateinit var media: MediaItem
	private lateinit var vBinding: LgWidgetGalleryMediaGridContentBinding
	/**
	 * Records the last state applied by setCheckEnabled. It starts true, which matches having no
	 * overlay foreground.
	 */
	var isCheckable = true

	interface OnMediaGridClickListener {
		fun onThumbnailClick(thumbnail: ImageView?, item: MediaItem, holder: RecyclerView.ViewHolder)
		fun onCheckClick(checkView: LgNumCheckView?, item: MediaItem, holder: RecyclerView.ViewHolder)
	}

	/**
	 * resId and placeholder go to the image engine, countable sets the check view mode, and
	 * viewHolder is passed back in click callbacks.
	 */
	internal class PreBindInfo(
		var resId: Int,
		var placeholder: Drawable,
		var countable: Boolean,
		var viewHolder: RecyclerView.ViewHolder
	)

	/**
	 * Both constructors inflate the content into this layout and send thumbnail and check clicks
	 * to onClick.
	 */
	constructor(context: Context) : super(context) {
		vBinding = LgWidgetGalleryMediaGridContentBinding.inflate(LayoutInflater.from(context), this)
		vBinding.thumbnail.setOnClickListener(this)
		vBinding.checkView.setOnClickListener(this)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		vBinding = LgWidgetGalleryMediaGridContentBinding.inflate(LayoutInflater.from(context), this)
		vBinding.thumbnail.setOnClickListener(this)
		vBinding.checkView.setOnClickListener(this)
	}

	private fun updateCheckView() {
		vBinding.checkView.setCountable(preBindInfo.countable)
	}

	private fun setImage() {
		// The first block gives a uri to the image engine, and the `!!` throws if no engine is
		// set; the trailing block only shows the placeholder.
		loadExpandImage(context, media.contentUri, { uri ->
			AppEngines.imageEngine!!.loadThumbnail(
				context,
				preBindInfo.resId,
				preBindInfo.placeholder,
				vBinding.thumbnail,
				uri
			)
		}) {
			vBinding.thumbnail.setImageDrawable(preBindInfo.placeholder)
		}
	}

	private fun updateVideoInfo() {
		if (media.isVideo) {
			vBinding.llVideoDuration.visibility = VISIBLE
			vBinding.videoInfoBg.visibility = VISIBLE
			// Divides milliseconds into whole seconds for formatElapsedTime, so 83500 becomes 83,
			// which shows as "01:23".
			vBinding.tvVideoDuration.text = DateUtils.formatElapsedTime(media.duration / 1000)
		} else {
			vBinding.llVideoDuration.visibility = GONE
			vBinding.videoInfoBg.visibility = GONE
		}
	}

	/**
	 * Reads preBindInfo in each step, so setPreBindInfo has to come first.
	 */
	fun bind(mediaItem: MediaItem, spec: SelectionSpec) {
		media = mediaItem
		updateCheckView()
		setImage()
		updateVideoInfo()
	}

	fun setPreBindInfo(info: PreBindInfo) {
		preBindInfo = info
	}

	fun clearClickListener() {
		clickListener = null
	}

	fun hideCheckView() {
		vBinding.checkView.visibility = INVISIBLE
	}

	/**
	 * If no listener is set, both clicks are ignored.
	 */
	override fun onClick(v: View) {
		if (v === vBinding.thumbnail) {
			clickListener?.onThumbnailClick(vBinding.thumbnail, media, preBindInfo.viewHolder)
		} else if (v === vBinding.checkView) {
			clickListener?.onCheckClick(vBinding.checkView, media, preBindInfo.viewHolder)
		}
	}

	/**
	 * The check view always takes the new state, but the overlay changes only when the state
	 * flips; disabling once sets isCheckable to false and adds the overlay.
	 */
	fun setCheckEnabled(enabled: Boolean) {
		vBinding.checkView.isEnabled = enabled
		if (isCheckable != enabled) {
			isCheckable = enabled
			setColorFilter(!enabled)
		}
	}

	fun setChecked(checked: Boolean) {
		vBinding.checkView.setChecked(checked)
	}

	fun setCheckedNum(checkedNum: Int) {
		vBinding.checkView.setCheckedNum(checkedNum)
	}

	fun setColorFilter(needFilter: Boolean) {
		// Because the overlay is set as the foreground, it dims the thumbnail, the badge and the
		// check view together.
		foreground =
			if (needFilter) ColorDrawable(ContextCompat.getColor(context, R.color.lg_widget_core_color_bg_overlay_3)) else null
	}

	fun setOnMediaGridClickListener(listener: OnMediaGridClickListener?) {
		clickListener = listener
	}
}
