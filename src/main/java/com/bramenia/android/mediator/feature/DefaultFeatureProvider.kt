package com.bramenia.android.mediator.feature

/**
 * What ServiceLocator hands out when no module registered a FeatureProvider.
 */
class DefaultFeatureProvider : FeatureProvider
