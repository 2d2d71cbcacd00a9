/*
 * Holds the gallery picker's settings as one Parcelable object whose constructor parameters all
 * have defaults, so callers set only what they need. Small query methods derive decisions from
 * these fields, such as selection mode, MIME type limits and a selection cap. reset() reassigns a
 * subset of the fields in place.
 */
package com.nio.lego.widget.gallery.entity

import android.net.Uri
import android.os.Parcelable
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.filter.Filter
import kotlinx.android.parcel.Parcelize

@Parcelize
class SelectionSpec(

    var mimeTypeSet: Set<MimeType> = MimeType.ofImage(),
    /**
     * Whether or not selectable.
     * Default is false.
     */
    var enableSelection: Boolean = false,
    /**
     * Maximum selectable count. default is 1.
     */
    var maxSelectable: Int = 1,

    var enableCamera: Boolean = false,
    /**
     * column number on Grid screen.
     */
    var gridSpanCount: Int = 0,
    /**
     * Screen orientation.
     */
    var orientation: Int = 0,

    var previewMode: Int = 0,
    /**
     * initial selected items
     */
    var selectedList: MutableList<MediaItem> = mutableListOf(),
    /**
     * the size of the thumbnail.
     */
    var thumbnailSize: Int = 4,
    /**
     * The current page position of the preview
     */
    var pageIndex: Int = 0,
    /**
     * Whether show album list
     */
    var enableAlbum: Boolean = false,
    /**
     * Indicate the count needed to display when selected
     */
    var showCount: Boolean = true,

    var title: String? = null,

    var cropEnabled: Boolean = false,
    /**
     * Whether show original option.
     */
    var allowOriginal: Boolean = false,
    /**
     * Sort mode.
     */
    var sortMode: Int = 0,

    var filters: MutableList<Filter>? = null,

    var mode: Int = MODE_SINGLE,

    var showVideo: Boolean = false,

    var forceFinish: Boolean = false,

    var hideOriginal :Boolean = false,

    var showAllMedia :Boolean = false,

    var contentButtonConfig: LgContentButtonConfig = LgContentButtonConfig(),

    var outputUri: Uri? = null,

    var maxWidth: Int = 400,

    var autoReturn: Boolean = true

) : Parcelable {
    var statEntity: GalleryStatEntity? = null
    var openCameraOnStart: Boolean = false
    var showBottomBar: Boolean = true
    var projection: Boolean = false
    /**
     * These are the values for mode, and isSingleMode() compares against MODE_SINGLE.
     */
    companion object{

        const val MODE_SINGLE: Int = 0

        const val MODE_MULTIPLE: Int = 1

        const val MODE_MIXED: Int = 2
    }


    var finishEnabled: Boolean = true

    var confirmEnabled: Boolean = true

    /**
     * Check state of Original option.
     */
    var originalChecked: Boolean = false
    /**
     * Whether to enable the preview function
     */
    var previewEnabled: Boolean = false


    /**
     * True only when the set contains every type from MimeType.ofAll(), and extra types in the set
     * don't change the result.
     */
    fun isAllMimeTypes() = mimeTypeSet.containsAll(MimeType.ofAll())

    /**
     * Only -1 means no limit, so 0 or any other number counts as a limit.
     */
    fun hasMaxLimit() = maxSelectable != -1

    fun isPreviewMode() = previewMode == 1

    /**
     * True when every type in the set is an image type, and an empty set also gives true.
     */
    fun isImageOnly() = MimeType.ofImage().containsAll(mimeTypeSet)

    fun isVideoOnly() = MimeType.ofVideo().containsAll(mimeTypeSet)

    fun isAudioOnly() = MimeType.ofVideo().containsAll(mimeTypeSet)

    /**
     * Only the fields listed here are reassigned, so mode, showVideo, outputUri,
     * contentButtonConfig and the body properties keep their current values.
     */
    fun reset(){
        mimeTypeSet = MimeType.ofImage()
        enableSelection = true
        maxSelectable = 0
        enableCamera = true
        gridSpanCount = 1
        orientation = 0
        previewMode = 0
        filters = null
        selectedList = mutableListOf()
        thumbnailSize = 4
        pageIndex = 0
        enableAlbum = true
        title = null
        cropEnabled = false
        allowOriginal =true
        sortMode = 0
        forceFinish = false
    }

    fun isSingleMode(): Boolean {
        return mode == MODE_SINGLE
    }

    /**
     * Because && binds tighter than ||, this reads !enableCamera && (gridSpanCount == 1 ||
     * (orientation == 1 && previewMode == 1)), so camera off with span 3, orientation 1 and
     * previewMode 1 gives true.
     */
    fun isSingleChoiceOnly() = !enableCamera && (gridSpanCount == 1 || orientation == 1 && previewMode == 1)
}
