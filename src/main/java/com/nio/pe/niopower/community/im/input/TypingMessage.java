/*
 * Builds and reads the "typing" status body. encode writes the in-progress status string, ignoring
 * actionParam and typingType. parse sets typingType to INVALID only for the end status, and to
 * TYPING otherwise. getSummary returns null for this message.
 */
package com.nio.pe.niopower.community.im.input;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.coremodel.im.MessageType;

/**
 * 描述"正在输入"消息体
 */
@TIMMessageTag(MessageType.MSG_TYPE_TYPING)
public class TypingMessage extends CustomMsg {
    private String actionParam = null;

    private Type typingType;

    @Override
    public JSONObject encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Constant value, so encode can only ever signal that typing is in progress.
            jsonObj.put("actionParam", "EIMAMSG_InputStatus_Ing");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return jsonObj;
    }

    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_TYPING;
    }

    public Type getTypingType() {
        return typingType;

    }

    @Override
    public void parse(JSONObject jsonObj) {
        try {
            actionParam = jsonObj.getString("actionParam");
        } catch (JSONException e) {
        }

        // TYPING is the default, so a missing or unrecognized actionParam still counts as typing.
        typingType = Type.TYPING;
        if ("EIMAMSG_InputStatus_End".equals(actionParam)) {
            typingType = Type.INVALID;

        }
    }

    @Override
    public String getSummary() {
        return null;
    }

    public enum Type {
        TYPING,
        INVALID
    }
}
