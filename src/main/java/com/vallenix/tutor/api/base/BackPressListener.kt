package com.vallenix.tutor.api.base

/**
 * Marks a screen (activity or fragment) that takes part in back-press handling. Activities keep
 * the platform's `onBackPressed()`; fragments answer through
 * [com.vallenix.tutor.base.fragment.BackPressHandler].
 */
interface BackPressListener
