package com.bramenia.tutor.module.cart

/**
 * An object with no members; it holds no formatting logic or state.
 */
object CartPriceFormatter
