package com.nio.lego.widget.social;

import com.nio.lego.widget.social.share.ShareBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * 分享入口
 * <p>
 * 暴露出创建 ShareBuilder 实例的接口，用于构建分享数据和相关参数
 */

public final class LgSocial {


    @NotNull
    public final static LgSocial INSTANCE = new LgSocial();

    /**
     * 创建 ShareBuilder 实例，用于分享参数配置
     * @return ShareBuilder 实例
     */
    @NotNull
    public final ShareBuilder newShareBuilder() {
        // Each call returns a new builder, so settings never carry over between shares.
        return new ShareBuilder();
    }

    private LgSocial() {

    }

}
