package com.bramenia.android.mediator.infra.app

/**
 * Marks a fragment that takes part in the mediator's callbacks: BaseFragment registers such a
 * fragment with ServiceLocator.callbackRegistry() when it is created.
 */
interface MediatorAware
