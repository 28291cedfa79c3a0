package com.bramenia.android.mediator.share

/**
 * What ServiceLocator hands out when no module registered a ShareProvider.
 */
class DefaultShareProvider : ShareProvider
