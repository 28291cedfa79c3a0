package com.bramenia.android.mediator.config

/**
 * What ServiceLocator hands out when no module registered a ConfigProvider.
 */
class DefaultConfigProvider : ConfigProvider
