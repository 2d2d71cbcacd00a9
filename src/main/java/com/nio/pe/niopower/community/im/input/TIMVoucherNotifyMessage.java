/*
 * Carries a voucher notification naming who sent it and who took it, by id and display name.
 * encode writes the four fields under the same keys their SerializedName annotations give for
 * Gson, so the fastjson body and the Gson form agree. parse reads the same keys back in a fixed
 * order. getSummary delegates to getNotifyText, which returns a fixed string whatever the fields
 * hold.
 */
package com.nio.pe.niopower.community.im.input;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.nio.pe.niopower.coremodel.im.MessageType;

/**
 * 描述发送红包通知
 */
@TIMMessageTag(MessageType.MSG_TYPE_VOUCHER_NOTIFY)
public class TIMVoucherNotifyMessage extends CustomMsg {

    /**
     * 红包 拥有者id
     */
    @SerializedName("send_id")
    public String ownerId;
    /**
     * Display name of the sender, under the key "send_name".
     */
    @SerializedName("send_name")
    public String ownerName;

    /**
     * 红包 收取者id
     */
    @SerializedName("take_id")
    public String takerId;
    /**
     * Display name of the taker, under the key "take_name".
     */
    @SerializedName("take_name")
    public String takerName;

    @Override
    public JSONObject encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("send_id", ownerId);
            jsonObj.put("send_name", ownerName);
            jsonObj.put("take_id", takerId);
            jsonObj.put("take_name", takerName);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return jsonObj;
    }

    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_VOUCHER_NOTIFY;
    }

    @Override
    public String getSummary() {
        return getNotifyText();
    }

    @Override
    public void parse(JSONObject jsonObj) {
        // Any exception here is ignored: fields assigned before the failing read keep their new
        // values, and the rest keep their old ones.
        try {
            ownerId = jsonObj.getString("send_id");
            ownerName = jsonObj.getString("send_name");
            takerId = jsonObj.getString("take_id");
            takerName = jsonObj.getString("take_name");
        } catch (Exception e) {
        }

    }

    private String getNotifyText() {
        return "ddd";
    }
}
