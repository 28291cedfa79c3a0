/*
 * Gson-mapped data holding one suggestion string, filled from the JSON key "query" and exposed
 * only through a getter.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;

public class SearchSuggestion extends BaseData {
    @SerializedName("query")
    private String suggestion;

    public String getSuggestion() {
        return this.suggestion;
    }
}
