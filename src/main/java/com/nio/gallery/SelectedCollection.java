/*
 * Ordered set of picked media keyed by file path. addPath and addItem accept only paths of files
 * that exist, and getPaths returns them in the order they were picked. contains and remove match
 * by path, not by object identity.
 */
package com.nio.gallery;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelectedCollection {

    //利用LinkedHashMap记录选择的顺序
    private Map<String, MediaItem> items = new LinkedHashMap<>();

    public void addPath(String path) {
        // Missing or empty paths are ignored. Only a .gif name sets mimeType; any other file
        // leaves it null.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.path = path;
            File fs = new File(path);
            if (fs.getName().toLowerCase().endsWith(".gif")) {
                mediaItem.mimeType = "image/gif";
            }
            mediaItem.size = fs.length();
            items.put(path, mediaItem);
        }
    }

    public boolean addItem(MediaItem mediaItem) {
        boolean flag = false;
        if (!TextUtils.isEmpty(mediaItem.path) && new File(mediaItem.path).exists()) {
            // Re-adding a path replaces its item but keeps its original place in the order.
            items.put(mediaItem.path, mediaItem);
            flag = true;
        }
        return flag;
    }

    /**
     * For example, picking a, b, then a again returns [a, b].
     */
    public ArrayList getPaths() {
        ArrayList<String> paths = new ArrayList<>(items.size());
        for (String path : items.keySet()) {
            paths.add(items.get(path).path);
        }
        return paths;
    }

    public int size() {
        return items.size();
    }

    public boolean contains(MediaItem mediaItem) {
        return items.get(mediaItem.path) != null;
    }

    public void remove(MediaItem item) {
        items.remove(item.path);
    }

}
