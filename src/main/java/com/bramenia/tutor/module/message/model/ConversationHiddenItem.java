/*
 * Data holder for a hidden conversation entry: a string key paired with a long value, both
 * read-only.
 */
package com.bramenia.tutor.module.message.model;

import com.zensazo.android.common.data.BaseData;

public class ConversationHiddenItem extends BaseData
{
    private String key;

    private long value;

    public String getKey()
    {
        return key;
    }

    public long getValue()
    {
        return value;
    }
}
