/*
 * No-op fallback, so clearing the app cache still works when no module has registered any caches.
 */
package com.bramenia.android.mediator.infra.cache

/**
 * What ServiceLocator hands out when no module registered a CacheProvider: no module cache exists,
 * so there is nothing to clear.
 */
class DefaultCacheProvider : CacheProvider {
    override fun clearAll() {
    }
}
