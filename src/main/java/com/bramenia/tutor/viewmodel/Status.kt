/*
 * The three states a Resource can be in, one per factory.
 */
package com.bramenia.tutor.viewmodel

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
