/*
 * Holds one section of rich-text note content. type holds one of the SECTION_TYPE_ strings. The
 * other fields carry text with spans and annotations, an image, video dimensions and info, a power
 * entry or a point of interest. PostNote.getVideoInfo returns the videoInfo of the first section
 * whose type equals SECTION_TYPE_VIDEO.
 */
package com.nio.pe.niopower.community.article.model;

import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;

import java.util.List;

/**
 * @desc 富文本信息的数据结构
 */
public class NoteSection {

    public static final String SECTION_TYPE_TXT = "text";
    public static final String SECTION_TYPE_IMG = "image";
    public static final String SECTION_TYPE_POI = "poi";
    public static final String SECTION_TYPE_TITLE = "title";
    public static final String SECTION_TYPE_VIDEO = "video";
    public static final String SECTION_TYPE_POWER = "power";

    public String type;
    public String content;
    public DetailBean.ImagesBean image;
    public List<NoteSpan> span;

    public int videoWidth;
    public int videoHeight;
    public LocalVideoInfo videoInfo;

    public List<Annotatios> annotations;

    public PoiSearchPowerEntry power;
    public PoiSearchItemData poi;
}
