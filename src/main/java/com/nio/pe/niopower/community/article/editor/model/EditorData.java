/*
 * One block of the rich editor list. type decides which payload matters: source text with
 * annotations for text and head blocks, image for the head cover and image blocks, or video, POI
 * or power data. Each constructor sets only type and one payload and leaves the other fields at
 * their defaults.
 */
package com.nio.pe.niopower.community.article.editor.model;

import com.nio.pe.niopower.community.article.editor.common.EditorDataType;
import com.nio.pe.niopower.community.article.model.LocalVideoInfo;
import com.nio.pe.niopower.community.article.model.PoiSearchPowerEntry;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;

import java.util.LinkedList;
import java.util.List;

public class EditorData {
    public EditorDataType type;
    public String source = "";
    public String hint;
    public String image;
    public int imageWidth;
    public int imageHeight;
    public LocalVideoInfo videoInfo;
    public int videoWidth;
    public int videoHeight;
    public PoiSearchItemData poiSearchItemData;
    public PoiSearchPowerEntry power;

    /**
     * Cursor offset within source, which EntityTextSelectChangeListener keeps within the length of
     * source.
     */
    public int curIndex;
    /**
     * Set by RichEditor when image is among the flagged URLs.
     */
    public boolean isImageViolate;

    //注解实体类
    public List<Annotatios> annotatios = new LinkedList<>();

    public boolean change;

    public EditorData(EditorDataType type, String source, String hint) {
        this.type = type;
        this.source = source;
        this.hint = hint;
    }

    public void append(String appendStr) {
        this.source += appendStr;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * In this two-string form the second argument is stored as image, not as source text.
     */
    public EditorData(EditorDataType type, String image) {
        this.type = type;
        this.image = image;
    }

    public EditorData(EditorDataType type, PoiSearchItemData poiSearchItemData) {
        this.type = type;
        this.poiSearchItemData = poiSearchItemData;
    }

    public EditorData(EditorDataType type, PoiSearchPowerEntry power) {
        this.type = type;
        this.power = power;
    }

    public EditorData(EditorDataType type, LocalVideoInfo videoInfo) {
        this.type = type;
        this.videoInfo = videoInfo;
    }
}
