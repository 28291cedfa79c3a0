package com.bramenia.android.mediator.router

import com.bramenia.android.mediator.uri.UriRouter

/**
 * The older name of a uri router: a module's uri that the mediator matches and navigates to.
 */
typealias TutorUri = UriRouter
