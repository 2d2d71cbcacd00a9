/*
 * Lists the kinds of global Event: check-in, likes, follows, comments, uploads, message read
 * state, reports, progress dialogs and user info caching. Several come as a request constant
 * paired with a CALLBACK constant, such as COMMON_LIKE_EVENT and COMMON_LIKE_CALLBACK_EVENT.
 */
package com.nio.lego.widget.web.floatvideo;

/**
 * The constants carry no fields, so any detail an event needs travels in Event.data.
 */
public enum EventType {

    /**
     * 更新我的页面签到状态
     */
    CHECK_IN,

    /**
     * 更新动态详情的提问评论状态
     */
    POST_DETAIL_COMMENT_CLICK,

    /**
     * 更新点赞状态
     */
    LIKE_EVENT,

    /**
     * 刷新问吧列表
     */
    QA_LIST_REFRESH,

    /**
     * 是否设置点赞状态
     */
    COMMON_LIKE_EVENT,
    /**
     * 点赞回调
     */
    COMMON_LIKE_CALLBACK_EVENT,
    /**
     * 是否设置关注状态
     */
    COMMON_FOLLOW_EVENT,
    /**
     * 关注或取消关注回调
     */
    COMMON_FOLLOW_CALLBACK_EVENT,
    /**
     * 通知显示或隐藏公共等加载动画
     */
    COMMON_PROGRESS_DIALOG_EVENT,

    /**
     * 开始上传
     */
    UPLOAD_EVENT,
    /**
     * 上传状态标识符
     */
    UPLOAD_FLAGE_EVENT,

    /**
     * 上传失败
     */
    UPLOAD_FAILED_EVENT,
    /**
     * 算力排行榜，算力充足通知事件
     */
    COMMON_SEL_NUM_SUCCESS_EVENT,
    /**
     * 创建红包，创建成功
     */
    COMMON_CREATE_RED_PACKET_EVENT,
    /**
     * 是否设置已读状态，消息列表页
     */
    COMMON_MSG_READ_EVENT,
    /**
     * 设置已读回调通知，消息列表页监听
     */
    COMMON_MSG_READ_CALLBACK_EVENT,
    /**
     * 是否进行评论状态
     */
    COMMON_COMMENT_EVENT,
    /**
     * 评论回调
     */
    COMMON_COMMENT_CALLBACK_EVENT,

    /**
     * 评论回复举报
     */
    COMMON_REPORT_USER,

    /**
     * 帖子详情页举报和复制按钮弹窗
     */
    SHOW_REPORT_AND_COPY_WINDOW_EVENT,

    /**
     * 动态详情页 评论弹出项目点击
     */
    MENUS_POP_WINDOWS_ACTIVITY_ITEM_CLICK,

    /**
     * 加入用户信息缓存的状态
     */
    COMMON_USER_INFO_CACHE_EVENT,

    /**
     * 通用的用户信息缓存回调
     */
    COMMON_USER_INFO_CACHE_CALLBACK_EVENT
}
