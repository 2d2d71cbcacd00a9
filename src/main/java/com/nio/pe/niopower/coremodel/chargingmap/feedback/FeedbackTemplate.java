/*
 * Feedback template decoded from JSON, holding its scenes and its experience tags for each star
 * rating, which are looked up by star through a lazily built map.
 */
package com.nio.pe.niopower.coremodel.chargingmap.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 获取反馈模板
 */
public class FeedbackTemplate implements Serializable {
    public static final String COMMENT_TYPE_ORDER = "order";// 订单评论
    public static final String COMMENT_TYPE_GROUP = "group";// 群组评论
    public boolean isCache = false; //是否是缓存
    @SerializedName("scenes")
    public List<FeedbackSence> scenes;
    @SerializedName("tag_info")
    private List<FeedbackExperience> experiences;

    private HashMap<Float, FeedbackExperience> starMap;

    /**
     * Builds starMap once, on the first call, so later changes to experiences are not seen. The
     * lookup uses exact float equality, so 4.5f misses a star of 4. With duplicate stars the last
     * one wins, and a missing star returns null.
     */
    public FeedbackExperience getFeedBackExperience(float star) {
        if (starMap == null) {
            starMap = new HashMap<>();
            if (experiences != null && experiences.size() > 0) {
                for (FeedbackExperience exp : experiences) {
                    starMap.put(exp.star, exp);
                }
            }
        }
        return starMap.get(star);
    }
}
