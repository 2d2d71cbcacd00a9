/*
 * Custom IM message of the stat type. encode always builds a JSON object with app_id 0 and
 * platform "Android", whatever the fields hold. parse copies those two keys back into the fields.
 * The summary is always empty, so this message adds no preview text.
 */
package com.nio.pe.niopower.community.im;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.community.im.input.CustomMsg;
import com.nio.pe.niopower.community.im.input.TIMMessageTag;
import com.nio.pe.niopower.coremodel.im.MessageType;

@TIMMessageTag(MessageType.MSG_TYPE_STAT)
public class StatMessage extends CustomMsg {
    private int mAppId;
    private String mPlatform;
    @Override
    public JSONObject encode() {
        JSONObject data = new JSONObject();
        try {
            data.put("app_id", 0);
            data.put("platform", "Android");
        } catch (JSONException e) {
        }

        return data;
    }

    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_STAT;
    }

    @Override
    public void parse(JSONObject data) {
        try {
            // A JSONException from fastjson is printed, and any field not yet read keeps its
            // previous value.
            mAppId = data.getInteger("app_id");
            mPlatform = data.getString("platform");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSummary() {
        return "";
    }
}
