/*
 * Builds and reads the JSON body of an @-mention message. encode writes the mention type's integer
 * value, the user id list (or null) and the mentioned content, and parse reads them back. The
 * no-arg constructor leaves mMentionedInfo null until parse runs, and encode reads it without a
 * null check, so encode needs an instance built with a MentionedInfo.
 */
package com.nio.pe.niopower.community.im.input;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.community.im.view.MentionedInfo;
import com.nio.pe.niopower.coremodel.im.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条 @ 消息
 * <p>
 * mMentionedInfo 描述消息的 @ 类型和被@的用户信息
 * <p>
 */
@TIMMessageTag(MessageType.MSG_TYPE_MENTIONED)
public class MentionedMessage extends CustomMsg {

    /**
     * 描述消息的 @ 类型和被@的用户信息
     */
    private MentionedInfo mMentionedInfo;

    /**
     * 描述消息的 @ 类型和被@的用户信息
     *
     * @param mentionedInfo 消息的 @ 类型和被@的用户信息
     */
    public MentionedMessage(MentionedInfo mentionedInfo) {
        mMentionedInfo = mentionedInfo;
    }

    public MentionedMessage() {

    }


    @Override
    public JSONObject encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // The type is stored as its integer value, which parse turns back into an enum through
            // MentionedType.valueOf(int).
            jsonObj.put("type", mMentionedInfo.getType().getValue());

            // A null list is kept as null rather than written as an empty array.
            if (mMentionedInfo.getMentionedUserIdList() == null) {
                jsonObj.put("userIdList", null);
            } else {
                JSONArray array = new JSONArray();
                for (String user : mMentionedInfo.getMentionedUserIdList()) {
                    array.add(user);
                }

                jsonObj.put("userIdList", array);
            }

            jsonObj.put("mentionedContent", mMentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        return jsonObj;
    }

    /**
     * 获取当前消息 @ 对象
     *
     * @return mMentionedInfo @ 对象
     * <p>
     * 描述消息的 @ 类型和被@的用户信息
     */
    public MentionedInfo getMentionedInfo() {
        return mMentionedInfo;
    }


    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_MENTIONED;
    }

    @Override
    public String getSummary() {
        return mMentionedInfo == null ? "" : mMentionedInfo.getMentionedContent();
    }

    @Override
    public void parse(JSONObject jsonObj) {

        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.valueOf(jsonObj.getIntValue("type"));
        JSONArray userIdList = jsonObj.getJSONArray("userIdList");
        String mentionedContent = jsonObj.getString("mentionedContent");
        // NONE means there is no mention, so the info is cleared and getSummary returns an empty
        // string.
        if (type.equals(MentionedInfo.MentionedType.NONE)) {
            mMentionedInfo = null;
        } else if (type.equals(MentionedInfo.MentionedType.ALL)) {
            // ALL carries no user ids, even if the payload contains some.
            mMentionedInfo = new MentionedInfo(type, null, mentionedContent);
        } else {
            List<String> userList = new ArrayList<>();
            if (userIdList != null && userIdList.size() > 0) {

                try {
                    for (int i = 0; i < userIdList.size(); i++) {
                        // Each element is cast to String, so the list keeps the ids in payload
                        // order.
                        userList.add((String) userIdList.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mMentionedInfo = null;
            }

            // This branch covers every type other than NONE and ALL, so a missing or empty
            // userIdList still gives an info object with an empty list, not null.
            mMentionedInfo = new MentionedInfo(type, userList, mentionedContent);
        }

    }
}
