package com.bramenia.tutor.viewmodel

/**
 * Base of the app's view models: a coroutine scope on the main dispatcher whose jobs are cancelled
 * when the view model is cleared. The same class as [com.bramenia.tutor.viewmodel.ViewModel].
 */
typealias BaseViewModel = com.bramenia.tutor.viewmodel.ViewModel
