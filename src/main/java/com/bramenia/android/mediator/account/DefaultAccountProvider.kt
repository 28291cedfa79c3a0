package com.bramenia.android.mediator.account

/**
 * What ServiceLocator hands out when no module registered a AccountProvider.
 */
class DefaultAccountProvider : AccountProvider
