/*
 * Publish payload for an article: a title section, the body sections, styles, a cover, and the
 * scope and community ids that Gson writes under scope and community_ids.
 */
package com.nio.pe.niopower.community.article.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 文章发布的数据结构
 */
public class PostNote {

    /**
     * Defaults to "1" until setCommunityId is called.
     */
    @SerializedName("scope")
    public String mScope = "1";
    @SerializedName("community_ids")
    public String mCommunityId;

    public NoteSection title;
    public List<NoteSection> section;
    public List<NoteStyle> style;
    public DetailBean.ImagesBean cover;

    /**
     * Sets the community id and rebuilds scope: "2" alone, or "2,1" when displayInDynamicPage is
     * true, so setCommunityId("7", true) gives mScope "2,1".
     */
    public void setCommunityId(String communityId, boolean displayInDynamicPage) {
        mCommunityId = communityId;
        StringBuilder scope = new StringBuilder();
        scope.append("2");
        if (displayInDynamicPage) {
            scope.append(",").append("1");
            mScope = scope.toString();
        } else {
            mScope = scope.toString();
        }
    }

    //筛选出视频信息
    public LocalVideoInfo getVideoInfo() {
        // Only the first video section counts. A null section list, or one with no video section,
        // yields null.
        if (section != null) {
            for (int i = 0; i < section.size(); i++) {
                if (NoteSection.SECTION_TYPE_VIDEO.equals(section.get(i).type)) {
                    return section.get(i).videoInfo;
                }
            }
        }
        return null;
    }
}
