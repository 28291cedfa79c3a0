package com.bramenia.android.mediator.infra.cache

/**
 * What ServiceLocator hands out when no module registered a CacheProvider.
 */
class DefaultCacheProvider : CacheProvider
