/*
 * Serializable card tag whose id and name map from the JSON keys tag_id and tag_name, while
 * tagType and tagLink carry no SerializedName and so map under their own field names by Gson's
 * default naming; all four values have plain getters and setters.
 */
package com.nio.pe.niopower.coremodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardTagModel implements Serializable {
    @SerializedName("tag_id")
    private String tag_id;
    @SerializedName("tag_name")
    private String tag_name;
    private String tagType;
    private String tagLink;

    public String getTagLink() {
        return tagLink;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTagLink(String tagLink) {
        this.tagLink = tagLink;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
