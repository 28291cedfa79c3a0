package com.bramenia.tutor.module.cart

/**
 * The cart list's empty-cart hint row; an object with no members.
 */
object CartEmptyHint
