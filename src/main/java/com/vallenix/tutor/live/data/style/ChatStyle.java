/*
 * Holds a versioned list of chat style items and picks one for a message type.
 */
package com.vallenix.tutor.live.data.style;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

public class ChatStyle extends BaseData {
    private long version;
    private List<ChatStyleItem> styleItems;

    public long getVersion() {
        return version;
    }

    public List<ChatStyleItem> getStyleItems() {
        return styleItems;
    }

    /**
     * Tries an exact type match, then the item of type 0, then defaultItem. With item types [0, 2]
     * and type 5 requested, the type 0 item wins. A null list goes straight to defaultItem.
     */
    public ChatStyleItem getStyle(int type, ChatStyleItem defaultItem) {
        if (styleItems != null) {
            for (ChatStyleItem item : styleItems) {
                if (item.getType() == type) {
                    return item;
                }
            }

            // get default style item if type style item not found
            for (ChatStyleItem item : styleItems) {
                if (item.getType() == 0) {
                    return item;
                }
            }
        }
        return defaultItem;
    }

    public static ChatStyle createDefaultChatStyle() {
        // With an empty list, getStyle on this object always returns its defaultItem.
        ChatStyle chatStyle = new ChatStyle();
        chatStyle.version = 0;
        chatStyle.styleItems = new ArrayList<>();
        return chatStyle;
    }
}
