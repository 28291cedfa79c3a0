package com.bramenia.android.mediator.infra.cache

/**
 * The cache access that a module registers with ServiceLocator. Nothing in the app asks it for anything
 * yet, so it has no members.
 */
interface CacheProvider
