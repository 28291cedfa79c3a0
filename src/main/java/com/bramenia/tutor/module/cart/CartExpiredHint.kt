package com.bramenia.tutor.module.cart

/**
 * The cart list's expired-lessons hint row; an object with no members.
 */
object CartExpiredHint
