/*
 * One search keyword suggestion; Gson fills the suggestion field from the JSON key "query", and
 * getSuggestion returns it.
 */
package com.bramenia.tutor.module.lessonlist.home.model;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * 搜索关键词建议
 */
public class SearchSuggestion extends BaseData
{
    @SerializedName("query")
    private String suggestion;

    public String getSuggestion()
    {
        return suggestion;
    }
}
