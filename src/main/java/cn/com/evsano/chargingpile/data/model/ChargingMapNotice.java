/*
 * Holds a notice's description, image, link URL and numeric id; Gson reads them into the annotated
 * private fields, and getters and setters expose them.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargingMapNotice implements Serializable {

    @SerializedName("desc")
    private String desc;

    @SerializedName("image")
    private String image;

    @SerializedName("link_url")
    private String linkUrl;

    /**
     * A boxed Integer, so a notice without an id keeps null rather than 0.
     */
    @SerializedName("id")
    private Integer id;

    public String getDesc() {
        return desc;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
