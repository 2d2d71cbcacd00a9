/*
 * Receives activity results for the grid and writes them into its adapter. adapter must be set
 * before a result arrives, or every update and the change callback are skipped. onActivityResult
 * ignores null intents and non-OK results. It parses the returned media by request code, replaces
 * or extends the adapter's items, and then hands the adapter's live list to onItemChangeListener.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.nio.lego.widget.camera.LgCamera
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.entity.MediaItem

class GridCallbackFragment : Fragment() {

    companion object {
        const val TAG = "GridCallbackFragment"
        const val REQUEST_CODE_CAMERA = 0x2000
    }

    var adapter: GridImageListAdapter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null intent returns here, before the change listener runs, even when the result code
        // is OK.
        if (intent == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            LgGallery.log.info(TAG, "onActivityResult, requestCode = $requestCode")

            when (requestCode) {
                // This branch and 4112 do the same thing and differ only in their log text (ADD
                // and PREVIEW). The returned list replaces all items, and setItems trims it to
                // maxCount outside compact mode.
                4097 -> {
                    // A missing list returns early, which also skips the final change
                    // notification.
                    val list = LgGallery.getMediaItemsFromResult(intent) ?: return
                    LgGallery.log.info(TAG, "Got result from ADD, result size = ${list.size}")
                    adapter?.setItems(list)
                }

                4112 -> {
                    val list = LgGallery.getMediaItemsFromResult(intent) ?: return
                    LgGallery.log.info(TAG, "Got result from PREVIEW, result size = ${list.size}")
                    adapter?.setItems(list)
                }

                REQUEST_CODE_CAMERA -> {
                    val list = LgCamera.getSelectionPaths(intent) ?: return
                    LgGallery.log.info(TAG, "Got result from CAMERA, result size = ${list.size}")
                    // Only the first returned path is used: in selectable mode it becomes the only
                    // item, otherwise it is appended. If fromUri gives null, the fallback builds
                    // an "image" item from the path. An empty list makes list[0] throw; the catch
                    // logs that, and the callback below still runs.
                    try {
                        if (adapter?.selectable == true) {
                            adapter?.setItems(listOf(MediaItem.fromUri(list[0]) ?: MediaItem("image", list[0])))
                        } else {
                            adapter?.addItem(MediaItem.fromUri(list[0]) ?: MediaItem("image", list[0]))
                        }
                    } catch (e: Throwable) {
                        LgGallery.log.error(TAG, "Got result from CAMERA with ${e.message}")
                    }
                }
            }
            // Runs for every OK result with an intent that is not null, including unknown request
            // codes, and passes the adapter's backing list rather than a copy.
            adapter?.onItemChangeListener?.onItemsChanged(adapter!!.getItems())
        }
    }
}
