package com.bramenia.android.mediator.share

/**
 * The share entry that a module registers with ServiceLocator. Nothing in the app asks it for anything
 * yet, so it has no members.
 */
interface ShareProvider
