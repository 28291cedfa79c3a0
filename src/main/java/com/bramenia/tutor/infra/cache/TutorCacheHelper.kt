package com.bramenia.tutor.infra.cache

/**
 * The cache folders helper under its older package; the one class is
 * [com.bramenia.tutor.infra.storage.cache.TutorCacheHelper].
 */
typealias TutorCacheHelper = com.bramenia.tutor.infra.storage.cache.TutorCacheHelper
