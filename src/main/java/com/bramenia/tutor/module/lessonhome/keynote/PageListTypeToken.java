/*
 * Subclassing TypeToken captures List<KeynotePage> as a runtime type, which doCreateView passes to
 * Gson to parse the page JSON.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.module.lessonhome.model.KeynotePage;

import java.util.List;

class PageListTypeToken extends TypeToken<List<KeynotePage>> {
    final KeynotePagesFragment fragment;

    PageListTypeToken(KeynotePagesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
