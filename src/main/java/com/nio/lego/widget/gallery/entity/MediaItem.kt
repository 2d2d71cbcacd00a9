/*
 * Represents one gallery media entry (image, GIF, video or other file) that can be built from a
 * path, a Uri, a MediaStore cursor row or a Parcel. MediaStore rows go through parseCursor, which
 * reads the id, MIME type, size, duration and display name and calls the private constructors;
 * those constructors derive contentUri from the id and the media kind. Identity for equals and
 * hashCode is the pair of id and contentUri. The file path is resolved from contentUri the first
 * time it is read, and existsInMediaStore and fromUri query the app-wide ContentResolver.
 */
package com.nio.lego.widget.gallery.entity

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.loader.AlbumMediaLoader
import com.nio.lego.widget.gallery.utils.MediaUtils
import com.nio.lego.widget.gallery.utils.PathUtils

/**
 * When no id is passed, a random Long is drawn, so two items built from the same Uri without an id
 * compare unequal.
 */
class MediaItem @JvmOverloads constructor(
    mimeType: String,
    contentUri: Uri,
    thumbnailUri: Uri? = null,
    id: Long = CryptoUtils.getRandom().nextLong(),
    size: Long = 0,
    duration: Long = 0,
    filePath: String? = null,
    var dateModified: Long = 0,
    var url: String? = null,
    var path: String? = null,
) : Parcelable {
    /**
     * These fields are separate from the constructor parameters so that secondary constructors can
     * reassign them in their bodies.
     */
    var id: Long = id
    var mimeType: String = mimeType
    var contentUri: Uri = contentUri
    var thumbnailUri: Uri? = thumbnailUri
    var size: Long = size
    var duration: Long = duration

    // Raw value; the getter below resolves it lazily from contentUri
    private var filePathValue: String? = filePath

    @Deprecated("Not available above Android 10")
    var filePath: String?
        get() {
            // A null or empty stored value triggers resolution through PathUtils, and the result
            // is cached, so later reads skip resolution unless it came back empty.
            if (TextUtils.isEmpty(filePathValue)) {
                filePathValue = PathUtils.resolvePath(AppContext.getApp(), contentUri)
            }
            return filePathValue
        }
        set(value) {
            // Writes the raw value; setting null or an empty string makes the next read resolve
            // the path again.
            filePathValue = value
        }

    /**
     * Filled only by the cursor-based constructors from the display name, and carried through the
     * Parcel.
     */
    var extension: String? = null


    // 收藏标识
    var isFavorite: Boolean = false

    init {
        if (contentUri.scheme != null && contentUri.scheme!!.startsWith("http")) {
            this.url = contentUri.toString()
        } else if (contentUri.scheme != null && contentUri.scheme!!.startsWith("https")) {
            this.url = contentUri.toString()
        }
    }

    val isGif: Boolean
        get() = MimeType.isGif2(mimeType)

    val isImage: Boolean
        get() = MimeType.isImage(mimeType)

    val isVideo: Boolean
        get() = MimeType.isVideo(mimeType)

    /**
     * Video takes precedence over GIF, and every other type, non-image files included, maps to
     * "jpg".
     */
    val typeExtension: String
        get() = if (isVideo) "mp4" else if (isGif) "gif" else "jpg"

    // view info
    private var buttonConfig = LgContentButtonConfig();

    fun getButtonConfig() = buttonConfig

    /**
     * Returns this so that calls can be chained.
     */
    fun setButtonConfig(config: LgContentButtonConfig): MediaItem {
        this.buttonConfig = config
        return this
    }

    /**
     * Keeps the given path as filePathValue, so the filePath getter returns it without resolving.
     */
    constructor(mimeType: String, filePath: String) : this(
        mimeType,
        MediaUtils.uriFromPath(filePath),
        filePath = filePath
    )

    constructor(filePath: String) : this(MediaUtils.mimeTypeFromPath(filePath), filePath)

    constructor(uri: Uri) : this(
        MediaUtils.mimeTypeFromUri(uri),
        uri
    )

    /**
     * Delegates with Uri.EMPTY, then replaces contentUri with a MediaStore Uri for the id. For
     * example, id 42 with image/jpeg gives the external images collection Uri with /42 appended.
     * isImage and isVideo can be read here because the delegated call has already set mimeType.
     */
    private constructor(id: Long, mimeType: String, size: Long, duration: Long) : this(
        mimeType,
        Uri.EMPTY
    ) {
        this.id = id
        val contentUri = if (isImage) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Files.getContentUri("external")
        }
        this.contentUri = ContentUris.withAppendedId(contentUri, id)
        this.size = size
        this.duration = duration
        this.mimeType = mimeType
    }

    private constructor(id: Long, mimeType: String, size: Long, duration: Long, extension: String?) : this(
        id,
        mimeType,
        size,
        duration
    ) {
        this.extension = extension
    }

    private constructor(
        id: Long,
        mimeType: String,
        size: Long,
        duration: Long,
        extension: String?,
        isFavorite: Boolean
    ) : this(id, mimeType, size, duration, extension) {
        this.isFavorite = isFavorite
    }

    /**
     * Checks contentUri's string rather than the url field, so an item whose url was set
     * separately but whose contentUri is local reports false.
     */
    val isHttpUrl: Boolean
        get() {
            val url = contentUri.toString()
            return url.startsWith("http") || url.startsWith("https")
        }

    /**
     * Compares against the -1 sentinel in the companion object.
     */
    fun hasNoId(): Boolean {
        return id == NO_ID
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match the Parcel constructor exactly. The raw filePathValue is written
     * instead of the getter, so parcelling does not trigger path resolution.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeParcelable(this.contentUri, flags)
        dest.writeParcelable(thumbnailUri, flags)
        dest.writeLong(this.id)
        dest.writeLong(this.size)
        dest.writeLong(this.duration)
        dest.writeString(this.filePathValue)
        dest.writeLong(this.dateModified)
        dest.writeString(this.url)
        dest.writeString(this.path)
        dest.writeString(this.extension)
        dest.writeParcelable(this.getButtonConfig(), flags)
    }

    /**
     * Reads in the same order as writeToParcel. A null MIME type becomes "" and a null contentUri
     * becomes Uri.EMPTY. The positional values after the two Uris fill id, size, duration,
     * filePath, dateModified, url and path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<Uri>(Uri::class.java.getClassLoader()) ?: Uri.EMPTY,
        parcel.readParcelable<Uri>(Uri::class.java.getClassLoader()),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
        // extension and buttonConfig are read after delegation because the primary constructor
        // does not take them. A missing config falls back to a fresh default.
        this.extension = parcel.readString()
        this.buttonConfig = parcel.readParcelable<LgContentButtonConfig>(
            LgContentButtonConfig::class.java.getClassLoader()
        ) ?: LgContentButtonConfig()
    }

    /**
     * Only id and contentUri count. Two items with the same id but one images Uri and one files
     * Uri are unequal, while differing MIME types or paths are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MediaItem) {
            return false
        }

        return id == other.id && contentUri == other.contentUri
    }

    /**
     * Combines the same two fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + id.hashCode()
        result = 31 * result + contentUri.hashCode()
        return result
    }

    /**
     * Any scheme other than content (file, http) is reported as present. Otherwise the loader's
     * collection is queried for this id, and the result is true only for exactly one matching row;
     * a null cursor gives false.
     */
    fun existsInMediaStore(): Boolean {
        if (ContentResolver.SCHEME_CONTENT != contentUri.scheme) {
            return true
        }

        val resolver = AppContext.getApp().contentResolver
        val cursor = resolver.query(
            AlbumMediaLoader.contentUri,
            arrayOf(
                MediaStore.MediaColumns._ID
            ),
            MediaStore.Files.FileColumns._ID + "=?",
            arrayOf(
                id.toString()
            ),
            null
        )
        val result = cursor != null && cursor.getCount() == 1
        cursor?.close()
        return result
    }

    companion object {
        const val NO_ID: Long = -1

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> =
            object : Parcelable.Creator<MediaItem> {
                override fun createFromParcel(source: Parcel): MediaItem {
                    return MediaItem(source)
                }

                override fun newArray(size: Int): Array<MediaItem?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * "IMG_1.JPG" gives "JPG", "a.tar.gz" gives "gz", and a name with no dot gives "".
         */
        private fun extractExtension(displayName: String): String {
            return displayName.substringAfterLast('.', "")
        }

        fun fromUri(uri: Uri): MediaItem? {
            val contentResolver = AppContext.getApp().contentResolver
            val cursor = contentResolver.query(
                AlbumMediaLoader.contentUri,
                AlbumMediaLoader.projection,
                MediaStore.MediaColumns._ID + "=?",
                arrayOf(
                    uri.getPathSegments().last()
                ),
                null
            )

            var item: MediaItem? = null
            if (cursor != null) {
                cursor.moveToFirst()
                item = parseCursor(cursor)
                cursor.close()
            }
            return item
        }

        @JvmStatic
        fun parseCursor(cursor: Cursor): MediaItem? {
            try {
                val brand = Build.BRAND
                // The brand is compared case-insensitively. Only on a matching device is the extra
                // "is_favorite" column read, so the projection must include it there.
                if (brand.equals("NIO", ignoreCase = true)) {
                    val idIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val id = cursor.getLong(idIndex)
                    val mimeTypeIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val mimeType = cursor.getString(mimeTypeIndex)
                    val sizeIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val size = cursor.getLong(sizeIndex)
                    val durationIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    val duration = cursor.getLong(durationIndex)
                    val displayNameIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val displayName = cursor.getString(displayNameIndex)
                    val extension = extractExtension(displayName)
                    val isFavoriteIndex = cursor.getColumnIndex("is_favorite")
                    // A stored 1 marks a favorite; any other integer gives false.
                    val isFavorite = cursor.getInt(isFavoriteIndex) == 1
                    return MediaItem(id, mimeType, size, duration, extension, isFavorite)
                } else {
                    val idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val id = cursor.getLong(idIndex)
                    val mimeTypeIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val mimeType = cursor.getString(mimeTypeIndex)
                    val sizeIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val size = cursor.getLong(sizeIndex)
                    val durationIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    val duration = cursor.getLong(durationIndex)
                    val displayNameIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val displayName = cursor.getString(displayNameIndex)
                    val extension = extractExtension(displayName)
                    return MediaItem(id, mimeType, size, duration, extension)
                }
            } catch (t: Throwable) {
                // ignore
            }
            return null
        }
    }
}
