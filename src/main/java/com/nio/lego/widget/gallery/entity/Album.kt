/*
 * Album is a parcelable gallery album built from a media query cursor row. The companion's
 * fromCursor reads one row into an album. The derived flags compare the id with the companion
 * constants or check the count. getDisplayName picks a localized name for the all album and
 * otherwise falls back to an unnamed string.
 */
package com.nio.lego.widget.gallery.entity

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.nio.lego.widget.gallery.R
import kotlinx.android.parcel.Parcelize

@Suppress("unused")
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
class Album(
    val id: String,
    val coverUri: Uri,
    private val displayName: String?,
    var count: Long,
    private val isAllVideo: Boolean
) : Parcelable {

    /**
     * For the all album (id "-1") the name ignores displayName: isAllVideo true gives the
     * all-video string, false the all-picture string.
     */
    fun getDisplayName(context: Context) = if (isAll) {
        if (isAllVideo) context.getString(R.string.gallery_album_name_all_video) else context.getString(
            R.string.lg_widget_gallery_album_name_all_picture
        )
    } else displayName ?: context.getString(R.string.lg_widget_gallery_album_unnamed)

    val isAll: Boolean
        get() = ALBUM_ID_ALL == id

    /**
     * count is a var, so this flag follows later updates to the count.
     */
    val isEmpty: Boolean
        get() = count == 0L

    val isFavourite: Boolean
        get() = ALBUM_FAV_ALL == id

    companion object {

        const val ALBUM_ID_ALL = "-1"
        const val ALBUM_NAME_ALL = "All"
        const val ALBUM_FAV_ALL = "2233"

        /**
         * Reads the uri, bucket_id, bucket_display_name and count columns of the current row. A
         * null uri string parses as an empty Uri, and isAllVideo only changes the all album's
         * name.
         */
        fun fromCursor(cursor: Cursor, isAllVideo: Boolean = false): Album {
            val uri =
                Uri.parse(cursor.getString(cursor.getColumnIndex("uri")) ?: "")
            val bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"))
            val name =
                cursor.getString(cursor.getColumnIndex("bucket_display_name"))
            val count = cursor.getLong(cursor.getColumnIndex("count"))
            return Album(bucketId, uri, name, count, isAllVideo)
        }

        /**
         * Same as fromCursor with isAllVideo left false.
         */
        fun fromCursorRow(cursor: Cursor): Album = fromCursor(cursor)
    }

}
