/*
 * Reports the end of a post attempt. Both success and failure show a centered toast, then send a
 * local broadcast with ACTION_ARTICLE_POST_FINISH.
 */
package com.nio.pe.niopower.community.article.data;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.utils.PEContext;

public class PostTmpController {
    public static final String ACTION_ARTICLE_POST_FINISH = "action_article_post_finish";

    public static void onPostSuccess(int msgRes) {
        ToastUtil.showToastInMiddle(PEContext.getContext(), msgRes);
        sendPostFinishBroadcast();
    }

    public static void onPostFailed(String msg) {
        ToastUtil.showToastInMiddle(PEContext.getContext(), msg);
        sendPostFinishBroadcast();
    }
    /**
     * LocalBroadcastManager delivers the intent only to receivers in this app's own process.
     */
    private static void sendPostFinishBroadcast() {
        LocalBroadcastManager.getInstance(PEContext.getContext()).sendBroadcast(new Intent(ACTION_ARTICLE_POST_FINISH));
    }
}
