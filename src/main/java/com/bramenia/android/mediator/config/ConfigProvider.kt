package com.bramenia.android.mediator.config

/**
 * The configuration source that a module registers with ServiceLocator. Nothing in the app asks it for anything
 * yet, so it has no members.
 */
interface ConfigProvider
