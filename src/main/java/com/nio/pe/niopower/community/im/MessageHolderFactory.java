/*
 * Chooses which message holder class renders a chat message. register fills a static table mapping
 * element classes to holder classes. getViewHolderByType looks up the exact runtime class of the
 * message content, tries a second table keyed by message-type ordinal for CustomMsg content, and
 * otherwise falls back to MessageViewHolderUnknown. getAllViewHolders lists the holder classes
 * that lookup can return.
 */
package com.nio.pe.niopower.community.im;

import com.nio.pe.niopower.community.im.input.CustomMsg;
import com.nio.pe.niopower.community.im.input.GroupAnnouncementMessage;
import com.nio.pe.niopower.community.im.input.GroupTipMessage;
import com.nio.pe.niopower.community.im.input.MentionedMessage;
import com.nio.pe.niopower.community.im.input.RichContentMessage;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.nio.pe.niopower.community.im.input.message.C2CReceiveCouponMessage;
import com.nio.pe.niopower.community.im.input.message.CouponMessage;
import com.nio.pe.niopower.community.im.input.message.GroupReceiveCouponMessage;
import com.nio.pe.niopower.community.im.input.message.holder.C2CReceiveMessageHolder;
import com.nio.pe.niopower.community.im.input.message.holder.CouponMessageHolder;
import com.nio.pe.niopower.community.im.input.message.holder.GroupReceiveMessageHolder;
import com.nio.pe.niopower.community.im.messageholder.TipsViewHolder;
import com.nio.pe.niopower.community.im.messageholder.VoiceMessageHolder;
import com.nio.pe.niopower.community.im.view.GroupAnnouncementViewHolder;
import com.nio.pe.niopower.community.im.view.GroupTipsViewHolder;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageHolderFactory {
    /**
     * Keys are matched by Class equality, so a subclass of a registered element class does not
     * inherit its holder.
     */
    private static HashMap<Class<? extends V2TIMElem>, Class<? extends BaseMessageHolder>> viewHolders = new HashMap<>();
    /**
     * Keyed by the ordinal of CustomMsg.getMsgType(), so reordering that enum's constants changes
     * which holder is chosen.
     */
    private static final HashMap<Integer, Class<? extends BaseMessageHolder>> viewHoldersByType =
            new HashMap<Integer, Class<? extends BaseMessageHolder>>();

    static {
        register(V2TIMTextElem.class, TextMessageHolder.class);
        register(V2TIMImageElem.class, ImageMessageHolder.class);
        register(V2TIMSoundElem.class, VoiceMessageHolder.class);
        register(V2TIMCustomElem.class, TIMIMessageCustomHolder.class);
        register(MentionedMessage.class, TextMessageHolder.class);
        register(GroupTipMessage.class, GroupTipsViewHolder.class);
        register(GroupAnnouncementMessage.class, GroupAnnouncementViewHolder.class);
        register(TipsMessage.class, TipsViewHolder.class);
        register(RichContentMessage.class, ChargingMapResourceCustomHolder.class);
        register(CouponMessage.class, CouponMessageHolder.class);
        register(C2CReceiveCouponMessage.class, C2CReceiveMessageHolder.class);
        register(GroupReceiveCouponMessage.class, GroupReceiveMessageHolder.class);
    }

    public static List<Class<? extends BaseMessageHolder>> getAllViewHolders() {
        List<Class<? extends BaseMessageHolder>> classList = new ArrayList<>();
        // Values are not deduplicated: TextMessageHolder appears twice, because V2TIMTextElem and
        // MentionedMessage both map to it. MessageViewHolderUnknown is added separately because
        // getViewHolderByType can return it although it is never registered.
        classList.addAll(viewHolders.values());
        classList.add(MessageViewHolderUnknown.class);
        classList.addAll(viewHoldersByType.values());
        return classList;
    }

    public static Class<? extends BaseMessageHolder> getViewHolderByType(UIMessage message) {
        if (message == null) {
            return MessageViewHolderUnknown.class;
        }
        // Status is checked before content, so a status-6 message always gets TipsViewHolder
        // whatever its element type.
        if (message.status() == 6) {
            return TipsViewHolder.class;
        }
        Class<? extends BaseMessageHolder> holder = MessageViewHolderUnknown.class;
        try {
            V2TIMElem element = message.getContent();
            if (element != null) {
                Class<? extends V2TIMElem> elementClass = element.getClass();
                holder = viewHolders.get(elementClass);

                if (holder == null && element instanceof CustomMsg) {
                    holder = viewHoldersByType.get(((CustomMsg) element).getMsgType().ordinal());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder = MessageViewHolderUnknown.class;
        }
        if (holder != null) {
            return holder;
        }
        return MessageViewHolderUnknown.class;
    }

    /**
     * Registering the same element class again replaces the earlier holder. Lists already returned
     * by getAllViewHolders are copies and do not reflect later registrations.
     */
    public static void register(Class<? extends V2TIMElem> msgContentClass,
                                Class<? extends BaseMessageHolder> viewHolder) {
        viewHolders.put(msgContentClass, viewHolder);
    }
}
