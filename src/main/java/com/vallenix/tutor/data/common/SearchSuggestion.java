/*
 * One search completion entry holding a single suggestion string.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索补全提示, 服务器返回的"划词补全"单个条目
 *
 */
@SuppressWarnings("unused")
public class SearchSuggestion extends BaseData {

    /**
     * Gson reads this from the JSON key "query", not "suggestion".
     */
    @SerializedName("query")
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }
}
