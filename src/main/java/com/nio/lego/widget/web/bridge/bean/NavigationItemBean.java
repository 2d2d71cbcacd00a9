/*
 * Gson-mapped description of a navigation button: its text, its color, an optional icon with a
 * position and url, and a callback name. The getters for text, callback and the icon's two fields
 * turn a null field into an empty string. The color and icon getters may still return null.
 */
package com.nio.lego.widget.web.bridge.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class NavigationItemBean {
    /**
     * 导航按钮文字
     */
    @Nullable
    private String text;

    /**
     * 导航按钮颜色
     */
    @SerializedName(
            alternate = {"textColor"},
            value = "color"
    )
    @Nullable
    private String color;

    /**
     * 导航按钮图标
     */
    @Nullable
    private NavigationItemBean.Icon icon;

    /**
     * 导航按钮点击回调
     */
    @Nullable
    private String callback;

    /**
     * Despite the annotation, this never returns null; a missing callback comes back as an empty
     * string.
     */
    @Nullable
    public final String getCallback() {
        return this.callback == null ? "" : this.callback;
    }

    @Nullable
    public final String getColor() {
        return this.color;
    }

    @Nullable
    public final NavigationItemBean.Icon getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getText() {
        return this.text == null ? "" : this.text;
    }

    public final void setCallback(@Nullable String callback) {
        this.callback = callback;
    }

    public final void setColor(@Nullable String color) {
        this.color = color;
    }

    public final void setIcon(@Nullable NavigationItemBean.Icon icon) {
        this.icon = icon;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    /**
     * Nested icon description. Its getters also map a null field to an empty string.
     */
    public static final class Icon {
        /**
         * 位置
         */
        @Nullable
        private String position;

        /**
         * url链接
         */
        @Nullable
        private String url;

        @Nullable
        public final String getPosition() {
            return this.position == null ? "" : this.position;
        }

        @Nullable
        public final String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public final void setPosition(@Nullable String position) {
            this.position = position;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

}
