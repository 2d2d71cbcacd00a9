/*
 * One star rating with its experience tags, read by Gson; FeedbackTemplate indexes these objects
 * by their star value.
 */
package com.nio.pe.niopower.coremodel.chargingmap.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 体验标签
 */
public class FeedbackExperience implements Serializable {

    @SerializedName("star")
    public float star;

    @SerializedName("tags")
    public List<Tag> tags;

    public static class Tag implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }

}
