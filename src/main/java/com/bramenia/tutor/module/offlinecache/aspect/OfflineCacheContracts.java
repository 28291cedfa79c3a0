/*
 * Groups two generic contracts over a List of items, each extending an ApiContract base: one adds
 * an empty-state hook and deletion by index, the other adds refresh start and end hooks.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;
import java.util.Set;

import com.vallenix.tutor.base.mvp.api.ApiContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface OfflineCacheContracts {
    interface CacheListView<T> extends ApiContract.ApiPresenterContract<List<T>>{
        void showEmptyState();
        /**
         * indexSet is a Set, so each Integer index appears at most once; callback is a Kotlin
         * Function0 returning Unit.
         */
        void deleteItems(Set<Integer> indexSet, Function0<Unit> callback);
    }

    interface CacheListPresenterView<T> extends ApiContract.ApiViewContract<List<T>>{
        void onRefreshStart();
        void onRefreshEnd();
    }
}
