/*
 * Gson type token whose subclass records the generic type List<FilterEntry>, so a filter list can
 * be deserialized with its element type intact.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.infra.filter.model.FilterEntry;

import java.util.List;

class CfClosure4 extends TypeToken<List<FilterEntry>> {
    final OfflineCacheLoader loader;

    CfClosure4(OfflineCacheLoader offlineCacheLoader) {
        this.loader = offlineCacheLoader;
    }
}
