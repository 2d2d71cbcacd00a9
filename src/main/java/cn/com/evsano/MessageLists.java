package cn.com.evsano;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists of IM messages for the SDK calls that take a list (deleting messages).
 */
public final class MessageLists {
    private MessageLists() {
    }

    public static List<V2TIMMessage> of(V2TIMMessage... messages) {
        return new ArrayList<>(Arrays.asList(messages));
    }
}
