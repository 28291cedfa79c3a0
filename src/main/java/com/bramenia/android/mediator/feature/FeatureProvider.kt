package com.bramenia.android.mediator.feature

/**
 * The feature switches that a module registers with ServiceLocator. Nothing in the app asks it for anything
 * yet, so it has no members.
 */
interface FeatureProvider
