// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    String msgID, sender, nickName, faceUrl, userID, groupID, cloudCustomData;
    long timestamp;
    boolean self, read;
    int status = V2TIM_MSG_STATUS_SENDING;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMElem elem;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    private <T extends V2TIMElem> T elem(int type, Class<T> c) {
        return elemType == type ? c.cast(elem) : null;
    }

    public String getMsgID() { return msgID; }

    public long getTimestamp() { return timestamp; }

    public String getSender() { return sender; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    public boolean isSelf() { return self; }

    public boolean isRead() { return read; }

    public int getStatus() { return status; }

    public int getElemType() { return elemType; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { this.cloudCustomData = data; }

    public V2TIMTextElem getTextElem() { return elem(V2TIM_ELEM_TYPE_TEXT, V2TIMTextElem.class); }

    public V2TIMCustomElem getCustomElem() { return elem(V2TIM_ELEM_TYPE_CUSTOM, V2TIMCustomElem.class); }

    public V2TIMImageElem getImageElem() { return elem(V2TIM_ELEM_TYPE_IMAGE, V2TIMImageElem.class); }

    public V2TIMSoundElem getSoundElem() { return elem(V2TIM_ELEM_TYPE_SOUND, V2TIMSoundElem.class); }

    public V2TIMVideoElem getVideoElem() { return elem(V2TIM_ELEM_TYPE_VIDEO, V2TIMVideoElem.class); }

    public V2TIMFileElem getFileElem() { return elem(V2TIM_ELEM_TYPE_FILE, V2TIMFileElem.class); }

    public V2TIMLocationElem getLocationElem() { return elem(V2TIM_ELEM_TYPE_LOCATION, V2TIMLocationElem.class); }

    public V2TIMFaceElem getFaceElem() { return elem(V2TIM_ELEM_TYPE_FACE, V2TIMFaceElem.class); }

    public V2TIMGroupTipsElem getGroupTipsElem() { return elem(V2TIM_ELEM_TYPE_GROUP_TIPS, V2TIMGroupTipsElem.class); }

    public V2TIMMergerElem getMergerElem() { return elem(V2TIM_ELEM_TYPE_MERGER, V2TIMMergerElem.class); }
}
