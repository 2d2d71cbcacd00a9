/*
 * Base for custom IM message elements. The IM SDK reads bytes through getData, which hands this
 * object to CustomMsgParser, so subclasses supply only their JSON body through encode, with parse,
 * getSummary and getMsgType filling in the rest. It also keeps the V2TIMMessage it belongs to and
 * optional target lists read from JSON arrays.
 */
package com.nio.pe.niopower.community.im.input;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.coremodel.im.MessageType;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.LinkedList;
import java.util.List;

public abstract class CustomMsg extends V2TIMCustomElem {
    public V2TIMMessage mMsg;

    @Override
    public byte[] getData() {
        return CustomMsgParser.encode(this);
    }

    public V2TIMMessage getMessage_2() {
        return mMsg;
    }

    public abstract JSONObject encode();
    public abstract void parse(JSONObject jsonObject);
    public abstract String getSummary();
    public abstract MessageType getMsgType();

    private List<String> mTargetAccountIdList;
    private List<String> mTargetIdList;

    /**
     * A null or empty list means no restriction, so every id passes; otherwise only the listed ids
     * do.
     */
    public boolean isInTargetAccountIds(String id) {
        if (mTargetAccountIdList != null && mTargetAccountIdList.size() > 0) {
            return mTargetAccountIdList.contains(id);
        }
        return true;
    }

    public void setMessage(V2TIMMessage message) {
        this.mMsg = message;
    }

    /**
     * A null or empty array leaves any earlier list in place, and entries that fail to read as
     * strings are skipped.
     */
    public void setTargetAccountId(JSONArray array) {
        if (array != null && array.size() > 0) {
            mTargetAccountIdList = new LinkedList<>();
            for (int i = 0; i < array.size(); i++) {
                try {
                    mTargetAccountIdList.add(array.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same rules as setTargetAccountId, but fills the target IM id list.
     */
    public void setTargetId(JSONArray array) {
        if (array != null && array.size() > 0) {
            mTargetIdList = new LinkedList<>();
            for (int i = 0; i < array.size(); i++) {
                try {
                    mTargetIdList.add(array.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
