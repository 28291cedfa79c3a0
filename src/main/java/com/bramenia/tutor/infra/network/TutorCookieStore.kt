package com.bramenia.tutor.infra.network

/**
 * The app's cookie store under its older name: the store that [CookieStoreWrapper.install] sets
 * up at start, shared by the HTTP clients and copied into web views.
 */
typealias TutorCookieStore = CookieStoreWrapper
