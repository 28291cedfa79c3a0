package com.vallenix.tutor.chat.data;

import com.zensazo.android.common.data.BaseData;

/**
 * Read-only pair of a string key and a long value, exposed through getters only.
 */
public class ConversationHiddenItem extends BaseData {

    private String key;

    private long value;

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }
}
