/*
 * Custom IM message of the tip type carrying one text field: encode writes it under the content
 * key, parse reads it back, and the summary shows it.
 */
package com.nio.pe.niopower.community.im;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.community.im.input.CustomMsg;
import com.nio.pe.niopower.community.im.input.TIMMessageTag;
import com.nio.pe.niopower.coremodel.im.MessageType;

@TIMMessageTag(MessageType.MSG_TYPE_TIP)
public class TipsMessage extends CustomMsg {
    private String content;

    public TipsMessage() {
    }

    @Override
    public JSONObject encode() {
        JSONObject data = new JSONObject();
        try {
            data.put("content", content);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return data;
    }

    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_TIP;
    }

    @Override
    public String getSummary() {
        // A null content, from a missing key or from no parse at all, yields an empty summary
        // rather than null.
        return content == null ? "" : content;
    }

    @Override
    public void parse(JSONObject data) {
        content = data.getString("content");
    }
}
