/*
 * Request body with lists of image and text strings and a business type, all null until set. The
 * fields have no @SerializedName, so Gson would write them under their own names: img_list,
 * text_list and biz_type.
 */
package cn.com.evsano.chargingpile.data.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TianyuRequesetBean {

    @Nullable
    private List<String> img_list;

    @Nullable
    private List<String> text_list;
    @Nullable
    private String biz_type;

    @Nullable
    public final List<String> getImg_list() {
        return this.img_list;
    }

    public final void setImg_list(@Nullable List<String> img_list) {
        this.img_list = img_list;
    }

    @Nullable
    public final List<String> getText_list() {
        return this.text_list;
    }

    public final void setText_list(@Nullable List<String> text_list) {
        this.text_list = text_list;
    }

    @Nullable
    public final String getBiz_type() {
        return this.biz_type;
    }

    public final void setBiz_type(@Nullable String biz_type) {
        this.biz_type = biz_type;
    }



}
