package com.nio.lego.widget.social.share;

import com.nio.lego.widget.social.SocialResult;

import org.jetbrains.annotations.NotNull;

/**
 * 分享结果接口
 */

public interface OnShareListener {

    /**
     * 分享结果回调
     * @param socialResult 分享结果
     */
    void onShare(@NotNull SocialResult socialResult);
}
